package app.action;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Launches an application action in a {@link Runnable}.
 */
public final class ApplicationActionLauncher implements Runnable {

  /**
   * The fields are fixed at construction, so run repeats the same launch each time.
   */
  public final ApplicationAction action;

  public final Context context;

  public final Intent intent;

  /**
   * Constructor.
   *
   * @param action  The launched action.
   * @param context The context.
   * @param intent  The target intent.
   */
  public ApplicationActionLauncher(final ApplicationAction action, final Context context,
      final Intent intent) {
    this.action = action;
    this.context = context;
    this.intent = intent;
  }

  @Override
  public void run() {
    // A null action never reaches launch; context and intent are passed on as given, nulls
    // included.
    ApplicationAction launched = this.action;
    if (launched == null) {
      Intrinsics.throwNpe();
      throw null;
    } else {
      launched.actionRunnable.launch(this.context, this.intent);
    }
  }
}
