/*
 * Callback notified with a PendingRequest and with a RequestResult.
 */
package unnamed;

public interface ResultListener2 {
    void onRequest(final PendingRequest request);
    void onResponse(final RequestResult response);
}
