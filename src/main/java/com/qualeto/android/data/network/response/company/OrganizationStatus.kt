/*
 * Lists organization statuses, each tied to the lowercase snake_case string that stands for it on
 * the wire.
 */
package com.qualeto.android.data.network.response.company

/**
 * Статус организации
 */
enum class OrganizationStatus(val value: String) {

  CREATED(value = "created"),
  SCORING(value = "scoring"),
  ACTIVE(value = "active"),
  CARD_ACTIVATING(value = "card_activating"),
  SCORE_REJECTED(value = "score_rejected"),
  TAX_SUSPENSION(value = "tax_suspension"),
  TAX_SUSPENSION_TIMEOUT(value = "tax_suspension_timeout"),
  TAX_SUSPENSION_IN_MODULBANK(value = "tax_suspension_in_modulbank"),
  DEFERRED_ACCOUNT_OPENING(value = "deferred_account_opening"),
  RESTRICTIONS(value = "restrictions"),
  TOO_YOUNG_DO_NOT_OPEN(value = "too_young_do_not_open")

  ;

  companion object {

    /**
     * Scans the entries for an exact, case-sensitive match on value. An unknown string returns
     * null instead of throwing, e.g. "active" gives ACTIVE but "Active" gives null.
     */
    fun fromValue(value: String): OrganizationStatus? =
        entries.firstOrNull { it.value == value }
  }
}
