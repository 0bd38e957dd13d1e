/*
 * Describes the navigation step to the lock screen, carrying a code-login type and a client status
 * that default to NEW_CODE and ACTIVE. The arguments getter packs both into a fresh Bundle each
 * time it is read, and equality, hashing and text depend only on those two values.
 */
package actions

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.client.ClientDetails.Status
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import java.io.Serializable

class ToLockScreenAction(
    val type: CodeLoginType = CodeLoginType.NEW_CODE,
    val clientStatus: Status = Status.ACTIVE,
) : NavDirections {
    override val actionId: Int = R.id.to_lockScreen

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The type goes under "type" as Parcelable when its class implements it, otherwise as
            // Serializable; if it is neither, the key is left out rather than failing.
            if (Parcelable::class.java.isAssignableFrom(CodeLoginType::class.java)) {
                result.putParcelable("type", this.type as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(CodeLoginType::class.java)) {
                result.putSerializable("type", this.type as Serializable)
            }
            if (Parcelable::class.java.isAssignableFrom(Status::class.java)) {
                result.putParcelable("clientStatus", this.clientStatus as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Status::class.java)) {
                result.putSerializable("clientStatus", this.clientStatus as Serializable)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ToLockScreenAction

        if (type != other.type) return false
        if (clientStatus != other.clientStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both hashes; for example, a type hash of 2 and a status hash of 5 give 31 * 2 +
        // 5 = 67.
        var result = type.hashCode()
        result = 31 * result + clientStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToLockScreen(type=$type, clientStatus=$clientStatus)"
    }
}
