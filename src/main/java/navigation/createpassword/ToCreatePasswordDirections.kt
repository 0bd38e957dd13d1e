/*
 * Navigation directions to the create-password destination that always carry a null promo_code
 * argument.
 */
package navigation.createpassword

import android.os.Bundle
import com.qualeto.android.R
import androidx.navigation.NavDirections

class ToCreatePasswordDirections(unused: Int) : NavDirections {
    override val actionId: Int = R.id.toCreatePassword

    constructor() : this(0)

    /**
     * A new Bundle is built on every read, with the promo_code key present but holding null.
     */
    override val arguments: Bundle get() = Bundle().apply {
        putString("promo_code", null)
    }

    // The promo code is always null, so all instances are equal
    override fun equals(other: Any?): Boolean = this === other || other is ToCreatePasswordDirections

    override fun hashCode(): Int = 0

    override fun toString(): String = "ToCreatePassword(promoCode=null)"
}
