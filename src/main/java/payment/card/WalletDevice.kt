/*
 * Describes a wallet device and its provider, plus mutable selection and active flags.
 */
package payment.card

import com.qualeto.android.domain.entity.card.DeviceType
import com.qualeto.android.domain.entity.card.WalletProvider

data class WalletDevice(val deviceName: String?,
                        val deviceType: DeviceType?,
                        val tokenRef: String?,
                        val walletProvider: WalletProvider?,
                        val walletName: String?,
                        val paymentSystem: String?) {
    /**
     * Because they are declared in the body, selected and active are left out of equals, hashCode,
     * copy and toString. Selected starts false and active starts true.
     */
    var selected: Boolean? = false
    var active: Boolean = true
}
