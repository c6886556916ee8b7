/*
 * Protobuf-lite style message whose f method serves framework requests by code, returning its
 * initialized flag, schema info, a new instance, a builder or the default instance registered in
 * the static block.
 */
package unnamed;

public final class SettingsProtoMessage extends xs7 {
    private static final SettingsProtoMessage DEFAULT_INSTANCE;
    private ProtoEntryList entries_ = ProtoEmptyLists.EMPTY_LIST;
    private int maxSize_;
    private int minSize_;
    private int version_;

    static {
        SettingsProtoMessage config = new SettingsProtoMessage();
        DEFAULT_INSTANCE = config;
        xs7.l(SettingsProtoMessage.class, config);
    }

    @Override 
    public final Object f(int i) {
        // Codes are one-based: 1 gives case 0 and 6 gives case 5, and any code without a case
        // reaches the default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoInfoBuilder(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ProtoDefaultValue.DEFAULT, "", ProtoDefaultValue.DEFAULT});
            case 3:
                return new SettingsProtoMessage();
            case 4:
                return new SettingsProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
