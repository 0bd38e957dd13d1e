/*
 * Builds a chooser for images and videos and returns the picked Uris, capped at maxItems, or null
 * on cancel. With allowMultiple true, the document picker opens over all types, narrowed by the
 * combined image and video MIME list, with multiple selection on. With false or null, the classic
 * pick action offers images only, with multiple selection off. parseResult reads clipData first
 * and falls back to intent.data.
 */
package app.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import app.dispatch.MiscUtils

class PickMediaContract(
    val chooserTitle: String,
    val allowMultiple: Boolean?,
    val maxItems: Int
) : ActivityResultContract<String, List<Uri>?>() {

    @Suppress("DEPRECATION")
    override fun createIntent(context: Context, input: String): Intent {
        val intent = if (allowMultiple == true) {
            Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                type = "*/*"
                addCategory(Intent.CATEGORY_OPENABLE)
                val mimeTypes =
                    (MiscUtils.imageMimeTypes() + MiscUtils.videoMimeTypes()).map { it.value }
                        .distinct()
                        .toTypedArray()
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            }
        } else {
            Intent().apply {
                type = "image/*"
                action = Intent.ACTION_PICK
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
                putExtra(
                    Intent.EXTRA_MIME_TYPES,
                    MiscUtils.imageMimeTypes().map { it.value }.distinct().toTypedArray()
                )
            }
        }

        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        return Intent.createChooser(intent, chooserTitle)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
        if (resultCode != Activity.RESULT_OK) return null
        val clipData = intent?.clipData
        // A multi-item result arrives in clipData. With no result intent or no clipData, the count
        // is 0 and the loop is skipped.
        val itemCount = if (intent == null || clipData == null) 0 else clipData.itemCount
        // With maxItems 3 and five picked items, only the first three, in clip order, are kept. A
        // maxItems of 0 or less keeps none from clipData.
        val nItems = minOf(maxItems, itemCount)
        val result = mutableListOf<Uri>()
        for (i in 0 until nItems) {
            val out = intent?.clipData?.getItemAt(i)?.uri
            out?.let { result.add(it) }
        }
        // A single selection arrives in intent.data instead. If that is also absent, an empty
        // list, not null, is returned for an OK result.
        if (result.isEmpty()) {
            val out = intent?.data
            out?.let { result.add(it) }
        }
        return result
    }
}
