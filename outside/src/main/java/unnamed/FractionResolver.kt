/*
 * Picks a fraction, preferring primary when its value lies in 0.0 to 1.0, then fallback, and
 * finally 1.0. For example, primary 1.4 and fallback 0.3 give 0.3.
 */
package unnamed

class FractionResolver(val primary: FractionSource, val fallback: FractionSource) {
    fun resolveFraction(): Double {
        val popFrac: Double? = primary.value?.toDouble()
        val fraction: Double
        if (popFrac != null && popFrac in 0.0..1.0) {
            fraction = popFrac
        } else {
            val popRelativeFrac: Double? = fallback.value?.toDouble()
            fraction = if (popRelativeFrac != null && popRelativeFrac in 0.0..1.0) {
                popRelativeFrac
            } else {
                1.0
            }
        }
        return fraction
    }

    suspend fun collectSources() {
        primary.collect()
        fallback.collect()
    }
}
