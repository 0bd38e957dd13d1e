/*
 * Builds a chooser for picking images and returns the picked Uri, or null when the user cancels.
 * allowMultiple only decides which intent is built. true opens the document picker limited to
 * openable content; false or null uses the classic pick action. Both pass the image MIME types
 * from MiscUtils with duplicates removed. parseResult reads only intent.data, so at most one Uri
 * comes back in either mode.
 */
package app.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import app.dispatch.MiscUtils

class PickImagesContract(
    val chooserTitle: String,
    val allowMultiple: Boolean?
) : ActivityResultContract<String, Uri?>() {

    @Suppress("DEPRECATION")
    override fun createIntent(context: Context, input: String): Intent {
        val intent = if (allowMultiple == true) {
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "image/*"
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    MiscUtils.imageMimeTypes().map { it.value }.distinct().toTypedArray()
                )
            }
        } else {
            Intent().apply {
                type = "image/*"
                action = Intent.ACTION_PICK
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    MiscUtils.imageMimeTypes().map { it.value }.distinct().toTypedArray()
                )
            }
        }
        // Assigning flags replaces any flags set earlier on this intent rather than adding to
        // them.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        return Intent.createChooser(intent, chooserTitle)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        return if (resultCode == Activity.RESULT_OK) intent?.data else null
    }
}
