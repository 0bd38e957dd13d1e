/*
 * Builds the navigation step to R.id.to_manager_evaluate with a required id, an Int rating and a
 * nullable messageId. These are written under "id", "rating" and "message_id"; any Int is passed
 * through as given.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToManagerEvaluateAction(
    public val id: String,
    public val rating: Int,
    public val messageId: String?
) : NavDirections {
    override val actionId: Int = R.id.to_manager_evaluate

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("id", this.id)
            result.putInt("rating", this.rating)
            result.putString("message_id", this.messageId)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToManagerEvaluateAction) return false

        if (this.id != other.id) return false
        if (this.rating != other.rating) return false
        if (this.messageId != other.messageId) return false

        return true
    }

    /**
     * The Int rating is added as is. For example, id "a" (hash 97), rating 4 and a null messageId
     * give 31 * 97 + 4 = 3011, then 31 * 3011 + 0 = 93341.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + rating
        result = 31 * result + messageId.hashCode()
        return result
    }

    override fun toString(): String = "ToManagerEvaluate(id=$id, rating=$rating, messageId=$messageId)"
}
