/*
 * Shows a created crypto operation as a passive view: the receiver address, the formatted amount,
 * the network with fee and timing text, and a QR code image. A Moxy presenter, built from the
 * navigation arguments, drives the view. It calls showTransactionDetails once, then showError on
 * each countdown tick and dismissProgress when the countdown ends; both of those write into
 * tvTimer. Tapping the address, sum or fee item copies that item's title. Every view method casts
 * the binding to the concrete binding type and does nothing when it is null.
 */
package com.qualeto.android.feature.crypto.withdraw.external

import com.qualeto.android.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.ui.screen.BaseFragment
import com.qualeto.core.ui.widget.item.ItemList
import databinding.ExternalWalletWithdrawalBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.helpers.applySystemInsets
import app.ui.helpers.setPressLift
import app.ui.helpers.ViewHelper.setPressLift
import app.ui.helpers.ContextUtils.shareImage
import java.io.File
import kotlinx.coroutines.launch

class ExternalWalletWithdrawalFragment:
        BaseFragment<ViewBinding>(),
        WithdrawalView {

    /**
     * Parsed lazily from the fragment's arguments on first access, so a missing or null
     * cryptoCreatedOperation throws when the presenter is first built, not when the fragment is
     * created.
     */
    val args by navArgs<ExternalWalletWithdrawalFragmentArgs>()
    /**
     * Built by Moxy with these args and an interactor resolved from Koin by the constructor's
     * parameter type.
     */
    private val presenter by moxyPresenter {
        ExternalWalletWithdrawalPresenter(
                args = args,
                interactor = get()
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return ExternalWalletWithdrawalBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ExternalWalletWithdrawalBinding?)?.apply {
            toolbar.apply {
                setPressLift(this)
                setOnNavClickListener { activity?.onBackPressed() }
            }

            root.applySystemInsets()

            // The QR code is written to a file and shared with the operation's text.
            buttonShare.apply {
                // The coroutine runs in the presenter's scope, so its lifetime follows the
                // presenter rather than this view.
                setOnClickListener { presenter.scope.launch { QrShareCoroutine(presenter).run() } }
            }

            addressItem.apply {
                // Copies whatever title the item holds at click time; showTransactionDetails sets
                // the title, so a tap before that copies the layout's default.
                setOnClickListener(copyOnClick(this, R.string.address_copied))
            }

            sumItem.apply {
                setOnClickListener(copyOnClick(this, R.string.sum_copied))
            }

            feeCapItem.apply {
                setOnClickListener(copyOnClick(this, R.string.feecap_copied))
            }
        }
    }

    // Copies the item's title to the clipboard and confirms it with the given message
    private fun copyOnClick(item: ItemList, @StringRes copiedMessage: Int) = View.OnClickListener {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip label is null; only the plain text is put on the clipboard.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, item.getTitle()))
        Toast.makeText(requireContext(), copiedMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * The QR code and the time to receive come from the created operation of the arguments.
     */
    override fun showTransactionDetails(
            id: String?,
            amount: String,
            currency: String,
            address: String,
            network: String,
            isCreated: Boolean
    ) {
        val qrCode = args.cryptoCreatedOperation.qrCode
        // timeToReceive is turned into a string as it is and fills the placeholder of the
        // secondary description.
        val timeToReceive = args.cryptoCreatedOperation.timeToReceive.toString()
        (binding as ExternalWalletWithdrawalBinding?)?.apply {
            toolbar.apply {
                // isCreated (the fragment's isFromMain) only selects which toolbar title is shown.
                if (isCreated) {
                    setTitle(R.string.menu_deposit)
                } else {
                    setTitle(R.string.operation_operation_created_status_receive)
                }
            }

            feeCapItem.apply {
                setTitle(network)
                setMainDescription(requireContext().getString(R.string.wallet_withdrawal_external_text_1))
                setSecondaryDescription(requireContext().getString(
                        R.string.wallet_withdrawal_external_text_3,
                        timeToReceive
                ))
            }

            addressItem.setTitle(address)
            sumItem.setTitle(amount)

            // qrCode is Base64 text. decode throws IllegalArgumentException on malformed input,
            // and decodeByteArray returns null for bytes that are not an image, which leaves the
            // view with no bitmap.
            val decodedString = Base64.decode(qrCode, Base64.DEFAULT)
            val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            qrCodeView.setImageBitmap(decodedByte)
        }
    }

    override fun showError(message: String) {
        (binding as ExternalWalletWithdrawalBinding?)?.apply {
            // Receives the presenter's per-second countdown text, not only errors; tvTimer is
            // nullable in the binding, so layouts without it show nothing.
            tvTimer?.text = message
        }
    }

    override fun dismissProgress() {
        (binding as ExternalWalletWithdrawalBinding?)?.apply {
            // Replaces the last countdown text with a fixed message once the presenter's timer
            // finishes.
            tvTimer?.text = context?.getString(R.string.wallet_withdrawal_external_text_4)
        }
    }

    override fun shareQrCode(
            file: File,
            title: String
    ) {
        // Hands the file and title to the shared image helper, with this fragment's context.
        shareImage(requireContext(), title, file)
    }
}
