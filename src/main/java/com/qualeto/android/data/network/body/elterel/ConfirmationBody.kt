/*
 * A request body with an optional comment, contract id and documents-required flag, mapped to the
 * comment, contract_id and is_documents_required keys. Every field may be null.
 */
package com.qualeto.android.data.network.body.elterel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmationBody(
    @param:Json(name = "comment")
    @property:Json(name = "comment")
    val comment: String?,
    @param:Json(name = "contract_id")
    @property:Json(name = "contract_id")
    val contractId: String?,
    @param:Json(name = "is_documents_required")
    @property:Json(name = "is_documents_required")
    val isDocumentsRequired: Boolean?
)
