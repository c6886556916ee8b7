package app.databinding.dayview;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import m.a.a.f;

public abstract class DayViewBindingBase extends ViewDataBinding {

    /**
     * Assigning date directly does not schedule a rebind. Call markDirty on the subclass
     * afterwards.
     */
    public f date;

    public DayViewBindingBase(Object bindingComponent,
                              View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
