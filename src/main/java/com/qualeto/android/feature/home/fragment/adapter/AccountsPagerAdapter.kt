/*
 * Supplies a pager with two AccountFragment pages. Each page is built on demand with its position
 * and the current skeleton flag in its arguments, and is recorded in a weak map by position.
 */
package com.qualeto.android.feature.home.fragment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.core.os.bundleOf
import com.qualeto.android.feature.home.fragment.accounts.AccountFragment
import java.util.WeakHashMap

class AccountsPagerAdapter(manager: FragmentManager) : FragmentStatePagerAdapter(manager) {

    val fragmentCache = WeakHashMap<Int, AccountFragment>()

    var showSkeleton = false

    var isScrolledState: ScrolledState = ScrolledState.RIGHT

    var lastPosition = 0

    var currentPosition = 0

    override fun getItem(position: Int): Fragment {
        val fragment = AccountFragment()
        // showSkeleton is read only here, so changing it affects only pages built afterwards, not
        // pages already created.
        fragment.arguments = bundleOf("POSITION" to position, "SKELETON" to showSkeleton)
        // A later call for the same position overwrites the map entry with the new fragment.
        fragmentCache[position] = fragment
        return fragment
    }

    /**
     * Two pages: the business (individual entrepreneur) accounts at 0, the personal ones at 1.
     */
    override fun getCount(): Int = 2

    enum class ScrolledState(val value: Int) {
        RIGHT(0), LEFT(1);

        companion object
    }
}
