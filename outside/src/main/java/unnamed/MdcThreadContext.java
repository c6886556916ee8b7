/*
 * Carries a snapshot of the logging MDC map across thread switches. The constructor copies the
 * current context map, updateThreadContext installs that snapshot on the running thread and
 * returns the thread's prior map, and restoreThreadContext puts that prior map back. A null map
 * stands for an empty context, so it is cleared rather than applied. When the adapter is missing
 * each step reports the problem; the constructor then fails with NullPointerException, while the
 * other two methods return null or do nothing.
 */
package unnamed;

import java.util.Map;

public final class MdcThreadContext extends ContextElementBase implements ThreadContextHook {
   public static final ContextKey FALLBACK_CONTEXT = new ContextKey((byte)5);
   public final Map contextMap;

   public MdcThreadContext() {
      super(FALLBACK_CONTEXT);
      if (SkyUtils.getMdcAdapter() == null) {
         ContinuationGuard.report("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
         throw null;
      } else {
         Map current = SkyUtils.getMdcAdapter().copyContextMap();
         this.contextMap = current;
      }
   }

   @Override
   public final Object updateThreadContext(CallContext context) {
      if (SkyUtils.getMdcAdapter() == null) {
         ContinuationGuard.report("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
         return null;
      } else {
         // The thread's map is copied before it is replaced, so it can be handed back as the old
         // state for restoreThreadContext.
         Map previous = SkyUtils.getMdcAdapter().copyContextMap();
         Map saved = this.contextMap;
         // A null snapshot means the creating thread had no context map, so the current thread's
         // map is cleared instead of left as it was.
         if (saved == null) {
            if (SkyUtils.getMdcAdapter() != null) {
               SkyUtils.getMdcAdapter().clear();
               return previous;
            } else {
               ContinuationGuard.report("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
               return null;
            }
         } else {
            if (SkyUtils.getMdcAdapter() != null) {
               SkyUtils.getMdcAdapter().applyContextMap(saved);
               return previous;
            } else {
               ContinuationGuard.report("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
               return null;
            }
         }
      }
   }

   @Override
   public final void restoreThreadContext(CallContext context, Object oldState) {
      // oldState is the map returned by updateThreadContext; null, including the value returned
      // when the adapter was missing, leads to clearing.
      Map previous = (Map)oldState;
      if (previous == null) {
         if (SkyUtils.getMdcAdapter() != null) {
            SkyUtils.getMdcAdapter().clear();
         } else {
            ContinuationGuard.report("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
         }
      } else {
         if (SkyUtils.getMdcAdapter() != null) {
            SkyUtils.getMdcAdapter().applyContextMap(previous);
            return;
         }

         ContinuationGuard.report("MDCAdapter cannot be null. See also http://www.slf4j.org/codes.html#null_MDCA");
      }

   }
}
