/*
 * Adapts an ActionDispatcher to a dialog cancel listener, invoking it on each cancel and ignoring
 * which dialog was cancelled.
 */
package app.attachments;

import android.content.DialogInterface;

import app.activation.nav.ActionDispatcher;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ActionDispatcher onCancel;

    public DialogCancelListener(ActionDispatcher onCancel) {
        this.onCancel = onCancel;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.onCancel.invoke();
    }
}
