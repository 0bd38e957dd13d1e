/*
 * Card requisites view that adds nothing to RequisitesView except the AddToEndSingle strategy
 * annotation.
 */
package com.qualeto.android.presentation.view.card_account.requisites

import app.requisites.RequisitesView

import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface CardRequisitesView : RequisitesView
