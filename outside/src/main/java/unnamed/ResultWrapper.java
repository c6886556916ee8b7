/*
 * Subclass of ForwardingSinkBase that only passes its provider to the base.
 */
package unnamed;

public final class ResultWrapper extends ForwardingSinkBase {
    public ResultWrapper(ProtoMessageBase provider) {
        super(provider);
    }
}
