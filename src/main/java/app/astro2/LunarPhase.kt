package app.astro2

/**
 * The Moon's phase at a moment.
 *
 * @property phase the phase of the day
 * @property fraction the part of the synodic month gone since the new moon, 0 to 1 (0.5 at full moon)
 * @property illumination the illuminated part of the disc, 0 to 1
 * @property size the apparent diameter in percent of the one at the mean distance
 * @property age days since the new moon
 */
class LunarPhase(
    @JvmField val phase: MoonPhase,
    @JvmField val fraction: Double,
    @JvmField val illumination: Double,
    @JvmField val size: Double,
    @JvmField val age: Double
)
