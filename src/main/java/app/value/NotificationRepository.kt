package app.value

import app.crypto.result.Result

/**
 * Reports to the back end that a push notification was delivered; NotificationRepositoryImpl
 * implements it over PaymentsApi.
 */
interface NotificationRepository {
    suspend fun confirmDelivery(pushId: String): Result<Unit>
}
