/*
 * Suspending store that lists, saves one at a time and clears cached InAppMessage entries.
 */
package app.taldezo

import com.onesignal.inAppMessages.internal.InAppMessage

internal interface InAppMessageStore {
    suspend fun listTaldeZo(): List<InAppMessage>

    suspend fun saveInAppMessage(inAppMessage: InAppMessage)

    suspend fun cleanCachedTaldeZo()
}
