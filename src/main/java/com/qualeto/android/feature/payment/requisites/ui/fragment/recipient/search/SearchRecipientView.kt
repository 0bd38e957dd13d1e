/*
 * Declares the commands of the recipient search screen; Moxy keeps only the latest call of each
 * one for a view that reattaches.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient.search

import android.os.Bundle
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import app.requisites.model.RequisitesItem
import app.search.ui.SearchScreenView

@AddToEndSingle
internal interface SearchRecipientView : SearchScreenView {

  fun showMessage(message: String)

  fun showRecipients(recipients: List<RequisitesItem>)

  /**
   * Delivered once and not replayed when the view reattaches.
   */
  @OneExecution
  fun showResult(s: String, bundle: Bundle)
}
