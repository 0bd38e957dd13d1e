/*
 * Bottom sheet that tells the user why a chosen file was rejected and offers retry or done.
 * onCreateView inflates the layout and stores its binding. onViewCreated then picks a message from
 * the file's error type and wires the buttons. The caller supplies the file, both callbacks, and
 * the size limit that is shown in messages.
 */
package fileerror.sheet

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.item.FileErrorBottomSheetBinding
import app.ui.helpers.setRipple
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.core.data.entity.network.base.Error

class FileErrorBottomSheet(val file: HiceFile, val onRetry: () -> Unit, val onDismiss: () -> Unit, val maxSize: Int) : BottomSheetDialogFragment() {
    var binding: FileErrorBottomSheetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FileErrorBottomSheetBinding.inflate(
            LayoutInflater.from(requireContext()),
            null,
            false
        ).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            rippleView.setRipple()
            // Format and extension errors share one message, and size errors add maxSize as text.
            // WrongFile shows the reason of the entry whose id equals file.fileId, or null text
            // when none matches. Any other error, including null, leaves the text unchanged.
            when (val error = file.error as Error?) {
                is Error.InvalidFormat,
                is Error.InvalidExtension -> {
                    fileErrorTv.text = getString(R.string.invalid_file_extension, file.name)
                }
                is Error.InvalidSize -> {
                    fileErrorTv.text = getString(R.string.invalid_file_size, file.name, maxSize.toString())
                }
                is Error.WrongFile -> {
                    fileErrorTv.text = error.wrongFiles
                        .firstOrNull { it.id == file.fileId }?.reason
                }
                else -> {}
            }
            retryButtonMtv.setOnClickListener { onRetry() }
            // Done runs onDismiss and then closes the sheet. Retry only calls onRetry and leaves
            // the sheet open. A tap on the root closes the sheet without calling onDismiss.
            doneButtonMtv.setOnClickListener { onDismiss.invoke(); dismiss() }
            rootCl.setOnClickListener { dismiss() }
        }
    }
}
