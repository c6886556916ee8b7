/*
 * Builds two lookup tables once, when the class loads. hexPairs maps each byte value 0–255 to its
 * two lowercase hex digits packed into one int. hexValuesLong maps each character code below 256
 * to its hex digit value, or -1 for anything that is not a hex digit, and accepts both letter
 * cases.
 */
package unnamed;

public abstract class HexUtil {
     public static final int[] hexPairs;
     public static final long[] hexValuesLong;
    static {
        int[] pairs = new int[256];
        for (int i = 0; i < 256; i++) {
            // The low nibble's digit goes in bits 0–7 and the high nibble's digit in bits 8–15.
            // For i = 171 (0xAB), i & 15 = 11 gives 'b' and i >> 4 = 10 gives 'a', so the entry is
            // ('a' << 8) | 'b'.
            pairs[i] = "0123456789abcdef".charAt(i & 15) | "0123456789abcdef".charAt(i >> 4) << 8;
        }
        hexPairs = pairs;
        // The uppercase pair table and the int value table are built but not kept.
        int[] pairsUppercase = new int[256];
        for (int i = 0; i < 256; i++) {
            pairsUppercase[i] = "0123456789ABCDEF".charAt(i & 15) | "0123456789ABCDEF".charAt(i >> 4) << 8;
        }
        int[] values = new int[256];
        for (int i = 0; i < 256; i++) {
            values[i] = -1;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            values["0123456789abcdef".charAt(i)] = i;
        }
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            values["0123456789ABCDEF".charAt(i)] = i;
        }
        long[] valuesLong = new long[256];
        for (int i = 0; i < 256; i++) {
            // Every entry starts at -1 to mark non-hex characters. The loops below overwrite only
            // the digit and letter codes, so both 'f' and 'F' map to 15.
            valuesLong[i] = -1L;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            valuesLong["0123456789abcdef".charAt(i)] = i;
        }
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            valuesLong["0123456789ABCDEF".charAt(i)] = i;
        }
        hexValuesLong = valuesLong;
    }
}
