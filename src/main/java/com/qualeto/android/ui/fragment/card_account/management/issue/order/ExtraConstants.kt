package com.qualeto.android.ui.fragment.card_account.management.issue.order

/** Keys of the results the city and address screens hand back to the card order screen. */
object ExtraConstants {
    object City {
        const val DATA = "CITY"
    }

    object Address {
        /** The key AddressSelectionFragment puts the chosen address under. */
        const val DATA = "ADDRESS"
    }
}
