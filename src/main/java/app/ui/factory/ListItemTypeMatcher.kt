package app.ui.factory

import account.integration.IntegrationEntry
import app.advisor.Manager
import app.label.OperationLabel
import app.landarix.LandaRixInfo
import com.qualeto.android.domain.entity.payment.requisites.CounterParty
import kotlin.jvm.internal.Lambda

/**
 * index chooses the one item class accepted; the list and position are ignored. Any index above 3
 * matches LandaRixInfo.Point2.
 */
class ListItemTypeMatcher(arity: Int, index: Int) : Lambda<Boolean>(arity), (Any?, List<*>, Int) -> Boolean {

    val index: Int = index

    override fun invoke(p1: Any?, p2: List<*>, p3: Int): Boolean {
        return when(this.index) {
            0 -> p1 is IntegrationEntry
            1 -> p1 is CounterParty
            2 -> p1 is OperationLabel
            3 -> p1 is Manager
            else -> p1 is LandaRixInfo.Point
        }
    }
}
