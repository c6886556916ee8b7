package app.location;

import java.util.Locale;

/**
 * Writes coordinates as degrees, minutes and seconds.
 */
public final class CoordinateFormat {

    private CoordinateFormat() {
    }

    /**
     * Formats a place given in millionths of a degree as "latitude,longitude", e.g. 52520008 and
     * -13404954 give 52°31'12"N,13°24'18"W.
     */
    public static String format(long latitudeE6, long longitudeE6) {
        return format(latitudeE6, 'N', 'S') + "," + format(longitudeE6, 'E', 'W');
    }

    private static String format(long valueE6, char positive, char negative) {
        long seconds = Math.round(Math.abs(valueE6) * 3600 / 1e6);
        return String.format(Locale.US, "%d°%02d'%02d\"%c",
                seconds / 3600, seconds / 60 % 60, seconds % 60, valueE6 < 0 ? negative : positive);
    }
}
