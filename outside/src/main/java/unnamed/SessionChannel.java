/*
 * Contract for a session that attaches a callback, disconnects and opens timed channels.
 */
package unnamed;

public interface SessionChannel {
    /**
     * A shared configuration built once from the byte 21.
     */
    ChannelConfig DEFAULT_CONFIG = new ChannelConfig((byte) 21);

    void attach(ChannelCallback callback);

    void disconnect();

    ChannelStream openChannel(int channelId, int timeoutMs);
}
