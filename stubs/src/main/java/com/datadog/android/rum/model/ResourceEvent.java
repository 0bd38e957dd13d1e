// Stand-in for the Datadog Android SDK 1.x RUM model class com.datadog.android.rum.model.ResourceEvent
// (not served by any registry). Only the field the project reads: g = the view (g.a its id).
package com.datadog.android.rum.model;

public class ResourceEvent {

    public final View g;

    public ResourceEvent(View view) {
        this.g = view;
    }

    public static class View {
        public final String a;

        public View(String id) {
            this.a = id;
        }
    }
}
