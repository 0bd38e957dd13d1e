/*
 * Feedback rating screen built on RateFragment. It supplies a Moxy presenter made from four
 * Koin-resolved dependencies and overrides the title, question and button string resources.
 */
package com.qualeto.android.feature.feedback

import com.qualeto.android.R
import com.qualeto.android.feature.common.rate.BaseRatePresenter
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.dispatch.RateFragment

class FeedbackFragment : RateFragment(), FeedbackView {

    /**
     * moxyPresenter lets Moxy own the presenter, so it outlives the fragment's view on recreation.
     */
    private val presenter by moxyPresenter { FeedbackPresenter(get(), get(), get(), get()) }

    override fun getRatePresenter(): BaseRatePresenter<*> {
        return presenter
    }

    override val titleRes = R.string.feedback_rate_title

    override val descriptionRes = R.string.feedback_rate_question

    override val buttonTextRes = R.string.feedback_comment
}
