/*
 * Wraps an inflated day_of_month_cell layout and exposes its two text views, progress bar and
 * lunar phase view as fields. Every static inflate and bind route ends in the constructor, which
 * looks up the views once with mapBindings, attaches the binding to the root and marks it dirty.
 * No variables are bound to this layout, so setVariable stores nothing and executeBindings only
 * clears the dirty flag.
 */
package com.kb.SkyCalendar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kb.SkyCalendar.R;

public class DayOfMonthCellBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is the root,
     * so these ids use slots 1 to 4 and the constructor asks for 5 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.day, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.loading, 3);
        sViewsWithIds.put(R.id.lunarPhase, 4);
    }
    // views
    public final android.widget.TextView day;
    public final android.widget.ProgressBar loading;
    public final com.kb.SkyCalendar.widgets.LunarPhaseView lunarPhase;
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView text;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Accepts any variable id and returns true without storing anything, because this layout has
     * no variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
            }
    /**
     * Sets a non-zero dirty flag under the lock and schedules a rebind. hasPendingBindings reports
     * true until executeBindings clears the flag.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public DayOfMonthCellBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the root view once and puts each listed view at its slot, with the root at slot 0.
        // The casts below rely on those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.day = (android.widget.TextView) bindings[1];
        this.loading = (android.widget.ProgressBar) bindings[3];
        this.lunarPhase = (com.kb.SkyCalendar.widgets.LunarPhaseView) bindings[4];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that bind checked. After this, calling bind again on the same root
        // fails the tag check and throws.
        this.mboundView0.setTag(null);
        this.text = (android.widget.TextView) bindings[2];
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // Replaces the initial all-bits-set flag with a single pending rebind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag under the lock, because no view here has a bound expression.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static DayOfMonthCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root, honours attachToRoot and returns the binding
     * created for this layout.
     */
    public static DayOfMonthCellBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DayOfMonthCellBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.day_of_month_cell, root, attachToRoot, bindingComponent);
    }
    public static DayOfMonthCellBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static DayOfMonthCellBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout parameters are applied, then checks the tag
        // and binds the result.
        return bind(inflater.inflate(R.layout.day_of_month_cell, null, false), bindingComponent);
    }
    public static DayOfMonthCellBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DayOfMonthCellBinding bind(View view, DataBindingComponent bindingComponent) {
        // A fresh root of this layout carries this tag. A view from any other layout, or a root
        // whose tag the constructor has already cleared, throws.
        if (!"layout/day_of_month_cell_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DayOfMonthCellBinding(bindingComponent, view);
    }
}
