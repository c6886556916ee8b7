/*
 * Abstract binding base that holds the date subclasses display; its constructor only forwards its
 * arguments to ViewDataBinding.
 */
package app.databinding.dayview;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.threeten.bp.LocalDate;

public abstract class DayViewBindingBase extends ViewDataBinding {

    public LocalDate date;

    public DayViewBindingBase(Object bindingComponent,
                              View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
