package app.sky.astro.ephemeris

import app.astro2.LunarPhase

/**
 * One body's data for one day. Times are text in the day's zone, empty when the event does not
 * happen that day; azimuths and altitudes are in degrees.
 *
 * @property value the time the body spends above the horizon that day, as H:mm
 * @property lunarPhase the Moon's phase at the day's moment, null for the Sun
 */
class BodyPosition(
    @JvmField val riseTime: String,
    @JvmField val riseAzimuth: Double?,
    @JvmField val transitTime: String,
    @JvmField val transitAltitude: Double?,
    @JvmField val dropTime: String,
    @JvmField val dropAzimuth: Double?,
    @JvmField val value: String,
    @JvmField val lunarPhase: LunarPhase?
)
