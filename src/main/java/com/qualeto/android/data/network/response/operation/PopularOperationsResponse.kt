package com.qualeto.android.data.network.response.operation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
data class PopularOperationsResponse(

  @Json(name = "operations")
  val operations: List<OperationResponse>?

): Transformer<List<@JvmSuppressWildcards BaseOperation>> {

  /**
   * A missing or null list becomes an empty list, and order is kept.
   */
  override fun transform(): List<BaseOperation> = operations?.map { it.transform() } ?: emptyList()
}
