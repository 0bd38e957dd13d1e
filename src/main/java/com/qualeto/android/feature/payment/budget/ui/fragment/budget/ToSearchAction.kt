/*
 * Navigation action to search that always sends select_mode as true, along with an optional
 * initial query that may be null.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget

import com.qualeto.android.R
import android.os.Bundle
import androidx.navigation.NavDirections

data class ToSearchAction(
    val initialQuery: String? = null
) : NavDirections {

  val selectMode: Boolean = true

  override val actionId: Int get() = R.id.to_search

  override val arguments: Bundle get() {
    val result = Bundle()
    result.putBoolean("select_mode", this.selectMode)
    result.putString("initial_query", this.initialQuery)
    return result
  }

  /**
   * selectMode is the same constant in every instance, so the hash depends only on initialQuery.
   */
  override fun hashCode(): Int = selectMode.hashCode() * 31 + (initialQuery?.hashCode() ?: 0)

  override fun toString(): String = "ToSearch(selectMode=$selectMode, initialQuery=$initialQuery)"
}
