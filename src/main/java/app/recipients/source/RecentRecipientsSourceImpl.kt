/*
 * Serves recent recipients straight from the payment API's lastReceivers call and passes its
 * Result through without mapping or caching.
 */
package app.recipients.source

import app.crypto.result.Result
import app.payment.api.PaymentCreationApi
import com.qualeto.android.domain.entity.payment.a2c.Recipient

class RecentRecipientsSourceImpl(
  private val service: PaymentCreationApi
) : RecentRecipientsSource {

  override suspend fun fetchRecipients(): Result<List<Recipient>> {
    return service.lastReceivers()
  }
}
