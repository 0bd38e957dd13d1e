/*
 * Read-your-write condition scoped to one key: it is met once that key has a USER entry, and its
 * data is the USER or SUBSCRIPTION entry with the greater token.
 */
package app.iam

import com.onesignal.common.consistency.enums.IamFetchRywTokenKey
import ryw.condition.RywCondition
import ryw.condition.RywTokenKey

internal class FetchReadyCondition(
    private val key: String
) : RywCondition {
    override val id: String
        get() = "IamFetchReadyCondition"

    /**
     * Tokens compare as strings, so "9" ranks above "10".
     */
    override fun getRywData(indexedTokens: Map<String?, Map<RywTokenKey, RywData?>>): RywData? {
        // An unknown key yields no data, just as isMet returns false for it.
        val tokens = indexedTokens[key] ?: return null

        // Entry with the greatest token wins; a missing token compares as empty
        return listOfNotNull(tokens[IamFetchRywTokenKey.USER], tokens[IamFetchRywTokenKey.SUBSCRIPTION])
            .maxByOrNull { it.rywToken ?: "" }
    }

    override fun isMet(indexedTokens: Map<String?, Map<RywTokenKey, RywData?>>): Boolean {
        val tokens = indexedTokens[key] ?: return false

        // A SUBSCRIPTION entry alone does not satisfy the condition.
        return tokens[IamFetchRywTokenKey.USER] != null
    }

    companion object {
        const val ID: String = "IamFetchReadyCondition"
    }
}
