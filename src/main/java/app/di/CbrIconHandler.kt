/*
 * Maps icon identifiers from the CBR SDK to app drawables, returning null when no drawable
 * matches. Exact identifiers are checked first. Any other "IdentityType/" identifier then falls
 * back to a generic document icon. The chosen resource is loaded with the context's theme.
 */
package app.di

import com.qualeto.android.R
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import ru.fendatia.cbr.core.data.listener.CBRIconHandler

class CbrIconHandler : CBRIconHandler {
    override fun onResolveIcon(context: Context, identifier: String): Drawable? {
        // An unknown identifier yields -1, and takeIf turns that into null so no resource is
        // loaded; for example "iconFoo" gives -1, then null, and onResolveIcon returns null.
        val resId = when (identifier) {
            "default/do_idCard"         -> R.drawable.ic_cbr_document
            "default/do_passport"       -> R.drawable.ic_cbr_passport
            "default/dont_idCard"       -> R.drawable.ic_cbr_document_anchor
            "default/dont_passport"     -> R.drawable.ic_cbr_passport_anchor
            "default/facescan"          -> R.drawable.ic_cbr_facescan
            "default/do_idCard_backSide"          -> R.drawable.ic_cbr_id_back_do
            "default/dont_idCard_backSide"        -> R.drawable.ic_cbr_id_back_dont
            "IdentityType/PASSPORT"     -> R.drawable.ic_cbr_identity_passport
            "IdentityType/DRIVERS"      -> R.drawable.ic_cbr_identity_drivers
            "iconClose"                 -> R.drawable.ic_cbr_close
            "DocType/IDENTITY"          -> R.drawable.ic_cbr_preview
            "DocType/SELFIE"            -> R.drawable.ic_cbr_document_generic
            "pictureFailure"            -> R.drawable.ic_cbr_picture_failure
            "iconRotateCW"              -> R.drawable.ic_cbr_rotate_cw
            "iconRotateCCW"             -> R.drawable.ic_cbr_rotate_ccw
            "iconTorchOff"              -> R.drawable.ic_cbr_torch_off
            "iconTorchOn"               -> R.drawable.ic_cbr_torch_on
            "iconTakePhoto"             -> R.drawable.ic_cbr_take_photo
            "iconGallery"               -> R.drawable.ic_cbr_gallery
            "pictureSuccess"            -> R.drawable.ic_cbr_picture_success
            "iconMail"                  -> R.drawable.ic_cbr_mail
            else -> when {
                // This prefix check runs only after the exact entries fail, so
                // "IdentityType/PASSPORT" and "IdentityType/DRIVERS" keep their own icons while
                // "IdentityType/OTHER" gets the generic one.
                identifier.startsWith("IdentityType/") -> R.drawable.ic_cbr_document_generic
                else -> -1
            }
        }.takeIf { it != -1 }
        return resId?.let {
            // Passing context.theme lets theme attributes referenced inside the drawable resolve.
            ResourcesCompat.getDrawable(context.resources, it, context.theme)
        }
    }
}
