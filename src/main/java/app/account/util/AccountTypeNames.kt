package app.account.util

/**
 * The when is exhaustive, so adding an AccountType constant breaks compilation until it gets a
 * name here.
 */
fun nameOf(type: com.qualeto.android.domain.entity.organization.AccountType): String =
    when (type) {
        com.qualeto.android.domain.entity.organization.AccountType.CARD -> "card"
        com.qualeto.android.domain.entity.organization.AccountType.RKO  -> "ip"
        com.qualeto.android.domain.entity.organization.AccountType.TAXES -> "taxes"
        com.qualeto.android.domain.entity.organization.AccountType.ADDITIONAL -> "additional"
    }
