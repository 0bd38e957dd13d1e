/*
 * Shows one payment link with its QR code and merchant, taking the Link from navigation arguments
 * and leaving data work to LinkDetailPresenter, which Moxy keeps across view recreation. The
 * presenter drives the LinkDetailView methods here, each writing to the binding only while it
 * exists. Errors and documents leave through navigation actions; pull-to-refresh and the QR reload
 * button call back into the presenter.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.android.feature.common.docviewer.entity.DocData
import com.qualeto.android.services.R
import common.ImageLoadListener
import app.ui.helpers.copyToClipboard
import common.fitContent
import common.fitToolbar
import app.ui.helpers.navigateActionFinallyIfExists
import common.showAlertDialog
import app.ui.helpers.showSnackbar
import databinding.FragmentLinkDetailBinding
import imaging.TransformationWrapper
import java.io.File
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.peltaria.PeltariaDataSource
import transform.QrImageTransformation

class LinkDetailFragment : BaseFragment<FragmentLinkDetailBinding>(), LinkDetailView {

    /**
     * Parsed through LinkDetailFragmentArgs.fromBundle, so a missing or null link throws on first
     * access.
     */
    val args: LinkDetailFragmentArgs by navArgs()

    /**
     * The presenter is created lazily with the navigation args. PeltariaDataSource is resolved from
     * Koin with this fragment as its parameter.
     */
    val presenter: LinkDetailPresenter by moxyPresenter {
        val fragment = this@LinkDetailFragment
        LinkDetailPresenter(
            context = requireContext(),
            args = args,
            serviceRepository = get<PeltariaDataSource> { parametersOf(fragment) },
        )
    }

    override fun createViewBinding(inflater: LayoutInflater, parent: ViewGroup?): FragmentLinkDetailBinding =
        FragmentLinkDetailBinding.inflate(inflater, parent, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early when no view binding exists, so no listener is attached.
        val binding = binding ?: return
        binding.toolbar.apply {
            fitToolbar(this)
            setOnNavClickListener { findNavController().popBackStack() }
        }
        fitContent(binding.content)
        binding.linkItem.apply {
            // Loading the QR code rebinds the link from the navigation args, which resets the
            // title, the link and the QR document.
            setOnLoadQrCode {
                presenter.bindLink(args.link)
            }
            setOnShare { }
            setOnCopy { }
            setOnPrint { }
        }
        binding.refresh.setOnRefreshListener {
            // The reload runs in the presenter's coroutine scope rather than a view one.
            presenter.scope.launch { loadLinkCoroutine(presenter) }
        }
    }

    override fun setTitle(resId: Int) {
        binding?.toolbar?.setTitle(resId)
    }

    /**
     * The message is copied to the clipboard, while the snackbar always shows the fixed copy-done
     * text, not the message; with no context the copy is skipped but the snackbar is still
     * requested.
     */
    override fun showToast(message: String) {
        context?.copyToClipboard(message)
        showSnackbar(
            messageResId = R.string.peltaria_copy_done,
            iconId = 2131231394,
            anchor = binding?.toolbar
        )
    }

    /**
     * Only the print button's progress state follows the loading flag.
     */
    override fun setLoading(loading: Boolean) {
        binding?.linkItem?.apply {
            setVisibleProgressBtnPrint(loading)
        }
    }

    override fun showLinkDocument(file: File?, link: Link) {
        // Inside apply, binding is the link item's own binding, not the fragment's. A null file
        // disables printing and keeps the QR progress visible; a non-null file enables printing
        // and hides it.
        binding?.linkItem?.apply {
            binding.printButton.isEnabled = file != null
            binding.qrProgress.visibility = if (file != null) View.GONE else View.VISIBLE
            val qrImage = binding.qrImage
            val transformation = TransformationWrapper(QrImageTransformation())
            // Disk caching is off, so the QR file is read afresh on every load.
            Glide.with(qrImage.context)
                .asDrawable()
                .load(file)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerInside()
                .placeholder(0)
                .dontAnimate()
                .thumbnail(Glide.with(qrImage.context).asDrawable().load(null as File?))
                .error(0)
                .listener(ImageLoadListener {})
                .apply(RequestOptions().transform(transformation))
                .into(qrImage)
            binding.printButton.setOnClickListener { }
            binding.shareButton.setOnClickListener { }
        }
    }

    /**
     * Enabling shows the loading indicator and disables printing; disabling only hides the
     * indicator and leaves the print button as showLinkDocument set it.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        binding?.apply {
            linkItem?.binding?.apply {
                loadingIndicator.visibility = if (enabled) View.VISIBLE else View.GONE
                if (enabled) printButton.isEnabled = false
            }
        }
    }

    override fun showError(message: String) {
        navigateActionFinallyIfExists(ToErrorDirections(message))
    }

    override fun showDocument(docData: DocData) {
        navigateActionFinallyIfExists(ToDocViewerDirections(docData))
    }

    /**
     * The screen is not closed here; an alert dialog is shown instead.
     */
    override fun finishScreen() {
        showAlertDialog(2132018861, 2132018860, 2132019461)
    }

    /**
     * Only stops the pull-to-refresh indicator; no reload is started.
     */
    override fun showRetry() {
        binding?.apply {
            refresh.stopRefreshing()
        }
    }

    override fun showLink(link: Link) {
        binding?.apply {
            linkItem.setLink(link)
        }
    }

    override fun showMerchant(merchant: Merchant) {
        binding?.apply {
            linkItem.setMerchant(merchant)
        }
    }
}
