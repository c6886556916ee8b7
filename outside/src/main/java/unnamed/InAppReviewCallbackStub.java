/*
 * Binds a task sink and a result listener to an object registered under the in-app review service
 * callback descriptor.
 */
package unnamed;

public final class InAppReviewCallbackStub extends BaseOptionsBase {
  public final TaskSink callback;
  public final CallbackHelper installCallback;
  public final ResultListener helper;

  public InAppReviewCallbackStub(TaskSink callback, ResultListener helper) {
    CallbackHelper helper0 = new CallbackHelper("OnRequestInstallCallback", (byte)7);
    this.callback = callback;
    // Registers this object itself as the implementation for that interface descriptor.
    attachInterface(this, "com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    this.installCallback = helper0;
    this.helper = helper;
  }
}
