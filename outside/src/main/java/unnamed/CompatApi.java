/*
 * Collects static helpers that pass calls through to platform and AndroidX APIs for back dispatch,
 * per-app locales, package info, bundle reads, accessibility nodes and a list view's selected
 * child. Helpers that take an untyped Object cast it to OnBackInvokedDispatcher or LocaleManager,
 * so a wrong argument fails with ClassCastException. getCurrentProcess builds on
 * getProcessesWithUid, which wraps the activity manager's running processes with the app's uid as
 * SubprocessInfo entries, and falls back to other name sources when its own pid is absent.
 * readDateTime restores a ZonedDateTime stored under "datetime", and showDatePicker opens a date
 * picker sheet whose positive button reports back through a callback.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.LocaleManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.widget.Toolbar;

import com.kb.SkyCalendar.R;

import j$.time.ZonedDateTime;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Abstract and holding only static members, so it is used through the class and never instantiated
 * directly.
 */
public abstract class CompatApi {
    public static OnBackInvokedDispatcher getActivityBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    /**
     * obj must be a LocaleManager; anything else throws ClassCastException.
     */
    public static LocaleList getAppLocales(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }

    /**
     * Same cast and call as getAppLocales.
     */
    public static LocaleList getAppLocalesCompat(Object obj) {
        return ((LocaleManager) obj).getApplicationLocales();
    }

    /**
     * Looks up this process's pid among the app's processes and returns that entry, which carries
     * the real importance and main-process flag; entries built by the fallbacks below always have
     * importance 0 and the flag false.
     */
    public static SubprocessInfo getCurrentProcess(Context context) {
        String myProcessName;
        // Throws NullPointerException at once for a null context.
        context.getClass();
        int myPid = android.os.Process.myPid();
        Object obj = null;
        // The first entry with a matching pid is taken and the search stops.
        for (Object obj2 : getProcessesWithUid(context)) {
            if (((SubprocessInfo) obj2).pid == myPid) {
                obj = obj2;
                break;
            }
        }
        SubprocessInfo subprocessInfo = (SubprocessInfo) obj;
        if (subprocessInfo != null) {
            return subprocessInfo;
        }
        // Not listed by the activity manager: find the process name another way.
        int sdkInt = Build.VERSION.SDK_INT;
        // Above SDK 33 the platform reports the name directly; the getClass call turns a null name
        // into NullPointerException instead of returning an entry without a name.
        if (sdkInt > 33) {
            myProcessName = android.os.Process.myProcessName();
            myProcessName.getClass();
        } else {
            // From SDK 28 through 33 Application.getProcessName is tried first; a null result
            // falls through to ProcessNames.readCurrent, as do all releases below 28.
            if (sdkInt >= 28) {
                String processName = Application.getProcessName();
                if (processName != null) {
                    return new SubprocessInfo(processName, myPid, 0, false);
                }
            }
            String fallback = ProcessNames.readCurrent();
            // A null from readCurrent becomes an empty name, so the entry built on this path never
            // holds a null name.
            myProcessName = fallback == null ? "" : fallback;
        }
        return new SubprocessInfo(myProcessName, myPid, 0, false);
    }

    /**
     * Looks up this app's own package with no extra flags; NameNotFoundException propagates to the
     * caller.
     */
    public static PackageInfo getPackageInfo(PackageManager packageManager, Context context) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
    }

    public static Object getParcelable(Bundle bundle, String str, Class cls) {
        return bundle.getParcelable(str, cls);
    }

    /**
     * Reads the app's uid and default process name from its ApplicationInfo, then keeps only
     * running processes with that uid.
     */
    public static ArrayList getProcessesWithUid(Context context) {
        List runningAppProcesses;
        context.getClass();
        int i = context.getApplicationInfo().uid;
        String str = context.getApplicationInfo().processName;
        // The service is fetched by the "activity" name; a missing or unexpected service object,
        // or a null process list, falls back to EmptyItems.instance instead of failing.
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        if (activityManager == null || (runningAppProcesses = activityManager.getRunningAppProcesses()) == null) {
            runningAppProcesses = EmptyItems.instance;
        }
        ArrayList<ActivityManager.RunningAppProcessInfo> arrayList = new ArrayList();
        Iterator it = CollectionCopies.toArrayList(runningAppProcesses).iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
            // Processes of other uids running on the device are dropped here.
            if (runningAppProcessInfo.uid == i) {
                arrayList.add(runningAppProcessInfo);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionSizes.sizeOrDefault(arrayList, 10));
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo2 : arrayList) {
            // requireNonNull throws if a matching process has no name; the last argument is true
            // only where StringEquality.isEqual finds the process name equal to the application's
            // default process name.
            arrayList2.add(new SubprocessInfo(Objects.requireNonNull(runningAppProcessInfo2.processName), runningAppProcessInfo2.pid, runningAppProcessInfo2.importance, StringEquality.isEqual(runningAppProcessInfo2.processName, str)));
        }
        return arrayList2;
    }

    public static OnBackInvokedDispatcher getToolbarBackDispatcher(Toolbar toolbar) {
        return toolbar.findOnBackInvokedDispatcher();
    }

    public static String getUniqueId(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.getUniqueId();
    }

    public static boolean isSelectedChildEnabled(SelectableListView listView) {
        return listView.isSelectedChildViewEnabled();
    }

    public static boolean isTextSelectable(AccessibilityNodeInfo accessibilityNodeInfo) {
        return accessibilityNodeInfo.isTextSelectable();
    }

    /**
     * Prefers bundle2 over bundle: once bundle2 holds the "datetime" key, bundle is never
     * consulted, even when reading bundle2 fails.
     */
    public static ZonedDateTime readDateTime(Bundle bundle, Bundle bundle2) {
        Serializable serializable;
        try {
            if (bundle2 != null && bundle2.containsKey("datetime")) {
                // From SDK 33 the class-checked getSerializable is used; below it the untyped one,
                // whose value is checked only by the cast at the return.
                if (Build.VERSION.SDK_INT >= 33) {
                    serializable = bundle2.getSerializable("datetime", ZonedDateTime.class);
                    // getClass turns a null value into NullPointerException, which the catch below
                    // converts into a null result.
                    serializable.getClass();
                } else {
                    serializable = bundle2.getSerializable("datetime");
                    serializable.getClass();
                }
                return (ZonedDateTime) serializable;
            }
            if (bundle != null && bundle.containsKey("datetime")) {
                if (Build.VERSION.SDK_INT >= 33) {
                    serializable = bundle.getSerializable("datetime", ZonedDateTime.class);
                    serializable.getClass();
                } else {
                    serializable = bundle.getSerializable("datetime");
                    serializable.getClass();
                }
                return (ZonedDateTime) serializable;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Wraps backHandler in a BackCallback and registers it at priority 1000000; keep the returned
     * callback, since removeBackCallback and unregisterBackCallback need that same object to take
     * it off again.
     */
    public static BackCallback registerBackCallback(Object obj, BackHandler backHandler) {
        BackCallback backCallback = new BackCallback(backHandler, (byte) 0);
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(1000000, backCallback);
        return backCallback;
    }

    /**
     * Registers an existing callback at the same priority as registerBackCallback; obj2 must be an
     * OnBackInvokedCallback.
     */
    public static void registerBackCallbackRaw(Object obj, Object obj2) {
        ((OnBackInvokedDispatcher) obj).registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) obj2);
    }

    /**
     * Same call as unregisterBackCallback; both expect the object that registerBackCallback
     * returned.
     */
    public static void removeBackCallback(Object obj, BackCallback backCallback) {
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback(backCallback);
    }

    /**
     * obj must be a LocaleManager; anything else throws ClassCastException.
     */
    public static void setAppLocales(Object obj, LocaleList localeList) {
        ((LocaleManager) obj).setApplicationLocales(localeList);
    }

    public static void setSelectedChildEnabled(SelectableListView listView, boolean z) {
        listView.setSelectedChildViewEnabled(z);
    }

    /**
     * Opens a single-date picker preselected on zonedDateTime and shows it under the tag str plus
     * ".PICKER", for example "due.PICKER" for str "due"; a null str throws NullPointerException at
     * the concat.
     */
    public static void showDatePicker(DialogManager manager, ZonedDateTime zonedDateTime, ObservableValue observableValue, String str) {
        // Fails early with NullPointerException when observableValue is null, before any picker is
        // built.
        observableValue.getClass();
        DateSelection selection = new DateSelection();
        // Whole epoch seconds times 1000, so sub-second parts are dropped: 90 seconds becomes
        // 90000 ms.
        long millis = zonedDateTime.toEpochSecond() * 1000;
        ConstraintsBuilder builder = new ConstraintsBuilder();
        builder.start = ConstraintsBuilder.DEFAULT_START;
        builder.end = ConstraintsBuilder.DEFAULT_END;
        builder.validator = new DateFloorValidator(Long.MIN_VALUE);
        DateConstraints constraints = builder.build();
        CalendarMonth endMonth = constraints.end;
        CalendarMonth openMonth = constraints.start;
        selection.selected = UtcDays.toDay(millis);
        // The opening month is filled in only when build left it unset.
        if (constraints.opening == null) {
            // Open on the selected month if it is in range, else on the current month if that is, else on the first month.
            CalendarMonth month;
            if (selection.getSelectedDays().isEmpty() || (month = CalendarMonth.of((Long) selection.getSelectedDays().iterator().next())).compare(openMonth) < 0 || month.compare(endMonth) > 0) {
                month = new CalendarMonth(UtcDays.today());
                if (month.compare(openMonth) >= 0 && month.compare(endMonth) <= 0) {
                    openMonth = month;
                }
            } else {
                openMonth = month;
            }
            constraints.opening = openMonth;
        }
        DatePickerSheet sheet = new DatePickerSheet();
        Bundle bundle = new Bundle();
        // Every argument key is written, with 0 or null for the options not set here, before
        // applyArguments reads the bundle.
        bundle.putInt("OVERRIDE_THEME_RES_ID", 0);
        bundle.putParcelable("DATE_SELECTOR_KEY", selection);
        bundle.putParcelable("CALENDAR_CONSTRAINTS_KEY", constraints);
        bundle.putParcelable("DAY_VIEW_DECORATOR_KEY", null);
        bundle.putInt("TITLE_TEXT_RES_ID_KEY", R.string.mtrl_picker_date_header_title);
        bundle.putCharSequence("TITLE_TEXT_KEY", null);
        bundle.putInt("INPUT_MODE_KEY", 0);
        bundle.putInt("POSITIVE_BUTTON_TEXT_RES_ID_KEY", 0);
        bundle.putCharSequence("POSITIVE_BUTTON_TEXT_KEY", null);
        bundle.putInt("POSITIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
        bundle.putCharSequence("POSITIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
        bundle.putInt("NEGATIVE_BUTTON_TEXT_RES_ID_KEY", 0);
        bundle.putCharSequence("NEGATIVE_BUTTON_TEXT_KEY", null);
        bundle.putInt("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_RES_ID_KEY", 0);
        bundle.putCharSequence("NEGATIVE_BUTTON_CONTENT_DESCRIPTION_KEY", null);
        sheet.applyArguments(bundle);
        // The callback keeps both observableValue and the original zonedDateTime and is attached
        // through the sheet's positive listeners.
        SelectionCallback selectionCallback = new SelectionCallback(observableValue, zonedDateTime, (byte) 12);
        PositiveClickListener listener = new PositiveClickListener(selectionCallback);
        sheet.positiveListeners.add(listener);
        sheet.show(manager, str.concat(".PICKER"));
    }

    public static void unregisterBackCallback(Object obj, BackCallback backCallback) {
        ((OnBackInvokedDispatcher) obj).unregisterOnBackInvokedCallback(backCallback);
    }
}
