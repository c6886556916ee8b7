/*
 * Binds the month-pager layout, which has no variables and observes nothing. The public
 * constructor has mapBindings collect the views listed in viewIds into a five-slot array, and the
 * private one casts those slots into the base fields, tags the root and schedules a rebind.
 * pendingFlags, read and written under this instance's lock, is the only state: invalidateAll sets
 * it and executeBindings just clears it, so after the first pass hasPendingBindings reports false.
 */
package app.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kb.SkyCalendar.R;
import com.kb.android.dailypager.view.MonthViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MonthPagerBinding extends MonthPagerBaseBinding {

    /**
     * Slot 0 of the mapped array is the root layout and slots 1 to 4 come from this table, so the
     * array size 5 passed to mapBindings must stay one past the highest slot.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public final FrameLayout rootLayout;
    public long pendingFlags;

    static {
        viewIds.put(R.id.monthIndicator, 1);
        viewIds.put(R.id.monthViewPager, 2);
        viewIds.put(R.id.bottom, 3);
        viewIds.put(R.id.spinner, 4);
    }

    public MonthPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private MonthPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RelativeLayout) bindings[3], (MagicIndicator) bindings[1], (MonthViewPager) bindings[2], (Spinner) bindings[4]);
        // -1 sets every bit until invalidateAll replaces it with 2.
        pendingFlags = -1L;
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int fieldId, Object eventObj, int localFieldId) {
        return false;
    }
}
