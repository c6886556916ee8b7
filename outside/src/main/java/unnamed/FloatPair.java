/*
 * Holds a reusable pair of float fields drawn from a shared InstancePool, with equality and
 * hashing by value.
 */
package unnamed;

/**
 * Pooled pair of float values.
 */
public final class FloatPair extends PooledObject {
    public static final InstancePool POOL = InstancePool.create(256, new FloatPair());
    public float horizontal = 0;
    public float vertical = 0;

    static {
        POOL.refillRatio = 0.5f;
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof FloatPair) {
            final FloatPair other = (FloatPair) obj;
            return horizontal == other.horizontal && vertical == other.vertical;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR of the two bit patterns means swapped pairs such as (1,2) and (2,1) hash alike.
        return Float.floatToIntBits(horizontal) ^ Float.floatToIntBits(vertical);
    }

    @Override
    public String toString() {
        // No separator is added, so 1.0 and 2.0 print as "1.02.0".
        return horizontal + "" + vertical;
    }
}
