/*
 * Builds the notification for a sun or moon reminder at a given location. It reads the time zone
 * policy and zone from shared preferences and computes today's day info for the location. Body
 * lines are then chosen from the event type, its rise/set phase and whether a reminder is set. The
 * same lines feed both the style and the content text. It then builds a back stack that ends in
 * `MainActivity`, wraps it in an immutable `PendingIntent`, and returns the configured
 * notification.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.core.graphics.drawable.IconCompat;

import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.MainActivity;

import j$.time.ZonedDateTime;
import j$.time.format.DateTimeFormatter;
import j$.time.format.FormatStyle;
import j$.util.DesugarTimeZone;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public abstract class NotificationBuilder {
    /**
     * Medium localized date style, used when listing upcoming lunar event dates.
     */
    public static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
    public static Notification build(Context context, Location currentLocation, NotificationArgs args) {
        RiseSetType riseSetType;
        Reminder reminder = args.reminder;
        riseSetType = args.phase;
        boolean is24Hour = DateFormat.is24HourFormat(context);
        // Mode 0 is `MODE_PRIVATE`. The policy defaults to "TARGET" and the zone to the device
        // default, so the time formatter always gets a value.
        String timezonePolicy = PrefsUtils.getString(context.getSharedPreferences(PrefsNameProvider.getName(context), 0), "timezone-policy", "TARGET");
        TimeZone userTimeZone = DesugarTimeZone.getTimeZone(
                PrefsUtils.getString(context.getSharedPreferences(PrefsNameProvider.getName(context), 0), "timezone-value", TimeZone.getDefault().getID())
        );

        ZonedDateTime today = ZonedDateTime.now();
        double lat = currentLocation.getLatitude();
        double lon = currentLocation.getLongitude();
        // Computes one day starting now and takes its single entry, a map from calendar type to
        // that day's rise and set data.
        Map<CalendarType, DayInfo> todayDayInfo = (Map<CalendarType, DayInfo>) CollectionUtils.first(
                CommonUtils.computeDays(today, 1,
                        lat,
                        lon
                )
        );

        NotificationStyle style = new NotificationStyle((byte) 1);
        style.lines = new ArrayList<>();
        // Collects the same lines added to the style, each ending in ";" and a newline, for use as
        // the collapsed content text.
        StringBuilder textLines = new StringBuilder();

        String eventTitle = context.getString(args.titleRes);

        // Lunar events with a reminder list upcoming dates, taken from the `second` part of each
        // pair, instead of today's time.
        if (args.factory instanceof LunarEvent
                && reminder != null) {
            for (Object dateInfo : ProcessEvent.getEventDates(lat, lon, today, DATE_FORMATTER, "")) {
                String date = (String) ((TextPair) dateInfo).second;
                style.addLine(date);
                textLines.append(date).append(";").append("\n");
            }
        } else {
            // These branches run only when the first test failed, so a lunar event here has no
            // reminder. A solar event with a reminder matches nothing and leaves the text empty.
            if (args.factory instanceof LunarEvent
                    && riseSetType == RiseSetType.RISE) {
                eventTitle = eventTitle.concat("");
                DayInfo lunarInfo = todayDayInfo.get(CalendarType.LUNAR);
                // A missing lunar entry passes null as the time, and the null case is left to the
                // formatter.
                String eventTime = TimeFormats.formatTimeInZone(lunarInfo != null ? lunarInfo.riseTime : null
                        , is24Hour, userTimeZone, timezonePolicy);
                style.addLine(eventTime);
                textLines.append(eventTime).append(";").append("\n");
            } else if (args.factory instanceof LunarEvent
                    && riseSetType == RiseSetType.DROP) {
                eventTitle = eventTitle.concat("");
                DayInfo lunarInfo = todayDayInfo.get(CalendarType.LUNAR);
                String eventTime = TimeFormats.formatTimeInZone(lunarInfo != null ? lunarInfo.setTime : null
                        , is24Hour, userTimeZone, timezonePolicy);
                style.addLine(eventTime);
                textLines.append(eventTime).append(";").append("\n");
            } else if (args.factory instanceof SolarEvent
                    && riseSetType == RiseSetType.RISE
                    && reminder == null) {
                DayInfo solarInfo = todayDayInfo.get(CalendarType.SOLAR);
                String eventTime = TimeFormats.formatTimeInZone(solarInfo != null ? solarInfo.riseTime : null
                        , is24Hour, userTimeZone, timezonePolicy);
                style.addLine(eventTime);
                textLines.append(eventTime).append(";").append("\n");
            } else if (args.factory instanceof SolarEvent
                    && riseSetType == RiseSetType.DROP
                    && reminder == null) {
                DayInfo solarInfo = todayDayInfo.get(CalendarType.SOLAR);
                String eventTime = TimeFormats.formatTimeInZone(solarInfo != null ? solarInfo.setTime : null
                        , is24Hour, userTimeZone, timezonePolicy);
                style.addLine(eventTime);
                textLines.append(eventTime).append(";").append("\n");
            }
        }

        NotificationChannelType activityInfo = args.activityInfo;
        int iconRes = args.iconRes;
        List<Intent> intents = new ArrayList<>();
        ComponentName target = new ComponentName(context, MainActivity.class);
        // The list is empty here, so each parent is put at index 0. For MainActivity → P1 → P2 the
        // stack becomes [P2, P1] before MainActivity is appended.
        int insertAt = intents.size();
        Intent parent;
        // Build the back stack from the parent-activity chain of MainActivity.
        try {
            for (parent = Flows.getParentActivityIntent(context, target); parent != null; parent = Flows.getParentActivityIntent(context, parent.getComponent())) {
                intents.add(insertAt, parent);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("TaskStackBuilder", "Bad ComponentName while traversing activity parent metadata");
            // A bad component in the parent chain is rethrown unchecked, so the build fails
            // instead of showing a partial back stack.
            throw new IllegalArgumentException(e);
        }
        intents.add(new Intent(context, MainActivity.class));

        // Requires a channel mapping for `activityInfo`; without one, reading `channelId` throws.
        final String channelId = NotificationChannels.getChannelFromNameInt.get(activityInfo).channelId;
        CompatNotificationBuilder notificationBuilder = new CompatNotificationBuilder(
                context, channelId
        );

        notificationBuilder.priority = 3;

        Notification notification = notificationBuilder.notification;
        // Turns on default sound, vibration and lights, and sets the flag that shows the light.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;

        notificationBuilder.smallIcon = CommonUtils.toIcon(
                IconCompat.createWithResource(context.getResources(), context.getPackageName(), iconRes), notificationBuilder.context
        );
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_sky_calendar));

        notificationBuilder.contentTitle = CompatNotificationBuilder.limitCharSequenceLength(eventTitle);
        notificationBuilder.contentText = CompatNotificationBuilder.limitCharSequenceLength(textLines.toString());
        notificationBuilder.setStyle(style);

        notificationBuilder.setAutoCancel(true);
        notification.tickerText = CompatNotificationBuilder.limitCharSequenceLength(context.getString(R.string.app_title));
        // The list always holds at least the `MainActivity` intent, so this branch is always
        // taken.
        if (!intents.isEmpty()) {
            Intent[] intentArray = intents.toArray(new Intent[0]);
            // Only the root intent gets the task flags, so the stack starts a fresh task over home
            // and replaces any existing one.
            intentArray[0] = new Intent(intentArray[0]).addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
            // Request code 0 with `FLAG_UPDATE_CURRENT` reuses one `PendingIntent` and refreshes
            // its intents. `FLAG_IMMUTABLE` keeps other apps from changing them.
            notificationBuilder.contentIntent = PendingIntent.getActivities(context, 0,
                    intentArray,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE, null);
            notificationBuilder.color = Color.parseColor("");

            return notificationBuilder.build();
        }

        Checks.illegalState("No intents added to TaskStackBuilder; cannot getPendingIntent");
        return null;
    }
}
