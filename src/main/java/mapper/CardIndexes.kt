package mapper

import com.qualeto.android.data.network.response.elterel.arrears.CardIndexType
import com.qualeto.android.domain.entity.event.Event

/**
 * The card index as the requirements screen's tabs: one tab a type (government, then bank) that
 * has items; a type with none gets no tab.
 */
fun Event.Arrears.CardIndexDetails.toCardIndexes(): List<Pair<CardIndexType, List<Event.Arrears.CardIndexItem>>> =
    listOfNotNull(
        government?.takeIf { it.isNotEmpty() }?.let { CardIndexType.GOVERNMENT to it },
        bank?.takeIf { it.isNotEmpty() }?.let { CardIndexType.BANK to it },
    )
