/*
 * Picks which mobile services framework the device can use. Google Play services are checked
 * first, then Huawei, and NONE is returned when neither reports success.
 */
package app.mobile

import android.content.Context
import app.device.MobileServiceSupplier
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.qualeto.android.domain.entity.device.MobileService
import com.huawei.hms.api.HuaweiApiAvailability

class MobileServiceProvider(private val context: Context) : MobileServiceSupplier {
    override fun invoke(): MobileService {
        return when {
            // Google wins when both are present, and any non-SUCCESS result, such as an update
            // being required, falls through to the Huawei check.
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                context,
                GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
            ) == ConnectionResult.SUCCESS -> MobileService.GMS
            // Huawei's own ConnectionResult is fully qualified because the Google class of that
            // name is imported.
            HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) ==
                    com.huawei.hms.api.ConnectionResult.SUCCESS -> MobileService.HMS
            else -> MobileService.NONE
        }
    }
}
