/*
 * Turns a URI and a header map into an array of TrackReader instances.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public interface UriTrackResolver {
    TrackReader[] resolveTracks(Uri uri, Map headers);
}
