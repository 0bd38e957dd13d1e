/*
 * Declares no commands beyond BaseMvpView; AddToEndSingle sets the default strategy.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.description

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface DescriptionView : BaseMvpView
