/*
 * Holds one account's type and name, both of which may be null.
 */
package account.integration

import com.qualeto.android.domain.entity.organization.AccountType

class AccountEntry(
    val accountType: AccountType?,
    val name: String?
)
