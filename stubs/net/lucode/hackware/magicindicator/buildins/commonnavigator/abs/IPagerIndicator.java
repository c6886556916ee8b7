/*
 * Small replacement for MagicIndicator (net.lucode.hackware.magicindicator), which no registry
 * serves. It has only the members the program calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/** The mark under the selected title of a CommonNavigator. */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    /** The bounds of each title, in the coordinates of the indicator. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
