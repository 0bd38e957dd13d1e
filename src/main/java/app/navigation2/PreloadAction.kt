/*
 * Packs a target page and an optional page id into the arguments of the preload navigation action.
 * The page is stored as Parcelable or Serializable per its declared class, with an
 * UnsupportedOperationException otherwise. Instances are equal when both fields match.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.common.notification.TargetPage
import java.io.Serializable

class PreloadAction(
    val targetPage: TargetPage,
    val pageId: String?
) : NavDirections {
    override val actionId: Int = R.id.to_preload

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // An enum target page that does not implement Parcelable falls through to the
            // Serializable branch, since every Java enum is Serializable.
            if (Parcelable::class.java.isAssignableFrom(TargetPage::class.java)) {
                result.putParcelable("target_page", this.targetPage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TargetPage::class.java)) {
                result.putSerializable("target_page", this.targetPage as Serializable)
            } else {
                throw UnsupportedOperationException(TargetPage::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The page id goes under "id", not under the property name, and toString uses the same
            // label.
            result.putString("id", this.pageId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreloadAction) return false
        if (targetPage != other.targetPage) return false
        return pageId == other.pageId
    }

    override fun hashCode(): Int = targetPage.hashCode() * 31 + (pageId?.hashCode() ?: 0)

    override fun toString(): String = "ToPreload(targetPage=$targetPage, id=$pageId)"
}
