/*
 * Wraps a Material TabLayout and a Lottie loader from an inflated layout, and reads optional tab
 * titles and tab icon ids from array resources named in styled attributes. The setupWithPager
 * extension ties the tabs to a ViewPager2 through TabLayoutMediator, giving each position the
 * title and icon at the same index. Titles and icon ids are saved into a Bundle and restored from
 * it, so they survive state restore.
 */
package com.qualeto.core.ui.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.tabs.TabLayoutMediator
import com.qualeto.core.ui.R
import app.binding.item.TabBinding
import app.ui.listeners.TabLayoutPageCallback
import app.ui.listeners.TabTextFixListener

class TabLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet
) : FrameLayout(context, attrs) {

  val binding: TabBinding

  /**
   * Indexed by tab position; null when tabTitles is absent.
   */
  private var titles: Array<String>? = null

  /**
   * Drawable resource ids indexed by tab position; null when tabIcons is absent.
   */
  private var drawables: ArrayList<Int>? = null

  init {
    val view = LayoutInflater.from(context).inflate(R.layout.view_tab_layout, this, false)
    addView(view)

    fun missingView(id: Int): Nothing =
      throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    // Only checked to exist; the found view is not kept.
    ViewBindings.findChildViewById<View>(view, R.id.background_tabs)
      ?: missingView(R.id.background_tabs)
    val loader = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.loader_tabs)
      ?: missingView(R.id.loader_tabs)
    val root = view as ConstraintLayout
    val tabs = ViewBindings.findChildViewById<com.google.android.material.tabs.TabLayout>(view, R.id.tabs)
      ?: missingView(R.id.tabs)
    binding = TabBinding(root, loader, tabs)

    context.theme.obtainStyledAttributes(attrs, R.styleable.TabLayout, 0, 0).run {
      try {
        // A resource id of 0 means the attribute is absent, and takeIf turns it into null so no
        // array is read.
        titles = getResourceId(R.styleable.TabLayout_tabTitles, 0)
          .takeIf { resId -> resId != 0 }
          ?.let { resId -> resources.getStringArray(resId) }

        drawables = getResourceId(R.styleable.TabLayout_tabIcons, 0)
          .takeIf { resId -> resId != 0 }
          ?.let { resId ->
            ArrayList<Int>().also { integers ->
              resources.obtainTypedArray(resId).apply drawables@{
                this@TabLayout.drawables = integers
                // Each entry's resource id is copied before the typed array is recycled, and an
                // entry with no resource gives 0. An array of three drawables yields three ids in
                // order.
                val ids = IntArray(this@drawables.length()) { i ->
                  this@drawables.getResourceId(i, 0)
                }
                recycle()
                integers.addAll(ids.toList())
              }
            }
          }
      } finally {
        recycle()
      }
    }
  }

  /**
   * Stores the parent's state under SAVED_STATE next to the two arrays; onRestoreInstanceState
   * reads exactly these keys.
   */
  override fun onSaveInstanceState(): Parcelable {
    return Bundle().apply {
      putParcelable("SAVED_STATE", super.onSaveInstanceState())
      putStringArray("TITLES", titles)
      putIntArray("DRAWABLES", drawables?.toIntArray())
    }
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    // A state that is not a Bundle goes to the parent unchanged.
    if (state is Bundle) {
      titles = state.getStringArray("TITLES")
      drawables = state.getIntArray("DRAWABLES")?.toCollection(ArrayList())
      super.onRestoreInstanceState(state.getParcelable("SAVED_STATE"))
    } else {
      super.onRestoreInstanceState(state)
    }
  }

  companion object {
    const val DEFAULT_FLAGS = 0

    /**
     * Call after the pager has its adapter, since TabLayoutMediator.attach throws without one.
     * Titles and icons come from this view's arrays as they are when tabs are configured.
     */
    fun TabLayout.setupWithPager(pager: ViewPager2) {
      pager.registerOnPageChangeCallback(TabLayoutPageCallback(this@setupWithPager))
      // A position past the end of either array gets no title or no icon. With three titles and
      // five pages, tabs 3 and 4 have no text.
      TabLayoutMediator(binding.tabs, pager) { tab, position ->
        titles?.getOrNull(position)?.let { title ->
          tab.text = title
        }
        drawables?.getOrNull(position)?.let { iconId ->
          tab.setIcon(iconId)
        }
      }.attach()
      viewTreeObserver.addOnGlobalLayoutListener(TabTextFixListener(this, this))
    }
  }
}
