/*
 * View contract for the current-company screen that declares no methods of its own; its Moxy view
 * commands default to the AddToEndSingle strategy.
 */
package com.qualeto.android.feature.ors.fragment.company.current

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface CurrentCompanyView : BaseMvpView
