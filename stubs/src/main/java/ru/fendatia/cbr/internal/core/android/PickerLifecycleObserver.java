// Stand-in for part of an outside identity-verification SDK (package ru.fendatia.cbr; no registry
// serves it): the file and photo picker of the SDK screens. Only what the project's shared click
// and result dispatchers call (app/dispatch4/CallbackDispatcher2.kt,
// app/dispatch4/ListenerDispatcher.kt, app/dispatch4/MultiCallback.java). The SDK's screens never
// exist in this build, so these handlers are never reached with a real screen and do nothing.
package ru.fendatia.cbr.internal.core.android;

public class PickerLifecycleObserver {

    public static class b_2 {
        public static void b(b_2 receiver, Object value) {
        }
    }

    public static void onPickedUri(PickerLifecycleObserver observer, android.net.Uri uri) {
    }

    public static void onPickedUris(PickerLifecycleObserver observer, java.util.List<android.net.Uri> uris) {
    }
}
