/*
 * Static helpers that share no state between calls; the static fields are set once when the class
 * loads. They route coroutine failures to a context handler or a fallback, and give an app bar an
 * elevation animation that depends on its lift state. Others copy shared-preference values into a
 * Bundle as a JSON description directs, hash a package's signing certificate, and derive packet
 * durations from header bytes. The rest compute rise, set and transit times for a celestial body,
 * and encode, look up and log values.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.kb.SkyCalendar.R;

import j$.time.ZonedDateTime;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppUtils {
    public static final CoroutineContinuation[] EMPTY_ARRAY = new CoroutineContinuation[0];
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = {android.R.attr.stateListAnimator};
    public static final ByteSettings DEFAULT_SETTINGS;
    public static final ByteOptions DEFAULT_OPTIONS;

    /**
     * Pairs the name with the factory wrapped in a FactoryWrapper.
     */
    public static final NamedFactory namedFactory(ValueFactory factory, String name) {
        return new NamedFactory(name, new FactoryWrapper(factory));
    }

    public static DefaultBuilder createDefaultBuilder() {
        return new DefaultBuilder(null);
    }

    static {
        DEFAULT_SETTINGS = new ByteSettings((byte) 2);
        DEFAULT_OPTIONS = new ByteOptions((byte) 14);
    }

    /**
     * Unwraps an ExceptionWrapper to its cause, then prefers the context's own
     * CoroutineExceptionHandler; with no handler, or when the handler itself throws, the exception
     * goes to RiseSetCalc.handleUnhandledException instead.
     */
    public static final void handleCoroutineException(CoroutineContext coroutineContext, Throwable exception) {
        Throwable cause = exception instanceof ExceptionWrapper ? ((ExceptionWrapper) exception).cause : exception;
        try {
            CoroutineExceptionHandler coroutineExceptionHandler = (CoroutineExceptionHandler) coroutineContext.get(HandlerKey.INSTANCE);
            if (coroutineExceptionHandler != null) {
                coroutineExceptionHandler.handleException(coroutineContext, cause);
                return;
            }
        } catch (Throwable th) {
            // The identity check stops a handler that rethrows the same exception from being
            // wrapped around itself; otherwise the handler's failure becomes the reported
            // exception and the original is attached as suppressed.
            if (cause != th) {
                RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", th);
                ThrowableUtils.addSuppressedCompat(runtimeException, cause);
                cause = runtimeException;
            }
            RiseSetCalc.handleUnhandledException(coroutineContext, cause);
            return;
        }
        RiseSetCalc.handleUnhandledException(coroutineContext, cause);
    }

    public static void applyElevationAnimator(AppBarLayout layout, float elevation) {
        int duration = layout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator animator = new StateListAnimator();
        // StateListAnimator plays the first spec whose states match, so this enabled, liftable,
        // not-lifted spec (the minus sign requires the state to be absent) must come before the
        // plain enabled spec, and the empty spec added last matches everything as an instant reset
        // to zero.
        int[] liftableStates = {android.R.attr.state_enabled, R.attr.state_liftable, -R.attr.state_lifted};
        ObjectAnimator liftableAnimator = ObjectAnimator.ofFloat(layout, "elevation", new float[]{0.0F});
        long l = duration;
        animator.addState(liftableStates, liftableAnimator.setDuration(l));
        animator.addState(new int[]{android.R.attr.state_enabled},
                ObjectAnimator.ofFloat(layout, "elevation", new float[]{elevation}).setDuration(l));
        animator.addState(new int[0], ObjectAnimator.ofFloat(layout, "elevation", new float[]{0.0F}).setDuration(0L));
        layout.setStateListAnimator(animator);
    }

    /**
     * Returns Bundle.EMPTY for an empty or unparsable string, otherwise a new Bundle. An element
     * is skipped when either of its two strings is empty, its type is not 0, 1 or 2, its path has
     * more than two slash-separated parts, the preference is absent, or the stored value has
     * another class.
     */
    public static Bundle readSharedPreferencesBundle(Context context, String str) {
        JSONArray jSONArray = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                jSONArray = new JSONArray(str);
            } catch (JSONException unused) {
                LogLevels.logWarning(3);
            }
        }
        if (jSONArray == null) {
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        for (int i = 0; i < jSONArray.length(); i++) {
            JSONObject jSONObject = jSONArray.optJSONObject(i);
            String optString = jSONObject.optString("");
            String optString2 = jSONObject.optString("");
            int optInt = jSONObject.optInt("type", -1);
            // Shifts the type up by one so that 0 can mean unsupported: 0 becomes 1, 1 becomes 2,
            // 2 becomes 3, and anything else, including the -1 default for a missing type, becomes
            // 0.
            optInt = optInt != 0 ? optInt != 1 ? optInt != 2 ? 0 : 3 : 2 : 1;
            if (!TextUtils.isEmpty(optString) && !TextUtils.isEmpty(optString2) && optInt != 0) {
                List split = Splitter.on(new CharDelimiter('/')).split(optString2);
                Object obj;
                if (split.size() <= 2 && !split.isEmpty()) {
                    SharedPreferences defaultSharedPreferences;
                    String str2;
                    // One segment names a key in the default preferences; two segments name a
                    // preferences file and then a key, so "prefs/volume" reads key volume from
                    // file prefs.
                    if (split.size() == 1) {
                        defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                        str2 = (String) split.get(0);
                    } else {
                        defaultSharedPreferences = context.getSharedPreferences((String) split.get(0), 0);
                        str2 = (String) split.get(1);
                    }
                    obj = defaultSharedPreferences.getAll().get(str2);
                } else {
                    obj = null;
                }
                if (obj != null) {
                    // Type 0 copies only Strings, type 1 only Integer, Long or Float, and type 2
                    // only Booleans; a value of another class is dropped without error.
                    switch (optInt - 1) {
                        case 0:
                            if (obj instanceof String) {
                                bundle.putString(optString, (String) obj);
                            }
                            break;
                        case 1:
                            if (obj instanceof Integer) {
                                bundle.putInt(optString, ((Integer) obj).intValue());
                            } else if (obj instanceof Long) {
                                bundle.putLong(optString, ((Long) obj).longValue());
                            } else if (obj instanceof Float) {
                                bundle.putFloat(optString, ((Float) obj).floatValue());
                            }
                            break;
                        default:
                            if (obj instanceof Boolean) {
                                bundle.putBoolean(optString, ((Boolean) obj).booleanValue());
                            }
                            break;
                    }
                }
            }
        }
        return bundle;
    }

    /**
     * Any failure from DynamiteLoader.load surfaces as a DynamiteLoadException wrapping the
     * original.
     */
    public static DynamiteLoader loadAdsDynamiteModule(Context context) throws DynamiteLoadException {
        try {
            return DynamiteLoader.load(context, DynamiteLoader.DESCRIPTOR, "com.google.android.gms.ads.dynamite");
        } catch (Exception e) {
            throw new DynamiteLoadException(e);
        }
    }

    /**
     * Returns null unless the package has exactly one signature and a SHA1 MessageDigest can be
     * obtained, with getInstance tried at most twice; otherwise returns the 20-byte digest of that
     * signature's bytes.
     */
    public static byte[] getSignatureSha1(Context context, String str) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = PackageHelper.from(context).getPackageInfo(PackageManager.GET_SIGNATURES, str);
        if (packageInfo.signatures == null || packageInfo.signatures.length != 1) {
            return null;
        }
        MessageDigest messageDigest = null;
        int i = 0;
        while (i < 2 && messageDigest == null) {
            try {
                messageDigest = MessageDigest.getInstance("SHA1");
            } catch (NoSuchAlgorithmException unused) {
            }
            i++;
        }
        return messageDigest == null ? null : messageDigest.digest(packageInfo.signatures[0].toByteArray());
    }

    public static Map wrapMap(LinkedHashMap linkedHashMap, ValueTransform valueTransform) {
        return new MapView(linkedHashMap, valueTransform);
    }

    // Frame count comes from the low two bits of the first byte, frame duration from its upper five bits
    public static long getPacketDuration(byte b, byte b2) {
        int i = b & 255;
        // The low two bits choose the frame count: 0 gives one frame, 1 or 2 give two, and 3 takes
        // the count from the low six bits of the second byte.
        int i1 = b & 3;
        int i2;
        if (i1 != 0) {
            i2 = 2;
            if (i1 != 1 && i1 != 2) {
                i2 = b2 & 63;
            }
        } else {
            i2 = 1;
        }
        // The upper five bits form config, whose low two bits also serve as bandwidth. Config 16
        // and above gives 2500 shifted by bandwidth, and 12 to 15 gives 10000 or 20000 by its
        // lowest bit. Below 12, bandwidth 3 gives 60000 and any other bandwidth gives 10000
        // shifted. Example: first byte 0x0B has config 1 and count code 3, so a second byte of 5
        // yields 5 * 20000 = 100000.
        int config = i >> 3;
        int bandwidth = config & 3;
        return (long) i2 * (config >= 16 ? 2500 << bandwidth : config >= 12 ? 10000 << (config & 1) : bandwidth == 3 ? 60000 : 10000 << bandwidth);
    }

    /**
     * Finds the body's position at the start of the given day and at the given instant, then fills
     * transit and the rise and drop event tables. Every event time is solved from julian[1] of the
     * day-start conversion. Rise passes the event angle unchanged and drop passes it negated, and
     * an event type absent from result.events is skipped.
     */
    public static RiseSetResult computeRiseSetTimes(CelestialBody body, ZonedDateTime zonedDateTime, double latitude, double longitude) {
        body.getClass();
        // The start instant is one nanosecond after local midnight of the same date and zone.
        ZonedDateTime withNano = zonedDateTime.withHour(0)
                .withMinute(0)
                .withSecond(0)
                .withNano(1);
        withNano.getClass();

        double[] julian = JulianDates.toJulian(withNano);
        double[] julian2 = JulianDates.toJulian(zonedDateTime);

        SolarPosition dayStart = body.position(julian[0], (julian[1] / 86400.0d + julian[0] - 2451545.0d) / 36525.0d, latitude, longitude);
        RiseSetResult result = new RiseSetResult(dayStart,
                body.position(julian2[0], (julian2[1] / 86400.0d + julian2[0] - 2451545.0d) / 36525.0d, latitude, longitude));

        double siderealTime = dayStart.sidereal;
        result.transit = RiseSetCalc.computeEventTime(julian[1], body, dayStart,
                RiseSetCalc.computeEventAngle(CelestialEvent.TRANSIT, siderealTime));

        LinkedHashMap events = result.events;
        Map riseHorizon = (Map) events.get(RiseSetType.RISE);
        if (riseHorizon != null) {
            riseHorizon.put(CelestialEvent.HORIZON, RiseSetCalc.computeEventTime(julian[1], body, dayStart,
                    RiseSetCalc.computeEventAngle(CelestialEvent.HORIZON, siderealTime) * 1.0d));
        }
        Map setHorizon = (Map) events.get(RiseSetType.DROP);
        if (setHorizon != null) {
            setHorizon.put(CelestialEvent.HORIZON, RiseSetCalc.computeEventTime(julian[1], body, dayStart,
                    RiseSetCalc.computeEventAngle(CelestialEvent.HORIZON, siderealTime) * -1.0d));
        }

        // Each entry of the body's event map contributes an array of events, and each event gets a
        // rise and a drop time from result.position, whereas transit and horizon above use the
        // day-start position.
        Iterator iterator = body.getEventMap().entrySet().iterator();
        while (iterator.hasNext()) {
            for (CelestialEvent event : (CelestialEvent[]) ((Map.Entry) iterator.next()).getValue()) {
                double angle = RiseSetCalc.computeEventAngle(event, siderealTime);
                Map riseEvents = (Map) events.get(RiseSetType.RISE);
                SolarPosition position = result.position;
                if (riseEvents != null) {
                    riseEvents.put(event, RiseSetCalc.computeEventTime(julian[1], body, position, angle * 1.0d));
                }
                Map setEvents = (Map) events.get(RiseSetType.DROP);
                if (setEvents != null) {
                    setEvents.put(event, RiseSetCalc.computeEventTime(julian[1], body, position, angle * -1.0d));
                }
            }
        }
        return result;
    }

    /**
     * Links a new ResultSink and ResultBox to each other, tags the sink with the evaluator's class
     * and runs the evaluator with the sink. A non-null return replaces the tag, and an Exception
     * is stored through setError instead of thrown, so the box comes back in every case except an
     * Error.
     */
    public static ResultBox runCatching(ResultSource evalFun) {
        ResultSink holder = new ResultSink();
        holder.future = new ResultHolder();
        ResultBox resultBox = new ResultBox(holder);
        holder.box = resultBox;
        holder.tag = evalFun.getClass();
        try {
            Object invoke = evalFun.invoke(holder);
            if (invoke != null) {
                holder.tag = invoke;
                return resultBox;
            }
            return resultBox;
        } catch (Exception e) {
            resultBox.setError(e);
            return resultBox;
        }
    }

    /**
     * Builds an encoded copy: each key passes through UrlEncoder.encode with third argument 15 and
     * each of its values with 11, and a key whose value list is null gets an empty list. The
     * copy's map is wrapped in a ReadOnlyMapImpl.
     */
    public static final ReadOnlyMap copyToMap(MutableMultiMap state) {
        SetHolder multiMap = new MutableMultiMap((byte) 5);
        for (String str : (Set<String>) ((Map) state.map).keySet()) {
            List values = state.getValues(str);
            if (values == null) {
                values = EmptyList.INSTANCE;
            }
            String name = UrlEncoder.encode(0, 0, 15, str);
            Iterable list = (Iterable) values;
            ArrayList arrayList = new ArrayList(CollectionUtils.getCollectionSizeOrDefault(list, 10));
            for (String value : (Iterable<String>) list) {
                arrayList.add(UrlEncoder.encode(0, 0, 11, value));
            }
            multiMap.putValues(name, arrayList);
        }
        return new ReadOnlyMapImpl((Map) multiMap.map, true);
    }

    /**
     * Returns the index from ColumnUtils.findColumnIndex when it is not negative; otherwise passes
     * Preconditions.fail a message naming the missing column and listing every available column
     * name.
     */
    public static final int getColumnIndexOrThrow(ColumnCursor columnCursor, String str) {
        columnCursor.getClass();
        int findColumnIndex = ColumnUtils.findColumnIndex(columnCursor, str);
        if (findColumnIndex >= 0) {
            return findColumnIndex;
        }
        int columnCount = columnCursor.getColumnCount();
        ArrayList arrayList = new ArrayList(columnCount);
        for (int i = 0; i < columnCount; i++) {
            arrayList.add(columnCursor.getColumnName(i));
        }
        Preconditions.fail(Formats.concat("Column '", str, "' does not exist. Available columns: [", Joiner.join(arrayList, null, null, null, null, 63), "]"));
        // Reached only if Preconditions.fail returns normally.
        return 0;
    }

    /**
     * A null event type is ignored; otherwise the event is stamped with
     * SystemClock.elapsedRealtime, which counts from boot and does not follow wall-clock changes.
     */
    public static void reportEvent(EventLogger eventLogger, EventType eventType, String... strArr) {
        if (eventType == null) {
            return;
        }
        AppContext.INSTANCE.getClass();
        eventLogger.log(eventType, SystemClock.elapsedRealtime(), strArr);
    }

    /**
     * Maps 0 through 5 to 2 through 7 and wraps 6 around to 1; every other input yields 0.
     */
    public static int toCalendarDay(int i) {
        switch (i) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            case 6:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Reads bytes 10 and 11 as an unsigned little-endian 16-bit count. Returns three arrays: the
     * input itself, the count times 1e9 / 48000 as an 8-byte native-order long, and the constant
     * 80000000 encoded the same way. Example: bytes 0x38 and 0x01 give 312, and 312 * 1e9 / 48000
     * = 6500000. Input shorter than 12 bytes throws ArrayIndexOutOfBoundsException.
     */
    public static ArrayList parseWavHeaderChunks(byte[] bArr) {
        long j = ((bArr[11] & 255) << 8) | (bArr[10] & 255);
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        long j2 = j * 1000000000L / 48000L;
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(j2).array());
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return arrayList;
    }

    /**
     * Deletes the offline upload database only when the flag is on and a context is given; the
     * three store singletons are handled afterwards in either case, and an IOException is logged
     * rather than thrown.
     */
    public static void clearOfflineStorage(Context context) {
        if (((Boolean) FlagRegistry.instance.flagStore.getFlag(FlagConstants.OFFLINE_DB_FLAG)).booleanValue() && context != null) {
            context.deleteDatabase("OfflineUpload.db");
        }
        try {
            if (false) {
                throw (IOException) null;
            }
            OfflineUploadStore uploadStore = OfflineUploadStore.getInstance(context);
            OfflineSignalStore signalStore = OfflineSignalStore.getInstance(context);
            ActivityResultRegistryLauncher launcher = ActivityResultRegistryLauncher.getInstance(context);
            uploadStore.open();
            // setActive runs under the OfflineUploadStore class monitor, so it is serialized with
            // any other code that locks on that class.
            synchronized (OfflineUploadStore.class) {
                uploadStore.setActive(true);
            }
            signalStore.close();
            launcher.release();
        } catch (IOException e) {
            AppContext.INSTANCE.logger.logError("clearStorageOnIdlessMode", e);
        }
    }
}
