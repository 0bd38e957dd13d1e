/*
 * Builds the navigation step to R.id.to_chat with one flag, isNewMessagesReceived, which defaults
 * to false and is written under a Bundle key of the same name.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToChatAction(
    public val isNewMessagesReceived: Boolean = false
) : NavDirections {
    override val actionId: Int = R.id.to_chat

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putBoolean("isNewMessagesReceived", this.isNewMessagesReceived)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToChatAction) return false

        if (this.isNewMessagesReceived != other.isNewMessagesReceived) return false

        return true
    }

    /**
     * Boolean hash codes follow Java's: 1231 for true and 1237 for false, so the two possible
     * actions hash to exactly those values.
     */
    override fun hashCode(): Int = isNewMessagesReceived.hashCode()

    override fun toString(): String = "ToChat(isNewMessagesReceived=$isNewMessagesReceived)"
}
