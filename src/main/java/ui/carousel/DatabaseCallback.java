package ui.carousel;

/**
 * A callback handed to a {@link Notification}, which answers its {@link Listener}
 * (text/ResourceHelper forwards the callback, text/ReportHelper only signals completion).
 */
public interface DatabaseCallback {

    interface Notification {
        void onAction(Listener listener, DatabaseCallback callback, boolean state);
    }

    interface Listener {
        void onCallback(DatabaseCallback callback);

        void onFinished();
    }
}
