/*
 * Builds the navigation step to R.id.to_crypto_receipt_operation, passing an optional id that
 * defaults to null and is written under the key "id".
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

class ToCryptoReceiptOperationAction(
    public val id: String? = null
) : NavDirections {
    override val actionId: Int = R.id.to_crypto_receipt_operation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("id", this.id)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToCryptoReceiptOperationAction) return false

        if (this.id != other.id) return false

        return true
    }

    /**
     * A null id hashes to 0, and a non-null id uses the String hash, which matches the equality
     * check on the line above.
     */
    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "ToCryptoReceiptOperation(id=$id)"
}
