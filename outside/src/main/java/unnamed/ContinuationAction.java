/*
 * One function object for four actions, chosen by kind and applied to target when invoked with
 * three arguments; kinds 0 to 2 return w73.a.
 */
package unnamed;

public final class ContinuationAction implements TriFunction {
   public final byte kind;
   public final Object target;

   /**
    * Always uses kind 1; the request argument is not stored.
    */
   public ContinuationAction(SuspendLock target, LockRequest request) {
      this.kind = (byte)1;
      this.target = target;
   }

   @Override
   public final Object invoke(Object ex, Object value, Object context) {
      switch (this.kind) {
         case 0:
            ((UnaryFunction)this.target).invoke((Throwable) ex);
            return w73.a;
         case 1:
            // Clears the lock's holder field before release runs, so the lock names no holder at
            // that point.
            SuspendLock.holderUpdater.set((SuspendLock)this.target, null);
            ((SuspendLock)this.target).release(null);
            return w73.a;
         case 2:
            ((Cancellable)this.target).cancel();
            return w73.a;
         // Kind 3 and any other value pass all three arguments on to kl2.a.
         default:
            return yads.kl2.a((yads.kl2) this.target, (yads.gn) ex, (yads.w8) value, (yads.fc3) context);
      }
   }

   public ContinuationAction(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }
}
