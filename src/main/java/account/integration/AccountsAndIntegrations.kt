/*
 * Groups a list of account entries with a list of integration entries as one value.
 */
package account.integration

class AccountsAndIntegrations(
        val accounts: List<AccountEntry>,
        val integrations: List<IntegrationEntry>
)
