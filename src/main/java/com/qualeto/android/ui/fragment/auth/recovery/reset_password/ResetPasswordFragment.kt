/*
 * Shows the reset-password form of account recovery on top of BaseCreatePasswordFragment, which
 * receives this screen's presenter through basePresenter. applyPassword locks the form and starts
 * the reset in the presenter's coroutine scope. The presenter then answers through
 * navigateToLogin, showClientStatus or closeScreen.
 */
package com.qualeto.android.ui.fragment.auth.recovery.reset_password

import android.os.Bundle
import android.view.View
import com.qualeto.android.R
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.auth.create_password.BasePasswordPresenter
import com.qualeto.android.presentation.presenter.auth.create_password.CreatePasswordView
import com.qualeto.android.presentation.presenter.auth.recovery.reset_password.ResetPasswordPresenter
import com.qualeto.android.presentation.view.auth.recovery.reset_password.ResetPasswordView
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import com.qualeto.core.ui.common.presentation.BaseMvpView
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.ui.helpers.applyNavigationBarColor
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.navigateUp
import app.ui.helpers.showDialog
import layouts.ResetPasswordBinding
import app.lockscreen.nav.ToLockScreen
import moxy.presenter.InjectPresenter
import com.qualeto.android.ui.fragment.auth.create_password.BaseCreatePasswordFragment
import app.recovery.resetPassword

class ResetPasswordFragment : BaseCreatePasswordFragment(), ResetPasswordView {

    @InjectPresenter
    lateinit var presenter: ResetPasswordPresenter<ResetPasswordView>

    /**
     * Gives the base fragment the very instance held in presenter, so both talk to one presenter.
     * Reading it before Moxy injects presenter throws UninitializedPropertyAccessException.
     */
    override val basePresenter: BasePasswordPresenter<*>
        get() = presenter

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        applyNavigationBarColor()

        binding?.apply {
            toolbar.apply {
                setNavIcon(R.drawable.ic_back_light_circle)
                setOnNavClickListener {
                    navigateUp()
                }
            }
        }
    }

    /**
     * Puts the view state into loading and disables both submit controls before the request
     * starts, so a second tap cannot send another reset; nothing in this method turns them back
     * on. The viewState cast throws if the view state is not a CreatePasswordView.
     */
    override fun applyPassword(password: String) {
        (presenter.viewState as CreatePasswordView).setLoading(true)
        binding?.buttonBar?.setSecondButtonEnabled(false)
        binding?.submitButton?.isEnabled = false
        // The coroutine runs in the presenter's scope, not the fragment's, so it follows the
        // presenter's lifetime rather than the view's.
        presenter.presenterScope.launch {
            presenter.resetPassword(password)
        }
    }

    /** The session may no longer set a password: back to signing in. */
    override fun navigateToLogin() {
        navigateUp()
    }

    /**
     * Opens the lock screen in NEW_CODE mode and passes the status along unchanged.
     */
    override fun showClientStatus(clientStatus: ClientDetails.Status) {
        navigateWithSlideTop(
            ToLockScreen(CodeLoginType.NEW_CODE, clientStatus)
        )
    }

    /**
     * Confirming finishes the whole activity, not just this screen.
     */
    override fun closeScreen() {
        showDialog(
            titleId = R.string.dialog_title_warning,
            messageId = R.string.dialog_message_warning,
            positiveButtonId = R.string.dialog_button_close,
            onConfirmListener = { requireActivity().finish() }
        )
    }

}
