/*
 * Routes a dialog button click to a handler chosen by mode. Mode 0 passes the fragment, cast to
 * BaseOtpFragment, to w_2.c, and ignores the dialog and the button.
 */
package com.qualeto.android.feature.common.otp.ui.fragment;

import Ti.w_2;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import ru.fendatia.cbr.internal.camera.video.presentation.a_2;

/** Dialog click listener shared by several fragments; mode selects which handler runs. */
public final class DialogClickAction implements DialogInterface.OnClickListener {

    public final int mode;

    public final Fragment fragment;

    public DialogClickAction(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0:
                w_2.c((BaseOtpFragment) this.fragment);
                return;
            default:
                // Any mode other than 0 ends here. The fragment is cast to a_2 only at click time,
                // so a fragment of another type throws ClassCastException on click rather than in
                // the constructor.
                a_2.Xh((a_2) this.fragment, dialogInterface, which);
                return;
        }
    }
}
