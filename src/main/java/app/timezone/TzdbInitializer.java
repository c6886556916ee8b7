package app.timezone;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

import m.a.a.x.h_2;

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
            if (h_2.a.get()) {
                throw new IllegalStateException("Already initialized");
            }
            if (!h_2.b.compareAndSet(null, loader)) {
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }
    }

}
