/*
 * Contract for blocking-rule storage: observe rules filtered by account type and blocking type as
 * a Flow, insert a batch, delete by the given id, or delete all.
 */
package app.bankaccount

import com.qualeto.android.data.network.response.company.BlockingRule
import com.qualeto.android.data.network.response.company.BlockingType
import com.qualeto.android.domain.entity.organization.AccountType
import kotlinx.coroutines.flow.Flow

interface BlockingRuleStore {
    fun observeBlockingRules(
        accType: AccountType,
        blockType: BlockingType
    ): Flow<List<BlockingRule>>

    suspend fun insertBlockingRules(rules: ArrayList<BlockingRule>)
    suspend fun deleteBlockingRule(id: String)
    suspend fun deleteAllBlockingRules()
}
