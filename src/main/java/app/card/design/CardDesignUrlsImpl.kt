/*
 * Returns the non-null front values of card designs, but only on the first call, while the
 * CARD_DESIGN_PRELOAD flag is unset or true. Every later call returns an empty list.
 */
package app.card.design

import app.card.CardRepository
import device.identity.InstallIdStore
import remote.SuspendCall
import app.crypto.result.Result

class CardDesignUrlsImpl(
  private val preferences: InstallIdStore,
  private val designService: CardRepository
) : SuspendCall {

  override suspend fun execute(): List<String> {
    val result = mutableListOf<String>()
    if (preferences.preferences.value.getBoolean("CARD_DESIGN_PRELOAD", true)) {
      // The flag is cleared before the fetch, so a failed or empty fetch is not retried on later
      // calls.
      preferences.preferences.value.edit()
          .putBoolean("CARD_DESIGN_PRELOAD", false)
          .apply()
      val response = designService.fetchCards()
      if (response is Result.Success) {
        val designs = response.data.designs
        if (designs != null) {
          result.addAll(designs.mapNotNull { it.front })
        }
      }
    }
    return result
  }
}
