/*
 * A single adapter that implements five callback interfaces, each of which casts the one owner
 * object to the type it needs: a CollapsingToolbarLayout for window insets, a DatabaseHelper for
 * database creation, a PendingRequest for signals, an ArrayList of keyframes for the keyframe
 * methods and an EventLogger for app events. Only the callbacks that match the owner's real type
 * can run; the others throw ClassCastException. Owner is the only state.
 */
package app.analytics.model;

import analytics.BundleListener;
import app.animation.animations.KeyframeAnimation;
import app.animation.animations.PathAnimation;
import app.animation.animations.PointAnimation;
import app.animation.keyframe.Keyframe;
import app.db.Database;
import app.db.DatabaseOpener;
import app.util.PendingRequest;
import app.util.ReentrantBlocker;
import app.util.ResponseCallback;
import endpoints.Endpoint;
import eventlog.EventLogger;
import framework.DatabaseHelper;
import functional.Receiver;
import http.RequestExecutor;
import signals.Signal;
import sqlite.ConnectionDatabase;
import viewsupport.InsetsCompatInstance;
import viewsupport.InsetsListener;
import viewsupport.ViewPropertyState;
import viewsupport.ViewSupport;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

public final class CallbackAdapter implements KeyframeValue, Receiver, InsetsListener, BundleListener, DatabaseOpener {
    public final Object owner;

    public CallbackAdapter(final Object owner) {
        this.owner = owner;
    }

    @Override
    public InsetsCompatInstance onApplyWindowInsets(final View view, final InsetsCompatInstance insetsCompatInstance) {
        final CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout)this.owner;
        final WeakHashMap<View, ViewPropertyState> viewStates = ViewSupport.viewStates;
        InsetsCompatInstance appliedInsets;
        // Insets are kept only when the layout fits system windows; otherwise null is stored.
        if (collapsingToolbarLayout.getFitsSystemWindows()) {
            appliedInsets = insetsCompatInstance;
        }
        else {
            appliedInsets = null;
        }
        // Relayout is requested only when the stored insets actually change, not on every
        // dispatch.
        if (!Objects.equals(collapsingToolbarLayout.A, appliedInsets)) {
            collapsingToolbarLayout.A = appliedInsets;
            collapsingToolbarLayout.requestLayout();
        }
        // Whatever was stored, the result comes from consumeInsets on the incoming insets.
        return insetsCompatInstance.impl.consumeInsets();
    }

    @Override
    public Database createDatabase(final String name) {
        return new ConnectionDatabase(((DatabaseHelper)this.owner).getDatabase());
    }

    @Override
    public void accept(final Object o) {
        // The signal's content is not read. Each call builds a default okhttp request (a GET) for
        // the URL of the endpoint held in the blocker's closedFlag, then runs it on the executor
        // held in the blocker's counter, reporting to the pending request's callback.
        final Signal signal = (Signal)o;
        final PendingRequest pendingRequest = (PendingRequest)this.owner;
        final ReentrantBlocker blocker = pendingRequest.blocker;
        final ResponseCallback callback = pendingRequest.callback;
        final Endpoint endpoint = (Endpoint)blocker.closedFlag;
        final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(endpoint.url);
        final okhttp3.Request request = builder.build();
        ((RequestExecutor)blocker.counter).execute(request, callback);
    }

    @Override
    public boolean isStatic() {
        final ArrayList list = (ArrayList)this.owner;
        // Unlike BaseKeyframeValue.isStatic, an empty list is not static here; only exactly one
        // static keyframe is.
        return list.size() == 1 && ((Keyframe)list.get(0)).isStatic();
    }

    @Override
    public KeyframeAnimation createAnimation() {
        final ArrayList list = (ArrayList)this.owner;
        // An empty list throws here. A static first keyframe selects PointAnimation; otherwise
        // PathAnimation gets the whole list.
        final Keyframe first = (Keyframe)list.get(0);
        if (first.isStatic()) {
            return new PointAnimation(list);
        }
        return new PathAnimation(list);
    }

    @Override
    public List getKeyframes() {
        return (ArrayList)this.owner;
    }

    @Override
    public void logAppEvent(final Bundle bundle) {
        ((EventLogger)this.owner).logEvent("clx", "_ae", bundle);
    }
}
