/*
 * Supplies the month tabs of a pager indicator. The tab count and each title come from the months
 * list of the MonthPagerAdapter set on monthPager, so that adapter must be in place before the
 * navigator asks for them. A line indicator marks the current tab. Each title view recolors and
 * rescales its month label as pages are selected or scrolled, and moves the pager to its own month
 * when clicked.
 */
package app.month.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.kb.SkyCalendar.R;
import com.kb.android.dailypager.view.MonthViewPager;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.threeten.bp.format.DateTimeFormatter;

public class MonthNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * The listeners read these color fields each time they fire, so changing a color later affects
     * later selections.
     */
    public int selectedColor = Color.BLUE;
    public int unselectedColor = Color.LTGRAY;
    public int indicatorColor = Color.parseColor("#00c853");

    public final MonthViewPager monthPager;

    public MonthNavigatorAdapter(
            MonthViewPager monthPager
    ) {
        this.monthPager = monthPager;
    }

    @Override
    public int getCount() {
        // A null adapter or one of another type throws here; MonthPagerAdapter.getCount also
        // returns months.size(), so tabs and pages match one to one.
        return ((MonthPagerAdapter) monthPager.getAdapter()).months.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        // Sizes are given in dp and converted to pixels for the screen density; the radius of 3 is
        // half the height of 6, so the line ends are fully rounded.
        indicator.setLineHeight(UIUtil.dip2px(context, 6));
        indicator.setLineWidth(UIUtil.dip2px(context, 10));
        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(indicatorColor);
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        final CommonPagerTitleView titleView = new CommonPagerTitleView(context);
        // A new title layout is inflated for every index, with no parent view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.month_view_title, null);
        final TextView yearView = (TextView) contentView.findViewById(R.id.year);
        final TextView monthView = (TextView) contentView.findViewById(R.id.month);

        MonthPagerAdapter adapter = ((MonthPagerAdapter) monthPager.getAdapter());

        // Both labels come from the first-of-month date stored in months; the formatters are built
        // on every call, and MMMM gives the full month name in the default locale.
        yearView.setText(adapter.months.get(index).format(DateTimeFormatter.ofPattern("yyyy")));
        monthView.setText(adapter.months.get(index).format(DateTimeFormatter.ofPattern("MMMM")));

        titleView.setContentView(contentView);
        titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int selectedIndex, int totalCount) {
                // Only the month label changes color; the year label keeps its color.
                monthView.setTextColor(selectedColor);
            }

            @Override
            public void onDeselected(int deselectedIndex, int totalCount) {
                monthView.setTextColor(unselectedColor);
            }

            @Override
            public void onLeave(int leavingIndex, int totalCount, float leavePercent, boolean leftToRight) {
                // Scale goes from 1.15 at leavePercent 0 to 0.8 at 1 (0.34999996 is 1.15 - 0.8 in
                // float).
                monthView.setScaleX(1.15f - 0.34999996f * leavePercent);
                monthView.setScaleY(1.15f - 0.34999996f * leavePercent);
            }

            @Override
            public void onEnter(int enteringIndex, int totalCount, float enterPercent, boolean leftToRight) {
                // This is the mirror of the callback above: 0.8 at enterPercent 0 and 1.15 at 1.
                // Both give 0.975 at 0.5.
                monthView.setScaleX(0.8f + 0.34999996f * enterPercent);
                monthView.setScaleY(0.8f + 0.34999996f * enterPercent);
            }

        });

        titleView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // index is the position this title was built for, so a click scrolls the pager to
                // that month.
                monthPager.setCurrentItem(index);
            }
        });

        return titleView;
    }
}
