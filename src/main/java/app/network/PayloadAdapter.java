/*
 * Sends each HTTP log line to Timber under the `OkHttp` tag. It also holds small static helpers:
 * one registers a Koin definition and applies its options, one joins two ints and two strings, one
 * fills a map and starts a list, and one writes two ints to a parcel.
 */
package app.network;

import android.os.Parcel;

import com.qualeto.android.data.network.interceptor.HiceHttpLoggingInterceptor;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.HashMap;

import org.koin.core.instance.InstanceFactory;

import org.koin.core.definition.KoinDefinition;

import org.koin.core.module.Module;

/**
 * The OkHttp log sink of HiceHttpLoggingInterceptor and the Koin definition helper; kind is kept
 * as given.
 */
public final class PayloadAdapter implements HiceHttpLoggingInterceptor.Logger {
    public final int kind;

    public PayloadAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    public void log(String message) {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        // Timber applies this tag only to the next logging call, so `tag` and `d` must stay
        // adjacent and in this order.
        logger.tag("OkHttp");
        logger.d(message);
    }

    public static <T> KoinDefinition<T> createRequest(Module m, InstanceFactory<T> factory, Function1 block) {
        KoinDefinition<T> binding = new KoinDefinition<>(m, factory);
        // The options block runs on the binding before it is returned, so callers get the
        // definition already configured.
        org.koin.core.module.dsl.OptionDSLKt.onOptions(binding, block);
        return binding;
    }

    public static String formatPair(int a, String b, int c, String d) {
        // The output order is `b`, `a`, `d`, `c`; for example `formatPair(1, "x", 2, "y")` gives
        // "x1y2".
        return new StringBuilder(b).append(a).append(d).append(c).toString();
    }

    public static ArrayList putAndCreateList(int a, HashMap map, ArrayList value, int b, String s) {
        // `value` is stored under the boxed key `a`, but the returned list is a new one holding
        // only `s`, with initial capacity `b`; a negative `b` makes ArrayList throw
        // IllegalArgumentException.
        map.put(a, value);
        ArrayList list = new ArrayList<>(b);
        list.add(s);
        return list;
    }

    public static void writeIntPair(Parcel parcel, int a, Integer b) {
        parcel.writeInt(a);
        // `b` is unboxed, so null throws NullPointerException after `a` has already been written;
        // readers must read the two ints in the same order.
        parcel.writeInt(b);
    }
}
