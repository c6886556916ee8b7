package app.databinding.dayview;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import h.b.k.w;
import h.k.e_2;

import m.a.a.f;

/**
 * Dirty bits: 1 and 2 (mask 3) mean the date must be rewritten. Within one pass, 8 marks a
 * non-null date and 4 a null one.
 */
public class DayViewFragmentBinding extends DayViewBindingBase {

    public static final SparseIntArray includedViews = null;

    public final LinearLayout container;
    public final TextView dateText;


    // used to store dirty state (changes)
    public long dirtyFlags = -1L;

    public DayViewFragmentBinding(e_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The result must hold at least 2 entries: index 0 is cast to LinearLayout and index 1 to
        // TextView. Reordering them in the layout fails here with ClassCastException.
        final Object[] bindings = ViewDataBinding.a(bindingComponent, root, 2, includedViews);

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        dateText = (TextView) bindings[1];
        dateText.setTag(null);

        root.setTag(h.k.j.a.dataBinding, this);

        // Runs last so that both views are assigned before a rebind is requested.
        this.markDirty();
    }

    @Override
    public boolean a(int localFieldId, Object object, int parentFieldId) {
        return false;
    }

    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }


    @Override
    public void a() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A markDirty that races with this pass
        // is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        f date = this.date;
        boolean dateHasValue = false;

        if ((dirtyFlags & 3L) != 0) {
            dateHasValue = date != null;
            // Example: with date set and flags 2, flags become 10, so the formatter runs and its
            // result is written.
            if (dateHasValue) {
                dirtyFlags |= 8L;
            } else {
                dirtyFlags |= 4L;
            }
        }

        String formattedDate = null;
        if ((dirtyFlags & 8L) != 0) {
            formattedDate = m.a.a.u.b_2.h.a(date);
        }

        if ((dirtyFlags & 3L) != 0) {
            // A null date clears the text to "" instead of leaving the previous value shown.
            String textViewText = dateHasValue ? formattedDate : "";
            w.a(this.dateText, textViewText);
        }
    }


    public void markDirty() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }
        this.d();
    }
}
