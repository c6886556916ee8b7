/*
 * Protobuf-style message with a single ByteStringData field. One shared default instance is
 * registered with ProtoMessageBase when the class loads. Parsing, builders and the parser all
 * start from that instance. dynamicMethod answers the base class's requests by index, for example
 * with new instances, builders, schema info or the lazily created parser.
 */
package unnamed;

public final class ByteStringMessage extends ProtoMessageBase {
    private static volatile MessageParser parser = null;
    private static final ByteStringMessage DEFAULT_INSTANCE = new ByteStringMessage();
    private int bitField;
    private ByteStringData data = ByteStringData.EMPTY;

    
        /**
         * Parsing goes through the base class's partial parse, seeded with the shared default
         * instance, and the result is cast back to this type.
         */
        public static ByteStringMessage parseFrom(final ByteStringData data, final ExtensionRegistry2 extRegistry) {
            return (ByteStringMessage) ProtoMessageBase.parsePartialFrom(DEFAULT_INSTANCE, data, extRegistry);
        }
        public static ByteStringMessageBuilder newBuilder() {
            return (ByteStringMessageBuilder) DEFAULT_INSTANCE.newBuilderForType();
        }
        public static MessageParser parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
        public final void setData(final ByteStringData value) {
             // Calling getClass on the argument throws NullPointerException for null, so data can
             // never be set to null.
             value.getClass();
             this.data = value;
        }
    
        @Override
        public final Object dynamicMethod(final int methodToInvoke,
                final ProtoMessageBase arg1) {
        
        switch (CommonUtils.getMethodIndex(methodToInvoke)) {
        case 0: 
            return (byte) 1;
            
        case 2: 
            Object[] objects = {
                "",
                "",
            };
            return new ProtoRawInfo(DEFAULT_INSTANCE,
                "",
                objects);
        case 3: 
            return new ByteStringMessage();
            
        case 4: 
            return new ByteStringMessageBuilder(DEFAULT_INSTANCE);
            
        case 5: 
            return DEFAULT_INSTANCE;
            
        case 6:
            
            // Double-checked locking on the volatile parser field creates the ProtoParserAdapter
            // at most once, even when threads race. Only the first caller takes the class lock.
            MessageParser messageParser = parser;
            if (messageParser == null) {
                synchronized (ByteStringMessage.class) {
                    messageParser = parser;
                    if (messageParser == null) {
                        parser = messageParser = new ProtoParserAdapter(DEFAULT_INSTANCE);
                    }
                }
            }

            return messageParser;
            
        default: 
            // Throwing null raises a NullPointerException for any index not handled above.
            throw null;
        }
    }
    public final int getBitField() {
        return bitField;
    }
    public final ByteStringData getData() {
        return data;
    }
    static {
        // The default is registered after DEFAULT_INSTANCE is constructed, because static
        // initializers run in textual order.
        ProtoMessageBase.registerDefault(ByteStringMessage.class, DEFAULT_INSTANCE);
    }
}
