/*
 * Resolves one dialog widget from an owner fragment's root view, chosen by an index fixed at
 * construction. Each invoke repeats the lookup instead of caching it, so it always reads the
 * fragment's current root view.
 */
package unnamed;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.kb.SkyCalendar.R;

public final class ViewFinder implements ViewLookup {
  /**
   * Picks the widget: 0 positive button, 1 negative button, 2 latitude input, 3 its layout, 4
   * longitude input, any other value the longitude layout.
   */
  public final byte index;
  public final ViewOwner owner;

  public ViewFinder(ViewOwner owner, byte index) {
    this.index = index;
    this.owner = owner;
  }

  // Looks up the dialog view selected by index in the fragment's root view.
  @Override
  public final Object invoke() {
    byte index = this.index;
    View view = null;
    BaseFragment fragment = owner;
    switch (index) {
      case 0:
        View view0 = fragment.rootView;
        if (view0 != null) {
          view = ((MaterialButton) view0.findViewById(R.id.button_positive));
        }
        // getClass() throws NullPointerException when the root view is absent or the id is not
        // found, so a missing widget fails here instead of being returned as null.
        view.getClass();
        return view;
      case 1:
        View view1 = fragment.rootView;
        if (view1 != null) {
          view = ((MaterialButton) view1.findViewById(R.id.button_negative));
        }
        view.getClass();
        return view;
      case 2:
        View view2 = fragment.rootView;
        if (view2 != null) {
          view = ((TextInputEditText) view2.findViewById(R.id.input_latitude));
        }
        view.getClass();
        return view;
      case 3:
        View view3 = fragment.rootView;
        if (view3 != null) {
          view = ((TextInputLayout) view3.findViewById(R.id.input_latitude_layout));
        }
        view.getClass();
        return view;
      case 4:
        View view4 = fragment.rootView;
        if (view4 != null) {
          view = ((TextInputEditText) view4.findViewById(R.id.input_longitude));
        }
        view.getClass();
        return view;
      default:
        View view5 = fragment.rootView;
        if (view5 != null) {
          view = ((TextInputLayout) view5.findViewById(R.id.input_longitude_layout));
        }
        view.getClass();
        return view;
    }
  }
}
