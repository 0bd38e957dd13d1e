/*
 * Copies the content behind a Uri into the app cache under the presenter's interactor file name.
 * Only when the copy succeeds does it record a share event and show the copied file as a preview
 * on the main context. Any failure to open or copy ends run silently, with no analytics and no
 * preview.
 */
package app.share.image

import android.content.Context
import android.net.Uri
import app.util.AppUtils
import com.qualeto.android.core.analytics.ShareScenario
import com.qualeto.android.presentation.presenter.chat.image.ImagePreviewPresenter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

internal class ShareImageCoroutine(
    private val uri: Uri,
    private val context: Context,
    private val presenter: ImagePreviewPresenter,
) {

    suspend fun run() {
        // FileOutputStream overwrites any cache file that already has this name.
        val file = File(context.cacheDir.toString() + "/" + presenter.interactor.file.name)

        // Copies the shared content into the cache directory; null when it can't be opened or copied
        val imageFile = runCatching {
            val fileDescriptor = context.contentResolver.openFileDescriptor(uri, "r", null)
                ?: return@runCatching null

            // use closes the descriptor and both streams even if copyTo throws, and runCatching
            // then turns that failure into null.
            fileDescriptor.use { pfd ->
                FileInputStream(pfd.fileDescriptor).use { input ->
                    FileOutputStream(file).use { output -> input.copyTo(output) }
                }
            }

            file
        }.getOrNull()

        if (imageFile == null) return

        presenter.analytics.trackShare(
            scenario = ShareScenario.CHAT_MESSAGE_ATTACH
        )

        AppUtils.withMainContext {
            presenter.viewState?.showImagePreview(imageFile)
        }
    }
}
