/*
 * Opens a chooser over the get-content action, filtered to the given MIME types, limited to local,
 * openable content, and always allowing multiple selection. type is set to application/pdf, while
 * the mimeTypes list, with duplicates removed, supplies the actual filter. parseResult returns
 * null on cancel, else at most maxItems Uris from clipData, or the single intent.data.
 */
package app.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class PickPdfsContract(
    val chooserTitle: String,
    val maxItems: Int,
    val mimeTypes: List<String>
) : ActivityResultContract<String, List<Uri>?>() {

    override fun createIntent(context: Context, input: String): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "application/pdf"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.distinct().toTypedArray())
            putExtra(Intent.EXTRA_LOCAL_ONLY, true)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        // Multiple selection is requested whatever maxItems is. Any items past maxItems are
        // dropped when the result is parsed.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        return Intent.createChooser(intent, chooserTitle)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri>? {
        if (resultCode != Activity.RESULT_OK) return null
        val clipData = intent?.clipData
        val itemCount = if (intent == null || clipData == null) 0 else clipData.itemCount
        // With maxItems 2 and four picked PDFs, the first two are returned. When clipData is
        // absent, the count is 0, and the fallback below supplies the one Uri from intent.data.
        val nItems = minOf(maxItems, itemCount)
        val result = mutableListOf<Uri>()
        for (i in 0 until nItems) {
            val out = intent?.clipData?.getItemAt(i)?.uri
            out?.let { result.add(it) }
        }
        if (result.isEmpty()) {
            val out = intent?.data
            out?.let { result.add(it) }
        }
        return result
    }
}
