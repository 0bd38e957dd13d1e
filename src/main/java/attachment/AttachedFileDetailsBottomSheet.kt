/*
 * Shows an attached file's bottom sheet, built in code as a vertical LinearLayout of three text
 * rows. The first row holds the file's name. The second runs onUploadFile and the third runs
 * onDeleteFile, and each of these then closes the sheet.
 */
package attachment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.common.HiceFile

/**
 * An attached file's sheet (the limits screen's long press): its name, then uploading it again or
 * deleting it; each choice closes the sheet.
 */
class AttachedFileDetailsBottomSheet(
    private val file: HiceFile,
    private val onUploadFile: () -> Unit,
    private val onDeleteFile: () -> Unit,
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The row builder is shared by all three rows. A null action leaves the row without a
        // click listener. Otherwise a tap runs the action first and then dismisses the sheet.
        fun row(text: CharSequence, action: (() -> Unit)?) = MaterialTextView(context).apply {
            this.text = text
            // setPadding takes raw pixels, so these insets do not scale with screen density.
            setPadding(48, 32, 48, 32)
            if (action != null) setOnClickListener { action(); dismiss() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // A file without a name still gets its row, which then shows empty text.
            addView(row(file.name ?: "", null))
            addView(row(getString(R.string.crypto_file_upload_again), onUploadFile))
            addView(row(getString(R.string.crypto_file_delete), onDeleteFile))
        }
    }
}
