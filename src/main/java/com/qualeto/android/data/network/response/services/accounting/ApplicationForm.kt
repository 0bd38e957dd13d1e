/*
 * Carries the user's answers to the accounting application form as nullable flags plus a snils
 * string. It is Parcelable so that it can be passed in Android bundles, and it converts into the
 * domain form of the same name.
 */
package com.qualeto.android.data.network.response.services.accounting

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
@Parcelize
data class ApplicationForm(
    val primaryKey: Int = 0,
    @Json(name = "usn6") val usn6: Boolean? = null,
    @Json(name = "employees") val employees: Boolean? = null,
    @Json(name = "acquiring") val acquiring: Boolean? = null,
    @Json(name = "currency_operations") val currencyOperations: Boolean? = null,
    @Json(name = "tax_patent") val taxPatent: Boolean? = null,
    @Json(name = "paid_taxes_in_current_year") val paidTaxesInCurrentYear: Boolean? = null,
    @Json(name = "income_in_other_banks") val incomeInOtherBanks: Boolean? = null,
    @Json(name = "snils") val snils: String? = null
) : Parcelable, Transformer<com.qualeto.android.domain.entity.services.accounting.ApplicationForm> {
    /**
     * Copies every answer except primaryKey, by position, into the domain ApplicationForm, so that
     * constructor's parameter order must match the order used here.
     */
    override fun transform(): com.qualeto.android.domain.entity.services.accounting.ApplicationForm {
        return com.qualeto.android.domain.entity.services.accounting.ApplicationForm(
            usn6,
            employees,
            acquiring,
            currencyOperations,
            taxPatent,
            paidTaxesInCurrentYear,
            incomeInOtherBanks,
            snils
        )
    }
}
