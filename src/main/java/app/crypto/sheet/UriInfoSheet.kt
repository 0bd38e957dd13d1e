/*
 * Shows one Uri's file name and formatted size in a bottom sheet, then reports the user's choice
 * to the caller. Share and copy each set a fragment result keyed by UriAction's simple name, put
 * the chosen action object under that same key, and then dismiss. Close dismisses without setting
 * any result.
 */
package app.crypto.sheet

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import app.support.FileSizeFormatter
import app.ui.helpers.ContextUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.qualeto.android.databinding.SheetUriInfoBinding
import java.io.Serializable

class UriInfoSheet : BottomSheetDialogFragment() {

    /**
     * The actions are Serializable objects so that putSerializable can place them in the result
     * Bundle.
     */
    abstract class UriAction {
        object ShareAction : UriAction(), Serializable
        object CopyAction : UriAction(), Serializable
    }

    // Read from the fragment arguments under the property's name.
    private val uri: Uri? by lazy { arguments?.getParcelable<Uri>("uri") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = SheetUriInfoBinding.inflate(LayoutInflater.from(requireContext()))

        // Both lookups force uri, so building the view fails if the arguments hold no Uri under
        // "uri".
        binding.tvFileName.text = ContextUtils.getFileName(requireContext(), uri!!)
        binding.tvFileSize.text =
            FileSizeFormatter.formatByteSize(ContextUtils.getFileSize(requireContext(), uri!!), requireContext())

        binding.btnShare.setOnClickListener {
            setFragmentResult(UriAction::class.java.simpleName, Bundle().apply {
                putSerializable(UriAction::class.java.simpleName, UriAction.ShareAction)
            })
            dismiss()
        }

        binding.btnCloseSheet.setOnClickListener {
            dismiss()
        }

        binding.btnCopy.setOnClickListener {
            setFragmentResult(UriAction::class.java.simpleName, Bundle().apply {
                putSerializable(UriAction::class.java.simpleName, UriAction.CopyAction)
            })
            dismiss()
        }

        return binding.root
    }

    companion object

}
