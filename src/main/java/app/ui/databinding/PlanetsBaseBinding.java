/*
 * Declares the binding fields the planets screen shares: the EphemerisViewModel slot plus the date
 * picker, back and next buttons and position card. The constructor forwards the observed-field
 * count to ViewDataBinding, and setViewModel is left to the subclass, which decides how a new
 * model triggers a rebind.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.calendar.viewmodel.EphemerisViewModel;

public abstract class PlanetsBaseBinding extends ViewDataBinding {

    /**
     * Read by the subclass's executeBindings; while it is null, every view gets its default value.
     */
    public EphemerisViewModel viewModel;

    public final AppCompatButton datePicker;
    public final AppCompatImageButton navBack;
    public final AppCompatImageButton navNext;
    public final CardView positionCard;

    public PlanetsBaseBinding(Object bindingComponent, View v, int index, RelativeLayout bottom, AppCompatButton datePicker, AppCompatImageButton navBack, AppCompatImageButton navNext, LinearLayout position, CardView positionCard, AppCompatTextView positionTitle) {
        super(bindingComponent, v, index);
        this.datePicker = datePicker;
        this.navBack = navBack;
        this.navNext = navNext;
        this.positionCard = positionCard;
    }

    public abstract void setViewModel(EphemerisViewModel viewModel);
}
