/*
 * Styles a window by setting mode 1 on its layout attributes.
 */
package unnamed;

import android.view.Window;

public class WindowFlagsHelper extends WindowStyler
{
    @Override
    public void applyToWindow(final Window window) {
        window.getClass();
        WindowParamsHelper.setMode(window.getAttributes(), 1);
    }
}
