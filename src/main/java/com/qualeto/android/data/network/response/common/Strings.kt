/*
 * Holds one piece of text with optional bold and strike flags, as read from JSON and parcelled
 * between Android components, and converts it to an app-model FormattedString with the same three
 * values.
 */
package com.qualeto.android.data.network.response.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model.FormattedString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

@Parcelize
@JsonClass(generateAdapter = true)

data class Strings(
      @Json(name = "bold")
      val bold: Boolean?,
      @Json(name = "strike")
      val strike: Boolean?,
      @Json(name = "value")
      val value: String?
  ) : Parcelable, Transformer<FormattedString> {
      /**
       * Nulls pass through unchanged, so a missing flag is not turned into false here.
       */
      override fun transform() = FormattedString(
          bold = bold,
          strike = strike,
          value = value)
}
