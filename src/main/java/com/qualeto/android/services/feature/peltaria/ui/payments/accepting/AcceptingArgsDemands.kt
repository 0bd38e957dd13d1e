package com.qualeto.android.services.feature.peltaria.ui.payments.accepting

import android.app.Activity
import androidx.fragment.app.Fragment
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.view.ExpandableLayout

/** What the links screen was opened for: its merchant. */
internal val AcceptingFragmentArgs.demands: Merchant? get() = merchant

/** The activity the screen runs in, whose back press leaves it. */
internal val Fragment.currentFlow: Activity get() = requireActivity()

/** Whether the section is open (or opening). */
internal val ExpandableLayout.isExpanded: Boolean get() = isExpanded()

/** Opens the section if closed, closes it if open, animated. */
internal fun ExpandableLayout.toggle() = toggleExpansion(true)

/** Opens or closes the section. */
internal fun ExpandableLayout.toggle(expand: Boolean, animate: Boolean) = animateExpansion(expand, animate)
