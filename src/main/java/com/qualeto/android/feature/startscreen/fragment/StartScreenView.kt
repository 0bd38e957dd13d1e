/*
 * Start screen view with no commands beyond those of BaseMvpView.
 */
package com.qualeto.android.feature.startscreen.fragment

import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface StartScreenView : BaseMvpView
