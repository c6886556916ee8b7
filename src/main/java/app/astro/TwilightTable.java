package app.astro;

import java.util.Map;

import app.astro.model.Ephemeris;
import app.astro.model.TwilightType;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * A table with twilight definitions.
 */
public final class TwilightTable {

    /**
     * Singleton INSTANCE.
     */
    public final static TwilightTable INSTANCE = new TwilightTable();

    /**
     * Length of the synodic month in days.
     */
    public static double synodicMonth = 29.530588853;

    /**
     * Twilight by Ephemeris angle relation.
     */
    public static final Map<TwilightType, Ephemeris[]> degreesByTwilight = MapsKt.mapOf(new Pair[]{
            new Pair<>(TwilightType.GOLDEN_HOURS, new Ephemeris[]{
                    Ephemeris.DEG_BELOW_4, Ephemeris.DEG_ABOVE_6}),
            new Pair<>(TwilightType.BLUE_HOURS, new Ephemeris[]{
                    Ephemeris.DEG_BELOW_6, Ephemeris.DEG_BELOW_4}),
            new Pair<>(TwilightType.CIVIL, new Ephemeris[]{
                    Ephemeris.DEG_BELOW_6, Ephemeris.HORIZON}),
            new Pair<>(TwilightType.NAUTICAL, new Ephemeris[]{
                    Ephemeris.DEG_BELOW_12, Ephemeris.DEG_BELOW_6}),
            new Pair<>(TwilightType.ASTRONOMICAL, new Ephemeris[]{
                    Ephemeris.DEG_BELOW_18, Ephemeris.DEG_BELOW_12})});

    /**
     * @return The length of the synodic month in days.
     */
    public double getSynodicMonth() {
        // synodicMonth is public and not final, so this returns whatever it holds now,
        // 29.530588853 unless reassigned.
        return TwilightTable.synodicMonth;
    }

    /**
     * @return The table.
     */
    public Map<TwilightType, Ephemeris[]> getDegreesByTwilight() {
        // Each array holds two bounds, the lower first by name; neighbours share one, e.g.
        // BLUE_HOURS ends at DEG_BELOW_4 where GOLDEN_HOURS starts.
        return TwilightTable.degreesByTwilight;
    }
}
