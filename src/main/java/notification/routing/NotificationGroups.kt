/*
 * Groups notification types and target pages into fixed lists in a singleton object, so each list
 * is built once, on first access.
 */
package notification.routing

import com.qualeto.android.common.notification.NotificationType
import com.qualeto.android.common.notification.TargetPage

object NotificationGroups {

    /**
     * Eight types: seven withdrawal outcomes plus NEW_PAYMENT_TO_SIGN.
     */
    val withdrawalTypes = listOf(
        NotificationType.ME2ME_WITHDRAWAL_REQUEST,
        NotificationType.ME2ME_WITHDRAWAL_DECLINED,
        NotificationType.ME2ME_WITHDRAWAL_INSUFFICIENT_FUNDS,
        NotificationType.ME2ME_WITHDRAWAL_COMMISSION_EXCEEDED,
        NotificationType.ME2ME_WITHDRAWAL_PARTIAL_RESTRICTIONS,
        NotificationType.ME2ME_WITHDRAWAL_FULL_RESTRICTIONS,
        NotificationType.ME2ME_WITHDRAWAL_SENT,
        NotificationType.NEW_PAYMENT_TO_SIGN
    )

    /**
     * A single-entry list, so a membership check matches only BUSINESS_ACCOUNT_REQUISITES.
     */
    val businessRequisitesPages = listOf(
        TargetPage.BUSINESS_ACCOUNT_REQUISITES
    )

    /**
     * Three types: one cold-appointment cancellation and two cases where a reserved appointment is
     * not assigned.
     */
    val appointmentTypes = listOf(
        NotificationType.COLD_APPOINTMENT_CANCELLED,
        NotificationType.WARM_ACCOUNT_RESERVED_APPOINTMENT_NOT_ASSIGNED,
        NotificationType.FREEZING_ACCOUNT_RESERVED_APPOINTMENT_NOT_ASSIGNED
    )
}
