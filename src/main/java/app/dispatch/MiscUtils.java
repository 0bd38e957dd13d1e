/*
 * A set of unrelated static helpers: extension-to-MIME-type tables for documents, images and
 * video; Kotlin type enhancement lookup and substitution; SQLite change-count and row-id queries;
 * a system-property reader with range checks; an editor hint lookup; an activity-start check; slot
 * time formatting; and a cache key builder. Instances hold only an int type, and the static block
 * creates six preset ones for types 10 through 15. Each table method builds a new HashMap on every
 * call, so a caller can change its copy without affecting the others.
 */
package app.dispatch;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;


import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement;
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import booking.Slot;
import app.packageinfo.AppUtils;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.reflect.KClass;
import org.koin.ext.KClassExtKt;
import org.koin.core.qualifier.Qualifier;
import com.google.android.material.textfield.TextInputLayout;
import kotlin.NoWhenBranchMatchedException;

/**
 * Mime-type tables and small static helpers; the type tag is kept as given.
 */
public final class MiscUtils {
    public static MiscUtils instance;
    /** The shared instance RetryBackoff creates on first use. */
    public static MiscUtils defaultInstance;
    public static final MiscUtils TYPE_10;
    public static final MiscUtils TYPE_11;
    public static final MiscUtils TYPE_12;
    public static final MiscUtils TYPE_13;
    public static final MiscUtils TYPE_14;
    public static final MiscUtils TYPE_15;
    /**
     * The only instance state; it is set once by the constructor.
     */
    public final int type;

    static {
        final int i = 15;
        TYPE_10 = new MiscUtils(10);
        TYPE_11 = new MiscUtils(11);
        TYPE_12 = new MiscUtils(12);
        TYPE_13 = new MiscUtils(13);
        TYPE_14 = new MiscUtils(14);
        TYPE_15 = new MiscUtils(i);
    }

    public MiscUtils(final int type) {
        this.type = type;
    }

    /**
     * Returns one of three results: the platform's answer, FALSE when the check throws
     * SecurityException, or null for any other exception. Callers must therefore treat null as
     * "unknown" rather than as allowed or denied.
     */
    public static Boolean isActivityStartAllowed(final Context context, final Intent intent, final int n) {
        try {
            return ((ActivityManager)context.getSystemService("activity")).isActivityStartAllowedOnDisplay(context, n, intent);
        }
        catch (SecurityException ex) {
            return Boolean.FALSE;
        }
        catch (Exception ex2) {
            return null;
        }
    }

    public static final HashMap<String, String> documentMimeTypes() {
        // Keys are lowercase extensions without the dot, so a lookup with "PDF" or ".pdf" misses.
        return MapsKt.hashMapOf(new Pair("doc", "application/msword"), new Pair("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"), new Pair("pdf", "application/pdf"), new Pair("rtf", "text/rtf"), new Pair("txt", "text/plain"), new Pair("odt", "application/vnd.oasis.opendocument.text"), new Pair("pages", "application/x-iwork-pages-sffpages"), new Pair("xml", "application/xml"), new Pair("rar", "application/x-rar-compressed"), new Pair("zip", "application/zip"), new Pair("7z", "application/x-7z-compressed"), new Pair("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"), new Pair("csv", "text/csv"), new Pair("numbers", "application/x-iwork-numbers-sffnumbers"), new Pair("ods", "application/vnd.oasis.opendocument.spreadsheet"), new Pair("xls", "application/vnd.ms-excel"), new Pair("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"), new Pair("sig", "application/pgp-signature"), new Pair("p7s", "application/pkcs7-signature"));
    }

    /**
     * Returns null for any type that is not a TypeWithEnhancement.
     */
    public static final KotlinType getDelegate(final KotlinType type) {
        KotlinType delegate = null;
        if (type instanceof TypeWithEnhancement) {
            delegate = ((TypeWithEnhancement)type).getEnhancement();
        }
        return delegate;
    }

    public static final String formatTime(final Slot slot) {
        // Formats only the slot's start, in 24-hour hours and minutes; a start at 2:05 pm gives
        // "14:05".
        return AppUtils.formatDate(slot.getStartAt(), "HH:mm");
    }

    public static final HashMap<String, String> imageMimeTypes() {
        // Both "tiff" and "tif" map to the same type, so extension variants need their own keys.
        return MapsKt.hashMapOf(new Pair("bmp", "image/bmp"), new Pair("jpeg", "image/jpeg"), new Pair("jpg", "image/jpg"), new Pair("png", "image/png"), new Pair("tiff", "image/tiff"), new Pair("tif", "image/tiff"), new Pair("heic", "image/heic"), new Pair("webp", "image/webp"));
    }

    public static final long lastInsertRowId(final SQLiteConnection database) {
        // changes() is checked first: when the last statement changed no rows, -1 is returned and
        // last_insert_rowid is never read. This keeps the row id of an earlier insert from being
        // reported. Both SQLite functions work per connection, so the insert must have run on this
        // connection.
        if (changesCount(database) == 0) {
            return -1L;
        }
        final SQLiteStatement compileStatement = database.prepare("SELECT last_insert_rowid()");
        long long1;
        try {
            // The statement must be stepped before column 0 can be read; it is closed on both the
            // success path and the failure path.
            compileStatement.step();
            long1 = compileStatement.getLong(0);
        }
        catch (Throwable t) {
            try {
                throw t;
            }
            finally {
                // closeFinally closes the statement and attaches any failure from the close to t
                // before t propagates.
                AutoCloseableKt.closeFinally(compileStatement, t);
            }
        }
        AutoCloseableKt.closeFinally(compileStatement, null);
        return long1;
    }

    public static final int changesCount(final SQLiteConnection database) {
        final SQLiteStatement compileStatement = database.prepare("SELECT changes()");
        long long1;
        try {
            compileStatement.step();
            long1 = compileStatement.getLong(0);
        }
        catch (Throwable t) {
            try {
                throw t;
            }
            finally {
                AutoCloseableKt.closeFinally(compileStatement, t);
            }
        }
        AutoCloseableKt.closeFinally(compileStatement, null);
        // changes() reports the rows touched by the most recent INSERT, UPDATE or DELETE on this
        // connection; the value is narrowed to int here.
        return (int)long1;
    }

    public static final HashMap<String, String> videoMimeTypes() {
        return MapsKt.hashMapOf(new Pair("mp4", "video/mp4"), new Pair("mov", "video/quicktime"));
    }

    public static final String buildCacheKey(final KClass<?> itemEntry, final Qualifier koinSettings, final Qualifier obj) {
        String value;
        if (koinSettings == null || (value = koinSettings.getValue()) == null) {
            value = "";
        }
        // The key has the form "fullName:qualifierValue:obj". A null qualifier, or one with a null
        // value, leaves the middle empty; for a class a.Foo with no qualifiers the key is
        // "a.Foo::null".
        return KClassExtKt.getFullName(itemEntry) + ":" + value + ":" + obj;
    }

    public static void setHintText(final EditorInfo editorInfo, final InputConnection obj, final TextView textView) {
        // A hint is filled in only when an input connection exists and no hint is set yet. The
        // walk goes up through View parents, copies the hint of the first TextInputLayout it
        // finds, and stops at the first parent that is not a View.
        if (obj != null) {
            if (editorInfo.hintText == null) {
                for (ViewParent viewParent = textView.getParent(); viewParent instanceof View; viewParent = viewParent.getParent()) {
                    if (viewParent instanceof TextInputLayout) {
                        editorInfo.hintText = ((TextInputLayout)viewParent).getHint();
                        break;
                    }
                }
            }
        }
    }

    /**
     * A missing property, or one that cannot be read because of a SecurityException, yields
     * defaultValue without a range check. A non-numeric value, or one outside min..max inclusive,
     * throws IllegalStateException. With range 1..3, "2" returns 2 and "5" throws.
     */
    public static final long getSystemProp(final String name, final long defaultValue, final long min, final long max) {
        String property = null;
        try {
            property = System.getProperty(name);
        }
        catch (SecurityException ex) {
        }
        if (property == null) {
            return defaultValue;
        }
        final Long parsed = kotlin.text.StringsKt.toLongOrNull(property);
        if (parsed == null) {
            throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + property + "'").toString());
        }
        final long longValue = parsed;
        if (min > longValue || longValue > max) {
            throw new IllegalStateException(("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + longValue + "'").toString());
        }
        return longValue;
    }

    public static int getSystemPropInt(final int defaultValue, final int mask, final String name) {
        // The minimum is fixed at 1. Bit 8 of mask raises the maximum from 2097150 to
        // Integer.MAX_VALUE: mask 8 allows up to 2147483647, and mask 0 rejects 3000000. The
        // result always fits an int because both bounds and the default do.
        return (int)getSystemProp(name, defaultValue, 1, (mask & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }

    public static long monotonicMicros() {
        // Derived from nanoTime, so only differences between readings are meaningful; it is not
        // wall-clock time.
        return TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
    }

    /**
     * TypeWithEnhancement values are unwrapped through getOrigin before any other check. A null substitution, or one
     * equal to the type, returns the type as is. Kinds other than SimpleType and FlexibleType throw.
     */
    public static final UnwrappedType substituteType(final UnwrappedType type, final KotlinType substitution) {
        final boolean b = type instanceof TypeWithEnhancement;
        if (b) {
            // Nested enhancement layers are stripped one per call until the bare origin remains,
            // and only then is the substitution applied.
            return substituteType(((TypeWithEnhancement)type).getOrigin(), substitution);
        }
        if (substitution != null && !substitution.equals(type)) {
            if (type instanceof SimpleType) {
                return new SimpleTypeWithEnhancement((SimpleType)type, substitution);
            }
            if (!(type instanceof FlexibleType)) {
                throw new NoWhenBranchMatchedException();
            }
            return new FlexibleTypeWithEnhancement((FlexibleType)type, substitution);
        }
        return type;
    }
}
