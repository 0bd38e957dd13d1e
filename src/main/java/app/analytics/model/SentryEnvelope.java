/*
 * Pairs a header object with an items object, both final and typed Object, and five constructors
 * fill them from unrelated sources. The m1_2 and List form rejects a null for either part through
 * checkNotNull. The s_2, q_2 and G1_2 form builds the header from the first two arguments and
 * wraps the single item in a one-element list. The Map form stores the map as the header and
 * derives items from a new LockBasedStorageManager given an IndexedLoader over this.
 */
package app.analytics.model;

import com.google.android.gms.internal.measurement.k0_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import providers.Source;
import loaders.IndexedLoader;

import io.sentry.G1_2;
import io.sentry.m1_2;
import io.sentry.protocol.q_2;
import io.sentry.protocol.s_2;

import tink.fips.config.ChatDatabaseCalls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class SentryEnvelope implements Source {
    public final Object header;
    public final Object items;

    public SentryEnvelope(final AppMeasurementDynamiteService items, final k0_2 header) {
        // Here the first argument becomes items and the second becomes header, the reverse of
        // their order as parameters.
        this.items = items;
        this.header = header;
    }

    public SentryEnvelope(final ValueHolder header, final ValueConsumer items) {
        this.header = header;
        this.items = items;
    }

    public SentryEnvelope(final m1_2 m1_2, final List list) {
        ChatDatabaseCalls.checkNotNull(m1_2, "SentryEnvelopeHeader is required.");
        this.header = m1_2;
        ChatDatabaseCalls.checkNotNull(list, "SentryEnvelope items are required.");
        this.items = list;
    }

    public SentryEnvelope(final s_2 s_2, final q_2 q_2, final G1_2 g1_2) {
        this.header = new m1_2(s_2, q_2, null);
        final ArrayList<G1_2> list = new ArrayList<G1_2>(1);
        list.add(g1_2);
        this.items = list;
    }

    public SentryEnvelope(final Map header) {
        this.header = header;
        // The header is assigned first, so the loader already sees it when it receives this during
        // construction.
        this.items = new LockBasedStorageManager("Java nullability annotation states").c(new IndexedLoader(1, this));
    }
}
