/*
 * Sorted map that keeps up to 16 entries in a sorted array searched by binary search and sends any
 * further keys to a TreeMap overflow. Keys are cast to Comparable on every lookup. Array keys
 * always sort before overflow keys: a put into a full array pushes the largest array entry into
 * overflow, and removing an array entry pulls the smallest overflow entry back in. put, remove and
 * clear call checkMutable first, so setting isImmutable blocks changes.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    /**
     * Sorted SortedMapEntry slots, 16 long; null until the first put and again after clear.
     */
    public Object[] entries;
    /**
     * Count of live array slots, 0 to 16; slots at or past it are never read.
     */
    public int numArrayEntries;
    public boolean isImmutable;
    public volatile SetView cachedEntrySet;
    /**
     * Starts as the shared Collections.EMPTY_MAP and is swapped for a TreeMap on the first write
     * through getMutableOverflowMap.
     */
    public Map overflowEntries;
    /**
     * Descending view of the overflow TreeMap, replaced together with overflowEntries.
     */
    public Map descendingOverflowEntries;

    public SmallSortedMap() {
        overflowEntries = Collections.EMPTY_MAP;
        descendingOverflowEntries = Collections.EMPTY_MAP;
    }

    public final SortedMapEntry getArrayEntry(int index) {
        // Bounds are checked against the live count, not the array length.
        if (index >= numArrayEntries) {
            throw new ArrayIndexOutOfBoundsException(index);
        }
        return (SortedMapEntry) entries[index];
    }

    public final Set getOverflowEntrySet() {
        return overflowEntries.isEmpty() ? Collections.EMPTY_SET : overflowEntries.entrySet();
    }

    // The first 16 keys live sorted in the array; the rest go to the overflow map.
    public final Object putEntry(Comparable comparable, Object obj) {
        checkMutable();
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            // An existing array key keeps its entry; the value is swapped through setValue and its
            // result returned.
            return ((SortedMapEntry) entries[binarySearch]).setValue(obj);
        }
        checkMutable();
        Object[] array = this.entries;
        if (array == null) {
            array = new Object[16];
            this.entries = array;
        }
        // Decodes the insertion point, e.g. -4 becomes 3.
        int i = (binarySearch + 1) * (-1);
        // The key sorts after all 16 array keys, so it goes straight to overflow and the array is
        // untouched.
        if (i >= 16) {
            return getMutableOverflowMap().put(comparable, obj);
        }
        // A full array evicts its largest entry to overflow, which keeps array keys below overflow
        // keys and frees slot 15 for the shift.
        if (numArrayEntries == 16) {
            SortedMapEntry obj2 = (SortedMapEntry) array[15];
            numArrayEntries = 15;
            getMutableOverflowMap().put(obj2.key, obj2.value);
        }
        Object[] array2 = this.entries;
        // Shifts slots i..14 right by one; for i = 5 that moves 10 entries into 6..15.
        System.arraycopy(array2, i, array2, i + 1, (16 - i) - 1);
        this.entries[i] = new SortedMapEntry(this, comparable, obj);
        numArrayEntries++;
        // A new key returns null, as Map.put does when no value was mapped.
        return null;
    }

    @Override
    public final void clear() {
        checkMutable();
        if (numArrayEntries != 0) {
            // The array is dropped rather than emptied and is reallocated on the next put.
            entries = null;
            numArrayEntries = 0;
        }
        if (!overflowEntries.isEmpty()) {
            overflowEntries.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        // A key that is not Comparable throws ClassCastException from the cast.
        return binarySearch((Comparable) obj) >= 0 || overflowEntries.containsKey(obj);
    }

    public final Object removeArrayEntry(int i) {
        checkMutable();
        Object obj = ((SortedMapEntry) entries[i]).value;
        Object[] array = this.entries;
        // Closes the gap; with 16 entries and i = 3, 12 entries move left.
        System.arraycopy(array, i + 1, array, i, (numArrayEntries - i) - 1);
        numArrayEntries--;
        if (!overflowEntries.isEmpty()) {
            // Refill the freed array slot with the smallest overflow entry
            Iterator it = getMutableOverflowMap().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            int i2 = this.numArrayEntries;
            this.entries[i2] = new SortedMapEntry(this, (Comparable) entry.getKey(), entry.getValue());
            this.numArrayEntries++;
            // Deletes the moved entry from the TreeMap so it is not held twice.
            it.remove();
        }
        return obj;
    }

    // Returns the array index of the key, or -(insertion point + 1) when it is absent.
    public final int binarySearch(Comparable comparable) {
        int i2 = this.numArrayEntries - 1;
        if (i2 >= 0) {
            // The last key is checked first; with keys [2, 5, 9], searching 12 returns -4 at once,
            // 5 returns 1 and 6 returns -3.
            int compareTo = comparable.compareTo(((SortedMapEntry) entries[i2]).key);
            if (compareTo > 0) {
                return (-1) * (this.numArrayEntries + 1);
            }
            if (compareTo == 0) {
                return i2;
            }
        }
        int i3 = 0;
        while (i3 <= i2) {
            // Both indexes stay below 16, so the midpoint sum cannot overflow.
            int i4 = (i3 + i2) / 2;
            int compareTo2 = comparable.compareTo(((SortedMapEntry) entries[i4]).key);
            if (compareTo2 < 0) {
                i2 = i4 - 1;
            } else if (compareTo2 <= 0) {
                return i4;
            } else {
                i3 = i4 + 1;
            }
        }
        return (-1) * (i3 + 1);
    }

    @Override
    public final Set entrySet() {
        if (cachedEntrySet == null) {
            // Built on first use and reused afterwards.
            cachedEntrySet = new SetView(this, (byte) 2);
        }
        return cachedEntrySet;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            // Other map types fall back to AbstractMap's entry-by-entry comparison.
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        int i = this.numArrayEntries;
        if (i != smallSortedMap.numArrayEntries) {
            // Same size but split differently between array and overflow, so compare as entry
            // sets.
            return entrySet().equals(smallSortedMap.entrySet());
        }
        // With equal splits both arrays are sorted, so entries match by position.
        for (int i2 = 0; i2 < i; i2++) {
            if (!getArrayEntry(i2).equals(smallSortedMap.getArrayEntry(i2))) {
                return false;
            }
        }
        if (i != size) {
            return overflowEntries.equals(smallSortedMap.overflowEntries);
        }
        return true;
    }

    public final void checkMutable() {
        if (!isImmutable) {
            return;
        }
        ImmutableGuard.fail();
    }

    public final SortedMap getMutableOverflowMap() {
        checkMutable();
        // Only the initial shared empty map is replaced; a TreeMap that has become empty is kept.
        if (overflowEntries.isEmpty() && !(overflowEntries instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowEntries = treeMap;
            this.descendingOverflowEntries = treeMap.descendingMap();
        }
        return (SortedMap) overflowEntries;
    }

    @Override
    public final Object get(Object obj) {
        int binarySearch = binarySearch((Comparable) obj);
        if (binarySearch >= 0) {
            return ((SortedMapEntry) entries[binarySearch]).value;
        }
        return overflowEntries.get(obj);
    }

    @Override
    public final int hashCode() {
        int i = this.numArrayEntries;
        int i2 = 0;
        for (int i3 = 0; i3 < i; i3++) {
            // Sums entry hashes and adds the overflow map's hash only when it has entries.
            i2 += entries[i3].hashCode();
        }
        return this.overflowEntries.size() > 0 ? i2 + this.overflowEntries.hashCode() : i2;
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        return putEntry((Comparable) obj, obj2);
    }

    @Override
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int binarySearch = binarySearch(comparable);
        if (binarySearch >= 0) {
            return removeArrayEntry(binarySearch);
        }
        if (overflowEntries.isEmpty()) {
            return null;
        }
        // Removing from overflow needs no refill because array slots are untouched.
        return overflowEntries.remove(comparable);
    }

    @Override
    public final int size() {
        int i = this.numArrayEntries;
        return overflowEntries.size() + i;
    }
}
