/*
 * Shows a screen of trading limits with a grid of attached documents, and sends every user action
 * to LimitsPresenter, which calls back through the LimitsView methods below to change what is
 * shown. createBinding builds the view tree by hand. onViewCreated then wires the listeners, sizes
 * the file grid to the window and installs a list adapter whose items may include a placeholder
 * tile marked by FAKE_FILE_ID. Files picked in the selector sheet come back as a fragment result,
 * registered in onCreate, and go to the presenter. View updates read the nullable binding, so they
 * do nothing when no view exists, and row rebinds are posted to the list's queue.
 */
package com.qualeto.android.feature.crypto.limits

import android.net.Uri
import android.os.Build
import android.os.Bundle
import app.dispatch4.FileSelectorSheet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import attachment.AttachedFileDetailsBottomSheet
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.crypto.MonthlyLimit
import com.qualeto.android.feature.crypto.widget.LimitItem
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import databinding.FragmentLimitsBinding
import app.ui.helpers.addDivider
import app.ui.helpers.gone
import app.ui.helpers.openUri
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.showSnackbarWithDefaults
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.get
import format.formatAmount
import app.crypto.model.DealLimit
import app.crypto.model.StockLimit
import app.crypto.limits.MonthlyLimitsBottomSheet
import moxy.ktx.moxyPresenter
import app.ui.screen.BaseFragment

/**
 * Implements LimitsView, the interface the presenter calls; the binding used throughout comes from
 * createBinding and is read as nullable.
 */
class LimitsFragment : BaseFragment<FragmentLimitsBinding>(), LimitsView {

    /**
     * Read lazily from the fragment's arguments bundle on first access and handed whole to the
     * presenter.
     */
    val args: LimitsFragmentArgs by navArgs()

    /**
     * Created on first access through Moxy, which ties the instance to the fragment's delegate;
     * requireContext means it must not be touched before the fragment is attached, and the four
     * get() calls resolve constructor dependencies from Koin by type.
     */
    val presenter: LimitsPresenter by moxyPresenter { LimitsPresenter(requireContext(), args, get(), get(), get(), get()) }

    /**
     * MIME types covering images, plain and office text documents, spreadsheets, XML, PDF,
     * signature files and archives.
     */
    val mimeTypes: List<String> = listOf(
        "image/jpg",
        "image/jpeg",
        "image/png",
        "image/heic",
        "image/bmp",
        "image/tiff",
        "image/webp",
        "text/plain",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "text/rtf",
        "application/vnd.oasis.opendocument.text",
        "application/x-iwork-pages-sffpages",
        "application/x-iwork-numbers-sffnumbers",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "text/csv",
        "application/vnd.oasis.opendocument.spreadsheet",
        "application/xml",
        "application/pdf",
        "application/pgp-signature",
        "application/pkcs7-signature",
        "application/zip",
        "application/x-rar-compressed",
        "application/x-7z-compressed"
    )

    /**
     * Looks up each required child by ID in turn, first storing in missingId the ID about to be
     * checked; the first lookup that returns null leaves the nesting, and the error then names
     * that view. The coordinator and the scroll view are only checked for presence and are not
     * passed to the binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLimitsBinding {
        // Inflated without attaching to the container, as a fragment's view must be; the container
        // only supplies layout params.
        val view = inflater.inflate(2131558634, container, false)
        var missingId = 2131362109
        val buttonAddFile = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362109)
        if (buttonAddFile != null) {
            missingId = 2131362454
            if (ViewBindings.findChildViewById<CoordinatorLayout>(view, 2131362454) != null) {
                missingId = 2131362640
                val failedToLoadPageView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640)
                if (failedToLoadPageView != null) {
                    missingId = 2131363020
                    val infoImage = ViewBindings.findChildViewById<ImageView>(view, 2131363020)
                    if (infoImage != null) {
                        missingId = 2131363133
                        val limitView = ViewBindings.findChildViewById<LimitItem>(view, 2131363133)
                        if (limitView != null) {
                            missingId = 2131363262
                            if (ViewBindings.findChildViewById<NestedScrollView>(view, 2131363262) != null) {
                                missingId = 2131363522
                                val recyclerViewFiles = ViewBindings.findChildViewById<RecyclerView>(view, 2131363522)
                                if (recyclerViewFiles != null) {
                                    missingId = 2131364081
                                    val toolbarView = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                                    if (toolbarView != null) {
                                        missingId = 2131364195
                                        val descriptionText =
                                            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364195)
                                        if (descriptionText != null) {
                                            missingId = 2131364249
                                            val monthlyLimitsView =
                                                ViewBindings.findChildViewById<MaterialTextView>(view, 2131364249)
                                            if (monthlyLimitsView != null) {
                                                missingId = 2131364250
                                                val statusText =
                                                    ViewBindings.findChildViewById<MaterialTextView>(view, 2131364250)
                                                if (statusText != null) {
                                                    missingId = 2131364251
                                                    val filesTitleText =
                                                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131364251)
                                                    if (filesTitleText != null) {
                                                        missingId = 2131364252
                                                        val filesHintText =
                                                            ViewBindings.findChildViewById<MaterialTextView>(view, 2131364252)
                                                        if (filesHintText != null) {
                                                            missingId = 2131364637
                                                            val refreshView =
                                                                ViewBindings.findChildViewById<RefreshHeaderView>(view, 2131364637)
                                                            if (refreshView != null) {
                                                                // The root is cast to ConstraintLayout, so the
                                                                // layout's root must be one or this throws
                                                                // ClassCastException.
                                                                return FragmentLimitsBinding(
                                                                    view as ConstraintLayout, buttonAddFile,
                                                                    failedToLoadPageView, infoImage, limitView,
                                                                    recyclerViewFiles, toolbarView, descriptionText,
                                                                    monthlyLimitsView, statusText, filesTitleText,
                                                                    filesHintText, refreshView
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns the last ID stored in missingId
        // into its package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance, before any view exists, so a result is received
        // whatever state the view is in; the whole result Bundle goes to the presenter unparsed.
        setFragmentResultListener("FILE_SELECTOR_REQUEST_KEY") { _, result ->
            presenter.onFilesSelected(result)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Through run on the nullable binding, none of this wiring happens when no binding exists.
        binding?.run {
            toolbarView.apply {
                setPressLift()
                setOnNavClickListener { presenter.onClickBackButton() }
            }
            // The index 0 is passed for every tap on the limit item.
            limitView.onLimitClickListener = { presenter.onShowLimits(0) }
            monthlyLimitsView.setOnClickListener {
                presenter.onShowMonthlyLimits()
            }
            failedToLoadPageView.setOnClickListener { presenter.onTryAgainClick() }
            // Pull to refresh and a tap on the error view both ask the presenter to reload; the
            // spinner is stopped later through setRefreshing(false) or hideProgress4.
            refreshView.setOnRefreshListener { presenter.onTryAgainClick() }
            failedToLoadPageView.setOnClickListener { presenter.onTryAgainClick() }
            // The button sends the uploaded documents; the list's first tile adds files.
            buttonAddFile.setOnClickListener { presenter.confirmUploadingClicked() }

            // Span count: window width without system bars divided by the file item width
            val windowWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // currentWindowMetrics exists from API 30; the left and right system bar insets
                // are subtracted so a side navigation bar is not counted, and with no activity the
                // width falls back to 0.
                activity?.windowManager?.currentWindowMetrics?.let { metrics ->
                    val insets = metrics.windowInsets.getInsets(WindowInsets.Type.systemBars())
                    metrics.bounds.width() - insets.left - insets.right
                } ?: 0
            } else {
                // Below API 30, the display width is used instead. rootWindowInsets is null until
                // the decor view is attached, and then the full display width is used.
                val decorView = activity?.window?.decorView
                val rootWindowInsets = activity?.window?.decorView?.rootWindowInsets
                var width: Int? = null
                if (decorView != null && rootWindowInsets != null) {
                    val insets = WindowInsetsCompat.toWindowInsetsCompat(rootWindowInsets, decorView)
                        .getInsets(WindowInsetsCompat.Type.systemBars())
                    // Example: a 1080 px display with no side bars gives 1080; a 2340 px landscape
                    // display with a 126 px bar on the right gives 2214.
                    width = resources.displayMetrics.widthPixels - insets.left - insets.right
                }
                width ?: resources.displayMetrics.widthPixels
            }
            // Integer division drops the remainder: a 1080 px width and a 320 px item width give 3
            // columns, leaving 120 px unused.
            val spanCount = windowWidth / recyclerViewFiles.resources.getDimensionPixelSize(2131166206)

            recyclerViewFiles.apply {
                layoutManager = GridLayoutManager(requireContext(), spanCount)
                addDivider(2131231283, RecyclerView.VERTICAL)
                addDivider(2131231276, RecyclerView.HORIZONTAL)
                // A file's tile (HiceFileListAdapter's binders are not in the build): its name; a tap
                // opens it, a long press shows its sheet. The placeholder tile opens the file selector.
                adapter = AsyncListDifferDelegationAdapter(
                    object : DiffUtil.ItemCallback<HiceFile>() {
                        // Items match by id, so a file whose name or status changes is rebound in
                        // place instead of removed and inserted.
                        override fun areItemsTheSame(oldItem: HiceFile, newItem: HiceFile) = oldItem.id == newItem.id
                        // Only name and status are compared, so a change in any other field causes
                        // no rebind.
                        override fun areContentsTheSame(oldItem: HiceFile, newItem: HiceFile) = oldItem.name == newItem.name && oldItem.fileStatus == newItem.fileStatus
                    },
                    adapterDelegateViewBinding<HiceFile, HiceFile, ViewBinding>(
                        { _, parent -> MaterialTextView(parent.context).let { text -> ViewBinding { text } } }
                    ) {
                        binding.root.setOnClickListener {
                            // The placeholder is recognised by its id alone: a tap on it asks the
                            // presenter to add files, a tap on any other tile opens that file, and
                            // a real file with that id would act as the placeholder.
                            if (item.id == LimitsPresenter.FAKE_FILE_ID) presenter.addFileClicked() else presenter.onAttachedFileClick(item)
                        }
                        // Returning true consumes the long press, for the placeholder too, so a
                        // long press never also fires the click listener.
                        binding.root.setOnLongClickListener { if (item.id != LimitsPresenter.FAKE_FILE_ID) presenter.onShowFileDetails(item); true }
                        // Runs on each bind and sets only the text: the add-document label for the
                        // placeholder, otherwise the file's name.
                        bind {
                            (binding.root as MaterialTextView).text =
                                if (item.id == LimitsPresenter.FAKE_FILE_ID) getString(com.qualeto.android.R.string.limits_add_document) else item.name
                        }
                    }
                )
            }
        }
    }

    /**
     * Picks one of two status strings depending on whether the list is empty.
     */
    override fun setEmptyState(isEmpty: Boolean) {
        binding?.statusText?.setText(
            if (isEmpty) 2132018390 else 2132018267
        )
    }

    /**
     * Enables or disables the bottom button that sends the uploaded documents.
     */
    fun setButtonEnabled(isEnabled: Boolean) {
        binding?.buttonAddFile?.isEnabled = isEnabled
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        // Posted to the list's message queue, so the update runs after the current frame's pending
        // work rather than at once.
        // The first tile (the add-file placeholder) is rebound with the flag as its payload
        // (LimitsViewUpdater's limits step; that class is out of the build).
        binding?.recyclerViewFiles?.post(
            Runnable { binding?.recyclerViewFiles?.adapter?.notifyItemChanged(0, isEnabled) }
        )
    }

    /**
     * toList hands the differ a new list instance, because AsyncListDiffer ignores a submit of the
     * list it already holds and later changes to the caller's list would go unseen; null clears
     * the grid, and the soft cast leaves things unchanged if another adapter is installed.
     */
    override fun showFiles(files: List<HiceFile>?) {
        @Suppress("UNCHECKED_CAST")
        (binding?.recyclerViewFiles?.adapter as? AsyncListDifferDelegationAdapter<HiceFile>)?.items = files?.toList()
    }

    /**
     * position is an adapter index; the payload reaches onBindViewHolder's payload list, allowing
     * a partial rebind in place of a full one.
     */
    fun notifyFileChanged(position: Int, payload: Any?) {
        binding?.recyclerViewFiles?.apply {
            adapter?.notifyItemChanged(position, payload)
        }
    }

    /**
     * Each call shows a new sheet; its retry and delete callbacks capture this file and go
     * straight to the presenter.
     */
    override fun showFileDetails(file: HiceFile) {
        val fragmentManager = parentFragmentManager
        AttachedFileDetailsBottomSheet(
            file = file,
            onUploadFile = { presenter.onRetryUploadFile(file) },
            onDeleteFile = { presenter.onFileDelete(file) }
        ).show(fragmentManager, "AttachErrorBottomSheet")
    }

    override fun setUploadInProgress(isUploadInProgress: Boolean) {
        // The upload flag drives a fade on the failed-to-load view.
        binding?.failedToLoadPageView?.setFadeVisible(isUploadInProgress)
    }

    override fun setLimitsLoading(isLoading: Boolean) {
        // The loading flag toggles the progress bar inside the failed-to-load view.
        binding?.failedToLoadPageView?.setVisibleProgressBar(isLoading)
    }

    override fun setBlocked(isBlocked: Boolean) {
        // While blocked, the bottom button shows its own progress state.
        binding?.buttonAddFile?.setVisibleProgress(isBlocked)
    }

    override fun setLoading(isLoading: Boolean) {
        // Title and description switch between a loading pair and a loaded pair of strings;
        // backgrounds are reset only when loading ends and are not changed when loading starts
        // again.
        binding?.run {
            toolbarView.setTitle(
                if (isLoading) 2132019512 else 2132018271
            )
            descriptionText.setText(
                if (isLoading) 2132018265 else 2132018264
            )
            if (!isLoading) {
                failedToLoadPageView.setDefaultBackground()
                buttonAddFile.setDefaultBackground()
            }
        }
    }

    fun showInfoMessage() {
        // Shown as a snackbar tied to the toolbar with an icon drawable and no action label.
        val message = getString(2132018268)
        showSnackbarWithDefaults(null, message, 2131231394, binding?.toolbarView)
    }

    override fun showLimitInfo(stockLimit: StockLimit?, dealLimit: DealLimit?) {
        // Each limit section is filled in when its limit is present and hidden when it is null;
        // nothing happens without a binding.
        binding?.limitView?.let { limitItem ->
            val limitBinding = limitItem.binding
            if (stockLimit != null) {
                val total = stockLimit.maxValue
                val spent = stockLimit.currentValue
                limitBinding.stockLimitContainer.visibility = View.VISIBLE
                limitBinding.stockLimitTitle.text = stockLimit.title
                limitBinding.stockLimitDescription.text = stockLimit.subtitle
                limitBinding.stockLimitProgress.max = 100
                // Percent spent, truncated: spent 250 of total 1000 gives 25.0, then 25; spending
                // above the total gives more than 100, which the progress bar clamps to its max.
                limitBinding.stockLimitProgress.progress = (spent.toFloat() / total * 100).toInt()
                limitBinding.stockLimitSpent.text = limitItem.context.getString(2132018261, formatAmount(spent))
                limitBinding.stockLimitTotal.text = limitItem.context.getString(2132018262, formatAmount(total))
            } else {
                // The container is hidden here. A later call with a stock limit shows it again.
                limitBinding.stockLimitContainer.gone()
            }
            if (dealLimit != null) {
                limitBinding.dealLimitTitle.text = dealLimit.title
                limitBinding.dealLimitDescription.text = dealLimit.subtitle
                // With no stock section above it, the deal description gets an extra top margin; a
                // later call that has a stock limit does not reset this margin.
                if (stockLimit == null) {
                    limitBinding.dealLimitDescription.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                        topMargin = limitItem.resources.getDimensionPixelOffset(2131166202)
                    }
                }
                // Returns early so the deal container is not hidden; this branch never changes the
                // container's visibility, so it keeps whatever state an earlier call left.
                return
            }
            limitBinding.dealLimitContainer.gone()
        }
    }

    override fun showPickedFile(uri: Uri?) {
        // A null uri does nothing; otherwise the file is opened through the context helper, and
        // once the fragment is detached its null context also makes this a no-op.
        uri?.let { context?.openUri(it) }
    }

    /**
     * Switches the screen from the limits layout to the upload layout: shows the files header and
     * hint, relabels the button, hides the limit texts and moves the grid below the hint. Nothing
     * here restores the earlier layout.
     */
    fun showFilesSection() {
        binding?.run {
            infoImage.visibility = View.VISIBLE
            filesTitleText.visibility = View.VISIBLE
            filesHintText.visibility = View.VISIBLE
            binding?.buttonAddFile?.setText(2132018269)
            monthlyLimitsView.gone()
            descriptionText.gone()
            statusText.gone()
            // The grid's top is now constrained to the hint text, which was made visible just
            // above.
            recyclerViewFiles.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topToBottom = filesHintText.id
                topMargin = resources.getDimensionPixelOffset(2131166130)
            }
        }
    }

    override fun showMonthlyLimits(monthlyLimits: List<MonthlyLimit>) {
        val fragmentManager = parentFragmentManager
        // A new sheet is shown on each call, tagged with its class name; the limits are set
        // directly on the instance before showing.
        val tag = MonthlyLimitsBottomSheet::class.java.simpleName

        MonthlyLimitsBottomSheet().apply {
            this.limits = monthlyLimits
        }.show(fragmentManager, tag)
    }

    fun stopRefreshing() {
        // Only stops the header's spinner; nothing in this class starts it.
        binding?.refreshView?.stopRefreshing()
    }

    // The presenter's view (LimitsView) in this screen's terms.
    override fun pickFile() {
        // The upload layout is shown before the sheet opens, so the files section is already in
        // place when the user returns from picking.
        showFilesSection()
        // The file selector answers under FILE_SELECTOR_REQUEST_KEY (onCreate); the files already
        // in the list count against its ten.
        FileSelectorSheet.newInstance(false, 10, presenter.getFileUris())
            .show(parentFragmentManager, "FileSelectorBottomSheetDialogFragment")
    }

    /**
     * Only the end of refreshing is acted on; a true value is ignored.
     */
    override fun setRefreshing(isRefreshing: Boolean) { if (!isRefreshing) stopRefreshing() }

    // The presenter passes a row's position and its payload (LimitsViewState's notifyItemChanged), also
    // from an upload's worker thread, so the rebind is posted to the list like setSubmitEnabled's.
    override fun showMessage(resId: Int, args: Any?) {
        binding?.recyclerViewFiles?.post { notifyFileChanged(resId, args) }
    }

    /**
     * An empty list is submitted through showFiles, so the differ removes every row, including any
     * placeholder.
     */
    override fun clearFiles() = showFiles(emptyList())

    /**
     * Maps the presenter's request to hide progress onto stopping the refresh spinner.
     */
    override fun hideProgress4() = stopRefreshing()
}
