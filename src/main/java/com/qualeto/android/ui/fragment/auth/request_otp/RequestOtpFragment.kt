/*
 * Runs the phone-entry step of authentication: the user types a masked phone number, the presenter
 * requests a one-time code, and the fragment navigates to code entry. The presenter drives the
 * view through showPhone, which attaches the mask once the field has been laid out. The mask
 * watcher writes the number into presenter.phoneNumber and toggles the action state through
 * setCodeVisible. The resend view, the bar's second button and the keyboard action all go through
 * resendOtp, which launches presenter.requestOtp in the presenter's scope. The presenter then
 * calls showConfirmation or showAuthMode to navigate. Every view call is guarded by the nullable
 * binding, so calls arriving after the view is gone do nothing.
 */
package com.qualeto.android.ui.fragment.auth.request_otp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.view.isGone
import androidx.navigation.fragment.navArgs
import app.navigation4.RequestOtpArgs
import app.navigation4.ToOtpAction
import app.presenter.auth.requestOtp
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.presentation.presenter.auth.RequestOtpPresenter
import com.qualeto.android.presentation.view.auth.AuthView
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import databinding.RequestOtpBinding
import app.ui.helpers.EditorActionListener
import app.ui.helpers.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.hideKeyboard
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.navigateUp
import app.ui.helpers.requestFocusAndShow
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import kotlinx.coroutines.launch
import com.qualeto.core.ui.widget.input.MaskTextWatcher
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get

class RequestOtpFragment : BaseFragment<RequestOtpBinding>(), AuthView {

    /**
     * Navigation arguments are read lazily, inside providePresenter, so the presenter is built
     * from the arguments the fragment was opened with.
     */
    private val args by navArgs<RequestOtpArgs>()

    @InjectPresenter
    lateinit var presenter: RequestOtpPresenter

    /**
     * The four constructor dependencies after args are resolved from Koin by type.
     */
    @ProvidePresenter
    fun providePresenter(): RequestOtpPresenter =
        RequestOtpPresenter(args, get(), get(), get(), get())

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RequestOtpBinding {
        return RequestOtpBinding.inflate(inflater, container, false)
    }

    fun showErrorDialog() {
        showInfoDialog(2132019043, 2132019042)
    }

    override fun setCodeVisible(visible: Boolean) {
        binding?.apply {
            // The IME action turns into "Done" once the phone number is complete
            val imeOptions = if (visible) EditorInfo.IME_ACTION_DONE else EditorInfo.IME_ACTION_NONE
            // setCodeVisible runs on every mask change, so the input connection is restarted only
            // when the action actually changes; without restartInput an open keyboard would keep
            // showing the old action.
            if (inputLayout.editText?.imeOptions != imeOptions) {
                inputLayout.editText?.imeOptions = imeOptions
                inputLayout.editText?.let {
                    (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).restartInput(it)
                }
            }
            buttonBar.apply {
                setSecondButtonEnabled(visible)
                // The bar may have been hidden by resendOtp, so it is faded back in here.
                if (isGone) {
                    fadeInDefault()
                }
            }

        }
    }

    override fun showProgress(visible: Boolean) {
        binding?.buttonBar?.setVisibleProgress(visible)
    }

    override fun showPhone(text: String) {
        binding?.inputLayout?.editText?.apply {
            // The mask is attached and focus requested only once the field has a nonzero size; the
            // listener removes itself so this happens once.
            viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (measuredWidth > 0 && measuredHeight > 0) {
                        viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        phoneInitialized(text)
                    }
                }
            })

            // The back handler on codeInput is attached only after a one-second delay.
            postDelayed( { binding?.codeInput?.setOnBackListener { hideKeyboard(); navigateUp() } }, 1000)
            // The keyboard action on the phone field starts the same request as the buttons.
            this.setOnEditorActionListener(EditorActionListener(0, {
                resendOtp()
            }))
        }
    }

    private fun EditText.phoneInitialized(text: String) {
        val listener = object : MaskTextWatcher.MaskChangeListener {
            // For example, a filled value "9991234567" gives phoneNumber "79991234567", and filled
            // enables the second button.
            override fun onValueChanged(code: String, filled: Boolean) {
                presenter.apply {
                    phoneNumber = "7$code"
                    viewState?.setCodeVisible(filled)
                }
            }
        }
        val mask = context.getString(R.string.input_mask_phone)
        val watcher = MaskTextWatcher(mask, emptyList(), AffinityCalculationStrategy.WHOLE_STRING, this, listener, null)
        addTextChangedListener(watcher)
        // The watcher is also the focus listener, so it reacts to focus changes as well as text
        // changes.
        onFocusChangeListener = watcher
        requestFocusAndShow()
    }

    override fun showConfirmation(
        args: ConfirmationData,
        promo: String,
        authMode: AuthMode,
        login: String?
    ) {
        // Passes the received confirmation data to the next screen, whereas showAuthMode passes
        // null.
        navigateWithSlideTop(ToOtpAction(args, login, authMode, promo))
    }

    override fun showAuthMode(promo: String, authMode: AuthMode, login: String?) {
        navigateActionFinallyIfExists(ToOtpAction(null, login, authMode, promo))
    }

    fun resendOtp() {
        binding?.apply {
            // Hiding the bar first keeps it from being pressed again while the request runs;
            // showLoading, showToastMessage or setCodeVisible bring it back.
            buttonBar.fadeOut()
            presenter.scope.launch { presenter.requestOtp() }
        }
    }

    override fun showLoading() {
        binding?.buttonBar?.fadeInDefault()
    }

    override fun setButtonEnabled(enabled: Boolean) {
        binding?.buttonBar?.setSecondButtonEnabled(enabled)
    }

    override fun showToastMessage(title: Int, message: Int?) {
        super.showToastMessage(title, message)
        binding?.buttonBar?.apply {
            // The bar reappears 200 ms after the message is shown.
            postDelayed({ fadeInDefault() }, 200)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            buttonBar.let { bar ->
                //Обработчик кнопки "Назад"
                toolbar.setPressLift()
                toolbar.setOnNavClickListener { navigateUp() }
                bar.setRippleWithListener()

                // The resend view and the second button share one handler, so both follow the same
                // request path.
                resendView.setOnClickListener { resendOtp() }
                bar.setOnSecondClickListener { resendOtp() }
            }
        }
    }
}
