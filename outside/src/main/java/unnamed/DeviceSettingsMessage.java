/*
 * Message type on ProtoMessageBase that holds a version, a nested Settings value and a byte
 * payload. One shared default instance is registered with ProtoMessageBase when the class loads.
 * That instance is the template for builders, for parsing and for the generic operations in
 * dynamicMethod. The parser is created once, on first demand, and then reused.
 */
package unnamed;

public final class DeviceSettingsMessage extends ProtoMessageBase {
    private static volatile MessageParser parser;
    /**
     * Must be initialized before the static block below registers it, which the textual order of
     * the declarations guarantees.
     */
    private static final DeviceSettingsMessage DEFAULT_INSTANCE = new DeviceSettingsMessage();
    private int bitField;
    private int version;
    private Settings settings;
    private ByteStringData data = ByteStringData.EMPTY;

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    // Dispatches the generic message operations by their case index; index 1 is not supported
    @Override
    public final Object dynamicMethod(int i, ProtoMessageBase x) {
        switch (Formats.toCaseIndex(i)) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new DeviceSettingsMessage();
            case 4:
                return new SettingsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // Double-checked locking: the volatile read skips the lock once a parser exists,
                // and the second read inside the lock stops two threads from each creating one.
                MessageParser cachedParser = parser;
                if (cachedParser == null) {
                    synchronized (DeviceSettingsMessage.class) {
                        cachedParser = parser;
                        if (cachedParser == null) {
                            cachedParser = new ProtoParserAdapter(DEFAULT_INSTANCE);
                            parser = cachedParser;
                        }
                    }
                }
                return cachedParser;
            default:
                throw null;
        }
    }

    public static DeviceSettingsMessage parseFrom(ByteStringData data, ExtensionRegistry2 extensionRegistry) {
        return (DeviceSettingsMessage) ProtoMessageBase.parsePartialFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    static {
        ProtoMessageBase.registerDefaultInstance(DeviceSettingsMessage.class, DEFAULT_INSTANCE);
    }

    public final int getVersion() {
        return this.version;
    }

    /**
     * Never returns null: an unset settings field yields Settings.getDefaultInstance().
     */
    public final Settings getSettings() {
        Settings settings = this.settings;
        return settings == null ? Settings.getDefaultInstance() : settings;
    }

    public final ByteStringData getData() {
        return this.data;
    }

    /**
     * Bit 0 of bitField records that settings was explicitly set.
     */
    public final void setSettings(Settings settings) {
        this.settings = settings;
        this.bitField |= 1;
    }

    public final void setData(ByteStringData data) {
        // getClass() makes a null argument fail with NullPointerException before the field
        // changes.
        data.getClass();
        this.data = data;
    }

    public static MessageParser getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
