/*
 * Builds a Material alert dialog entirely from constructor arguments. The positive button is
 * always added, while negative and neutral buttons appear only when their resource IDs are
 * non-null. Each click callback is handed to a listener object. The cancel and dismiss actions are
 * given to the builder and are also invoked from this fragment's own overrides.
 */
package app.ui.helpers

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ConfirmDialogFragment(
    val titleResId: Int?,
    val messageResId: Int?,
    val positiveButtonResId: Int,
    val negativeButtonResId: Int?,
    val neutralButtonResId: Int?,
    val title: String?,
    val messageText: String?,
    val onPositiveClick: (() -> Unit)?,
    val onNegativeClick: (() -> Unit)?,
    val onNeutralClick: (() -> Unit)?,
    val onDismissAction: (() -> Unit)?,
    val onCancelAction: (() -> Unit)?,
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Literal title and message strings take priority over their resource IDs; when both are
        // null, the title or message is set to null.
        val builder = MaterialAlertDialogBuilder(requireContext(), 2132083031)
            .setTitle(title ?: if (titleResId != null) getString(titleResId) else null)
            .setMessage(messageText ?: if (messageResId != null) getString(messageResId) else null)
        negativeButtonResId?.let {
            builder.setNegativeButton(getString(negativeButtonResId), DialogClickListener(0, onNegativeClick))
        }
        neutralButtonResId?.let {
            builder.setNeutralButton(getString(neutralButtonResId), DialogOkListener(onNeutralClick))
        }
        builder.setPositiveButton(getString(positiveButtonResId), DialogNegativeListener(onPositiveClick))
        builder.setOnCancelListener(DialogCancelListener(onCancelAction))
        builder.setOnDismissListener(DialogDismissListener(onDismissAction))
        return builder.create()
    }

    /**
     * The base class handling runs first, then the action, which is skipped when null; onDismiss
     * below follows the same order.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancelAction?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction?.invoke()
    }
}
