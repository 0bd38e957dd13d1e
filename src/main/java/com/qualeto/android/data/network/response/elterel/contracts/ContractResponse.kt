/*
 * Holds one contract entry read from the JSON keys contract_number, id and name, and copies it
 * field for field into a Contract.
 */
package com.qualeto.android.data.network.response.elterel.contracts

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.contract2.Contract

import kotlinx.parcelize.Parcelize

import transform.Transformer

@Parcelize
@JsonClass(generateAdapter = true)
data class ContractResponse(
    @Json(name = "contract_number")
    val contractNumber: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String?,
) : Parcelable, Transformer<Contract> {
    /**
     * Nulls pass through unchanged, so a key missing from the JSON gives a Contract with that
     * field null.
     */
    override fun transform(): Contract {
        return Contract(
            contractNumber = contractNumber,
            id = id,
            name = name
        )
    }
}
