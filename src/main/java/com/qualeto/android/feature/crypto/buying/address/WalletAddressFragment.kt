/*
 * Screen where the user types, pastes, scans or receives a wallet address and continues once it
 * has been checked. Each edit passes the whole text to the presenter's setAddress. The continue
 * controls call onClickPrimary. The presenter then drives the screen back through the
 * WalletAddressView callbacks below. Every callback casts the binding to WalletAddressBinding and
 * does nothing while it is null, so calls made before the view exists or after it is gone are
 * dropped.
 */
package com.qualeto.android.feature.crypto.buying.address

import com.qualeto.android.R
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import androidx.fragment.app.setFragmentResultListener
import databinding.WalletAddressBinding
import app.filters.LatinIdentifierFilter
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.setTouchBlocker
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import com.google.android.material.snackbar.Snackbar

class WalletAddressFragment :
    BaseFragment<androidx.viewbinding.ViewBinding>(),
    WalletAddressView {

    private val args: WalletAddressFragmentArgs by navArgs()

    /**
     * Built lazily by Moxy from the navigation args and a ReportSource that Koin resolves through
     * get().
     */
    val presenter: WalletAddressPresenter by moxyPresenter {
        WalletAddressPresenter(args, get())
    }

    override fun showAddress(address: String) {
        (binding as WalletAddressBinding?)?.run {
            // Setting the text fires the text watcher, so the presenter's stored address follows
            // this value.
            addressInput.setText(address)
        }
    }

    override fun showCopiedMessage() {
        (binding as WalletAddressBinding?)?.run {
            // Posting queues the snackbar on the root view's message queue rather than showing it
            // inline.
            root.post { Snackbar.make(root, getString(R.string.copied), Snackbar.LENGTH_SHORT).show() }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        (binding as WalletAddressBinding?)?.run {
            // The presenter sets this to true when a lookup starts and back to false when it ends
            // or on any edit.
            addressInputLayout.pendingProgressBar = isLoading
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Receives an address picked on another screen
        setFragmentResultListener("ADDRESS_REQUEST_CODE") { _, bundle ->
            val address = bundle.getString("ADDRESS") ?: return@setFragmentResultListener
            (binding as WalletAddressBinding?)?.run {
                addressInput.setText(address)
            }
        }
    }

    override fun setContinueEnabled(isEnabled: Boolean) {
        (binding as WalletAddressBinding?)?.run {
            // Both continue controls change together. The presenter enables them only for a
            // non-empty address.
            secondaryButton.isEnabled = isEnabled
            buttonBar.setSecondButtonEnabled(isEnabled)
        }
    }

    override fun showTitle(error: Int?) {
        (binding as WalletAddressBinding?)?.run {
            // Null clears the field error. Otherwise the resource id is resolved to text. The
            // presenter passes null on each changed address.
            addressInputLayout.error = error?.let(::getString)
        }
    }

    override fun setEmptyState(isEmpty: Boolean) {
        (binding as WalletAddressBinding?)?.run {
            // Switched on for the duration of a lookup started by onClickPrimary.
            secondaryButton.setVisibleProgress(isEmpty)
            buttonBar.setVisibleProgress(isEmpty)
        }
    }

    override fun setProgressVisible(isProgress: Boolean) {
        (binding as WalletAddressBinding?)?.run {
            // The presenter passes false on every edit, fading this view out.
            failedToLoadPage.setFadeVisible(isProgress)
        }
    }

    /**
     * The layout is not attached here; the container only supplies layout parameters.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup) =
        WalletAddressBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as WalletAddressBinding?)?.run {
            toolbar.apply {
                setPressLift()
                setOnNavClickListener { findNavController().popBackStack() }
            }

            root.apply {
                setTouchBlocker()
                // Each time the keyboard becomes visible, focus moves to the address field.
                observeImeVisibility {
                    if (it) {
                        addressInput.requestFocus()
                    }
                }
            }

            secondaryButton.apply {
                setDefaultBackground()
                setOnClickListener {
                    // This button, failedToLoadPage and the bar's second button all start the same
                    // lookup.
                    presenter.onClickPrimary()
                }
            }
            // The end icon clears the entered text, or opens the QR camera screen when the field is empty.
            addressInputLayout.setEndIconOnClickListener {
                // Null text counts as empty, so the tap opens the scanner.
                if (addressInput.text?.isNotEmpty() == true) {
                    addressInput.text?.clear()
                } else {
                    findNavController().navigate(R.id.qrScannerFragment)
                }
            }
            addressInput.apply {
                // Assigning the array replaces any input filters already on the field with this
                // single one.
                filters =
                    arrayOf(
                        LatinIdentifierFilter()
                    )
                addTextChangedListener(
                    object : TextWatcher {
                        override fun afterTextChanged(editable: Editable?) {
                            // Null text becomes "". The presenter ignores text equal to what it
                            // already holds.
                            presenter.setAddress(editable?.toString().orEmpty())
                            if (editable?.isNotEmpty() == true) {
                                // The icon matches what the end icon click will do: ic_clean
                                // clears text, ic_qr opens the scanner.
                                addressInputLayout.setEndIconDrawable(R.drawable.ic_clean)
                            } else {
                                addressInputLayout.setEndIconDrawable(R.drawable.ic_qr)
                            }
                        }

                        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
                    }
                )
                // Pasted content updates the icon directly from the pasted value.
                onPaste = {
                    if (it?.isNotEmpty() == true) {
                        addressInputLayout.setEndIconDrawable(R.drawable.ic_clean)
                    } else {
                        addressInputLayout.setEndIconDrawable(R.drawable.ic_qr)
                    }
                }
            }

            failedToLoadPage.setOnClickListener { presenter.onClickPrimary() }

            buttonBar.apply {
                setRippleWithListener()
                setOnSecondClickListener { presenter.onClickPrimary() }
                // The first button goes back without a lookup, as the toolbar does.
                setOnFirstOnClickListener { findNavController().popBackStack() }
            }
        }
    }
}
