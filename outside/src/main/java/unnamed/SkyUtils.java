/*
 * Static helpers used across the app. They map integer codes to and from key-material and
 * output-prefix constants, parse varints and tagged byte entries, read and write the
 * offline-signal SQLite tables, parse Cache-Control headers, parse unsigned numbers, format
 * strings leniently, and schedule the app's notifications. scheduleNotifications works out the
 * next lunar-phase or rise/set time for each registered notification and passes it to
 * scheduleAlarm. Both scheduling and cancelling build the broadcast through createAlarmIntent with
 * the notification id as request code, so a cancel finds the PendingIntent that an earlier
 * schedule registered. serviceInstance and mdcAdapter are static singletons created lazily on
 * first use.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.kb.SkyCalendar.R;
import com.solvivex.skycalendar.AlarmReceiver;

import j$.time.LocalTime;
import j$.time.ZoneOffset;
import j$.time.ZonedDateTime;
import j$.time.format.DateTimeFormatter;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SkyUtils {

    /**
     * Set once by getServiceInstance and returned on every later call.
     */
    public static i44 serviceInstance;

    /**
     * Cache for getMdcAdapter; null until the first call resolves a provider or falls back.
     */
    public static kp1 mdcAdapter;

    // Marker stored in sparse arrays for removed entries
    public static final Object lock = new Object();

    public static final mn4 byteCodec = new mn4((byte) 29);

    public static final g26 stringCodec = new g26((byte) 12);

    public final byte code;

    public SkyUtils(byte code) {
        this.code = code;
    }

    /**
     * Inverse of toKeyMaterialNumber: codes 2 to 6 map to lt6.c through lt6.g, so 4 gives number 2
     * and returns lt6.e. Any other code raises a GeneralSecurityException, which sneakyThrow
     * rethrows unchecked so callers need not declare it.
     */
    public static lt6 toKeyMaterialType(int i) {
        try {
            int number = i - 2;
            if (number == 0) {
                return lt6.c;
            }
            if (number == 1) {
                return lt6.d;
            }
            if (number == 2) {
                return lt6.e;
            }
            if (number == 3) {
                return lt6.f;
            }
            if (number == 4) {
                return lt6.g;
            }
            // The message reports the shifted value, so code 9 reads as 7.
            throw new GeneralSecurityException("Unknown KeyMaterialType: ".concat(Integer.toString(number)));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Reads a little-endian base-128 varint: each byte gives its low 7 bits at shift 7·n, and a
     * clear high bit ends the value. Example: bytes 0xAC 0x02 give 0x2C | (0x02 << 7) = 44 + 256 =
     * 300. Reads at most 8 bytes and advances the buffer's position past every byte consumed. It
     * throws BufferUnderflowException if the buffer runs out first, which parseEntries relies on.
     */
    public static int readVarint32(ByteBuffer byteBuffer) {
        int i = 0;
        for (int i2 = 0; i2 < 8; i2++) {
            byte b = byteBuffer.get();
            i |= (b & Byte.MAX_VALUE) << (i2 * 7);
            if ((b & 128) == 0) {
                break;
            }
        }
        return i;
    }

    /**
     * Inverse of toOutputPrefixNumber: codes 2 to 7 map to mt6.d through mt6.i, so
     * toOutputPrefixType(4) returns mt6.f and toOutputPrefixNumber(mt6.f) returns 4 again. Other
     * codes throw GeneralSecurityException unchecked through sneakyThrow.
     */
    public static mt6 toOutputPrefixType(int i) {
        try {
            int number = i - 2;
            if (number == 0) {
                return mt6.d;
            }
            if (number == 1) {
                return mt6.e;
            }
            if (number == 2) {
                return mt6.f;
            }
            if (number == 3) {
                return mt6.g;
            }
            if (number == 4) {
                return mt6.h;
            }
            if (number == 5) {
                return mt6.i;
            }
            throw new GeneralSecurityException("Unknown OutputPrefixType: ".concat(Integer.toString(number)));
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Compares by identity against each constant. Unlike toOutputPrefixType, it declares the
     * checked exception instead of going through sneakyThrow.
     */
    public static int toOutputPrefixNumber(mt6 mt6Var) throws GeneralSecurityException {
        if (mt6Var == mt6.d) {
            return 2;
        }
        if (mt6Var == mt6.e) {
            return 3;
        }
        if (mt6Var == mt6.f) {
            return 4;
        }
        if (mt6Var == mt6.g) {
            return 5;
        }
        if (mt6Var == mt6.h) {
            return 6;
        }
        if (mt6Var == mt6.i) {
            return 7;
        }
        throw new GeneralSecurityException("Unknown OutputPrefixType: ".concat(mt6Var.c));
    }

    /**
     * Zeroes both counters with commit(), which writes synchronously, so the values are on disk
     * before the method returns.
     */
    public static void resetAdmobCrashCounters(Context context) {
        SharedPreferences admobPrefs = context.getSharedPreferences("admob", 0);
        if (admobPrefs == null) return;
        admobPrefs.edit().
                putInt("init_without_write", 0).
                putInt("crash_without_write", 0).
                commit();
    }

    /**
     * Update-then-insert on the timestamp column. If the update changes no row, a new one is
     * inserted. With two calls for timestamp 1000, the first inserts and the second replaces
     * serialized_proto_data in that same row.
     */
    public static void upsertOfflineSignal(SQLiteDatabase sQLiteDatabase, long j, byte[] bArr) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("timestamp", Long.valueOf(j));
        contentValues.put("serialized_proto_data", bArr);
        if (sQLiteDatabase.update("offline_signal_contents", contentValues, "timestamp = ?", new String[]{String.valueOf(j)}) == 0) {
            sQLiteDatabase.insert("offline_signal_contents", null, contentValues);
        }
    }

    /**
     * Returns 0 when the key is missing, and also when it holds a non-int value (the
     * ClassCastException case), so callers never see a failure here.
     */
    public static int getAdmobCounter(Context context, String key) {
        SharedPreferences admobPrefs = context.getSharedPreferences("admob", 0);
        if (admobPrefs == null) return 0;
        try {
            return admobPrefs.getInt(key, 0);
        } catch (ClassCastException e) {
            return 0;
        }
    }

    /**
     * Code 0 selects failed_requests, 1 total_requests, 2 last_successful_request_time, and any
     * other value completed_requests. The caller owns the returned Cursor and must close it, as
     * getStatistic does.
     */
    public static Cursor queryStatistic(SQLiteDatabase sQLiteDatabase, int i) {
        String valueOf;
        if (i == 0) {
            valueOf = "failed_requests";
        } else if (i != 1) {
            valueOf = i != 2 ? "completed_requests" : "last_successful_request_time";
        } else {
            valueOf = "total_requests";
        }
        return sQLiteDatabase.query("offline_signal_statistics", new String[]{"value"}, "statistic_name = ?", new String[]{valueOf}, null, null, null);
    }

    /**
     * Only updates an existing row. If insertStatistic has not created the row, this changes
     * nothing and inserts nothing.
     */
    public static void resetStatistic(SQLiteDatabase sQLiteDatabase, String str) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", (Integer) 0);
        sQLiteDatabase.update("offline_signal_statistics", contentValues, "statistic_name = ?", new String[]{str});
    }

    /**
     * Creates the row with value 0. Calling it twice for one name inserts a second row unless the
     * table's constraints reject it.
     */
    public static void insertStatistic(SQLiteDatabase sQLiteDatabase, String str) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("statistic_name", str);
        contentValues.put("value", (Integer) 0);
        sQLiteDatabase.insert("offline_signal_statistics", null, contentValues);
    }

    /**
     * Attaches th2 to th as a suppressed exception. It uses Throwable.addSuppressed when lc1.a is
     * null or at least 19, and otherwise invokes the reflective u62.a if it is present.
     */
    public static void addSuppressedCompat(Throwable th, Throwable th2) {
        try {
            // getClass() on each argument throws NullPointerException up front when either is
            // null.
            th.getClass();
            th2.getClass();
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // the same throwable passed twice is skipped.
            if (th != th2) {
                Integer num = lc1.a;
                if (num == null || num.intValue() >= 19) {
                    th.addSuppressed(th2);
                } else {
                    Method method = u62.a;
                    if (method != null) {
                        method.invoke(th, th2);
                    }
                }
            }
        } catch (Throwable th3) {
            // Any failure here, including a reflective invocation error, is rethrown without
            // wrapping.
            throw sneakyThrow(th3);
        }
    }

    /**
     * The notification id is both the request code and an extra, so each notification owns its own
     * PendingIntent, and the same id finds that entry again later. FLAG_IMMUTABLE (0x4000000) is
     * always OR-ed into the caller's flags. notification may be null, as it is when
     * scheduleNotifications only looks up an intent to cancel it.
     */
    public static PendingIntent createAlarmIntent(Context context, int i, NotificationArgs notificationArgs, Notification notification) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("com.kb.SkyCalendar.Notification");
        short id = notificationArgs.id;
        intent.putExtra("notification_id", (int) id);
        intent.putExtra("notification", notification);
        return PendingIntent.getBroadcast(context, id, intent, i | 0x4000000);
    }

    /**
     * Registers a wall-clock wakeup alarm (type 0 is RTC_WAKEUP) at the epoch millis of
     * zonedDateTime. Both branches use the AllowWhileIdle variants so the alarm can fire in doze.
     * An exact alarm is used only when exact is requested and, on API 31 and up,
     * canScheduleExactAlarms() allows it; otherwise it falls back to an inexact alarm.
     */
    public static void scheduleAlarm(AlarmManager alarmManager, Context context, NotificationArgs notificationArgs, boolean exact, ZonedDateTime zonedDateTime, Notification notification) {
        y03 log = AppLogger.log;
        log.f("setup new alarm for notification - " + notificationArgs);
        // 268435456 is PendingIntent.FLAG_CANCEL_CURRENT, so any earlier PendingIntent for this
        // notification id is cancelled and replaced with one carrying the new Notification.
        PendingIntent l = createAlarmIntent(context, 268435456, notificationArgs, notification);
        if (l == null) {
            return;
        }
        // Exact alarms need the user's permission from Android 12 on
        if (exact && (Build.VERSION.SDK_INT >= 31 ? alarmManager.canScheduleExactAlarms() : true)) {
            log.f("setup new exact alarm at " + zonedDateTime + " with intent - " + l);
            alarmManager.setExactAndAllowWhileIdle(0, zonedDateTime.toInstant().toEpochMilli(), l);
            return;
        }
        log.f("setup new alarm at " + zonedDateTime + " with intent - " + l);
        alarmManager.setAndAllowWhileIdle(0, zonedDateTime.toInstant().toEpochMilli(), l);
    }

    /**
     * Looks up key i with cj2.b over arrayMap.d and arrayMap.b. A negative result means the key is
     * absent, and a slot holding the lock marker means it was removed; both return null instead of
     * the marker.
     */
    public static Object getSparseValue(dt2 arrayMap, int i) {
        arrayMap.getClass();
        int b = cj2.b(arrayMap.d, i, arrayMap.b);
        if (b < 0 || arrayMap.c[b] == lock) {
            return null;
        }
        return arrayMap.c[b];
    }

    /**
     * A single element folds by applying operation once to initial and the element itself.
     */
    public static Object foldElement(g60 g60Var, Object initial, sy0 operation) {
        operation.getClass();
        return operation.invoke(initial, g60Var);
    }

    /**
     * Returns this element only when its key equals h60Var (compared with vb1.d), otherwise null.
     */
    public static g60 getElement(g60 g60Var, h60 h60Var) {
        h60Var.getClass();
        return vb1.d(g60Var.getKey(), h60Var) ? g60Var : null;
    }

    /**
     * Resolves the adapter on first call and caches it in mdcAdapter, and later calls return the
     * cached one. A temporary adapter from a yw2 provider is cached too and stays until something
     * else overwrites the field. The check is not synchronized, so concurrent first calls may each
     * resolve an adapter, and the last write wins.
     */
    public static kp1 getMdcAdapter() {
        kp1 kp1Var = mdcAdapter;
        if (kp1Var == null) {
            yj2 c = go1.c();
            if (c != null) {
                kp1Var = c.a();
                if (c instanceof yw2) {
                    yg2.d("Temporary mdcAdapter given by SubstituteServiceProvider.");
                    yg2.d("This mdcAdapter will be replaced after backend initialization has completed.");
                }
            } else {
                yg2.a("Failed to find provider.");
                yg2.a("Defaulting to no-operation MDCAdapter implementation.");
                // Used only when go1.c() finds no provider at all.
                kp1Var = new us0((byte) 7);
            }
            mdcAdapter = kp1Var;
        }
        return kp1Var;
    }

    /**
     * Replaces each %s in template with the next argument, in order. Arguments left over are
     * listed in brackets, and placeholders left over stay as literal %s. Example: ("a %s b", 1, 2)
     * puts "1" at index 2, finds no further %s so i is 1, appends " b", then " [2]", giving "a 1 b
     * [2]". The args array itself is overwritten with the string forms.
     */
    public static String lenientFormat(String template, Object... args) {
        int i = 0;
        for (int j = 0; j < args.length; j++) {
            Object arg = args[j];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String name = arg.getClass().getName();
                    String hash = Integer.toHexString(System.identityHashCode(arg));
                    int capacity = ht2.z(name.length() + 1, hash);
                    String objectToString = new StringBuilder(capacity).append(name).append('@').append(hash).toString();
                    Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING,
                            objectToString.length() != 0 ? "Exception during lenientFormat for ".concat(objectToString)
                            : new String("Exception during lenientFormat for "), e);
                    String exceptionName = e.getClass().getName();
                    // 9 is the length of the fixed text "<", " threw " and ">" added around the
                    // two names.
                    int i2 = objectToString.length() + 9;
                    int i3 = exceptionName.length() + i2;
                    arg = new StringBuilder(i3).append("<").append(objectToString).append(" threw ").append(exceptionName)
                            .append(">").toString();
                }
            }
            args[j] = arg;
        }
        int length = template.length();
        // Allows about 16 characters per argument so that typical output fits without the builder
        // growing.
        StringBuilder builder = new StringBuilder(args.length * 16 + length);
        int start = 0;
        // i carries over to the leftover step below, and start always points just past the last
        // consumed %s.
        for (; i < args.length; i++) {
            int indexOf = template.indexOf("%s", start);
            if (indexOf == -1) {
                break;
            }
            builder.append(template, start, indexOf);
            builder.append(args[i]);
            start = indexOf + 2;
        }
        builder.append(template, start, template.length());
        // Arguments without a placeholder are appended in square brackets
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i]);
            for (int i3 = i + 1; i3 < args.length; i3++) {
                builder.append(", ");
                builder.append(args[i3]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Removing this element's own key leaves im0.b, which plusContext treats as the identity. Any
     * other key leaves the element unchanged.
     */
    public static i60 minusKey(g60 g60Var, h60 h60Var) {
        h60Var.getClass();
        return vb1.d(g60Var.getKey(), h60Var) ? im0.b : g60Var;
    }

    public static tq parseCacheControl(e21 headers) {
        int size = headers.size();
        boolean canUseHeaderValue = true;
        String headerValue = null;
        boolean noCache = false;
        boolean noStore = false;
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        boolean noTransform = false;
        boolean immutable = false;
        // Header names are compared case-insensitively through ow2.X; headers other than these two
        // are skipped before any parsing.
        for (int i4 = 0; i4 < size; i4++) {
            String name = headers.c(i4);
            String value = headers.e(i4);
            if (ow2.X(name, "Cache-Control", true)) {
                if (headerValue == null) {
                    headerValue = value;
                } else {
                    canUseHeaderValue = false;
                }
            } else {
                if (!ow2.X(name, "Pragma", true)) {
                    continue;
                }
                canUseHeaderValue = false;
            }
            // Each pass reads one directive name up to '=', ',' or ';'. Example: for "max-age=60"
            // the name is "max-age", the '=' leads into the parameter branch, the substring "60"
            // goes through gw2.H0 and then i93.w with default -1, and pos ends at the end of the
            // value.
            int pos = 0;
            while (pos < value.length()) {
                int length = value.length();
                int tokenEnd = pos;
                while (true) {
                    if (tokenEnd >= length) {
                        tokenEnd = value.length();
                        break;
                    }
                    if (gw2.f0("=,;", value.charAt(tokenEnd))) {
                        break;
                    }
                    tokenEnd++;
                }
                String directive = gw2.H0(value.substring(pos, tokenEnd)).toString();
                String parameter;
                // Only '=' introduces a parameter. A ',' or ';' (or the end of the value) leaves
                // parameter null and moves pos one past the delimiter, so the next directive
                // starts after it.
                if (tokenEnd != value.length() && value.charAt(tokenEnd) != ',' && value.charAt(tokenEnd) != ';') {
                    tokenEnd++;
                    byte[] emptyBytes = i93.a;
                    int length1 = value.length();
                    // Skip whitespace after '='
                    while (true) {
                        if (tokenEnd >= length1) {
                            tokenEnd = value.length();
                            break;
                        }
                        char charAt = value.charAt(tokenEnd);
                        if (charAt != ' ' && charAt != '\t') {
                            break;
                        }
                        tokenEnd++;
                    }
                    // A quoted parameter runs to the next '"' located by gw2.n0, and pos moves
                    // past the closing quote, so a ',' inside quotes does not end the parameter.
                    if (tokenEnd < value.length() && value.charAt(tokenEnd) == '"') {
                        tokenEnd++;
                        int closeQuote = gw2.n0(value, '"', tokenEnd, 4);
                        parameter = value.substring(tokenEnd, closeQuote);
                        pos = closeQuote + 1;
                    } else {
                        // An unquoted parameter runs up to the next ',' or ';', or to the end of
                        // the value.
                        int length2 = value.length();
                        pos = tokenEnd;
                        while (true) {
                            if (pos >= length2) {
                                pos = value.length();
                                break;
                            }
                            if (gw2.f0(",;", value.charAt(pos))) {
                                break;
                            }
                            pos++;
                        }
                        parameter = gw2.H0(value.substring(tokenEnd, pos)).toString();
                    }
                } else {
                    tokenEnd++;
                    pos = tokenEnd;
                    parameter = null;
                }
                if ("no-cache".equalsIgnoreCase(directive)) {
                    noCache = true;
                } else if ("no-store".equalsIgnoreCase(directive)) {
                    noStore = true;
                } else if ("max-age".equalsIgnoreCase(directive)) {
                    maxAgeSeconds = i93.w(-1, parameter);
                } else if ("s-maxage".equalsIgnoreCase(directive)) {
                    sMaxAgeSeconds = i93.w(-1, parameter);
                } else if ("private".equalsIgnoreCase(directive)) {
                    isPrivate = true;
                } else if ("public".equalsIgnoreCase(directive)) {
                    isPublic = true;
                } else if ("must-revalidate".equalsIgnoreCase(directive)) {
                    mustRevalidate = true;
                } else if ("max-stale".equalsIgnoreCase(directive)) {
                    // max-stale passes Integer.MAX_VALUE to i93.w where the other numeric
                    // directives pass -1.
                    maxStaleSeconds = i93.w(Integer.MAX_VALUE, parameter);
                } else if ("min-fresh".equalsIgnoreCase(directive)) {
                    minFreshSeconds = i93.w(-1, parameter);
                } else if ("only-if-cached".equalsIgnoreCase(directive)) {
                    onlyIfCached = true;
                } else if ("no-transform".equalsIgnoreCase(directive)) {
                    noTransform = true;
                } else if ("immutable".equalsIgnoreCase(directive)) {
                    immutable = true;
                }
            }
        }
        // Numeric fields stay at -1 when their directive is absent.
        return new tq(noCache, noStore, maxAgeSeconds, sMaxAgeSeconds, isPrivate, isPublic, mustRevalidate,
                maxStaleSeconds, minFreshSeconds, onlyIfCached, noTransform, immutable,
                canUseHeaderValue ? headerValue : null);
    }

    /**
     * Adding the im0.b context returns this element unchanged. Otherwise the other context is
     * folded onto this element with the pc combining operation.
     */
    public static i60 plusContext(g60 g60Var, i60 i60Var) {
        i60Var.getClass();
        return i60Var == im0.b ? g60Var : (i60) i60Var.fold(g60Var, new pc((byte) 3));
    }

    /**
     * list holds string resource ids as Numbers. The message is the optional-permissions text, a
     * blank line, then one "• " line per resource, all joined with "\n". runnable is wired to the
     * allow button and runnable2 to the deny button.
     */
    public static void showPermissionDialog(Context context, List list, Runnable runnable, Runnable runnable2) {
        z5 z5Var = new z5(context);
        v5 v5Var = (v5) z5Var.d;
        v5Var.d = v5Var.a.getText(R.string.text_permission_grant);
        Collection header = (Collection) vx.K(new String[]{context.getString(R.string.text_permission_optional), ""});
        ArrayList lines = new ArrayList<>(wx.Q(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            lines.add("\u2022 " + context.getString(((Number) iterator.next()).intValue()));
        }
        v5Var.f = ux.o0(ux.t0(header, lines), "\n", null, null, null, 62);
        RunnableClickListener allowListener = new RunnableClickListener(runnable, (byte) 0);
        v5Var.g = v5Var.a.getText(R.string.text_allow);
        v5Var.h = allowListener;
        RunnableClickListener denyListener = new RunnableClickListener(runnable2, (byte) 1);
        v5Var.i = v5Var.a.getText(R.string.text_deny);
        v5Var.j = denyListener;
        // Called after every dialog field has been set, since the fields are read from v5Var.
        z5Var.r();
    }

    /**
     * The stack trace is printed into an in-memory writer. flush() pushes the PrintWriter's
     * buffered text into the StringWriter before it is read.
     */
    public static String stackTraceToString(Throwable th) {
        th.getClass();
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        printWriter.flush();
        String stringWriter2 = stringWriter.toString();
        stringWriter2.getClass();
        return stringWriter2;
    }

    /**
     * Parses base-10 digits as a 32-bit unsigned value held in an int. It returns null for an
     * empty string, a lone "+", any other leading sign such as '-', any non-digit, or overflow.
     * "+42" parses as 42.
     */
    public static u63 toUIntOrNull(String str) {
        o63.e(10);
        int length = str.length();
        if (length != 0) {
            int i = 0;
            char charAt = str.charAt(0);
            int start;
            if (charAt < '0') {
                start = 1;
                if (length == 1 || charAt != '+') {
                    return null;
                }
            } else {
                start = 0;
            }
            // i3 is a limit on the accumulator before multiplying. Once the accumulator passes it,
            // the value is checked against a second bound, and the limit is raised just once; a
            // second excess returns null.
            int i3 = 119304647;
            for (; start < length; start++) {
                int digit = Character.digit((int) str.charAt(start), 10);
                if (digit < 0) {
                    return null;
                }
                // Unsigned comparisons are done by flipping the sign bit
                int unsigned = i ^ Integer.MIN_VALUE;
                if (Integer.compare(unsigned, i3 ^ Integer.MIN_VALUE) > 0) {
                    if (i3 != 119304647 || Integer.compare(unsigned, -1717986919) > 0) {
                        return null;
                    }
                    i3 = 429496729;
                }
                int i4 = i * 10;
                i = digit + i4;
                // If adding the digit wraps past the unsigned range, the sum compares below i*10,
                // which means overflow.
                if (Integer.compare(i ^ Integer.MIN_VALUE, i4 ^ Integer.MIN_VALUE) < 0) {
                    return null;
                }
            }
            return new u63(i);
        }
        return null;
    }

    /**
     * Same algorithm as toUIntOrNull for 64-bit unsigned values. The digit is masked with
     * 4294967295L so it is added as an unsigned quantity, and the sign-flip comparisons detect
     * overflow.
     */
    public static z63 toULongOrNull(String str) {
        str.getClass();
        o63.e(10);
        int length = str.length();
        if (length != 0) {
            int i = 0;
            char charAt = str.charAt(0);
            if (charAt < '0') {
                i = 1;
                if (length == 1 || charAt != '+') {
                    return null;
                }
            }
            long j = 0;
            long j2 = 512409557603043100L;
            for (; i < length; i++) {
                int digit = Character.digit((int) str.charAt(i), 10);
                if (digit < 0) {
                    return null;
                }
                // Unsigned comparisons are done by flipping the sign bit
                long unsigned = j ^ Long.MIN_VALUE;
                if (Long.compare(unsigned, j2 ^ Long.MIN_VALUE) > 0) {
                    if (j2 != 512409557603043100L || Long.compare(unsigned, -7378697629483820647L) > 0) {
                        return null;
                    }
                    j2 = 1844674407370955161L;
                }
                long j3 = j * 10;
                j = (digit & 4294967295L) + j3;
                if (Long.compare(j ^ Long.MIN_VALUE, j3 ^ Long.MIN_VALUE) < 0) {
                    return null;
                }
            }
            return new z63(j);
        }
        return null;
    }

    /**
     * Recomputes the next alarm for every entry in NotificationRegistry.notifications. Entries
     * with a reminder fire at a chosen time of day on the next day with the matching lunar phase.
     * The others fire a user-chosen number of minutes before a body's rise or set. Each result is
     * stored under "alarm_<id>" (0 when none) and then scheduled or cancelled.
     */
    public static void scheduleNotifications(Context context, Location location) {
        String prefsName = PrefsNameProvider.getName(context);
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
        Object systemService = context.getSystemService("alarm");
        systemService.getClass();
        AlarmManager alarmManager = (AlarmManager) systemService;
        for (NotificationArgs configuration : (List<NotificationArgs>) NotificationRegistry.notifications) {
            AppLogger.log.f("process notification schedule for " + configuration);
            Reminder reminder = configuration.reminder;
            short a2 = configuration.id;
            String key = configuration.key;
            boolean exact = true;
            boolean enabled;
            // Reminder entries use a boolean preference that defaults to on. Rise/set entries
            // store lead minutes as a string, where "0" means off.
            if (reminder != null) {
                enabled = PreferenceUtils.getBoolean(sharedPreferences, key, true);
            } else {
                enabled = !PreferenceUtils.getString(sharedPreferences, key, "0").equals("0");
            }
            // Only rise/set notifications with a lead time of at most 30 minutes use exact alarms
            if (reminder != null || Integer.parseInt(PreferenceUtils.getString(sharedPreferences, key, "0")) > 30) {
                // Because || short-circuits, the lead-time string is parsed only for rise/set
                // entries; reminder entries never use exact alarms.
                exact = false;
            }
            ZonedDateTime zonedDateTime = null;
            if (enabled) {
                if (reminder != null) {
                    // The time of day defaults to "10:00" and is parsed with ISO_TIME.
                    String timeOfDay = PreferenceUtils.getString(sharedPreferences, key + "_time", "10:00");
                    ZonedDateTime now = ZonedDateTime.now();
                    LocalTime notifyTime = LocalTime.parse(timeOfDay, DateTimeFormatter.ISO_TIME);
                    ZonedDateTime day = now.with(LocalTime.MIDNIGHT);
                    lunarSearch:
                    {
                        List days;
                        try {
                            day.getClass();
                            Map lunarTable = LunarTables.cache;
                            // Computes 59 days of data from local midnight today. Any exception
                            // leaves zonedDateTime null, so the alarm is cancelled below.
                            days = DailyInfoCalculator.computeDays(day, 59, location.getLatitude(), location.getLongitude());
                        } catch (Exception e) {
                            break lunarSearch;
                        }
                        int size = ((Collection) days).size();
                        // First day after today whose lunar phase matches the reminder
                        for (int i = 0; i < size; i++) {
                            DayInfo dayInfo = (DayInfo) ((Map) days.get(i)).get(CalendarType.LUNAR);
                            PhaseInfo phaseInfo;
                            Reminder phase;
                            if (dayInfo != null && (phaseInfo = dayInfo.phaseInfo) != null) {
                                phase = phaseInfo.phase;
                            } else {
                                phase = null;
                            }
                            // day advances in step with index i, so it is the date of days[i]. A
                            // match today is skipped; only a strictly later date qualifies.
                            if (phase == reminder && day.toLocalDate().isAfter(now.toLocalDate())) {
                                zonedDateTime = day.with(notifyTime);
                                break;
                            }
                            day = day.plusDays(1L);
                        }
                    }
                } else {
                    CelestialBody body = configuration.body;
                    // Lead time in minutes subtracted from the event. A value of 15 with a set at
                    // 18:00 local gives 17:45.
                    int parseInt = Integer.parseInt(PreferenceUtils.getString(sharedPreferences, key, "0"));
                    RiseSetType riseSetType = configuration.riseSetType;
                    ZonedDateTime now = ZonedDateTime.now();
                    // Look up to three days ahead for the next rise or set still in the future
                    for (long j = 0L; j < 3L; j += 1L) {
                        // Tries today, tomorrow and the day after, and takes the first candidate
                        // still in the future. If an event is already past today, tomorrow's is
                        // used.
                        ZonedDateTime date = now.plusDays(j);
                        RiseSetTimes riseSetTimes = AppUtils.computeRiseSetTimes(body, date, location.getLatitude(), location.getLongitude());
                        Map time = (Map) riseSetTimes.times.get(riseSetType);
                        RiseSetTime riseSetTime;
                        ZonedDateTime candidate;
                        if (time != null && (riseSetTime = (RiseSetTime) time.get(HorizonType.HORIZON)) != null) {
                            // The event time is read as UTC and shifted to that day's own offset,
                            // so a daylight-saving change within the three days is respected.
                            candidate = TimeConverter.toLocalDateTime(riseSetTime.time).atZone(ZoneOffset.UTC)
                                    .withZoneSameInstant(now.plusDays(j).getOffset()).minusMinutes(parseInt);
                        } else {
                            candidate = null;
                        }
                        if (candidate != null && candidate.isAfter(ZonedDateTime.now())) {
                            zonedDateTime = candidate;
                            break;
                        }
                    }
                }
            }
            y03 log = AppLogger.log;
            log.f("setup notification scheduler for " + configuration + " at " + zonedDateTime);
            // Disabled entries and entries with no time found both store 0 and cancel any pending
            // alarm.
            if (!enabled || zonedDateTime == null) {
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.getClass();
                editor.putLong("alarm_" + ((int) a2), 0L);
                editor.apply();
                log.f("cancel alarm for notification " + configuration);
                // 536870912 is PendingIntent.FLAG_NO_CREATE, so this returns null when no alarm
                // exists, and the cancel is skipped instead of creating an intent only to cancel
                // it.
                PendingIntent l = createAlarmIntent(context, 536870912, configuration, null);
                if (l != null) {
                    log.f("cancel alarm for intent - " + l);
                    alarmManager.cancel(l);
                }
            } else {
                SharedPreferences.Editor editor2 = sharedPreferences.edit();
                editor2.getClass();
                editor2.putLong("alarm_" + ((int) a2), zonedDateTime.toInstant().toEpochMilli());
                editor2.apply();
                // The epoch millis are saved before scheduling, so the stored value always matches
                // the time passed to scheduleAlarm.
                scheduleAlarm(alarmManager, context, configuration, exact, zonedDateTime, NotificationBuilder.build(context, location, configuration));
            }
        }
    }

    /**
     * Writes a presence flag first: 1 followed by the parcelable's body, or 0 alone for null. A
     * reader must read the int before deciding whether to unparcel.
     */
    public static void writeOptionalParcelable(Parcel parcel, Parcelable parcelable) {
        if (parcelable != null) {
            parcel.writeInt(1);
            parcelable.writeToParcel(parcel, 0);
            return;
        }
        parcel.writeInt(0);
    }

    /**
     * id and referrer are always set from the arguments. Map entries with those keys are skipped,
     * so extras can neither duplicate nor override them. map may be null.
     */
    public static Intent createStoreIntent(String str, String str2, Map map) {
        Uri.Builder appendQueryParameter = new Uri.Builder().scheme("https").authority("play.google.com").path("store/apps/details").appendQueryParameter("id", str).appendQueryParameter("referrer", str2);
        if (map != null) {
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String str3 = (String) entry.getKey();
                if (!str3.equals("id") && !str3.equals("referrer")) {
                    appendQueryParameter.appendQueryParameter(str3, (String) entry.getValue());
                }
            }
        }
        // setPackage limits resolution to the store app, so the intent is not offered to other
        // handlers.
        Intent intent = new Intent("android.intent.action.VIEW", appendQueryParameter.build());
        intent.setPackage("com.android.vending");
        return intent;
    }

    public static String makeString(int i, String str) {
        return ht2.C(i, str);
    }

    /**
     * Splits the buffer into entries, each a header byte followed by a payload. Bits 3 and up give
     * the type (kept to 4 bits), bit 2 means one extra byte to skip, and bit 1 means a varint
     * length follows. Example: header 0x1A gives type 3, no extra byte, and an explicit length.
     * Parsing stops quietly on truncated input and returns the entries read so far.
     */
    public static ArrayList parseEntries(ByteBuffer byteBuffer) {
        // Reads go through a read-only view, so the caller's buffer position is never moved.
        ByteBuffer asReadOnlyBuffer = byteBuffer.asReadOnlyBuffer();
        ArrayList arrayList = new ArrayList();
        while (asReadOnlyBuffer.hasRemaining()) {
            ByteBuffer duplicate = asReadOnlyBuffer.duplicate();
            int i3;
            int remaining;
            try {
                byte b = asReadOnlyBuffer.get();
                i3 = b >> 3;
                if (((b >> 2) & 1) != 0) {
                    asReadOnlyBuffer.get();
                }
                // Entries without an explicit length run to the end of the buffer
                if (((b >> 1) & 1) != 0) {
                    remaining = readVarint32(asReadOnlyBuffer);
                } else {
                    remaining = asReadOnlyBuffer.remaining();
                }
            } catch (BufferUnderflowException unused) {
                return arrayList;
            }
            // A declared length that runs past the limit ends parsing; the partial entry is
            // dropped.
            if (remaining + asReadOnlyBuffer.position() > asReadOnlyBuffer.limit()) {
                break;
            }
            ((Buffer) duplicate).limit(asReadOnlyBuffer.position());
            ByteBuffer duplicate2 = asReadOnlyBuffer.duplicate();
            ((Buffer) duplicate2).limit(asReadOnlyBuffer.position() + remaining);
            // The payload view starts at the current position and is limited to its length; the
            // main buffer then skips past it.
            arrayList.add(new km6(i3 & 15, duplicate2));
            ((Buffer) asReadOnlyBuffer).position(asReadOnlyBuffer.position() + remaining);
        }
        return arrayList;
    }

    /**
     * mt6.g (matched by identity) requires a null id and returns ox6.a. Every other type requires
     * a non-null id: mt6.e returns ox6.b(num), mt6.f and mt6.h return ox6.a(num), and mt6.d and
     * mt6.i reach the unknown-type throw.
     */
    public static b77 getOutputPrefix(mt6 mt6Var, Integer num) throws GeneralSecurityException {
        String str = mt6Var.c;
        if (mt6Var == mt6.g) {
            if (num == null) {
                return ox6.a;
            }
            uq3.j("RAW output prefix type cannot have an id requirement");
            return null;
        } else if (num == null) {
            throw new GeneralSecurityException(e60.r(new StringBuilder(str.length() + 40), "idRequirement must be non-null for ", str, " type"));
        } else {
            if (mt6Var == mt6.e) {
                return ox6.b(num);
            }
            if (mt6Var != mt6.f) {
                if (mt6Var != mt6.h) {
                    throw new GeneralSecurityException("Unknown OutputPrefixType: ".concat(str));
                }
            }
            return ox6.a(num);
        }
    }

    /**
     * Synchronized lazy singleton. Only the first call's context and intent are used, and it keeps
     * the application context rather than the caller's. Later calls return the stored instance
     * whatever arguments they pass.
     */
    public static synchronized rt7 getServiceInstance(Context context, Intent intent) {
        i44 i44Var = serviceInstance;
        if (i44Var == null) {
            // The st3 is set up and the instance added to i44Var.b.f before it is published to the
            // static field.
            i44Var = new i44(context.getApplicationContext(), intent);
            i44Var.d = new st3(i44Var);
            ((CopyOnWriteArrayList) i44Var.b.f).add(i44Var);
            serviceInstance = i44Var;
        }
        return i44Var;
    }

    /**
     * Inverse of toKeyMaterialType: lt6.c through lt6.g map to 2 through 6, so a round trip
     * returns the original code.
     */
    public static int toKeyMaterialNumber(lt6 keyMaterialType) throws GeneralSecurityException {
        if (keyMaterialType == lt6.c) {
            return 2;
        }
        if (keyMaterialType == lt6.d) {
            return 3;
        }
        if (keyMaterialType == lt6.e) {
            return 4;
        }
        if (keyMaterialType == lt6.f) {
            return 5;
        }
        if (keyMaterialType == lt6.g) {
            return 6;
        }
        throw new GeneralSecurityException("Unknown KeyMaterialType: ".concat(keyMaterialType.b));
    }

    /**
     * Same URI as buildDetailsUri, plus overlay extras. hashMap must be non-null because
     * buildDetailsUri iterates it directly.
     */
    public static Intent createOverlayIntent(String str, String str2, String callerId, HashMap hashMap) {
        Intent intent = new Intent("android.intent.action.VIEW", buildDetailsUri(str, hashMap, str2));
        intent.setPackage("com.android.vending");
        intent.putExtra("overlay", true);
        intent.putExtra("callerId", callerId);
        intent.putExtra("hsdp_caller_source", "hpoa");
        return intent;
    }

    /**
     * Code 2 always returns 0 without querying. For other codes it returns the first row's value,
     * or 0 when no row exists, and it always closes the cursor.
     */
    public static int getStatistic(SQLiteDatabase sQLiteDatabase, int i) {
        int value = 0;
        if (i == 2) {
            return 0;
        }
        Cursor cursor = queryStatistic(sQLiteDatabase, i);
        if (cursor.getCount() > 0) {
            cursor.moveToNext();
            value = cursor.getInt(cursor.getColumnIndexOrThrow("value"));
        }
        cursor.close();
        return value;
    }

    /**
     * Builds the details URI with id and referrer first; map entries under either key are skipped
     * so they cannot override them.
     */
    public static Uri buildDetailsUri(String str, HashMap hashMap, String str2) {
        Uri.Builder appendQueryParameter = new Uri.Builder().scheme("https").authority("play.google.com").path("d").appendQueryParameter("id", str).appendQueryParameter("referrer", str2);
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str3 = (String) entry.getKey();
            if (! str3.equals("id")) {
                if (! str3.equals("referrer")) {
                    appendQueryParameter.appendQueryParameter(str3, (String) entry.getValue());
                }
            }
        }
        return appendQueryParameter.build();
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is thrown as is. At call
        // sites T is inferred as RuntimeException, and the declared return type lets callers write
        // "throw sneakyThrow(th)" even though the method never returns.
        throw (T) thrown;
    }
}
