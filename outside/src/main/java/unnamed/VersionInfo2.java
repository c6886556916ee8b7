/*
 * Defines a message with two int fields, major and minor, on top of ProtoMessageBase: a shared
 * default instance is registered when the class loads, parseFrom and newBuilder start from it, and
 * dispatch answers the base class's requests by index. Only major has a setter here.
 */
package unnamed;

public final class VersionInfo2 extends ProtoMessageBase {
    private static final VersionInfo2 DEFAULT_INSTANCE = new VersionInfo2();
    private static volatile MessageParser PARSER;
    private int major_;
    private int minor_;

    static {
        ProtoMessageBase.registerDefault(VersionInfo2.class, DEFAULT_INSTANCE);
    }

    public static VersionInfo2 parseFrom(ByteStringData byteStringData, ExtensionRegistry2 extensionRegistry2) {
        return (VersionInfo2) ProtoMessageBase.parse(DEFAULT_INSTANCE, byteStringData, extensionRegistry2);
    }

    public static VersionInfoBuilder newBuilder() {
        return (VersionInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setMajor(int i) {
        this.major_ = i;
    }

    @Override
    public final Object dispatch(int i, ProtoMessageBase message) {
        // Maps i through Formats.toIndex: 0 returns the byte 1, 2 a ProtoRawInfo for the default
        // instance, 3 a fresh instance, 4 a builder, 5 the default instance and 6 the parser;
        // index 1 and any other value throw NullPointerException.
        switch (Formats.toIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ""};
                VersionInfo2 versionInfo2 = DEFAULT_INSTANCE;
                return new ProtoRawInfo(versionInfo2, "", objArr);
            case 3:
                return new VersionInfo2();
            case 4:
                return new VersionInfoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Fast path without locking; PARSER is volatile, so a parser published by another
                // thread is seen fully built.
                MessageParser messageParser = PARSER;
                if (messageParser != null) {
                    return messageParser;
                }
                // Create the parser once, guarded by the class lock.
                MessageParser messageParser2;
                synchronized (VersionInfo2.class) {
                    messageParser2 = PARSER;
                    if (messageParser2 == null) {
                        messageParser2 = new ProtoParserAdapter(DEFAULT_INSTANCE);
                        PARSER = messageParser2;
                    }
                }
                return messageParser2;
            default:
                throw null;
        }
    }

    public final int getMajor() {
        return major_;
    }

    public final int getMinor() {
        return minor_;
    }
}
