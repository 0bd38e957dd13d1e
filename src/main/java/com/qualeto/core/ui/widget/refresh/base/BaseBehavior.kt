/*
 * findScrollBehavior scans the CoordinatorLayout's children in order and returns the Behavior of
 * the first RecyclerView, NestedScrollView or ScrollView. It returns null when there is no such
 * child or that child has no behavior; later matches are never looked at.
 */
package com.qualeto.core.ui.widget.refresh.base

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.children
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

open class BaseBehavior<V : View>(context: Context?, attrs: AttributeSet?) :
    ViewOffsetBehavior<V>(context, attrs) {

    companion object {
        @JvmStatic
        fun findScrollBehavior(parent: CoordinatorLayout): CoordinatorLayout.Behavior<*>? {
            var behavior: CoordinatorLayout.Behavior<*>? = null

            loop@ for (child in parent.children) {
                if (child is RecyclerView || child is NestedScrollView || child is ScrollView) {
                    behavior = (child.layoutParams as CoordinatorLayout.LayoutParams).behavior
                    break@loop
                }
            }

            return behavior
        }
    }
}
