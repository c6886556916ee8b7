package app.timezone;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import m.a.a.x.c;
import m.a.a.x.h_2;
import m.a.a.x.i_2;

/**
 * a() reads assetPath from the APK assets, builds a c from the stream and hands that to i_2.a.
 */
public final class AssetZoneRulesLoader extends h_2 {
    public final Context context;
    public final String assetPath;

    public AssetZoneRulesLoader(Context context, String assetPath) {
        this.context = context;
        this.assetPath = assetPath;
    }

    @Override
    public void a() {
        InputStream stream = null;
        c provider;

        try {
            stream = context.getAssets().open(assetPath);
            provider = new c(stream);
        } catch (IOException ioe) {
            // A missing or unreadable asset becomes an unchecked failure, so the caller of a()
            // needs no IOException handling.
            throw new IllegalStateException(assetPath + " missing from assets", ioe);
        } finally {
            // The stream is closed whether or not c's constructor succeeded, and close errors are
            // ignored. c only has the stream during construction, because it is closed before
            // i_2.a runs.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignore) {
                }
            }
        }

        i_2.a(provider);
    }
}
