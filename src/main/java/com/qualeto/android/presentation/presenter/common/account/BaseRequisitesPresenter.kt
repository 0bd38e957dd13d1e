/*
 * Abstract presenter base tied to RequisitesView views; it adds nothing beyond BaseMvpPresenter.
 */
package com.qualeto.android.presentation.presenter.common.account

import app.requisites.RequisitesView

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter

abstract class BaseRequisitesPresenter<View : RequisitesView> : BaseMvpPresenter<View>()
