/*
 * Delivers events to a set of listener holders on one callback thread. queueEvent stores a
 * dispatch job bound to a snapshot of the listeners in pendingQueue, and flushEvents moves the
 * pending jobs to flushQueue and runs them in order. Removing a listener, or calling release,
 * marks holders released and, when an eventListener exists, reports each holder's built flags
 * once. The lock guards only the released flag, so enqueueListener can add holders from any thread
 * until release. The other methods check the callback thread when checkThread is set.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerDispatcher {
   public final Thread thread;
   public final CopyOnWriteArraySet listeners;
   public final ListenerReleaseCallback eventListener;
   public final Object lock = new Object();
   public final ArrayDeque flushQueue;
   public final ArrayDeque pendingQueue;
   public final HandlerThreadHolder handlerWrapper;
   public final boolean checkThread;
   public boolean released;

   /**
    * Uses a fresh listener set, with no looper, clock or eventListener, and with thread checks on.
    * With no eventListener, no release events are sent and flushEvents never reaches the handler.
    */
   public ListenerDispatcher(Thread callbackThread) {
      this(new CopyOnWriteArraySet(), null, callbackThread, null, null, true);
   }

   /**
    * handlerWrapper is created only when looper, clock and eventListener are all non-null, and is
    * null otherwise.
    */
   public ListenerDispatcher(CopyOnWriteArraySet listeners, Looper looper, Thread callbackThread, HandlerClock clock, ListenerReleaseCallback eventListener, boolean checkCallbackThread) {
      Object pendingWrapper = null;
      this.thread = callbackThread;
      this.listeners = listeners;
      this.eventListener = eventListener;
      this.checkThread = checkCallbackThread;
      this.flushQueue = new ArrayDeque();
      this.pendingQueue = new ArrayDeque();
      if (looper != null && clock != null && eventListener != null) {
         pendingWrapper = clock.createHandler(looper, new DispatcherHandlerCallback(this, (byte) 1));
      }

      this.handlerWrapper = (HandlerThreadHolder)pendingWrapper;
   }

   /**
    * Checks released under the same lock that release() uses, so no holder is added once release
    * has started. Calls made after that point are dropped silently.
    */
   public void enqueueListener(Object listener) {
      synchronized (this.lock) {
         if (!this.released) {
            this.listeners.add(new ListenerHolder(listener));
            return;
         }
      }
   }

   /**
    * Matches holders with equals, so every holder wrapping an equal listener is released and
    * removed. The release callback fires at most once per holder, because needsReleaseEvent is
    * cleared before the call. Removing from the copy-on-write set during the loop is allowed.
    */
   public void removeListener(Object listener) {
      if (this.checkThread) {
         MapUtils2.checkState(Thread.currentThread() == this.thread);
      }

      for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) this.listeners) {
         if (holder.listener.equals(listener)) {
            holder.released = true;
            if (this.eventListener != null && holder.needsReleaseEvent) {
               holder.needsReleaseEvent = false;
               this.eventListener.invoke(holder.listener, holder.flags.build());
            }

            this.listeners.remove(holder);
         }
      }

   }

   /**
    * The job gets a copy of the listener set, so listeners added or removed after queueing do not
    * change who receives this event.
    */
   public void queueEvent(int eventFlag, ResultCallback2 event) {
      if (this.checkThread) {
         MapUtils2.checkState(Thread.currentThread() == this.thread);
      }

      CopyOnWriteArraySet listenerSnapshot = new CopyOnWriteArraySet(this.listeners);
      DispatchRunnable dispatch = new DispatchRunnable((byte)3, eventFlag, listenerSnapshot, event);
      this.pendingQueue.add(dispatch);
   }

   /**
    * Does nothing when nothing is pending.
    */
   public void flushEvents() {
      if (this.checkThread) {
         MapUtils2.checkState(Thread.currentThread() == this.thread);
      }

      if (!this.pendingQueue.isEmpty()) {
         if (this.eventListener != null) {
            HandlerThreadHolder wrapper = this.handlerWrapper;
            Handler handler = wrapper.handler;
            // Post a flush request only if none is pending yet.
            if (!handler.hasMessages(1)) {
               PooledMessage token = HandlerThreadHolder.obtainPooledMessage();
               Message message = handler.obtainMessage(1);
               token.message = message;
               handler.sendMessageAtFrontOfQueue(message);
               token.message = null;
               HandlerThreadHolder.recyclePooledMessage(token);
            }
         }

         ArrayDeque flushQueue = this.flushQueue;
         boolean isIdle = flushQueue.isEmpty();
         flushQueue.addAll(this.pendingQueue);
         this.pendingQueue.clear();
         // Only the outermost call drains the queue. A job that queues and flushes again only
         // appends its work, because the running job stays at the head until it finishes, which
         // keeps flushQueue non-empty. For example, if job A flushes job B, A finishes first and
         // then B runs.
         if (isIdle) {
            while(!flushQueue.isEmpty()) {
               ((Runnable)flushQueue.peekFirst()).run();
               flushQueue.removeFirst();
            }
         }
      }

   }

   /**
    * Sets released under the lock first, so concurrent enqueueListener calls stop adding holders.
    * Then every holder is marked released, each one still owing a release event gets it once, and
    * the set is emptied.
    */
   public void release() {
      if (this.checkThread) {
         MapUtils2.checkState(Thread.currentThread() == this.thread);
      }

      synchronized (this.lock) {
         this.released = true;
      }

      for (ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>) this.listeners) {
         ListenerReleaseCallback callback = this.eventListener;
         holder.released = true;
         if (callback != null && holder.needsReleaseEvent) {
            holder.needsReleaseEvent = false;
            callback.invoke(holder.listener, holder.flags.build());
         }
      }

      this.listeners.clear();
   }
}
