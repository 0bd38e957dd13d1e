/*
 * Builds an ACTION_OPEN_DOCUMENT intent for several openable files and reads the picked Uris back
 * from the result; the String input is not used.
 */
package app.picker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

/** Opens the system picker for files of the given MIME types; returns the picked Uris (none on cancel). */
class PickTypedFilesContract(val mimeTypes: List<String>) : ActivityResultContract<String, List<Uri>>() {

    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            // The wildcard type lets EXTRA_MIME_TYPES narrow the choice, and distinct drops
            // repeated types.
            type = "*/*"
            putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.distinct().toTypedArray())
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> {
        if (resultCode != Activity.RESULT_OK || intent == null) return emptyList()
        val clipData = intent.clipData
        // Several picks arrive in clipData; a single pick may arrive only in data, which is why
        // data is the fallback when clipData gives no Uris.
        val result = (0 until (clipData?.itemCount ?: 0)).mapNotNull { clipData!!.getItemAt(it).uri }
        return result.ifEmpty { listOfNotNull(intent.data) }
    }
}
