/*
 * Contract for ActionMenu callbacks: item clicks and the mode's teardown.
 */
package unnamed;

import android.view.MenuItem;

public interface ActionModeCallback {
   boolean onActionItemClicked(ActionMenu mode, MenuItem item);

   void onDestroyActionMode(ActionMenu mode);
}
