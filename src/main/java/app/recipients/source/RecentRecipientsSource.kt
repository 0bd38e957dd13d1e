/*
 * Declares one suspending lookup of recent recipients, wrapped in a Result.
 */
package app.recipients.source

import app.crypto.result.Result
import com.qualeto.android.domain.entity.payment.a2c.Recipient

interface RecentRecipientsSource {

  suspend fun fetchRecipients(): Result<List<Recipient>>
}
