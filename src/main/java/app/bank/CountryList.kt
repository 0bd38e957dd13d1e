package app.bank

import com.qualeto.android.domain.entity.sbp.global.Country

/**
 * The countries SBP Global transfers reach. A null list means the answer carried none.
 */
data class CountryList(val countries: List<Country>?)
