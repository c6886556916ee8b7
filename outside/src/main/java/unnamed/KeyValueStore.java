/*
 * Stores metadata as key and value pairs in one flat array, with pair i at slots 2i and 2i+1 and
 * size counting pairs. Lookups scan linearly with equals and return the first match; put either
 * overwrites that match or appends a new pair.
 */
package unnamed;

import java.util.Arrays;

public final class KeyValueStore extends MetadataBase {
    public Object[] entries = new Object[8];
    public int size;

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object getValue(int i) {
        if (i < this.size) {
            return this.entries[(i * 2) + 1];
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final MetadataKey getKey(int i) {
        if (i < this.size) {
            return (MetadataKey) this.entries[i * 2];
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object get(MetadataKey key) {
        int indexOf = indexOf(key);
        // The stored value is cast through the key's type, so a value of another class throws
        // ClassCastException.
        return indexOf != -1 ? key.type.cast(this.entries[(indexOf * 2) + 1]) : null;
    }

    public final void put(MetadataKey key, Object obj) {
        // Keys marked unique skip the lookup and are always appended, so duplicates accumulate and
        // get returns the earliest one.
        int indexOf = key.unique ? -1 : indexOf(key);
        if (indexOf != -1) {
            this.entries[indexOf + indexOf + 1] = obj;
            return;
        }
        int i = this.size + 1;
        Object[] objArr = this.entries;
        int length = objArr.length;
        // Doubles the capacity when the new pair does not fit: with 4 pairs in 8 slots, a fifth
        // pair needs 10 slots and the array grows to 16.
        if (i + i > length) {
            this.entries = Arrays.copyOf(objArr, length + length);
        }
        int i2 = this.size;
        Object[] objArr2 = this.entries;
        int i3 = i2 + i2;
        objArr2[i3] = key;
        objArr2[i3 + 1] = obj;
        this.size = i2 + 1;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Metadata{");
        for (int i = 0; i < this.size; i++) {
            stringBuilder.append(" '");
            stringBuilder.append(getKey(i));
            stringBuilder.append("': ");
            stringBuilder.append(getValue(i));
        }
        stringBuilder.append(" }");
        return stringBuilder.toString();
    }

    public final int indexOf(MetadataKey metadataKey) {
        for (int i = 0; i < this.size; i++) {
            if (this.entries[i + i].equals(metadataKey)) {
                return i;
            }
        }
        return -1;
    }
}
