/*
 * Wraps another TaskHandle and moves whatever the upstream has pending into its own buffer before
 * any read, counting the bytes moved. Reading pending or calling resume drains upstream first.
 * Errors are read from and written to the upstream.
 */
package unnamed

class CountingReadChannel(upstream: TaskHandle) : TaskHandle {
    val buffer: ChannelBuffer
    val upstream: TaskHandle
    var totalRead: Long = 0L
    var carryOver: Long = 0L

    override val error: Throwable?
        get() {
            return this.upstream.error
        }

    init {
        this.upstream = upstream
        val _buffer: ChannelBuffer = ChannelBuffer()
        this.buffer = _buffer
    }

    override val isDone: Boolean
        get() {
            return this.buffer.size == 0L && this.upstream.isDone
        }

    override val pending: ChannelBuffer
        get() {
            this.drainUpstream()
            return this.buffer
        }

    fun drainUpstream() {
        this.updateCarryOver()
        val pending: ChannelBuffer = this.upstream.pending
        val transferred: Long = this.buffer.transferFrom(pending)
        this.totalRead += transferred
    }

    fun updateCarryOver() {
        // Before each transfer, the bytes consumed from the buffer since the last drain are added
        // to carryOver and totalRead resets to the buffer size. For example, totalRead 100 with 40
        // left adds 60 to carryOver and sets totalRead to 40.
        this.carryOver = this.carryOver + this.totalRead - this.buffer.size
        this.totalRead = this.buffer.size
    }

    override suspend fun resume(numBytes: Int): Boolean {
        this.drainUpstream()
        val available: Long = this.buffer.size
        if (available >= numBytes) {
            return true
        }
        // When the buffer holds fewer than numBytes, upstream is asked to resume, and a successful
        // resume is followed by another drain.
        val resumed: Boolean = this.upstream.resume(numBytes)
        if (resumed) {
            this.drainUpstream()
            return true
        }
        return false
    }

    override fun setError(value: Throwable?) {
        this.upstream.setError(value)
    }
}
