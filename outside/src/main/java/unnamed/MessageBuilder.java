/*
 * Builder that only passes its prototype message to ForwardingSinkBase.
 */
package unnamed;

public final class MessageBuilder extends ForwardingSinkBase {
    
        public MessageBuilder( ProtoMessageBase prototype) {
            super(prototype);
        }
}
