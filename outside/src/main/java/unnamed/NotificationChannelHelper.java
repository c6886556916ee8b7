/*
 * Creates a notification channel for the Lunar or Solar activity on API 26 and later, and does
 * nothing on older versions. The static CHANNEL_NAMES map, filled once when the class loads,
 * supplies each activity's channel id and name resource. The description, default importance,
 * lights and vibration are the same for both.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.kb.SkyCalendar.R;

import java.util.HashMap;

public abstract class NotificationChannelHelper {
    public static final HashMap CHANNEL_NAMES;

    public static void createChannel(Context context, ActivityInfo activityInfo) {
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = context.getSystemService("notification");
            systemService.getClass();
            NotificationManager notificationManager = (NotificationManager) systemService;
            Checks.ensureInitialized();
            ActivityEntry activityEntry = (ActivityEntry) CHANNEL_NAMES.get(activityInfo);
            String str = null;
            if (activityEntry != null) {
                str = activityEntry.channelId;
            }
            Object obj2 = CHANNEL_NAMES.get(activityInfo);
            // An activity missing from CHANNEL_NAMES fails here with NullPointerException,
            // although the first lookup tolerated it.
            obj2.getClass();
            String string = context.getString(((ActivityEntry) obj2).nameResId);
            // Importance 3 equals NotificationManager.IMPORTANCE_DEFAULT; creating a channel whose
            // id already exists does not add a second channel.
            NotificationChannel notificationChannel = new NotificationChannel(str, string, 3);
            Object obj3 = CHANNEL_NAMES.get(activityInfo);
            obj3.getClass();
            notificationChannel.setDescription(context.getString(R.string.text_notifications));
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    static {
        ActivityInfo activityInfo = ActivityInfo.Lunar;
        ActivityEntry activityEntry = new ActivityEntry("SkyCalendar.Lunar", R.string.planets_moon);
        ActivityInfo activityInfo2 = ActivityInfo.Solar;
        ActivityEntry activityEntry2 = new ActivityEntry("SkyCalendar.Solar", R.string.planets_sun);
        TwilightPair[] twilightPairArr = {new TwilightPair(activityInfo, activityEntry), new TwilightPair(activityInfo2, activityEntry2)};
        HashMap hashMap = new HashMap(CollectionSizes.mapCapacity((int) 2));
        MapUtils3.putEntries(hashMap, twilightPairArr);
        CHANNEL_NAMES = hashMap;
    }
}
