/*
 * Four storage, messaging and lookup callbacks share two untyped fields, `primary` and
 * `secondary`, and each method casts them to the pair of roles it needs. Preference writes and
 * long reads treat `primary` as a Room database; the task continuation treats the pair as a
 * messenger client and extras bundle. Class lookup treats them as a finder and a loader, and `get`
 * treats them as two instance sources for a use case and a gateway. Which methods are usable
 * depends entirely on what was stored in the fields.
 */
package app.factory;

import android.database.Cursor;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.room.RoomDatabase;

import binaryclasses.BinaryClass;
import binaryclasses.ClassFinder;

import com.google.android.gms.tasks.Task;

import deserialization.ClassEntry;
import deserialization.ClassLookup;
import deserialization.ModuleComponents;

import gateways.Gateway;

import injection.SourceFactory;

import java.util.TreeMap;

import lookupsettings.LookupSettings;

import messaging.BundleContinuation;
import messaging.InlineExecutor;
import messaging.MessengerRpc;

import prefs.EntryInserter;
import prefs.PreferenceEntry;
import prefs.PreferenceStore;

import provision.InstanceSource;

import reflectutil.ClassIds;

import sqlquery.PooledStatement;

import taskflow.TaskContinuation;

import usecases.UseCase;

public final class CompositeCallbackHandler implements SourceFactory, TaskContinuation, PreferenceStore, ClassLookup {
    public Object primary;
    /**
     * Both fields are public and mutable, and the methods call through them, so a null field ends
     * in a NullPointerException.
     */
    public Object secondary;

    public CompositeCallbackHandler(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * This constructor leaves both fields null, so they must be assigned before any method runs.
     */
    public CompositeCallbackHandler() {
    }

    @Override
    public void savePreference(PreferenceEntry transaction) {
        RoomDatabase database = (RoomDatabase) this.primary;
        database.b();
        // `b` and `c` run before the try, so the `p` in finally only follows a `c` that completed.
        database.c();
        try {
            ((EntryInserter) this.secondary).insert(transaction);
            // This is reached only when `insert` returns normally.
            database.u();
        } finally {
            // `p` runs whether the insert succeeded or threw.
            database.p();
        }
    }

    @Override
    public Object proceed(Task task) {
        MessengerRpc client = (MessengerRpc) this.primary;
        Bundle extras = (Bundle) this.secondary;
        // `getClass()` only forces a NullPointerException when `primary` is null, before the task
        // is examined.
        client.getClass();
        if (!task.p()) {
            // When `task.p()` is false, the original task is returned untouched.
            return task;
        }
        BaseBundle bundle = (Bundle) task.l();
        if (bundle != null && bundle.containsKey("google.messenger")) {
            // Only a result bundle with the `google.messenger` key triggers a send of `extras`;
            // its chained task, run inline, replaces the original.
            return client.send(extras).q(InlineExecutor.INSTANCE, BundleContinuation.INSTANCE);
        }
        return task;
    }

    @Override
    public ClassEntry findClass(kotlin.reflect.jvm.internal.impl.name.b_2 classId) {
        ClassFinder resolver = (ClassFinder) this.primary;
        kotlin.reflect.jvm.internal.impl.load.kotlin.l_2 owner = (kotlin.reflect.jvm.internal.impl.load.kotlin.l_2) this.secondary;
        ModuleComponents moduleData = owner.a;
        (moduleData == null ? null : moduleData).settings.getClass();
        LookupSettings defaults = LookupSettings.DEFAULT;
        kotlin.reflect.jvm.internal.impl.load.kotlin.q_2.a_2.a_3 found = resolver.find(classId);
        BinaryClass classData;
        if (found != null) {
            classData = found.a;
        } else {
            classData = null;
        }
        // A missing finder result and a result whose `a` is null both end as null.
        if (classData == null) {
            return null;
        }
        ClassIds.of(classData.javaClass).equals(classId);
        // Only a class that was found is turned into an entry by `owner.f`.
        return owner.f(classData);
    }

    @Override
    public Long getLongValue(String key) {
        RoomDatabase database = (RoomDatabase) this.primary;
        TreeMap<Integer, PooledStatement> pool = PooledStatement.POOL;
        // The `1` given to `acquire` matches the single `?` placeholder, which is bound at index 1
        // below.
        PooledStatement statement = PooledStatement.Pool.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        statement.bindString(1, key);
        database.b();
        Cursor cursor = database.s(statement);
        try {
            Long result;
            // Both "no row for this key" and "row with SQL NULL" give null, so callers cannot tell
            // them apart.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                result = cursor.getLong(0);
            } else {
                result = null;
            }
            return result;
        } finally {
            // The cursor is closed and the statement released even when reading throws;
            // `statement` must not be used after this.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Object get() {
        // Both sources are queried on every call, so each result is a new UseCaseGateway.
        UseCase useCase = (UseCase) ((InstanceSource) this.primary).get();
        Gateway repository = (Gateway) ((InstanceSource) this.secondary).get();
        return new UseCaseGateway(useCase, repository);
    }
}
