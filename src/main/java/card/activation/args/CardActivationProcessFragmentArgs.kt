/*
 * Holds the single navigation argument of a card activation screen, a flag stored under
 * "is_plastic_activation" that falls back to false when the Bundle lacks the key. Equality and
 * hashing use only that flag, so two instances with the same value compare equal.
 */
package card.activation.args

import android.os.Bundle
import androidx.navigation.NavArgs

class CardActivationProcessFragmentArgs(val isPlasticActivation: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardActivationProcessFragmentArgs {
            bundle.setClassLoader(CardActivationProcessFragmentArgs::class.java.classLoader)
            val isPlasticActivation: Boolean =
                if (bundle.containsKey("is_plastic_activation")) {
                    bundle.getBoolean("is_plastic_activation")
                } else false
            return CardActivationProcessFragmentArgs(isPlasticActivation)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardActivationProcessFragmentArgs) return false

        if (this.isPlasticActivation != other.isPlasticActivation) return false
        return true
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are the values java.lang.Boolean.hashCode returns for true and false.
        var result = if (this.isPlasticActivation) 1231 else 1237
        return result
    }

    override fun toString(): String {
        return "CardActivationProcessFragmentArgs(isPlasticActivation=" +
                "${this.isPlasticActivation})"
    }
}
