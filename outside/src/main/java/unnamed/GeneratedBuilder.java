/*
 * Builder that hands the given message straight to ForwardingSinkBase's constructor.
 */
package unnamed;

public final class GeneratedBuilder extends ForwardingSinkBase {
    public GeneratedBuilder(ProtoMessageBase protoMessageBase) {
        super(protoMessageBase);
    }
}
