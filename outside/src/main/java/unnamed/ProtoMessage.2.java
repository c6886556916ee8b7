/*
 * A message type with an integer id, an optional header and a byte-string payload, all handled
 * through `ProtoMessageBase`. Parsing and builder creation start from a single default instance
 * registered when the class loads. `dynamicMethod` answers the base class's numbered requests: a
 * new instance, a builder, the default instance or a shared parser. Presence of the header is
 * tracked in `bitField0`.
 */
package unnamed;

public final class ProtoMessage extends ProtoMessageBase {
    private static final ProtoMessage DEFAULT_INSTANCE;
    private static volatile MessageParser PARSER;
    private int bitField0;
    private int id;
    private Header header;
    private ByteStringData data = ByteStringData.EMPTY;

    static {
        ProtoMessage info = new ProtoMessage();
        DEFAULT_INSTANCE = info;
        ProtoMessageBase.registerDefaultInstance(ProtoMessage.class, info);
    }

    public static ProtoMessage parseFrom(ByteStringData data, ExtensionRegistry2 extensionRegistry) {
        // Parses into a copy based on the default instance and casts the result back to this type.
        return ((ProtoMessage) ProtoMessageBase.parsePartialFrom(
                DEFAULT_INSTANCE, data, extensionRegistry));
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke,
                                      ProtoMessageBase other) {
        // `Formats.getCase` maps the request number to a case. Any case not handled falls out of
        // the switch to the throw below.
        switch (Formats.getCase(methodToInvoke)) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] objects = new Object[]{
                        "",
                        "",
                        "",
                        ""
                };
                return new ProtoRawInfo(
                        DEFAULT_INSTANCE, "",
                        objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock stops two threads from each creating and
                // publishing one.
                MessageParser parser = ProtoMessage.PARSER;
                if (parser == null) {
                    synchronized (ProtoMessage.class) {
                        parser = ProtoMessage.PARSER;
                        if (parser == null) {
                            parser = new ProtoParserAdapter(DEFAULT_INSTANCE);
                            ProtoMessage.PARSER = parser;
                        }
                    }
                }
                return parser;
        }
        // `throw null` raises a `NullPointerException` for any request this switch does not
        // handle.
        throw null;
    }

    public final ByteStringData getData() {
        return this.data;
    }

    public final int getId() {
        return this.id;
    }

    public static ProtoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MessageParser getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public final Header getHeader() {
        // Never returns null: if no header was set, the header type's default instance stands in.
        return this.header == null ? Header.getDefaultInstance() : this.header;
    }

    public final void setData(ByteStringData value) {
        // Calling `getClass()` makes a null value throw `NullPointerException` before the field is
        // overwritten.
        value.getClass();
        this.data = value;
    }

    public final void setHeader(Header value) {
        this.header = value;
        // Bit 0 records that a header was set explicitly; `setData` changes no bit.
        this.bitField0 |= 1;
    }
}
