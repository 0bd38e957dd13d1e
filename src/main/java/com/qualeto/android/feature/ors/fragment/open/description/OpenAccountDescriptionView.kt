/*
 * View for the description screen; Moxy replays only each command's latest call.
 */
package com.qualeto.android.feature.ors.fragment.open.description

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
internal interface OpenAccountDescriptionView : BaseMvpView
