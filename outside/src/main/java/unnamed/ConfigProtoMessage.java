/*
 * Protobuf-lite style message whose single dynamicMethod answers framework requests by code. The
 * requests cover its initialized flag, schema info, new instances, builders, the shared default
 * instance and a lazily made parser. The static block creates the default instance and registers
 * it with the base class.
 */
package unnamed;

public final class ConfigProtoMessage extends ProtoMessageBase {
    /**
     * Codes naming each request that dynamicMethod serves.
     */
    public static final int BUILD_MESSAGE_INFO = 2;
    public static final int GET_DEFAULT_INSTANCE = 5;
    public static final int GET_PARSER = 6;
    public static final int IS_INITIALIZED = 1;
    public static final int NEW_BUILDER = 4;
    public static final int NEW_MUTABLE_INSTANCE = 3;
    private static final ConfigProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0_;
    private long count_;
    private ProtoIntegerList entries_;
    /**
     * The retry limit starts at 1000 rather than the zero default.
     */
    private int maxRetries_ = 1000;
    private int prevSize_;
    private int size_;
    private int totalCount_;

    static {
        ConfigProtoMessage config = new ConfigProtoMessage();
        DEFAULT_INSTANCE = config;
        ProtoMessageBase.registerDefaultInstance(ConfigProtoMessage.class, config);
    }

    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase protoMessageBase) {
        switch (StringFormatter.typeIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.DEFAULT, "", "", "", "", ""});
            case 3:
                return new ConfigProtoMessage();
            case 4:
                return new ConfigProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                MessageParser messageParser;
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read under the class lock ensures only one parser is created.
                MessageParser messageParser2 = PARSER;
                if (messageParser2 != null) {
                    return messageParser2;
                }
                synchronized (ConfigProtoMessage.class) {
                    messageParser = PARSER;
                    if (messageParser == null) {
                        messageParser = new ProtoParserAdapter(DEFAULT_INSTANCE);
                        PARSER = messageParser;
                    }
                }
                return messageParser;
            default:
                throw null;
        }
    }
}
