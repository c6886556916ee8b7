/*
 * Final subclass that hands a ProtoMessageBase delegate unchanged to ForwardingSinkBase.
 */
package unnamed;

public final class ForwardingSink extends ForwardingSinkBase {
    public ForwardingSink(final ProtoMessageBase delegate) {
        super(delegate);
    }
}
