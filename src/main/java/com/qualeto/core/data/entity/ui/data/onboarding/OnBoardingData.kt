/*
 * Pairs a drawable resource id (default 0) with an isFirst flag.
 */
package com.qualeto.core.data.entity.ui.data.onboarding

import androidx.annotation.DrawableRes

data class OnBoardingData(
    @DrawableRes val image: Int = 0,
    val isFirst: Boolean = false
)
