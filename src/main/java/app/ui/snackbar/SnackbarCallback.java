package app.ui.snackbar;

import com.google.android.material.snackbar.ContentViewCallback;

/**
 * Callbacks from a snackbar. Heights are the values before and after a layout change.
 */
public interface SnackbarCallback extends ContentViewCallback {

    void onLayoutChanged(int previousHeight, int newHeight);

    void onDismissed(int event);

    // The snackbars start their own slide animations (their BaseCallback's onShown and the
    // auto-dismiss jobs), so the base class's content calls do nothing.
    @Override
    default void animateContentIn(int delay, int duration) {
    }

    @Override
    default void animateContentOut(int delay, int duration) {
    }
}
