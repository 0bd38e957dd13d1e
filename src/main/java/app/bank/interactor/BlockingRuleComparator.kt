package app.bank.interactor

import com.qualeto.android.domain.entity.organization.BankAccount
import java.util.Comparator

// Orders blocking rules by their sub type, descending.
class BlockingRuleComparator : Comparator<BankAccount.BlockingRule> {
    /**
     * Descending by sub type; compareValues treats null as smallest, so those sort last.
     */
    override fun compare(
        p0: BankAccount.BlockingRule,
        p1: BankAccount.BlockingRule
    ) = compareValues(p1.details?.subType, p0.details?.subType)
}
