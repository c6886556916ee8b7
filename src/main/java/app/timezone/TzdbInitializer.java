package app.timezone;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import org.threeten.bp.zone.ZoneRulesInitializer;

/**
 * Installs the asset-backed loader at most once per process. Later calls return without doing
 * anything, even if the first call threw after setting the flag.
 */
public final class TzdbInitializer {

    public static final AtomicBoolean initialized = new AtomicBoolean();

    public static void initialize(Application application) {
        // getAndSet lets exactly one caller past this point, even when several threads call
        // initialize at once.
        if (!initialized.getAndSet(true)) {
            AssetZoneRulesLoader loader = new AssetZoneRulesLoader(application, "org/threeten/bp/TZDB.dat");
            // The loader may only be installed once, and only before the rules are first used.
            ZoneRulesInitializer.setInitializer(loader);
        }
    }

}
