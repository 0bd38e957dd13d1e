/*
 * Dialog click handler tied to one login fragment: for any button it navigates the fragment up and
 * then posts a Ui.NavigateToConfirmOtp event on the event bus.
 */
package actions;

import app.ui.helpers.FragmentUtilsKt;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.qualeto.android.ui.fragment.auth.login.LoginFragment;
import com.qualeto.core.model.event.EventBus;
import com.qualeto.core.model.event.Ui;

public final class LoginDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginFragment fragment;

    public LoginDialogClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Fragment fragment = this.fragment;
        // Both steps are skipped once the fragment is no longer added, so a late click neither
        // navigates nor posts the event.
        if (fragment.isAdded()) {
            FragmentUtilsKt.navigateUp(fragment);
            EventBus.post(new Ui.NavigateToConfirmOtp());
        }
    }
}
