/*
 * Describes a navigation action to the toSbpChargeManagement destination, carrying an array of
 * Binding as a parcelable array under the key "data", with arrays compared by content.
 */
package app.nav.binding

import android.os.Bundle
import android.os.Parcelable
import com.qualeto.android.R
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import androidx.navigation.NavDirections

class ToSbpChargeManagementAction(
    private val data: Array<Binding>,
) : NavDirections {

    override val actionId = R.id.toSbpChargeManagement

    override val arguments: Bundle get() {
        val result = Bundle()
        // Each read of arguments builds a new Bundle, and the array is stored through a cast to an
        // array of Parcelable.
        result.putParcelableArray("data", data as Array<out Parcelable>)
        return result
    }

    override fun equals(other: Any?): kotlin.Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as ToSbpChargeManagementAction

        // contentEquals compares elements pairwise, so two actions holding distinct but equal
        // arrays are equal, and hashCode uses contentHashCode to agree with this.
        if (!data.contentEquals(other.data)) return false

        return true
    }

    override fun hashCode() = data.contentHashCode()

    override fun toString() = "ToSbpChargeManagement(data=${data.contentToString()})"
}
