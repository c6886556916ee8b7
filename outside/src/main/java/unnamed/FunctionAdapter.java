/*
 * Wraps one of several operations as a single-argument callback, picking the operation by the
 * `kind` byte and its inputs by four captured objects. Kind 0 is handled here: it records an entry
 * id in preference-backed sets keyed by group, keeps a running count and remembers the last id.
 * Every other kind casts the captured objects and the argument to fixed types and passes them to a
 * static method. Any kind outside 0–13 falls to the default branch.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public final class FunctionAdapter implements AddressCallback {
    public final byte kind;
    public final Object first;
    public final Object third;
    public final Object second;
    public final Object fourth;

    /**
     * Fixes kind at 3. The argument order (first, third, second, fourth) matches the order in
     * which case 3 reads the fields back.
     */
    public FunctionAdapter(Integer first, yads.xo0 third, String second, Object fourth) {
        this.kind = 3;
        this.first = first;
        this.third = third;
        this.second = second;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object o) {
        byte b = this.kind;
        return switch (b) {
            case 0 -> {
                final String entryId = (String) this.second;
                final String groupName = (String) this.third;
                final PrefKey groupKey = (PrefKey) this.fourth;
                final MutablePrefs prefs = (MutablePrefs) o;
                final PrefKey countKey = RecentEntriesStore.COUNT_KEY;
                final PrefKey lastKey = RecentEntriesStore.LAST_KEY;
                String lastId = (String) PrefReader.getOrDefault(prefs, lastKey, "");
                // If the id equals the last one recorded, the count is not touched. The entry is
                // only moved to `groupKey`'s set when the key currently holding it has a name
                // other than `groupName`.
                final boolean equals = lastId.equals(entryId);
                if (equals) {
                    final PrefKey existingKey = RecentEntriesStore.findKey(prefs, entryId);
                    if (existingKey != null) {
                        if (!existingKey.name.equals(groupName)) {
                            RecentEntriesStore.removeEntry(prefs, entryId);
                            // The stored set is copied into a new `HashSet` before `entryId` is
                            // added, so a new set value is written back with `set` and the stored
                            // one is not changed in place.
                            final HashSet updated = new HashSet((Collection) PrefReader.getOrDefault(prefs, groupKey, new HashSet<>()));
                            updated.add(entryId);
                            prefs.set(groupKey, updated);
                        }
                    }
                } else {
                    long count = (Long) PrefReader.getOrDefault(prefs, countKey, 0L);
                    // Trimming happens only when this insert would make the count exactly 30.
                    // Example: count 29 → the smallest entry is removed, the count is stored as
                    // 28, then the insert below stores 29 again.
                    if (count + 1L == 30L) {
                        long storedCount = (Long) PrefReader.getOrDefault(prefs, countKey, 0L);
                        Set smallestSet = new HashSet<>();
                        String smallest = null;
                        String smallestKeyName = "";
                        // At the limit, drop the lexicographically smallest entry across all stored sets.
                        for (final Map.Entry entry : (Set<Map.Entry>) prefs.asMap().entrySet()) {
                            if (entry.getValue() instanceof Set) {
                                Set values = (Set) entry.getValue();

                                // Compares strings across every Set-valued preference and
                                // remembers the set holding the smallest one and that set's key
                                // name.
                                for (String value : (Set<String>) values) {
                                    if (smallest == null || smallest.compareTo(value) > 0) {
                                        smallestKeyName = ((PrefKey) entry.getKey()).name;
                                        smallest = value;
                                        smallestSet = values;
                                    }
                                }
                            }
                        }
                        // The set that held the smallest value is rewritten without it, under a
                        // key rebuilt from the name.
                        final HashSet trimmed = new HashSet(smallestSet);
                        trimmed.remove(smallest);
                        final PrefKey trimmedKey = new PrefKey(smallestKeyName);
                        prefs.set(trimmedKey, trimmed);
                        count = storedCount - 1L;
                        prefs.set(countKey, count);
                    }
                    final HashSet updated = new HashSet((Collection) PrefReader.getOrDefault(prefs, groupKey, new HashSet<>()));
                    updated.add(entryId);
                    prefs.set(groupKey, updated);
                    // `count` is either the value read before trimming or the reduced value after
                    // it, so the new total is that number plus one.
                    prefs.set(countKey, count + 1L);
                    prefs.set(lastKey, entryId);
                }
                yield null;
            }
            case 1 -> yads.ag1.a((yads.ag1) this.first, (yads.fg1) this.second, (yads.yf1) this.third, (yads.qy1) this.fourth, o);
            case 2 -> yads.c41.a((yads.c41) this.first, (yads.ef1) this.second, (yads.dt) this.third, (yads.z31) this.fourth, o);
            // `o` must be a `JSONArray` for this kind.
            case 3 -> yads.dt0.a((Integer) this.first, (yads.xo0) this.third, (String) this.second, this.fourth, (JSONArray) o);
            case 4 -> yads.h51.a((yads.h51) this.first, (yads.u51) this.second, (yads.dt) this.third, (yads.b51) this.fourth, o);
            case 5 -> yads.pt0.a((yads.pt0) this.first, this.third, (yads.xo0) this.fourth, (String) this.second, (yads.ia5) o);
            // `o` must be a boxed `Integer` for this kind; a null argument throws when
            // `intValue()` unboxes it.
            case 6 -> yads.rf1.a((yads.vf1) this.first, (List) this.second, (yads.pf1) this.third, (yads.dt) this.fourth, ((Integer) o).intValue());
            // `o` must be a boxed `Boolean` for this kind.
            case 7 -> yads.sb1.a((yads.lc1) this.first, (ListBinding) this.second, (yads.sb1) this.third, (RecyclerView) this.fourth, ((Boolean) o).booleanValue());
            case 8 -> yads.sj1.a((yads.sj1) this.first, (yads.yj1) this.second, (yads.qy1) this.third, (yads.nj1) this.fourth, o);
            case 9 -> yads.t61.a((yads.o61) this.first, (yads.qy1) this.second, (yads.a81) this.third, (yads.t61) this.fourth, o);
            case 10 -> yads.tj1.a((yads.y11) this.first, (yads.bz4) this.second, (yads.qy1) this.third, (DisplayMetrics) this.fourth, o);
            case 11 -> yads.u41.a((yads.u41) this.first, (View) this.second, (yads.qy1) this.third, (yads.kw0) this.fourth, o);
            case 12 -> yads.u41.a((yads.x41) this.first, (yads.my1) this.second, (yads.qy1) this.third, (yads.my1) this.fourth, o);
            case 13 -> yads.xt0.a((yads.xt0) this.first, (yads.xo0) this.second, (ArrayList) this.third, (Object) this.fourth, (yads.ia5) o);
            // Catches every kind not listed, including negative values.
            default -> yads.y51.a((yads.y51) this.first, (yads.tb1) this.second, (yads.qy1) this.third, (yads.x51) this.fourth, o);
        };
    }

    /**
     * General constructor; the caller picks `kind` and thus which branch `invoke` runs.
     */
    public FunctionAdapter(final Object first, final Object second, final Object third, final Object fourth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind at 5. `second` must be the `String` that case 5 casts it to.
     */
    public FunctionAdapter(yads.pt0 first, Object third, yads.xo0 fourth, String second) {
        this.kind = 5;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }

}
