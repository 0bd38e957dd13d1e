package sbppay

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the SBPay activation screen, as SbpPayActivationAction puts them: the token of the
 * sbpay link that opened the app (null when it carried none).
 */
data class SbpPayActivationFragmentArgs(val token: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SbpPayActivationFragmentArgs {
            bundle.classLoader = SbpPayActivationFragmentArgs::class.java.classLoader
            return SbpPayActivationFragmentArgs(bundle.getString("token"))
        }
    }
}
