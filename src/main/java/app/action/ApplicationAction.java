/*
 * Pairs an item resource id with the ActionRunnable to run for it, as an immutable value; equals
 * and hashCode both use the two fields, so equal actions hash alike.
 */
package app.action;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationAction {

  public final int itemResId;

  public final ActionRunnable actionRunnable;

  /**
   * Constructor.
   *
   * @param itemResId The item resource identifier.
   * @param runnable  The action.
   */
  public ApplicationAction(final int itemResId, final ActionRunnable runnable) {
    // A null runnable never yields an object: checkNotNullParameter throws.
    if (runnable == null) {
      Intrinsics.checkNotNullParameter(null, "actionRunnable");
      throw null;
    }

    this.itemResId = itemResId;
    this.actionRunnable = runnable;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      boolean equal;
      if (other instanceof ApplicationAction) {
        ApplicationAction action = (ApplicationAction) other;
        // Runnables are compared with their own equals, and ActionRunnable does not override it,
        // so unless a subclass does, two actions match only when they share one runnable instance.
        if (this.itemResId == action.itemResId && Intrinsics.areEqual(this.actionRunnable, action.actionRunnable)) {
          equal = true;
          return equal;
        }
      }

      equal = false;
      return equal;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    int result = this.itemResId;
    ActionRunnable runnable = this.actionRunnable;
    // Standard 31-multiplier hash: itemResId 5 with a runnable hashing to 100 gives 5 * 31 + 100 =
    // 255.
    result = result * 31 + (runnable != null ? runnable.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    return builder
        .append("ApplicationAction(")
        .append("itemResId=")
        .append(this.itemResId)
        .append(", ")
        .append("actionRunnable=")
        .append(this.actionRunnable)
        .append(")")
        .toString();
  }
}
