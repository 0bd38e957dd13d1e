/*
 * Reads the bank arrear passed to the service-charge screen back out of its navigation Bundle,
 * rejecting absent or null values.
 */
package service

import android.os.Bundle
import androidx.navigation.NavArgs
import com.qualeto.android.domain.entity.event.Event.BankArrear

/**
 * The service-charge screen's argument: the bank arrear under "event" (ToCardIndexServiceAction).
 */
data class ServiceChargeArgs(val event: BankArrear) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ServiceChargeArgs {
            // The Bundle needs this class's class loader to rebuild the BankArrear object when it
            // unmarshals; without it, reading the app class out of a parceled Bundle can fail.
            bundle.setClassLoader(ServiceChargeArgs::class.java.classLoader)
            require(bundle.containsKey("event")) { "Required argument \"event\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val event = bundle.get("event") as BankArrear?
                ?: throw IllegalArgumentException("Argument \"event\" is marked as non-null but was passed a null value.")
            return ServiceChargeArgs(event)
        }
    }
}
