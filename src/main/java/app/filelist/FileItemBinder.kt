/*
 * Fills a DetailBinding row from a HiceFile. It sets the texts and click listeners, then either
 * loads a preview or shows a plain file look. Next it works out the file's status from its error,
 * local path and cached copy, and writes that status back onto the file. updateActionVisibility
 * then sets the back button from the file state, and applyStatusLayout sets every other view for
 * the status. Because file.fileStatus is changed in place, the next bind of the same item starts
 * from the status written here.
 */
package app.filelist

import com.qualeto.android.R
import android.content.Context
import androidx.core.view.isVisible
import app.ui.store.DelegateViewHolder
import app.binding.item.DetailBinding
import app.internal.FileItemPostTask
import app.support.FileSizeFormatter
import app.ui.helpers.getDrawableOrNull as getDrawableCompat
import app.ui.helpers.gone
import app.ui.helpers.isPreviewable
import app.ui.helpers.loadImage as load
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.common.HiceFileState
import com.qualeto.android.domain.entity.common.HiceFileStatus
import java.io.File

object FileItemBinder {

    fun bindFileItem(
        holder: DelegateViewHolder<HiceFile, DetailBinding>,
        onClick: (HiceFile) -> Unit,
        onAction: (HiceFile) -> Unit,
        isBackVisible: () -> Boolean,
        file: HiceFile,
    ) {
        val binding = holder.binding
        val context = holder.context
        val isPreviewable = file.isPreviewable(context)

        applyTexts(binding, file, context)
        applyListeners(binding, onClick, onAction, file)

        if (isPreviewable) {
            // With no path the placeholder is cacheDir/name. For example, a file named a.png with
            // no path gives a.png under the cache dir, and that string is also the load source
            // when uri is null.
            val placeHolder = file.path
                ?: "${context.getCacheDir()}/${file.name}"
            binding.image.load(file.uri ?: placeHolder, placeHolder)
            binding.image.foreground = context.getDrawableCompat(
                R.drawable.common_ic_preview_foreground
            )
        } else {
            // Clears any image left on a recycled row, since files that can't be previewed show
            // only the foreground.
            binding.image.setImageDrawable(null)
            binding.image.foreground = context.getDrawableCompat(
                R.drawable.ic_file_foreground
            )
        }

        // Without an error the status follows the local file and, failing that, its cached copy.
        val isUploadCompleted = file.error == null && file.path?.let { File(it).exists() } ?: false
        // True only when there is no error, fileId is non-null and a file named file.name exists
        // in cacheDir. The fileId value is used only for its null check.
        val isValidId = file.error == null && file.fileId?.let { File("${context.cacheDir}/${file.name}").exists() } ?: false
        // A local file wins over the cached copy. So a row with both is judged only by whether
        // fileId is null.
        when {
            isUploadCompleted -> {
                when {
                    file.fileId == null -> {
                        // This must be read before the assignment below, or the check would always
                        // see UPLOADING_FAILED.
                        val wasFailed = file.fileStatus == HiceFileStatus.UPLOADING_FAILED
                        file.fileStatus = HiceFileStatus.UPLOADING_FAILED
                        // Runs during binding, only when the row first becomes UPLOADING_FAILED.
                        if (!wasFailed) {
                            onClick.invoke(file)
                        }
                    }
                    else -> file.fileStatus = HiceFileStatus.DOWNLOADED
                }
            }
            isValidId -> file.fileStatus = HiceFileStatus.DOWNLOADED
            else -> {
                // When an error is set the status is left as it was, so ERROR or any earlier
                // status reaches applyStatusLayout unchanged.
                if (file.error == null) {
                    file.fileStatus = HiceFileStatus.DOWNLOADING_FAILED
                }
            }
        }

        // This runs before applyStatusLayout so that DELETING, ERROR and null can still hide the
        // back button afterwards.
        updateActionVisibility(holder, isBackVisible, file.hiceFileState)
        applyStatusLayout(holder, file.fileStatus, isPreviewable)
    }

    private fun applyTexts(
        binding: DetailBinding,
        file: HiceFile,
        context: Context
    ) {
        binding.titleText.text = file.name
        binding.footerText.text = file.size?.let { FileSizeFormatter.formatByteSize(it, context) }
    }

    private fun applyListeners(
        binding: DetailBinding,
        onClick: (HiceFile) -> Unit,
        onAction: (HiceFile) -> Unit,
        file: HiceFile,
    ) {
        binding.root.setOnClickListener { onClick(file) }
        binding.backButton.setOnClickListener { onAction(file) }
    }


    /**
     * The back button shows only in the DEFAULT state and only if isBackVisible returns true.
     * isBackVisible is not called for any other state.
     */
    fun updateActionVisibility(
        holder: DelegateViewHolder<HiceFile, DetailBinding>,
        isBackVisible: () -> Boolean,
        hiceFileState: HiceFileState?,
    ) {
        val binding = holder.binding
        if (hiceFileState == HiceFileState.DEFAULT) {
            binding.backButton.isVisible = isBackVisible()
        } else {
            binding.backButton.isVisible = false
        }
    }

    /**
     * Every branch sets the title, image alpha, footer, group, body, close button, image
     * activation and progress. That way a recycled row keeps nothing from its previous status.
     * backButton is touched only by DELETING and by ERROR/null.
     */
    fun applyStatusLayout(
        holder: DelegateViewHolder<HiceFile, DetailBinding>,
        hiceFileStatus: HiceFileStatus?,
        isPreviewable: Boolean
    ) {
        val binding = holder.binding
        when (hiceFileStatus) {
            HiceFileStatus.DELETING -> {
                binding.titleWithAlpha(isPreviewable, 0.6f)
                binding.imageWithAlpha(1f)
                binding.footerText.gone()
                binding.group.isVisible = true
                binding.bodyText.gone()
                binding.closeButton.gone()
                binding.image.isActivated = false
                binding.backButton.gone()
                binding.progress.gone()

                // post queues the task on the view's UI thread, so it runs after this bind
                // returns.
                binding.animation.post(FileItemPostTask(binding))
            }
            HiceFileStatus.DOWNLOADING -> {
                binding.titleWithAlpha(isPreview = false, 1f)
                binding.imageWithAlpha(1f)
                binding.footerText.gone()
                binding.group.gone()
                binding.bodyText.gone()
                binding.closeButton.gone()
                binding.image.isActivated = false
                binding.progress.isVisible = true
            }
            HiceFileStatus.DOWNLOADING_FAILED -> {
                binding.titleWithAlpha(isPreview = false, 1f)
                binding.imageWithAlpha(1f)
                binding.footerText.isVisible = true
                binding.group.gone()
                binding.bodyText.gone()
                binding.closeButton.gone()
                binding.image.isActivated = false
                binding.progress.gone()
            }
            HiceFileStatus.UPLOADING -> {
                binding.titleWithAlpha(isPreview = false, 1f)
                binding.imageWithAlpha(1f)
                binding.footerText.gone()
                binding.group.gone()
                binding.bodyText.gone()
                binding.closeButton.gone()
                binding.image.isActivated = false
                binding.progress.isVisible = true
            }
            HiceFileStatus.UPLOADING_FAILED -> {
                binding.titleWithAlpha(isPreviewable, 0.6f)
                binding.imageWithAlpha(1f)
                binding.footerText.gone()
                binding.group.gone()
                binding.bodyText.isVisible = true
                binding.closeButton.gone()
                binding.image.isActivated = false
                binding.progress.gone()
            }
            HiceFileStatus.DOWNLOADED,
            HiceFileStatus.UPLOADED -> {
                binding.titleWithAlpha(isPreviewable, 1f)
                binding.imageWithAlpha(1f)
                binding.footerText.gone()
                binding.group.gone()
                binding.bodyText.gone()
                binding.closeButton.gone()
                binding.image.isActivated = false
                binding.progress.gone()
            }
            // ERROR and a missing status are the only cases that show the close button and mark
            // the image activated.
            HiceFileStatus.ERROR,
            null -> {
                binding.titleWithAlpha(isPreviewable, 1f)
                binding.imageWithAlpha(1f)
                binding.footerText.gone()
                binding.group.gone()
                binding.bodyText.gone()
                binding.closeButton.isVisible = true
                binding.image.isActivated = true
                binding.backButton.gone()
                binding.progress.gone()
            }
        }
    }

    /**
     * The title is hidden when isPreview is true, so previewable rows show the image alone.
     * DOWNLOADING, DOWNLOADING_FAILED and UPLOADING pass false and always show the title. Both
     * views are re-enabled on every call.
     */
    private fun DetailBinding.titleWithAlpha(isPreview: Boolean, alpha: Float) {
        titleText.alpha = alpha
        titleText.isVisible = !isPreview
        titleText.isEnabled = true
        image.isEnabled = true
    }

    private fun DetailBinding.imageWithAlpha(alpha: Float) {
        image.alpha = alpha
    }
}
