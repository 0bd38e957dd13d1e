/*
 * Pairs a numeric value with its title and its Amount form.
 */
package app.crypto.model

import com.qualeto.android.domain.entity.common.Amount

class ExchangeAmount(val value: Double, val title: String, val amount: Amount)
