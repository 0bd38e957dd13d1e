/*
 * Hosts the passport document screen. It builds its view binding by hand, sets up the toolbar, the
 * submit button and a grid of attached files, and passes each user action on to PassportPresenter.
 * The presenter is created through moxyPresenter from injected dependencies and drives the screen
 * back through the PassportView methods, which do nothing once the binding is null. File selector
 * results come in through a fragment result listener registered in onCreate, before any view
 * exists. The grid's column count comes from the window width without system bars, divided by a
 * fixed item width.
 */
package com.qualeto.android.feature.ors.fragment.passport

import adapter.FileListAdapter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import bottomsheet.AttachErrorBottomSheet
import callbacks.FileSelectorResultListener
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.FragmentPassportBinding
import moxy.ktx.moxyPresenter
import utils.FileOpener
import utils.ViewUtils
import utils.divider

class PassportFragment : BaseFragment<FragmentPassportBinding>(), PassportView {
    val presenter by moxyPresenter {
        PassportPresenter(
            context = requireContext(),
            openingDetailsHolder = inject(),
            passportInteractor = inject(),
            fileRepository = inject(),
            filesProvider = inject(),
            fileStorage = inject(),
        )
    }

    /**
     * Document types that may be attached: common image formats, PDF, Word documents and RTF.
     */
    val allowedMimeTypes = listOf(
        "image/jpg",
        "image/png",
        "image/bmp",
        "application/pdf",
        "image/jpeg",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "text/rtf"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment results are matched by key, so this string must equal the key the file selector
        // sends its result under. Registering in onCreate rather than with the view keeps results
        // delivered while the view is recreated.
        setFragmentResultListener("FILE_SELECTOR_REQUEST_KEY", FileSelectorResultListener(this))
    }

    /**
     * Each required child is looked up in turn, and missingId is moved forward before every
     * lookup. When one lookup fails, the thrown exception names exactly that view. The fifth view
     * is only checked for presence and is not kept in the binding.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentPassportBinding {
        val view = inflater.inflate(2131558648, container, false)
        // Id of the first required view that is missing
        var missingId = 2131362105
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362105)
        if (button != null) {
            missingId = 2131363483
            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363483)
            if (recycler != null) {
                missingId = 2131364047
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364047)
                if (toolbar != null) {
                    missingId = 2131364089
                    val hint = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364089)
                    if (hint != null) {
                        missingId = 2131364332
                        if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131364332) != null) {
                            return FragmentPassportBinding(view as ConstraintLayout, button, recycler, toolbar, hint)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup runs only while a binding exists; with a null binding the screen is left without
        // listeners or an adapter.
        binding?.apply {
            toolbar.apply {
                setOnNavClickListener {
                    findNavController().popBackStack()
                }
                ViewUtils.setUpToolbar(this)
            }

            button.apply {
                ViewUtils.setUpButton(this)
                setOnClickListener {
                    // The presenter checks again whether sending is allowed and whether a send is
                    // already running, so a tap that slips through is ignored there.
                    presenter.onSendRequest()
                }
            }

            requireContext()
            // Window width without the system bars
            val screenWidthPx = if (Build.VERSION.SDK_INT >= 30) {
                val windowMetrics = activity?.windowManager?.currentWindowMetrics
                if (windowMetrics != null) {
                    val insets = windowMetrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                    windowMetrics.bounds.width() - insets.left - insets.right
                } else {
                    0
                }
            } else {
                val decorView = activity?.window?.decorView
                val rootInsets = activity?.window?.decorView?.rootWindowInsets
                val width = if (decorView != null && rootInsets != null) {
                    val insets = WindowInsetsCompat.toWindowInsetsCompat(rootInsets, decorView).getInsets(519)
                    resources.displayMetrics.widthPixels - insets.left - insets.right
                } else {
                    null
                }
                width ?: 0
            }
            val itemWidthPx = recycler.resources.getDimensionPixelSize(2131166089)
            // Integer division, floored at one column. A 1080 px window with no side insets and a
            // 320 px item gives 1080 / 320 = 3 columns. A width of 0 gives 0 columns, which maxOf
            // raises to 1.
            val columnCount = maxOf(1, screenWidthPx / itemWidthPx)
            val layoutManager = GridLayoutManager(requireContext(), columnCount)
            recycler.layoutManager = layoutManager

            recycler.divider(2131231282, 1)
            recycler.divider(2131231275, 0)

            // Item taps, action icon taps and attach-error retries each go to their own presenter
            // handler, so the adapter holds no file logic of its own.
            recycler.adapter = FileListAdapter(
                onItemClick = { file ->
                    presenter.onFileClick(file)
                },
                onActionClick = { file ->
                    presenter.onFileDeleteClick(file)
                },
                onAttachError = { file ->
                    presenter.onRetryClick(file)
                }
            )
        }
    }

    override fun showFiles(files: List<HiceFile>, isLoading: Boolean) {
        (binding?.recycler?.adapter as? FileListAdapter)?.apply {
            this.isLoading = isLoading
            items = files
        }
    }

    override fun setListLoading(show: Boolean) {
        // The change is posted to the RecyclerView's queue, so it is applied after the current
        // frame's work. The binding is read again inside the Runnable because it may be gone by
        // the time it runs.
        binding?.recycler?.post {
            (binding?.recycler?.adapter as? FileListAdapter)?.isLoading = show
        }
    }

    override fun notifyFileItemChanged(position: Int, payload: Any?) {
        // A non-null payload goes to the adapter with the change notification, so the adapter can
        // rebind only the affected part of the item.
        binding?.recycler?.adapter?.notifyItemChanged(position, payload)
    }

    override fun setHintVisible(visible: Boolean) {
        binding?.hint?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding?.button?.apply {
            isEnabled = enabled
        }
    }

    override fun setSubmitProgress(enabled: Boolean) {
        binding?.button?.apply {
            setVisibleProgress(enabled)
        }
    }

    override fun showAttachError(uniqueFile: HiceFile) {
        // The sheet is shown on the parent fragment manager. Retry uploads only this file's URI
        // again, and a file without a URI yields an empty list, which uploadFiles matches against
        // nothing. Closing the sheet removes the file.
        val fm = parentFragmentManager

        AttachErrorBottomSheet(
            file = uniqueFile,
            retry = {
                presenter.uploadFiles(listOfNotNull(uniqueFile.uri))
            },
            onClose = {
                presenter.removeFileByPosition(uniqueFile)
            }
        ).show(fm, "AttachErrorBottomSheet")
    }

    override fun openFile(uri: Uri) {
        // Without a context, meaning the fragment is detached, the request is dropped silently.
        context?.let { ctx ->
            FileOpener.openFile(
                context = ctx,
                uri = uri,
            )
        }
    }
}
