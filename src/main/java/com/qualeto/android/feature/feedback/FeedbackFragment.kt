package com.qualeto.android.feature.feedback

import com.qualeto.android.R
import com.qualeto.android.feature.common.rate.BaseRatePresenter
import moxy.ktx.moxyPresenter
import app.dispatch6.RateFragment

class FeedbackFragment : RateFragment(), FeedbackView {

    /**
     * moxyPresenter ties this presenter to Moxy's lifecycle rather than the fragment instance.
     */
    private val presenter by moxyPresenter { FeedbackPresenter() }

    /**
     * RateFragment drives rating through this same instance.
     */
    override fun getRatePresenter(): BaseRatePresenter {
        return presenter
    }

    override fun getTitleRes(): Int = R.string.feedback_rate_title

    override fun getSubtitleRes(): Int = R.string.feedback_rate_question

    override fun getHintRes(): Int = R.string.feedback_comment
}
