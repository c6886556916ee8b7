/*
 * Binds the scatter-calendar layout, which has no variables or observed values. The public
 * constructor has mapBindings collect the views named in viewIds into a six-slot array, and the
 * private one casts them into the base fields. The only state is pendingFlags, guarded by the
 * instance lock: invalidateAll sets it and requests a rebind, and executeBindings clears it, which
 * is all a binding pass does here.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.ScatterChart;
import com.kb.SkyCalendar.R;

public class ScatterCalendarBinding extends ScatterBaseBinding {

    /**
     * Slot 0 of the mapped array is the root layout and slots 1 to 5 follow this table, so the
     * size 6 must stay one past the highest slot.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final RelativeLayout rootLayout;
    public long pendingFlags;

    static {
        viewIds.put(R.id.chart, 1);
        viewIds.put(R.id.bottom, 2);
        viewIds.put(R.id.navBack, 3);
        viewIds.put(R.id.datePicker, 4);
        viewIds.put(R.id.navNext, 5);
    }

    public ScatterCalendarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ScatterCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (ScatterChart) bindings[1], (AppCompatButton) bindings[4], (AppCompatImageButton) bindings[3], (AppCompatImageButton) bindings[5]);
        // -1 sets every bit. invalidateAll below overwrites it with 2.
        pendingFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Puts this binding on the root under the library's binding tag so the view can be mapped
        // back to it.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            pendingFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 2L;
        }
        requestRebind();
    }

    // The layout declares no variables.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object eventObj, int localFieldId) {
        return false;
    }
}
