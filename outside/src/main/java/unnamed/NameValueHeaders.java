/*
 * Header list kept as one flat array of alternating names and values, with pair i at 2i and 2i+1.
 * Lookups by name ignore case and prefer the last match. Equality, hashing and iteration all
 * follow that array in order, and toString hides the values of names that SensitiveHeaders flags.
 */
package unnamed;

import java.util.Arrays;
import java.util.Iterator;

public final class NameValueHeaders implements Iterable, Wrapper {
    public final String[] namesAndValues;

    public NameValueHeaders(String[] strArr) {
        this.namesAndValues = strArr;
    }

    public final String value(int index) {
        return this.namesAndValues[(index * 2) + 1];
    }

    public final String name(int index) {
        return this.namesAndValues[index * 2];
    }

    public final int size() {
        return this.namesAndValues.length / 2;
    }

    // Searches the names from the last pair backwards, ignoring case
    public final String get(String str) {
        str.getClass();
        String[] strArr = this.namesAndValues;
        int i = strArr.length - 2;
        int last = AtomicHelper.clampIndex(i, 0, -2);
        if (last <= i) {
            // Steps back two slots at a time until a name matches or i reaches last. Example: for
            // A:1 and a:2, get("A") starts at index 2, matches "a" and returns "2".
            for (; !StringUtils.equalsIgnoreCase(str, strArr[i], true); i -= 2) {
                if (i == last) {
                    return null;
                }
            }
            return strArr[i + 1];
        }
        return null;
    }

    @Override
    public final Iterator iterator() {
        // Copies every pair into a TwilightPair array first, so the iterator walks that snapshot.
        int size = size();
        TwilightPair[] twilightPairArr = new TwilightPair[size];
        for (int i = 0; i < size; i++) {
            twilightPairArr[i] = new TwilightPair(name(i), value(i));
        }
        return new ArrayIterator(twilightPairArr);
    }

    public final HeadersBuilder newBuilder() {
        HeadersBuilder headersBuilder = new HeadersBuilder();
        ArrayUtils.addAll(headersBuilder.namesAndValues, this.namesAndValues);
        return headersBuilder;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares exact array content, so a difference in name case or pair order makes two
        // instances unequal.
        return (obj instanceof NameValueHeaders) && Arrays.equals(this.namesAndValues, ((NameValueHeaders) obj).namesAndValues);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.namesAndValues);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        int size = size();
        for (int i = 0; i < size; i++) {
            String name = name(i);
            String value = value(i);
            stringBuilder.append(name);
            stringBuilder.append(": ");
            stringBuilder.append(SensitiveHeaders.isSensitive(name) ? "██" : value);
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
