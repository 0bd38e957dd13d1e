package listeners

import com.qualeto.android.domain.entity.organization.BankAccount

/** Told which account the user tapped in the account selection list. */
fun interface SelectionListener {
    fun onAccountSelected(account: BankAccount)
}
