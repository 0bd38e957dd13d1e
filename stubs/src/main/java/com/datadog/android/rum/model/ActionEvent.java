// Stand-in for the Datadog Android SDK 1.x RUM model class com.datadog.android.rum.model.ActionEvent
// (not served by any registry). Only the fields the project reads, under the short names it reads
// them by: g = the view (g.a its id), q = the action, q.e = its optional frustration, q.e.a = the
// frustration types.
package com.datadog.android.rum.model;

import java.util.List;

public class ActionEvent {

    public final View g;
    public final Action q;

    public ActionEvent(View view, Action action) {
        this.g = view;
        this.q = action;
    }

    public static class View {
        public final String a;

        public View(String id) {
            this.a = id;
        }
    }

    public static class Action {
        public final Frustration e;

        public Action(Frustration frustration) {
            this.e = frustration;
        }
    }

    public static class Frustration {
        public final List<String> a;

        public Frustration(List<String> types) {
            this.a = types;
        }
    }
}
