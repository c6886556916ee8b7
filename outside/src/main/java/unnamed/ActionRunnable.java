/*
 * Packs one small deferred action into a Runnable. The constructor stores a target object, an int
 * and a type code, and run() casts the target to whatever that code expects and performs one step
 * with the int, such as a smooth scroll, a listener callback, an accessibility event or a queued
 * position dispatch. The int is a list position in most branches, but type 5 reads it as both a
 * delay in seconds and a retry count, and type 10 moves one past it. Target and type must match,
 * since a mismatched pair fails with ClassCastException inside run().
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Future;

public final class ActionRunnable implements Runnable
{
    // Selects which action run() performs
    public final byte type;
	/**
	 * Its runtime class must fit the type code, because run() casts it without any check.
	 */
	public final Object target;
	public int position;

    /**
     * General constructor: the caller picks the type code, so it must be the one whose cast in
     * run() fits target.
     */
    public ActionRunnable(final Object target, final int position, final byte type)
    {
        this.type = type;
        this.target = target;
        this.position = position;
    }

    /**
     * Type 0 with position -1, so run() sends the accessibility event for virtual view id -1.
     */
    public ActionRunnable(final ClickHelperHost target)
    {
        this.type = 0;
        this.target = target;
        this.position = -1;
    }

    /**
     * Type 3: run() casts the target to RecyclerView and smooth-scrolls it to position.
     */
    public ActionRunnable(final int position, final ScrollingRecyclerView target)
    {
        this.type = 3;
        this.position = position;
        this.target = target;
    }

    /**
     * Type 11: run() indexes target.holders with position, so position must lie inside that array.
     */
    public ActionRunnable(final ViewHolderAdapter target, final int position, final boolean flag10)
    {
        this.type = 11;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((ClickHelperHost)this.target).touchHelper.sendEventForVirtualView(this.position, 4);
                break;
            case 1: {
                final CallbackHolder callbackHolder = (CallbackHolder)this.target;
                final int position = this.position;
                final ChangeListener callback = (ChangeListener)callbackHolder.callback;
                // Without a callback the step does nothing.
                if (callback != null) {
                    callback.onPositionChanged(position);
                    break;
                }
                break;
            }
            case 2:
                ((RecyclerHost)this.target).recyclerView.smoothScrollToPosition(this.position);
                break;
            case 3:
                ((RecyclerView)this.target).smoothScrollToPosition(this.position);
                break;
            case 4:
                ((DispatchHost)this.target).dispatch(this.position);
                break;
            case 5: {
                // position is both the wait in seconds and the attempt number: a first run with 0
                // loads at once, and each retry sleeps as many seconds as its attempt, first 1,
                // then 2, 3 and 4.
                final int delay = this.position;
                final UpdateChecker checker = (UpdateChecker)this.target;
                if (delay > 0) {
                    try {
                        // An interrupt only shortens the wait; the load below still runs.
                        Thread.sleep(delay * 1000);
                    }
                    catch (InterruptedException ex) {}
                }
                VersionInfo versionInfo;
                // Any failure while reading the package info or loading leaves versionInfo null,
                // which the check below treats as incomplete.
                try {
                    final Context context = checker.context;
                    final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    versionInfo = TextViewBindings.load(checker.context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
                }
                catch (Throwable error) {
                    versionInfo = null;
                }
                final UpdateChecker updateChecker = (UpdateChecker)this.target;
                // The result is stored even when incomplete, so each retry overwrites it with its
                // own attempt's result.
                updateChecker.versionInfo = versionInfo;
                final int attempt = this.position;
                // Attempt 4 is the last. Starting from 0, at most five loads run, and the waits
                // add up to 1+2+3+4 = 10 seconds.
                if (attempt < 4) {
                    final VersionInfo info = versionInfo;
                    // Retry while the version info is missing or incomplete
                    if (info == null || !info.hasHash() || info.getHash().equals("0000000000000000000000000000000000000000000000000000000000000000") || !info.hasDetails() || !info.getDetails().hasTimestamp() || info.getDetails().getTimestamp() == -2L) {
                        final int nextAttempt = attempt + 1;
                        // A retry is queued on the checker's executor only while its running flag
                        // is set; otherwise the chain stops here.
                        if (updateChecker.running) {
                            final Future<?> task = updateChecker.executor.submit(new ActionRunnable(updateChecker, nextAttempt, (byte)5));
                            if (nextAttempt == 0) {
                                updateChecker.pendingTask = task;
                                break;
                            }
                        }
                        break;
                    }
                    break;
                }
                break;
            }
            case 6: {
                final NavigationHost navigationHost = (NavigationHost)this.target;
                final int position = this.position;
                final TrackerProvider tracker = navigationHost.tracker;
                // Without a tracker no navigation event is built or sent.
                if (tracker != null) {
                    final TrackerEvent event = tracker.newEvent();
                    event.put("action", "cct_nav");
                    event.put("cct_navs", String.valueOf(position));
                    event.send();
                    break;
                }
                break;
            }
            case 7:
                ((AudioFocusHost)this.target).listener.onAudioFocusChange(this.position);
                break;
            case 8: {
                final WindowHost windowHost = (WindowHost)this.target;
                final int position = this.position;
                final WindowVisibilityListener listener = windowHost.visibilityListener;
                if (listener != null) {
                    listener.onWindowVisibilityChanged(position);
                }
                break;
            }
            case 9: {
                final WindowVisibilityHost visibilityHost = (WindowVisibilityHost)this.target;
                final int position = this.position;
                final WindowVisibilityListener listener = visibilityHost.visibilityListener;
                if (listener != null) {
                    listener.onWindowVisibilityChanged(position);
                }
                break;
            }
            case 10:
                ((DelayedPositionHost)this.target).moveTo(this.position + 1);
                break;
            case 11: {
                final ViewHolderAdapter viewHolderAdapter = (ViewHolderAdapter)this.target;
                final int position = this.position;
                // holders[position] throws if position is outside the array, and that happens
                // before any event is dispatched.
                final byte kind = ((ViewState)viewHolderAdapter.holders[position].state).kind;
                final RenderController renderer = viewHolderAdapter.renderer;
                renderer.dispatchEvent(renderer.eventTime(), 1033, new RenderEvent((byte)10));
                break;
            }
            // Any type code not matched above lands here and expects a SlideHost target.
            default: {
                final SlideHost slideHost = (SlideHost)this.target;
                final int position = this.position;
                final String tag = AppTags.TAG;
                final SlideState slideState = slideHost.state;
                final SlidePosition slidePosition = new SlidePosition(position);
                final DispatchQueue queue = slideState.binder.queue;
                // Requires the current thread's looper to be the looper of the queue's callback
                // handler.
                MapUtils2.checkState(Looper.myLooper() == ((HandlerThreadHolder)queue.callbackHandler).handler.getLooper());
                // The count is raised before the type 26 task that carries the new position is
                // built for the work handler.
                ++queue.pendingCount;
                final DispatchTask task = new DispatchTask(queue, slidePosition, (byte)26);
                final HandlerThreadHolder workHandler = (HandlerThreadHolder)queue.workHandler;
                // The task is posted only while the work handler's thread is alive; the position
                // below is set either way.
                if (workHandler.handler.getLooper().getThread().isAlive()) {
                    workHandler.post(task);
                }
                final Integer currentPosition = (Integer)queue.currentPosition;
                queue.setPosition(position);
                break;
            }
        }
    }
}
