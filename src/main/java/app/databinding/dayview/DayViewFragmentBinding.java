/*
 * Binds the day_view_fragment layout, writing the date field into dateText. The constructor finds
 * the two views, registers itself on the root and marks everything dirty. executeBindings then
 * takes and clears dirtyFlags and sets the text to date in ISO year-month-day form, or to an empty
 * string when date is null.
 */
package app.databinding.dayview;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class DayViewFragmentBinding extends DayViewBindingBase {

    public static final SparseIntArray includedViews = null;

    public final LinearLayout container;
    public final TextView dateText;


    // used to store dirty state (changes)
    public long dirtyFlags = -1L;

    public DayViewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has 2 slots, and includedViews is null, so no included layouts are mapped.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, null, includedViews);

        container = (LinearLayout) bindings[0];
        // The tags that mapBindings used to find each view are cleared once the view is stored.
        container.setTag(null);

        dateText = (TextView) bindings[1];
        dateText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int parentFieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The initial value of -1 keeps this true until the first executeBindings.
            return dirtyFlags != 0;
        }
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change made during binding sets
            // flags again for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        LocalDate date = this.date;
        boolean dateHasValue = false;

        // Trace: invalidateAll sets 2, and 2 & 3 is nonzero; a non-null date adds 8 and is
        // formatted, while a null date adds 4, leaves formattedDate null and yields an empty
        // string.
        if ((dirtyFlags & 3L) != 0) {
            dateHasValue = date != null;
            if (dateHasValue) {
                dirtyFlags |= 8L;
            } else {
                dirtyFlags |= 4L;
            }
        }

        String formattedDate = null;
        if ((dirtyFlags & 8L) != 0) {
            formattedDate = DateTimeFormatter.ISO_LOCAL_DATE.format(date);
        }

        if ((dirtyFlags & 3L) != 0) {
            String textViewText = dateHasValue ? formattedDate : "";
            TextViewBindingAdapter.setText(this.dateText, textViewText);
        }
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Within this class only this call makes dirtyFlags nonzero after a pass, so after
            // assigning date it must be called before the text changes.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    // The layout's variable is set through the date field.
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
