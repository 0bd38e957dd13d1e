/*
 * One class serving four unrelated roles, chosen by the constructor and recorded in mode. Mode 2
 * reads and writes work tags in a WorkDatabase_Impl, mode 1 forwards touches to a gesture detector
 * and reports gestures, mode 3 returns decrypted strings through a cache, and mode 0 holds a quirk
 * and an adapter. Only toString checks mode. Every other method casts store and delegate directly,
 * so calling it on an instance built for another role throws ClassCastException.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedOutputSizeQuirk;
import androidx.core.view.GestureDetectorCompat;
import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import com.datadog.android.rum.RumActionType;

import devicequirks.DeviceQuirks;
import gesture.GestureListener;
import rum.Companion;
import rum.RumState;
import security.SecurityResources;
import sqlquery.PooledQuery;
import strings.StringSource;
import viewutil.ResourceNames;
import workdb.EntityInserter;
import workdb.SharedStatement;
import workdb.TagDao;
import workdb.TagEntry;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public final class MultiPurposeHelper implements TagDao, StringSource {
    public final int mode;
    public final Object store;
    public final Object delegate;

    public MultiPurposeHelper(WorkDatabase_Impl workDatabase) {
        this.mode = 2;
        this.store = workDatabase;
        this.delegate = new EntityInserter(workDatabase, 1);
        new SharedStatement(workDatabase, 1);
    }

    public MultiPurposeHelper(String str) {
        this.mode = 0;
        this.store = (ExtraSupportedOutputSizeQuirk) DeviceQuirks.quirks.c(ExtraSupportedOutputSizeQuirk.class);
        // The string becomes the target of a ConfigCallbackAdapter.
        this.delegate = new ConfigCallbackAdapter(str);
    }

    public MultiPurposeHelper(Context context, GestureListener gestureListener) {
        this.mode = 1;
        this.store = gestureListener;
        this.delegate = new GestureDetectorCompat(context, gestureListener);
    }

    public MultiPurposeHelper(Context context, String str) {
        this.mode = 3;
        this.store = new ConcurrentHashMap<>();
        this.delegate = new SecurityResources(context, str);
    }

    @Override
    public final String toString() {
        switch (this.mode) {
            case 3:
                return "SecurityResourcesReader{mKey=, encrypt=true}";
            default:
                return super.toString();
        }
    }

    @Override
    public final ArrayList getTags(String str) {
        RoomDatabase database = (WorkDatabase_Impl) this.store;
        TreeMap<Integer, PooledQuery> pool = PooledQuery.POOL;
        // The query comes from a shared pool and must be released; the finally block releases it
        // after closing the cursor.
        PooledQuery query = PooledQuery.Companion.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        // A null id binds SQL NULL, and work_spec_id=NULL matches no row, so the result is an
        // empty list.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        database.b();
        Cursor cursor = database.s(query);
        try {
            // The list is sized by the row count. A NULL tag column adds a null entry instead of
            // being skipped.
            ArrayList arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public final void insertTags(String str, Set set) {
        // Each tag becomes a TagEntry pairing the tag with str and is inserted on its own; an
        // empty set inserts nothing.
        for (String tag : (Set<String>) set) {
            TagEntry tagEntry = new TagEntry(tag, str);
            RoomDatabase database = (WorkDatabase_Impl) this.store;
            database.b();
            database.c();
            try {
                ((EntityInserter) this.delegate).insert(tagEntry);
                database.u();
            } finally {
                database.p();
            }
        }
    }

    // On finger up, reports the pending gesture action and resets the gesture state.
    public final void handleTouch(MotionEvent motionEvent) {
        ((GestureDetectorCompat) this.delegate).a.onTouchEvent(motionEvent);
        // Action code 1 is ACTION_UP. Any other action only feeds the detector.
        if (motionEvent.getActionMasked() == 1) {
            GestureListener gestureListener = (GestureListener) this.store;
            Window window = gestureListener.windowRef.get();
            View decorView = window == null ? null : window.getDecorView();
            RumActionType rumActionType = gestureListener.pendingActionType;
            if (rumActionType != null) {
                Companion companion = RumState.logger;
                View view = gestureListener.targetRef.get();
                // Logging needs both the window's decor view and the target view to still exist.
                // Otherwise the action is not logged, but the reset below still runs.
                if (decorView != null && view != null) {
                    companion.logView(rumActionType, "", gestureListener.buildAttributes(view, ResourceNames.idName((Context) gestureListener.contextRef.get(), view.getId()), motionEvent));
                }
            }
            // Resetting after every finger-up keeps one gesture's target and start point from
            // carrying into the next gesture.
            gestureListener.targetRef.clear();
            gestureListener.pendingActionType = null;
            gestureListener.startY = 0.0f;
            gestureListener.startX = 0.0f;
        }
    }

    @Override
    public final String getString(String key, String defaultValue) {
        ConcurrentHashMap cache = (ConcurrentHashMap) this.store;
        String cached = (String) cache.get(key);
        // A cache hit skips decryption. A null decryption is returned but not cached, so that key
        // is decrypted again on every call.
        if (cached != null) {
            return cached;
        }
        String decrypted = ((SecurityResources) this.delegate).decryptor.decrypt(key);
        if (decrypted == null) {
            return null;
        }
        cache.put(key, decrypted);
        return decrypted;
    }
}
