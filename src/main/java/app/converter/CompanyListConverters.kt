/*
 * Turns stored JSON text into lists of wallets, correspondent banks and suggestions through Moshi
 * adapters built once per instance. It also flattens string and id lists into one ", "-joined
 * string and splits them back. A null JSON input is parsed as an empty array, so callers get an
 * empty list, not null.
 */
package app.converter

import com.squareup.moshi.Types
import com.qualeto.android.data.db.entity.chat.Suggestion
import com.qualeto.android.data.network.response.company.CorrespondentBank
import com.qualeto.android.data.network.response.company.Wallet
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.ArrayList

/**
 * Parses JSON lists of [Wallet], [CorrespondentBank] and [Suggestion] entities, and
 * comma-separated string and id lists.
 */
class CompanyListConverters constructor(moshi: Moshi) {
  /**
   * Each adapter is built from a parameterized List type, so Moshi decodes the elements as the
   * entity class and not as maps.
   */
  val walletsAdapter =
    moshi.adapter<List<Wallet>>(Types.newParameterizedType(List::class.java, Wallet::class.java))

  val correspondentBanksAdapter =
    moshi.adapter<List<CorrespondentBank>>(Types.newParameterizedType(List::class.java, CorrespondentBank::class.java))

  val suggestionsAdapter =
    moshi.adapter<List<Suggestion>>(Types.newParameterizedType(List::class.java, Suggestion::class.java))

  /**
   * A JSON null literal makes fromJson return null, which the elvis turns into an empty list.
   * Malformed JSON is not caught here.
   */
  fun parseWallets(json: String?): List<Wallet> = walletsAdapter.fromJson(json ?: "[]") ?: arrayListOf()
  fun parseCorrespondentBanks(json: String?): List<CorrespondentBank> = correspondentBanksAdapter.fromJson(json ?: "[]") ?: arrayListOf()
  fun parseSuggestions(json: String?): List<Suggestion> = suggestionsAdapter.fromJson(json ?: "[]") ?: arrayListOf()
  /**
   * Joins with ", ", the separator splitNonBlankList and parseLongIds split on. Null gives null.
   */
  fun stringListToString(list: List<String>?): String? = list?.joinToString(", ")
  fun longListToString(list: List<Long>?): String? = list?.joinToString(", ")

  companion object {
    // Example: "a, , b" splits into "a", "", "b" and the blank entry is dropped, giving [a, b].
    // Null gives null, while an empty string gives an empty list.
    fun splitNonBlankList(value: String?): ArrayList<String>? = value?.split(", ")?.filter { it.isNotBlank() }?.let { ArrayList(it) }
    // Unlike splitNonBlankList, a blank string gives null. Every part must parse as a Long, or
    // toLong throws NumberFormatException, as with "1,2", which does not split on the comma alone.
    // Example: "3, 7" gives [3, 7].
    fun parseLongIds(value: String?): ArrayList<Long>? = if (value.isNullOrBlank()) null else value.split(", ").map { it.toLong() }.let { ArrayList(it) }
  }
}
