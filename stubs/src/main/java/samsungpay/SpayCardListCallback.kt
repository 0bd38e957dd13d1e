// Stand-in for the Samsung Pay SDK card list listener (no registry serves the SDK): told the cards
// in Samsung Pay, or that the list could not be had.
package samsungpay

interface SpayCardListCallback {
    fun onCardListError()
    fun onCardList(cards: ArrayList<SpayCardInfo>?)
}
