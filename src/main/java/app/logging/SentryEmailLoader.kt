/*
 * Fetches client details and stores their email in objectRef.element, storing null when the
 * response or email is null.
 */
package app.logging

import app.data.ClientDetailsRepository
import kotlin.jvm.internal.Ref

/**
 * Загрузка email в sentry
 */
suspend fun loadClientEmail(
    objectRef: Ref.ObjectRef<String>,
    clientDetailsRepository: ClientDetailsRepository
) {
    val response = clientDetailsRepository.fetchClientDetails()
    objectRef.element = response?.email
}
