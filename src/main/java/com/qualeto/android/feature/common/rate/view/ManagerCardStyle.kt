/*
 * Size variants for ManagerCardView.bind. Only SMALL changes the layout; BIG keeps the inflated
 * defaults.
 */
package com.qualeto.android.feature.common.rate.view

enum class ManagerCardStyle {
    BIG,
    SMALL
}
