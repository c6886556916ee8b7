/*
 * Holds display-ready HTML text for one celestial body: a colored title with a summary line, rise,
 * set and transit entries that each pair a time with an angle, and optional pairs of twilight
 * times. timeFormat shrinks the locale's AM/PM marker in a time string; the month grid cells use
 * it too. All fields are final and are built once in the constructor.
 */
package com.kb.SkyCalendar.data;

import android.text.TextUtils;

import com.kb.android.toolkit.HtmlText;
import com.kb.astro.types.TwilightType;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PlanetSummaryData {

    public static final String time12hoursTemplateMedium = "<small><small> $1</small></small>";
    public static final String time12hoursTemplateSmall = "<small><small><small> $1</small></small></small>";

    /**
     * Matches a space followed by any of the default locale's AM/PM strings, ignoring case, and
     * substitutes the template. In the template, $1 is the captured marker, and the matched space
     * is put back inside the tags. With the medium template, "6:42 PM" becomes "6:42<small><small>
     * PM</small></small>". A string without a marker is returned unchanged.
     */
    public static String timeFormat(String time, String template) {
        return time.replaceAll(
            "(?i) (" + TextUtils.join("|", DateFormatSymbols.getInstance(Locale.getDefault())
                .getAmPmStrings()) + ")", template);
    }

    public final CharSequence title;
    public final CharSequence eventRise, eventDrop, eventTransit;
    public final Map<TwilightType, CharSequence[]> twilight;

    public PlanetSummaryData(String title, String summary, String rise, String riseAzimuth, String drop,
                             String dropAzimuth, String transit, String transitElevation,
                             Map<TwilightType, String[]> twilight, int darkColor) {

        // Takes the hex form of the ARGB color and drops its first two digits, the alpha:
        // 0xFF212121 gives "FF212121" and then "212121".
        String color = String.format("%X", darkColor).substring(2);
        this.title = HtmlText.fromHtml(String.format(titleHtmlTemplate, color, title, summary));
        this.eventRise = HtmlText.fromHtml(String.format(eventHtmlTemplate, color,
                timeFormat(rise, time12hoursTemplateSmall), "&uarr; " + riseAzimuth));
        this.eventDrop = HtmlText.fromHtml(String.format(eventHtmlTemplate, color,
                timeFormat(drop, time12hoursTemplateSmall), "&darr; " + dropAzimuth));
        this.eventTransit = HtmlText.fromHtml(String.format(eventHtmlTemplate, color,
                timeFormat(transit, time12hoursTemplateSmall), "&ang; " + transitElevation));

        // Each twilight array must have at least two entries, and both are formatted. A null map
        // leaves twilight null.
        if (twilight != null) {
            this.twilight = new HashMap<>();
            for (Map.Entry<TwilightType, String[]> t : twilight.entrySet()) {
                this.twilight.put(t.getKey(), new CharSequence[]{
                        HtmlText.fromHtml(timeFormat(t.getValue()[0], time12hoursTemplateMedium)),
                        HtmlText.fromHtml(timeFormat(t.getValue()[1], time12hoursTemplateMedium))
                });
            }
        } else {
            this.twilight = null;
        }
    }

    /**
     * The arguments are the color, the time and then the angle text; "&deg" ends the angle with a
     * degree sign.
     */
    private static final String eventHtmlTemplate = "<big><big><font color=\"#%s\">%s</font></big></big>" +
            "<br /><span>%s&deg</span>";
    private static final String titleHtmlTemplate = "<big><big><big><font color=\"#%s\">%s</font></big></big></big>" +
            "<br /><span>%s</span>";
}
