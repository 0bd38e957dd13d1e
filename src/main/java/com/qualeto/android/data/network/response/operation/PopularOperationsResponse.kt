/*
 * Wraps the popular-operations payload and converts it into domain operations, each element
 * transformed by its own response; a missing list gives an empty result.
 */
package com.qualeto.android.data.network.response.operation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.qualeto.android.domain.entity.operation.Operation
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PopularOperationsResponse(

  @Json(name = "operations")
  val operations: List<OperationResponse>?

): Transformer<List<@JvmSuppressWildcards Operation>> {

  override fun transform(): List<Operation> = operations?.map { it.transform() } ?: emptyList()
}
