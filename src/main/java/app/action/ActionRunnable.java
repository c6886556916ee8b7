package app.action;

import android.content.Context;
import android.content.Intent;

/**
 * Action run by an application action.
 */
public abstract class ActionRunnable {

  /**
   * Runs the action.
   *
   * @param context The context.
   * @param intent  The intent.
   */
  public abstract void launch(Context context, Intent intent);

}
