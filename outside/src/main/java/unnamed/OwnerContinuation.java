/*
 * Holds the saved state of a suspended SuspendOwner.execute call. On resume, invokeSuspend stores
 * the result, sets the sign bit of label and calls execute again with this continuation. execute
 * can then tell a resumed call from a fresh one while the low bits of label keep its step.
 */
package unnamed;

public final class OwnerContinuation extends SuspendContinuation {
   public SourceRef dataSource;
   public ResultHolder resultHolder;
   public ParentTask scope;
   public Object savedState;
   public Object previous;
   public Object result;
   public int label;
   public final SuspendOwner owner;

   public OwnerContinuation(SuspendOwner owner, CoroutineContinuation coroutineContinuation) {
      super(coroutineContinuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, this);
   }
}
