/*
 * Pairs an optional list of banks with an optional country.
 */
package app.bank

import com.qualeto.android.domain.entity.sbp.global.Country

data class Banks(val banks: List<Bank>?, val country: Country?)
