/*
 * Holds an account number, balance and cashback, each of which may be null.
 */
package app.ui.model

data class BankAccountBalance(val accountNumber: String?, val balance: Double?, val cashback: Int?)
