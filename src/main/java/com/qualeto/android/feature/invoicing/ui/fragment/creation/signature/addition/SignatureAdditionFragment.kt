package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import app.ui.screen.BaseFragment
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import ui.binding.SignatureAdditionBinding

/**
 * Adds the client's signature or stamp ([AdditionType], from the "addition_type" argument) to its
 * invoices: the client picks a photo of it, its background is taken off (the presenter shows the
 * result), and the toggle then sends it; once the bank has it the screen goes back.
 */
class SignatureAdditionFragment : BaseFragment<SignatureAdditionBinding>(), SignatureAdditionView {

    /** Which of the client's invoice marks this screen adds. */
    enum class AdditionType { SIGNATURE, STAMP }

    val presenter: SignatureAdditionPresenter by moxyPresenter {
        get { parametersOf(SignatureAdditionFragmentArgs.fromBundle(requireArguments())) }
    }

    // The photo the client picks is decoded here and handed to the presenter.
    private val imagePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val bitmap = uri?.let { requireContext().contentResolver.openInputStream(it)?.use(BitmapFactory::decodeStream) }
        if (bitmap != null) onImagePicked(bitmap)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SignatureAdditionBinding =
        SignatureAdditionBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            progressBar.isVisible = false
            // Before an image is chosen the toggle picks one; afterwards it sends the result.
            toggleView.setOnClickListener {
                if (presenter.signatureBitmap == null) imagePicker.launch("image/*") else send()
            }
        }
    }

    /** The picked photo: its background is removed and the result shown. */
    fun onImagePicked(bitmap: Bitmap) {
        binding?.progressBar?.isVisible = true
        presenter.scope.launch { presenter.removeBackground(bitmap) }
    }

    /** Sends the shown signature or stamp to the bank. */
    fun send() {
        binding?.progressBar?.isVisible = true
        presenter.scope.launch { presenter.sendSignatureCoroutine() }
    }

    override fun showBitmap(bitmap: Bitmap) {
        binding?.run {
            progressBar.isVisible = false
            toggleView.setCompoundDrawablesWithIntrinsicBounds(null, BitmapDrawable(resources, bitmap), null, null)
        }
    }

    /** The corner the mark is placed at on the invoice: this version's screen has no preview to place it on. */
    override fun showPlacement(corner: Int, additionType: AdditionType) = Unit

    override fun onSendFailed() {
        binding?.progressBar?.isVisible = false
    }

    override fun showLoadingIndicator(show: Boolean) {
        binding?.progressBar?.isVisible = show
    }

    /** Sent: back to the screen that opened this one (the view state's NavControllerUpCommand). */
    override fun hideProgress() = navigateUp()

    companion object {
        /** The screen's delegated properties (the presenter), as the Java listeners read them. */
        @JvmField
        val propertyDelegates: Array<KProperty<Any>> = emptyArray()
    }
}
