/*
 * Stands in for a media period that does not exist yet: callers may prepare it at once, and the
 * real period is created later by createPeriod from mediaSource, at the pending seek position if
 * one is set, else at preparePositionUs. Calls are forwarded to the inner period, and its
 * onPrepared and onRequest callbacks are passed up with this wrapper as the source, so the
 * listener only ever sees the wrapper. Most forwarding methods dereference mediaPeriod directly
 * and may only be called after createPeriod; isLoading, requestLoad and checkError also answer
 * before it.
 */
package unnamed;

public final class DeferredMediaPeriod implements StreamPeriod, ResultListener2 {
    public final BufferPool allocator;
    public ResultListener2 callback;
    public final PeriodKey id;
    public StreamPeriod mediaPeriod;
    /**
     * Must be set before createPeriod runs, which throws NullPointerException otherwise.
     */
    public StreamSource mediaSource;
    // -9223372036854775807L marks a position that is not set.
    public long pendingSeekUs;
    public final long preparePositionUs;

    public DeferredMediaPeriod(PeriodKey periodKey, BufferPool allocator, long j) {
        this.id = periodKey;
        this.allocator = allocator;
        this.preparePositionUs = j;
        this.pendingSeekUs = -9223372036854775807L;
    }

    @Override
    public final void prepare(ResultListener2 resultListener2, long j) {
        this.callback = resultListener2;
        StreamPeriod mediaPeriod = this.mediaPeriod;
        if (mediaPeriod != null) {
            long j2 = this.pendingSeekUs;
            if (j2 == -9223372036854775807L) {
                j2 = this.preparePositionUs;
            }
            mediaPeriod.prepare(this, j2);
        }
    }

    @Override
    public final void discardBuffer(long j) {
        this.mediaPeriod.discardBuffer(j);
    }

    @Override
    public final long getAdjustedPosition(long j, SeekOptions seekOptions) {
        return this.mediaPeriod.getAdjustedPosition(j, seekOptions);
    }

    @Override
    public final boolean isLoading() {
        BufferedLoader loader = this.mediaPeriod;
        // Before createPeriod there is no inner period, so this and requestLoad answer false.
        return loader != null && loader.isLoading();
    }

    @Override
    public final boolean requestLoad(LoadInfo loadInfo) {
        BufferedLoader loader = this.mediaPeriod;
        return loader != null && loader.requestLoad(loadInfo);
    }

    @Override
    public final void trimBuffer(long j) {
        this.mediaPeriod.trimBuffer(j);
    }

    @Override
    public final long seekTo(long j) {
        return this.mediaPeriod.seekTo(j);
    }

    @Override
    public final void onPrepared(StreamPeriod period) {
        this.callback.onPrepared(this);
    }

    @Override
    public final long getBufferedPosition() {
        return this.mediaPeriod.getBufferedPosition();
    }

    @Override
    public final long getNextLoadPosition() {
        return this.mediaPeriod.getNextLoadPosition();
    }

    @Override
    public final void onRequest(BufferedLoader loader) {
        this.callback.onRequest(this);
    }

    @Override
    public final long selectTracks(TrackChoice[] selections, boolean[] retainFlags, SampleChannel[] streams, boolean[] streamFlags, long j) {
        long result;
        long j2 = this.pendingSeekUs;
        // A pending seek replaces the prepare position once.
        if (j2 != -9223372036854775807L && j == this.preparePositionUs) {
            j = j2;
        }
        // Example: prepared at 0 with a pending seek of 5000000, a call with 0 selects at 5000000,
        // while a call with any other position keeps its own; the pending value is cleared either
        // way, so a later call with 0 stays at 0.
        this.pendingSeekUs = -9223372036854775807L;
        result = this.mediaPeriod.selectTracks(selections, retainFlags, streams, streamFlags, j);
        return result;
    }

    public final void createPeriod(PeriodKey periodKey) {
        long j;
        j = this.pendingSeekUs;
        if (j == -9223372036854775807L) {
            j = this.preparePositionUs;
        }
        StreamSource mediaSource = this.mediaSource;
        mediaSource.getClass();
        StreamPeriod period = mediaSource.createPeriod(periodKey, this.allocator, j);
        this.mediaPeriod = period;
        if (this.callback != null) {
            period.prepare(this, j);
        }
    }

    @Override
    public final TrackGroupList getTrackGroups() {
        return this.mediaPeriod.getTrackGroups();
    }

    @Override
    public final void checkError() {
        // Errors of the inner period take precedence; the source is checked only while no period
        // has been created.
        StreamPeriod mediaPeriod = this.mediaPeriod;
        if (mediaPeriod != null) {
            mediaPeriod.checkError();
            return;
        }
        StreamSource mediaSource = this.mediaSource;
        if (mediaSource != null) {
            mediaSource.checkError();
        }
    }

    @Override
    public final long readDiscontinuity() {
        return this.mediaPeriod.readDiscontinuity();
    }
}
