/*
 * Key whose instances all equal each other and share one constant hash, so they act as one map
 * key.
 */
package unnamed;

public final class ZeroFloatKey {
    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj != null && ZeroFloatKey.class == obj.getClass() && Float.compare(0.0f, 0.0f) == 0);
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(0.0f) + 16337;
    }
}
