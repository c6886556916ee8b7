/*
 * Message class in the generated protobuf-lite style: string, bytes, long and repeated fields,
 * each with a presence bit in bitField0. A shared default instance is registered with
 * SourceDelegate in the static block, and newBuilder and dynamicMethod both build from it.
 * dynamicMethod is the single entry point the runtime uses to obtain the default instance, a
 * builder, the schema info or the parser. Setters for reference fields reject null through
 * getClass(), and addItems copies the list on its first write.
 */
package unnamed;

public final class ProtoMessage extends SourceDelegate {
   /**
    * Presence bits: 1 for name, 2 for payload, 4 for label and 8 for timestamp. Each setter ORs in
    * its bit, and none of them clears a bit.
    */
   private int bitField0;
   private String name = "";
   private String label = "";
   private ImmutableBytes payload = ImmutableBytes.EMPTY;
   private long timestamp;
   private ProtoList items = ProtoArrayList.EMPTY_LIST;
   private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
   private static volatile MessageParser PARSER;

   public static ProtoMessageBuilder newBuilder() {
      return (ProtoMessageBuilder)DEFAULT_INSTANCE.createBuilder();
   }

   public static ProtoMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public String getName() {
      return this.name;
   }


   /**
    * value.getClass() throws a NullPointerException for null before any state changes, so neither
    * the bit nor the field is touched.
    */
   public void setName(String value) {
      value.getClass();
      this.bitField0 |= 1;
      this.name = value;
   }

   public ImmutableBytes getPayload() {
      return this.payload;
   }


   public void setPayload(ImmutableBytes value) {
      value.getClass();
      this.bitField0 |= 2;
      this.payload = value;
   }

   public String getLabel() {
      return this.label;
   }

   public void setLabel(String value) {
      value.getClass();
      this.bitField0 |= 4;
      this.label = value;
   }

   public long getTimestamp() {
      return this.timestamp;
   }

   public void setTimestamp(long value) {
      this.bitField0 |= 8;
      this.timestamp = value;
   }

   public ProtoList getItemsList() {
      return this.items;
   }

   public int getItemsCount() {
      return this.items.size();
   }

   public void addItems(ProtoItem value) {
      ProtoList items = this.items;
      // Copy the shared immutable list before the first modification.
      if (!((AbstractProtoList)items).mutable) {
         items = ProtoLists.mutableCopyOf(items);
         this.items = items;
      }

      items.add(value);
   }

   /**
    * Subtracts 1 from the argument and dispatches on the result. Index 0 returns the byte 1. Index
    * 2 returns the schema info, 3 a new empty message, 4 a builder, 5 the default instance and 6
    * the parser. Any other value, including 1 (an argument of 2), reaches throw null, which raises
    * a NullPointerException.
    */
   @Override
   public final Object dynamicMethod(int methodToInvoke) {
      int index = methodToInvoke - 1;
      if (index != 0) {
         if (index != 2) {
            if (index != 3) {
               if (index != 4) {
                  if (index != 5) {
                     if (index != 6) {
                        throw null;
                     }
                     // The parser is created lazily with double-checked locking on the class. The
                     // volatile PARSER field makes the instance published inside the lock visible
                     // to other threads, so every caller gets the same parser.
                     MessageParser parser = PARSER;
                     if (parser == null) {
                        MessageParser created;
                        synchronized (ProtoMessage.class) {
                           created = PARSER;
                           if (created == null) {
                              created = new DefaultMessageParser(DEFAULT_INSTANCE);
                              PARSER = created;
                           }
                        }
                        return created;
                     }
                     return parser;
                  }
                  return DEFAULT_INSTANCE;
               }
               return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoMessage();
         }
         Object[] fieldInfo = new Object[]{"", "", "", "", "", "", ProtoItem.class};
         ProtoMessage defaultInstance = DEFAULT_INSTANCE;
         return new MessageSchemaInfo(defaultInstance, "", fieldInfo);
      }
      return (byte) 1;
   }

   static {
      SourceDelegate.registerDefaultInstance(ProtoMessage.class, DEFAULT_INSTANCE);
   }
}
