// Stand-in for the Datadog Android SDK 1.x RUM model class com.datadog.android.rum.model.LongTaskEvent
// (not served by any registry). Only the fields the project reads: g = the view (g.a its id),
// r = the long task, r.c = whether it was a frozen frame (may be null).
package com.datadog.android.rum.model;

public class LongTaskEvent {

    public final View g;
    public final LongTask r;

    public LongTaskEvent(View view, LongTask longTask) {
        this.g = view;
        this.r = longTask;
    }

    public static class View {
        public final String a;

        public View(String id) {
            this.a = id;
        }
    }

    public static class LongTask {
        public final Boolean c;

        public LongTask(Boolean isFrozenFrame) {
            this.c = isFrozenFrame;
        }
    }
}
