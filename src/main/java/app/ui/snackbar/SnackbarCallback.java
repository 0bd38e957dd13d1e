package app.ui.snackbar;

/**
 * Callbacks from a snackbar. Heights are the values before and after a layout change.
 */
public interface SnackbarCallback {

    void onLayoutChanged(int previousHeight, int newHeight);

    void onDismissed(int event);
}
