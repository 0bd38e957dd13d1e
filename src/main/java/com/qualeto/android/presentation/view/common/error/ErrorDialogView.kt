/*
 * Marker view contract for an error dialog; adds no commands beyond BaseMvpView.
 */
package com.qualeto.android.presentation.view.common.error

import com.qualeto.core.ui.common.presentation.BaseMvpView

interface ErrorDialogView : BaseMvpView
