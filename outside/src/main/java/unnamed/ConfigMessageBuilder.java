/*
 * MessageBuilder subclass that passes its starting message straight to the superclass.
 */
package unnamed;

public final class ConfigMessageBuilder extends MessageBuilder {
    public ConfigMessageBuilder(ProtoMessage msg) {
         super(msg);
    }

}
