/*
 * Adds one command to the search screen view for showing drafts; AddToEndSingle keeps only the
 * latest list for a reattached view.
 */
package com.qualeto.android.feature.ors.fragment.meeting.city

import com.qualeto.android.domain.entity.ors.MeetingDraft
import moxy.viewstate.strategy.alias.AddToEndSingle
import app.search.ui.SearchScreenView

@AddToEndSingle
interface CityView : SearchScreenView {
    fun showCities(cities: List<MeetingDraft>)
}
