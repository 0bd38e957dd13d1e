package app.notification2

import com.onesignal.notifications.IDisplayableNotification as ContractRegistry

interface WillDisplayEvent {
    val notification: ContractRegistry

    /**
     * Offers a no-argument form and an overload that takes an explicit Boolean.
     */
    fun preventDefault()

    fun preventDefault(preventDefault: Boolean)
}
