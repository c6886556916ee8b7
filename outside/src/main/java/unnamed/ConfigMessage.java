/*
 * Message type with an int id, two byte-string fields and an optional SubMessage, wired into the
 * ProtoMessage runtime. The static block creates the single default instance and registers it with
 * ProtoMessage, and parseFrom, newBuilder and parser all start from that instance. The runtime
 * reaches the class through dispatch, which lazily builds one shared parser and hands out new
 * instances, builders, the default instance and schema info on request.
 */
package unnamed;

public final class ConfigMessage extends ProtoMessage {
    /**
     * Presence bits; the lowest bit is set when setFirstMessage stores a sub-message.
     */
    private int bitField0;
    private static final ConfigMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;

    private int numericId;
    private Bytes firstBytes;

    public static ConfigMessage parseFrom(Bytes bytes, ExtensionLookup extension) {
        ConfigMessage message = (ConfigMessage) parseMessage(DEFAULT_INSTANCE, bytes, extension);
        return message;
    }

    public final Bytes getFirstBytes() {
        return firstBytes;
    }

    private Bytes secondBytes;

    public static ConfigBuilder newBuilder() {
        ConfigMessage msg = getDefaultInstance();
        return (ConfigBuilder) msg.newBuilderForType();
    }

    public final Bytes getSecondBytes() {
        return secondBytes;
    }

    public final void setFirstMessage(SubMessage message) {
        firstMessage = message;
        bitField0 |= 1;
    }

    public final void setFirstBytes(Bytes gObj) {
        // getClass() throws NullPointerException on a null argument before the field is touched,
        // so the byte fields never hold null.
        gObj.getClass();
        firstBytes = gObj;
    }

    public final void setSecondBytes(LiteralBytes bytes) {
        bytes.getClass();
        secondBytes = bytes;
    }

    private SubMessage firstMessage;

    public ConfigMessage() {
        // Both byte fields start as Bytes.EMPTY, so their getters return a value on a fresh
        // message.
        firstBytes = Bytes.EMPTY;
        secondBytes = Bytes.EMPTY;
    }

    public static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Answers the message runtime's requests, selected by method kind.
    @Override
    public final Object dispatch(int type, ProtoMessage message) {
        int num = EnumOrdinals.ordinalOf(type);
        Object[] objects;
        String t = null;
        switch (num) {
            case 6:
                MessageParser parser = PARSER;

                MessageParser tmp;
                // Double-checked locking: the volatile PARSER is read again under the class lock,
                // so concurrent first callers all end up sharing one DefaultMessageParser.
                if (parser == null) {
                    synchronized (ConfigMessage.class) {
                        tmp = PARSER;
                        if (tmp == null) {
                            tmp = new DefaultMessageParser(DEFAULT_INSTANCE);
                            PARSER = tmp;
                        }
                    }
                    return tmp;
                }
                return parser;
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new ConfigBuilder(ConfigMessage.DEFAULT_INSTANCE);
            case 3:
                return new ConfigMessage();
            case 2:
                t = "";
                objects = new Object[]{t, t, t, t, t};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, t, objects);
            case 0:
                return Byte.valueOf((byte) 1);
        }
        throw null;
    }

    public static MessageParser parser() {
        return DEFAULT_INSTANCE.getParser();
    }

    public final int getNumericId() {
        return numericId;
    }

    public final SubMessage getFirstMessage() {
        // An unset sub-message reads as SubMessage's default instance rather than null.
        return firstMessage == null ? SubMessage.getDefaultInstance() : firstMessage;
    }

    static {
        // Runs at class load and must set DEFAULT_INSTANCE before parseFrom, newBuilder, parser or
        // dispatch can use it.
        ConfigMessage ce = new ConfigMessage();
        DEFAULT_INSTANCE = ce;
        ProtoMessage.registerDefault(ConfigMessage.class, ce);
    }
}
