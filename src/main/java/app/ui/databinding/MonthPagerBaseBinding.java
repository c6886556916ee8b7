/*
 * Gives the month screen's binding typed references to its page indicator, month pager and
 * spinner. The constructor forwards the binding component, root view and observed-field count to
 * ViewDataBinding and keeps the three views it is given.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.kb.android.dailypager.view.MonthViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class MonthPagerBaseBinding extends ViewDataBinding {

    public final MagicIndicator monthIndicator;
    public final MonthViewPager monthViewPager;
    public final Spinner spinner;

    public MonthPagerBaseBinding(Object bindingComponent, View view, int localFieldCount, RelativeLayout bottom, MagicIndicator monthIndicator, MonthViewPager monthViewPager, Spinner spinner) {
        super(bindingComponent, view, localFieldCount);
        this.monthIndicator = monthIndicator;
        this.monthViewPager = monthViewPager;
        this.spinner = spinner;
    }
}
