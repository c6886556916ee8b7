/*
 * Callback contract for a data transfer. Every method receives the track type and TrackGroupInfo,
 * and all but onStarted also get LoadInfo and MediaData; onDataReceived adds an int, and onFailed
 * adds the IOException and a cancellation flag.
 */
package unnamed;

import java.io.IOException;

public interface TransferEventListener {
    void onStarted(int trackType, TrackGroupInfo trackGroupInfo, MediaData item);
    void onDataReceived(int trackType, TrackGroupInfo trackGroupInfo, LoadInfo modelData, MediaData mapData, int accuracy);
    void onFailed(int trackType, TrackGroupInfo trackGroupInfo, LoadInfo modelData, MediaData mapData, IOException error, boolean wasCancelled);
    void onCompleted(int trackType, TrackGroupInfo trackGroupInfo, LoadInfo modelData, MediaData mapData);
    void onCancelled(int trackType, TrackGroupInfo trackGroupInfo, LoadInfo modelData, MediaData mapData);
}
