/*
 * Gives the scatter-calendar screen's binding typed references to its chart, date picker and back
 * and next buttons. The constructor passes the binding component, root view and observed-field
 * count to ViewDataBinding and keeps the four views it is given.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.ScatterChart;

public abstract class ScatterBaseBinding extends ViewDataBinding {

    public final ScatterChart chart;
    public final AppCompatButton datePicker;
    public final AppCompatImageButton navBack;
    public final AppCompatImageButton navNext;

    public ScatterBaseBinding(Object bindingComponent, View v, int index, RelativeLayout bottom, ScatterChart chart, AppCompatButton datePicker, AppCompatImageButton navBack, AppCompatImageButton navNext) {
        super(bindingComponent, v, index);
        this.chart = chart;
        this.datePicker = datePicker;
        this.navBack = navBack;
        this.navNext = navNext;
    }
}
