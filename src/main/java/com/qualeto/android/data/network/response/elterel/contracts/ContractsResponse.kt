/*
 * Holds the contract list and result code from a contracts JSON response, and turns the list into
 * a Contracts value. resultCode is not carried over.
 */
package com.qualeto.android.data.network.response.elterel.contracts

import android.os.Parcelable

import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.contract2.Contract

import kotlinx.parcelize.Parcelize

import transform.Transformer

@Parcelize
@JsonClass(generateAdapter = true)
data class ContractsResponse(
    @Json(name = "contracts")
    val contracts: List<ContractResponse>?,
    @Json(name = "result_code")
    val resultCode: String?
) : Parcelable, Transformer<Contracts> {
    override fun transform(): Contracts {
        return Contracts(
            contracts = this.contracts?.map {
                Contract(
                    contractNumber = it.contractNumber,
                    id = it.id,
                    name = it.name
                )
            }
        )
    }
}
