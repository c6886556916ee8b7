package app.astro2

/**
 * The phases of the Moon, in the order of R.array.lunar_phases. The four main phases are the
 * days on which they fall; the others lie between them.
 */
enum class MoonPhase {
    NEW_MOON,
    WAXING_CRESCENT,
    FIRST_QUARTER,
    WAXING_GIBBOUS,
    FULL_MOON,
    WANING_GIBBOUS,
    LAST_QUARTER,
    WANING_CRESCENT
}
