package app.timezone;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

/**
 * initializeProviders() reads assetPath from the APK assets, builds a TzdbZoneRulesProvider from
 * the stream and hands that to ZoneRulesProvider.registerProvider.
 */
public final class AssetZoneRulesLoader extends ZoneRulesInitializer {
    public final Context context;
    public final String assetPath;

    public AssetZoneRulesLoader(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    @Override
    protected void initializeProviders() {
        InputStream stream = null;
        TzdbZoneRulesProvider provider;

        try {
            stream = context.getAssets().open(assetPath);
            provider = new TzdbZoneRulesProvider(stream);
        } catch (IOException ioe) {
            // A missing or unreadable asset becomes an unchecked failure, so the caller of
            // initializeProviders()
            // needs no IOException handling.
            throw new IllegalStateException(assetPath + " missing from assets", ioe);
        } finally {
            // The stream is closed whether or not c's constructor succeeded, and close errors are
            // ignored. The provider only has the stream during construction, because it is
            // closed before registerProvider runs.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignore) {
                }
            }
        }

        ZoneRulesProvider.registerProvider(provider);
    }
}
