/*
 * Lets the user enter an email address and follow its verification state. The fragment sends
 * button clicks to the presenter or to navigation. It attaches EmailTextWatcher, which writes
 * every edit into presenter.email and toggles the controls through the presenter's view state. The
 * presenter calls back into setControlsEnabled, showEmail and showErrorDialog. showEmail rewrites
 * the input only when its text differs, so an identical value does not trigger the watcher again.
 */
package com.qualeto.android.feature.ors.fragment.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.ui.screen.BaseFragment as MvpFragment
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.feature.ors.R
import databinding.EmailBinding
import extensions.getStringOf
import app.ui.helpers.hide
import extensions.setupBackToolbar
import extensions.setupButton
import extensions.setupButtonBar
import extensions.setupInputField
import extensions.setupInputFocus
import extensions.setupScrollView
import extensions.showAlert
import moxy.ktx.moxyPresenter

class EmailFragment : MvpFragment<EmailBinding>(), EmailView {

    /**
     * This is public because EmailTextWatcher writes its email field and reads pendingEmail.
     */
    val presenter: EmailPresenter by moxyPresenter { EmailPresenter() }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        EmailBinding.bind(inflater.inflate(R.layout.email, container, false))

    override fun onViewCreated(view: View, savedState: Bundle?) {
        super.onViewCreated(view, savedState)

        binding?.run {
            toolbar.setupBackToolbar()
            toolbar.setOnNavClickListener { findNavController().navigateUp() }

            scrollView.setupScrollView()

            buttonBar.setupButtonBar()

            emailInput.apply {
                setupInputField()
                // The focus handler is empty, so focus changes trigger nothing extra here.
                setupInputFocus { _, _ -> }
                // The watcher gets the whole binding and this fragment, because it updates the
                // counter views and pushes the text into the presenter.
                addTextChangedListener(EmailTextWatcher(this@run, this@EmailFragment))
            }

            secondaryButton.setupButton()
            secondaryButton.setOnClickListener {
                presenter.onChangeEmailClick()
            }
            // The bar's second button sends the email. showEmail switches its label between
            // email_send and email_send_secondary depending on status.
            buttonBar.setOnSecondClickListener {
                presenter.onSendButtonClick()
            }
            primaryButton.setupButton()
            primaryButton.setOnClickListener {
                // The primary button bypasses the presenter and navigates straight to the auth
                // destination.
                findNavController().navigate(EmailFragmentDirections.navigateToAuth())
            }
        }
    }

    /**
     * Toggles all three action controls together. EmailTextWatcher calls this after each edit with
     * the result of its validity check.
     */
    override fun setControlsEnabled(enabled: Boolean) {
        binding?.run {
            secondaryButton.isEnabled = enabled
            primaryButton.isEnabled = enabled
            buttonBar.setSecondButtonEnabled(enabled)
        }
    }

    override fun showEmail(email: OpeningDetails.Email) {
        val status = email.status
        val address = email.address
        val enabled = email.enabled
        binding?.run {
            // The with blocks nest emailLayout and then emailInput, so isEnabled and setHelperText
            // further down apply to emailLayout.
            with(emailLayout) {
                with(emailInput) {
                    // ищменение значения для предотвращения лишних циклических вызовов
                    if (getStringOf() != address) {
                        // setText fires EmailTextWatcher, which writes the text back to the
                        // presenter and re-evaluates the controls.
                        setText(address)
                    }
                }
                isEnabled = enabled
                secondaryButton.isEnabled = enabled
                primaryButton.isEnabled = enabled

                // Only SET shows the helper hint. Every other status clears it.
                val helperText = when (status) {
                    OpeningDetails.Email.Status.SET -> getString(R.string.email_helper)
                    else -> null
                }
                setHelperText(helperText)

                // Each branch changes only some views. VERIFIED hides all three, SET hides primary
                // and shows secondary, and NOT_SET shows primary. Any view a branch does not touch
                // keeps its previous visibility.
                when (status) {
                    OpeningDetails.Email.Status.VERIFIED -> {
                        secondaryButton.hide()
                        primaryButton.hide()
                        buttonBar.hide()
                    }

                    OpeningDetails.Email.Status.SET -> {
                        primaryButton.hide()
                        secondaryButton.visibility = View.VISIBLE
                        buttonBar.setSecondButtonText(R.string.email_send_secondary)
                    }

                    OpeningDetails.Email.Status.NOT_SET -> {
                        primaryButton.visibility = View.VISIBLE
                        buttonBar.setSecondButtonText(R.string.email_send)
                    }
                }
            }
        }
    }

    /**
     * The alert is anchored to the toolbar. If the binding is null, the parent view passed is
     * null.
     */
    override fun showErrorDialog() {
        showAlert(
            messageId = R.string.request_error,
            iconId = R.drawable.warning_24,
            parentView = binding?.toolbar
        )
    }
}
