// Stand-in for the Datadog Android SDK 1.x RUM model class com.datadog.android.rum.model.ErrorEvent
// (not served by any registry). Only the fields the project reads: g = the view (g.a its id),
// r = the error, r.f = whether it was a crash (may be null).
package com.datadog.android.rum.model;

public class ErrorEvent {

    public final View g;
    public final Error r;

    public ErrorEvent(View view, Error error) {
        this.g = view;
        this.r = error;
    }

    public static class View {
        public final String a;

        public View(String id) {
            this.a = id;
        }
    }

    public static class Error {
        public final Boolean f;

        public Error(Boolean isCrash) {
            this.f = isCrash;
        }
    }
}
