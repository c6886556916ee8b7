/*
 * A protocol-buffer message with two int fields and a presence bit field. handleMethod answers the
 * runtime's numbered requests, returning an initialization flag, schema info, a new instance or
 * builder, the shared default instance, or a parser created on first use.
 */
package unnamed;

public final class ProtoMessage2 extends ProtoMessageBase {
  public static final int FLAG_ONE = 1;
  public static final int FLAG_TWO = 2;
  private int bitField;
  private int firstField;
  private int secondField;
  private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
  private static volatile MessageParser defaultInstance;

  @Override
  public final Object handleMethod(int method, ProtoMessageBase other) {
    // Any index not handled here, including 1, ends in throw null, which raises
    // NullPointerException.
    switch(Formats.methodIndex(method)) {
      case 0:
        return (byte)1;
      case 2:
        Object[] fields = new Object[]{"", "", ""};
        ProtoMessage2 instance = DEFAULT_INSTANCE;
        return new ProtoRawInfo(instance, "", fields);
      case 3:
        return new ProtoMessage2();
      case 4:
        return new MessageBuilder(DEFAULT_INSTANCE);
      case 5:
        return DEFAULT_INSTANCE;
      case 6:
        // Double-checked locking on the volatile field means concurrent callers get a single
        // parser instance.
        MessageParser parser = defaultInstance;
        if (parser == null) {
          synchronized(ProtoMessage2.class) {
            parser = defaultInstance;
            if (parser == null) {
              parser = new ProtoParserAdapter(DEFAULT_INSTANCE);
              defaultInstance = parser;
            }
          }
        }

        return parser;
      default:
        throw null;
    }
  }

  static {
    // Registers the default instance with the base class when the class is loaded.
    registerDefault(ProtoMessage2.class, DEFAULT_INSTANCE);
  }
}
