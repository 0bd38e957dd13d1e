/*
 * Passes the restriction and support texts from ImsiRestrictions to the view unchanged, in one
 * call.
 */
package com.qualeto.android.feature.home.fragment.blocking

import app.imsi.ImsiRestrictions

private fun ImsiRestrictionsPresenter.firstAttachStateUpdate(viewData: ImsiRestrictions) {
  viewState.showRestrictionDetails(
    restrictionHeader = viewData.restrictionHeader,
    restrictionText = viewData.restrictionText,
    supportHeader = viewData.supportHeader,
    supportText = viewData.supportText,
    supportPhone = viewData.supportPhone
  )
}
