/*
 * Holds the views of the fragment_month layout: a tab indicator, a month pager, a bottom bar and a
 * spinner, all exposed as fields for callers to configure. The static inflate and bind overloads
 * all lead to the constructor. The constructor resolves each view into a fixed slot with
 * mapBindings, records the binding on the root and requests an initial pass. No variables are
 * bound, so a rebind only resets mDirtyFlags and changes no view.
 */
package com.kb.SkyCalendar.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kb.SkyCalendar.R;

public class FragmentMonthBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns binding slots 1 to 4 to the four views found by id. Slot 0 is reserved for the root,
     * which is why the array size is 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.monthIndicator, 1);
        sViewsWithIds.put(R.id.monthViewPager, 2);
        sViewsWithIds.put(R.id.bottom, 3);
        sViewsWithIds.put(R.id.spinner, 4);
    }
    // views
    public final android.widget.RelativeLayout bottom;
    private final android.widget.FrameLayout mboundView0;
    public final net.lucode.hackware.magicindicator.MagicIndicator monthIndicator;
    public final com.kb.android.dailypager.view.MonthViewPager monthViewPager;
    public final android.widget.Spinner spinner;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * Returns true for every variable id and keeps no value, since the layout declares no
     * variables.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
            }
    /**
     * Replaces the dirty flag with a non-zero value while holding the lock, then asks the base
     * class to schedule a rebind.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }
    /**
     * Reads the flag under the same lock the setters use. The result is true between invalidateAll
     * and the next executeBindings.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public FragmentMonthBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fills slots by walking the view tree once. Each cast below must match the view type
        // placed at that slot number.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.bottom = (android.widget.RelativeLayout) bindings[3];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Removes the root's layout tag. A second bind on this view would therefore be rejected by
        // the tag check.
        this.mboundView0.setTag(null);
        this.monthIndicator = (net.lucode.hackware.magicindicator.MagicIndicator) bindings[1];
        this.monthViewPager = (com.kb.android.dailypager.view.MonthViewPager) bindings[2];
        this.spinner = (android.widget.Spinner) bindings[4];
        // Links this binding to the root so it can later be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }

    public static FragmentMonthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil handles inflation into root and attachment according to attachToRoot, then
     * returns the layout's binding.
     */
    public static FragmentMonthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMonthBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_month, root, attachToRoot, bindingComponent);
    }
    public static FragmentMonthBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMonthBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent view, so any parent layout parameters are not applied. The tag
        // check in bind then runs on the new root.
        return bind(inflater.inflate(R.layout.fragment_month, null, false), bindingComponent);
    }
    public static FragmentMonthBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentMonthBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root freshly inflated from fragment_month has this tag. Other views, and roots
        // already bound, throw a RuntimeException.
        if (!"layout/fragment_month_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMonthBinding(bindingComponent, view);
    }
}
