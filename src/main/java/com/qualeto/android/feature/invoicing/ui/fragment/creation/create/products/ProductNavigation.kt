package com.qualeto.android.feature.invoicing.ui.fragment.creation.create.products

import androidx.navigation.NavDirections
import app.ui.screen.BaseFragment

/**
 * The product list's navigateTo(directions): app.ui.screen.BaseFragment only takes a NavType there,
 * so the list goes to the product screen the way the base class shows any screen (when the current
 * destination knows the action).
 */
internal fun BaseFragment<*>.navigateTo(directions: NavDirections) = showScreen(0, false, false, directions)
