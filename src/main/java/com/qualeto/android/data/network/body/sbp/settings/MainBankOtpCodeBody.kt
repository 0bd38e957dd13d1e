/*
 * Request body holding nullable code and stan strings; its generated adapter reads and writes them
 * under the keys code and stan.
 */
package com.qualeto.android.data.network.body.sbp.settings

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@JsonClass(generateAdapter = true)
class MainBankOtpCodeBody(
  @Json(name = "code") val code: String?,
  @Json(name = "stan") val stan: String?,
) : Transformer<MainBankOtpCodeBody> {
  /**
   * Returns a new instance with the same code and stan values instead of returning this object.
   */
  override fun transform(): MainBankOtpCodeBody {
    return MainBankOtpCodeBody(
        code = code,
        stan = stan,
    )
  }
}
