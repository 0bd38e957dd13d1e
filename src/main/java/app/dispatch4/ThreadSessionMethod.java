package app.dispatch4;

import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * The reflective SQLiteDatabase.getThreadSession() method, looked up once on first use (made
 * accessible); null when it can't be found. LazyProvider(1) asks its return type for
 * beginTransaction.
 */
public final class ThreadSessionMethod {
    public static final Lazy<Method> method = LazyKt.lazy(LazyThreadSafetyMode.NONE, () -> {
        try {
            Method method = SQLiteDatabase.class.getDeclaredMethod("getThreadSession");
            method.setAccessible(true);
            return method;
        } catch (Throwable ignored) {
            return null;
        }
    });
}
