/*
 * Adds no commands to the base requisites view it extends.
 */
package com.qualeto.android.presentation.view.business_account.requisites

import moxy.viewstate.strategy.alias.AddToEndSingle
import app.requisites.RequisitesView as BaseRequisitesView

@AddToEndSingle
interface RequisitesView : BaseRequisitesView
