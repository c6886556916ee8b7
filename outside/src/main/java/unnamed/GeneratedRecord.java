/*
 * Message type on GeneratedMessageLite with three int counts, whose shared default instance is
 * registered when the class loads. dynamicMethod shifts its argument down by one. Argument 1
 * yields the byte 1, 3 the raw field info, 4 a new record, 5 a builder, and 6 the default
 * instance.
 */
package unnamed;

public final class GeneratedRecord extends GeneratedMessageLite {
    private static final GeneratedRecord DEFAULT_INSTANCE = new GeneratedRecord();
    private int primaryCount;
    private int secondaryCount;
    private int tertiaryCount;

    static {
        GeneratedMessageLite.registerDefaultInstance(GeneratedRecord.class, DEFAULT_INSTANCE);
    }

    // Dispatches the generic message operations by their case index; index 1 is not supported
    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new LiteRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldVerifiers.DEFAULT, ""});
            case 3:
                return new GeneratedRecord();
            case 4:
                return new GeneratedRecordBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
