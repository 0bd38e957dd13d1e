/*
 * Another mix of static helpers and callback implementations. The helpers read the input dynamic
 * range from a camera config, record an event and fetch a list item, build strings, close or
 * release resources, and write a cached property to an ObjectWriter. The interface methods pass an
 * Activity to Dm.b, forward a database callback to its listener, and build a VersionInfoPublisher
 * from every registered VersionInfo plus one VersionRegistry shared by all calls.
 */
package text;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import android.app.Activity;
import android.content.ContentProviderClient;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import androidx.camera.core.DynamicRange;
import androidx.camera.core.impl.ImageInputConfig;
import androidx.camera.core.impl.ReadableConfig;

import com.google.android.gms.internal.measurement.zzbv;
import com.google.android.gms.internal.measurement.zzg;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.Dm;
import io.sentry.ILogger;
import io.sentry.ObjectWriter;

import ui.carousel.DatabaseCallback;

import executors.ExecutorHelper;

import versions.VersionInfo;
import versions.VersionInfoPublisher;
import versions.VersionRegistry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

public final class ResourceHelper implements DatabaseCallback.Notification, FunctionWithThrowable, ComponentFactory {

    public static DynamicRange
    getFirstSession(final ReadableConfig config) {

        // When the option is absent, the fallback DynamicRange.UNSPECIFIED is returned;
        // requireNonNull only fails if the config stores an explicit null.
        final DynamicRange requiredConfig =
                config.retrieveOption(ImageInputConfig.OPTION_INPUT_DYNAMIC_RANGE, DynamicRange.UNSPECIFIED);

        Objects.requireNonNull(requiredConfig);
        return requiredConfig;
    }

    public static Object
    getListItem(final zzbv event, final int eventCode, final ArrayList list,
                final int position) {

        final String name = event.name();

        zzg.zza(name, eventCode, list);

        // zzg.zza runs first. A position outside the list then throws IndexOutOfBoundsException.
        final Object item = list.get(position);
        return item;
    }

    public static String
    appendCharSuffix(final char suffix, final String str, final String name) {
        // Output order differs from parameter order: ('!', "a", "b") gives "ab!".
        return new StringBuilder(str).append(name).append(suffix).toString();
    }

    public static String
    joinWithList(final String partA, final String partB, final String partC, final List list,
                 final String partD) {

        // The list is appended through its toString, so a list of x and y contributes "[x, y]".
        final String result = new StringBuilder(partA)
                .append(partB)
                .append(partC)
                .append(list)
                .append(partD)
                .toString();

        return result;
    }

    public static String
    appendLongAndChar(final StringBuilder stringBuilder, final long value, final char suffix) {

        // Appends to the caller's builder, so the builder keeps the added text after the call. A
        // builder holding "n=" with 5 and ';' yields "n=5;".
        final String builtString = stringBuilder.append(value)
                .append(suffix)
                .toString();

        return builtString;
    }

    public static void
    closeQuietly(final AutoCloseable closeable) throws Exception {

        // Any non-null argument is an AutoCloseable. A null argument matches no instanceof check
        // and reaches the IllegalArgumentException, and exceptions thrown by close() propagate to
        // the caller.
        if (closeable instanceof AutoCloseable) {
            closeable.close();
        } else if (closeable instanceof ExecutorService) {
            ExecutorHelper.shutdown((ExecutorService) closeable);
        } else if (closeable instanceof TypedArray) {
            ((TypedArray) closeable).recycle();
        } else if (closeable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) closeable).release();
        } else if (closeable instanceof MediaDrm) {
            ((MediaDrm) closeable).release();
        } else if (closeable instanceof DrmManagerClient) {
            ((DrmManagerClient) closeable).release();
        } else if (closeable instanceof ContentProviderClient) {
            ((ContentProviderClient) closeable).release();
        } else {
            throw new IllegalArgumentException();
        }
    }

    public static void
    writeCachedValue(final ConcurrentHashMap cache, final String propertyKey,
                     final ObjectWriter writer, final String value, final ILogger logger)
            throws IOException {

        // A key absent from the cache gives null as the written value, and a null propertyKey
        // makes ConcurrentHashMap.get throw NullPointerException.
        final Object property = cache.get(propertyKey);
        // The name is written before the value, as an object field needs.
        writer.name(value);
        writer.value(logger, property);
    }

    public static boolean
    isNotNull(final Object object) {
        return object != null;
    }

    @Override
    public Object
    apply(final Object owner) {
        // The argument must be an Activity or the cast throws ClassCastException.
        return Dm.b((Activity) owner);
    }

    @Override
    public void
    onAction(final DatabaseCallback.Listener EventWriter, final DatabaseCallback binding, final boolean state) {
        // Hands the binding to the listener's onCallback; the boolean is not passed on.
        EventWriter.onCallback(binding);
    }

    @Override
    public Object
    create(final ComponentContainer container) {

        final Set<VersionInfo> allProviders =
                container.setOf(VersionInfo.class);

        // lazily created shared registry, double-checked under the class lock
        VersionRegistry infoProvider = VersionRegistry.instance;
        if (infoProvider == null) {
            synchronized (VersionRegistry.class) {
                // Re-reading inside the lock makes a thread that waited use the registry stored by
                // the first thread instead of creating a second one.
                infoProvider = VersionRegistry.instance;
                if (infoProvider == null) {
                    infoProvider = new VersionRegistry();
                    VersionRegistry.instance = infoProvider;
                }
            }
        }

        // Each call creates a new publisher, but every publisher gets the same registry and the
        // full set of VersionInfo components from the container.
        final VersionInfoPublisher forSet =
                new VersionInfoPublisher(allProviders, infoProvider);

        return forSet;
    }
}
