/*
 * Fills one list row's binding from the item of a DelegateViewHolder, choosing the layout by the
 * view type given at construction. Type 0 fills an info block, type 1 a level card, and any other
 * value an expandable question. The type must match the holder's binding and item classes, or the
 * casts throw ClassCastException. The level card decides a state from three numbers, then sets bar
 * colours, label texts, sizes, padding and the bars' layout params from that state.
 */
package app.profile.ui

import com.qualeto.android.R
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.advisor.Question
import app.binding.expandable.ExpandableBinding
import app.binding.level.LevelCardHolder
import app.binding.list.InfoBlockHolder
import app.format.AppHelper
import app.packageinfo.AppUtils
import app.ui.cards.LevelCardModel
import app.ui.helpers.ViewHelper
import app.ui.list.ItemListAdapter
import app.ui.store.DelegateViewHolder
import com.qualeto.android.feature.payment.requisites.ui.fragment.sum.code.IncomeTypeCodeDispatcher
import com.qualeto.android.feature.profile.widget.LevelCard

/**
 * Item binder for [holder].
 *
 * Switches on [type] to produce the correct binding logic per view type.
 */
class ProfileBinder(
    private val holder: DelegateViewHolder<*, *>,
    private val type: Int
) : Function1<List<Any?>, Unit> {

    /**
     * Every call rebinds the whole row from holder.item, whatever the list holds.
     */
    override fun invoke(it: List<Any?>) {
        when (type) {
            0 -> bindInfoBlock()
            1 -> bindLevelCard()
            else -> bindExpandable()
        }
    }

    private fun bindInfoBlock() {
        val binding = holder.binding as InfoBlockHolder
        val model = holder.item as InfoBlockModel
        binding.infoBlock.setText(model.text)
        binding.infoBlock.setIcon(model.icon)
    }

    /**
     * Works in three steps: title, description and update time; then, only if all three numbers
     * are present, the labels chosen by state; last, the bars' layout params.
     */
    private fun bindLevelCard() {
        val levelCard = (holder.binding as LevelCardHolder).levelCard
        val model = holder.item as LevelCardModel

        val shortThreshold = model.shortThreshold
        val description = model.description
        val longThreshold = model.longThreshold
        val updatedAt = model.updatedAt
        val medium = model.medium
        val high = model.high

        val binding = levelCard.binding
        val title = binding.title
        val levels = binding.levelsGroup
        val medBar = binding.midBar
        val lowBar = binding.lowBar
        val highBar = binding.highBar
        val highText = binding.highValue
        val lowText = binding.lowValue
        val medText = binding.midValue
        val desc = binding.description
        val timeAgo = binding.updatedAt

        title.text = shortThreshold
        desc.text = description
        // The string always gets a format argument, such as 14:05 from "HH:mm". With no time the
        // argument is null, but the view is hidden on the next line.
        timeAgo.text = levelCard.resources.getString(
            R.string.levelCardUpdatedAt,
            if (updatedAt != null) AppUtils.formatDate(updatedAt, "HH:mm") else null
        )
        timeAgo.visibility = if (updatedAt != null) View.VISIBLE else View.GONE

        // With no time row, the title's x is set to the margin dimen, and the params are
        // reassigned so the change is laid out.
        if (updatedAt == null) {
            val constraints = title.layoutParams as ConstraintLayout.b_2
            constraints.x = levelCard.resources.getDimensionPixelSize(R.dimen.margin)
            title.layoutParams = constraints
        }

        // If any of the three numbers is null, the levels group is hidden and the title gets a top
        // margin of padding_24. The method returns before any bar or label is touched.
        if (longThreshold == null || medium == null || high == null) {
            ViewHelper.setGone(levels)
            val constraints = title.layoutParams as ViewGroup.MarginLayoutParams
            constraints.topMargin = levelCard.resources.getDimensionPixelSize(R.dimen.padding_24)
            title.layoutParams = constraints
            return
        }

        // This is reached only with all three numbers set. The group is made visible again, and
        // the root's bottom padding becomes basicMarginTiny.
        levels.visibility = View.VISIBLE
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop,
            binding.root.paddingRight,
            levelCard.resources.getDimensionPixelSize(R.dimen.basicMarginTiny)
        )

        // The upper bound is checked first, and ties go to the higher state. With medium 50 and
        // high 70, a longThreshold of 70 or more gives HIGH, 50 to 69 gives MEDIUM, and 49 gives
        // LOW.
        val state = when {
            longThreshold >= high -> LevelCard.TrustLevelState.HIGH
            longThreshold >= medium -> LevelCard.TrustLevelState.MEDIUM
            else -> LevelCard.TrustLevelState.LOW
        }

        // getTextSize returns pixels, so setting all three labels to the smallest size in
        // COMPLEX_UNIT_PX makes them equal. A label enlarged to 40 in an earlier bind of this view
        // is shrunk back before one label is enlarged below.
        val baseSize = minOf(highText.textSize, medText.textSize, lowText.textSize)
        highText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize)
        medText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize)
        lowText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseSize)
        // Each branch colours its own bar and the other two shark. It puts longThreshold in a
        // centred label at 40 through the textSize setter, which takes sp. The other two labels
        // get medium and high, a top padding of levelCardPadding, and the colour shark.
        when (state) {
            LevelCard.TrustLevelState.HIGH -> {
                highBar.setBackgroundColor(levelCard.context.getColor(R.color.colorPrimary))
                lowBar.setBackgroundColor(levelCard.context.getColor(R.color.shark))
                medBar.setBackgroundColor(levelCard.context.getColor(R.color.shark))
                // For example, with longThreshold 80, medium 50 and high 70, highText shows 80,
                // medText shows 50 and lowText shows 70.
                highText.textSize = 40f
                highText.text = longThreshold.toString()
                highText.gravity = Gravity.CENTER_HORIZONTAL
                medText.text = medium.toString()
                medText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                medText.setPadding(
                    medText.paddingLeft,
                    levelCard.resources.getDimensionPixelSize(R.dimen.levelCardPadding),
                    medText.paddingRight,
                    medText.paddingBottom
                )
                lowText.text = high.toString()
                lowText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                lowText.setPadding(
                    lowText.paddingLeft,
                    levelCard.resources.getDimensionPixelSize(R.dimen.levelCardPadding),
                    lowText.paddingRight,
                    lowText.paddingBottom
                )
                medText.setTextColor(levelCard.context.getColor(R.color.shark))
                lowText.setTextColor(levelCard.context.getColor(R.color.shark))
            }

            LevelCard.TrustLevelState.MEDIUM -> {
                highBar.setBackgroundColor(levelCard.context.getColor(R.color.shark))
                lowBar.setBackgroundColor(levelCard.context.getColor(R.color.shark))
                medBar.setBackgroundColor(levelCard.context.getColor(R.color.levelMedium))
                lowText.textSize = 40f
                lowText.text = longThreshold.toString()
                lowText.gravity = Gravity.CENTER_HORIZONTAL
                medText.text = medium.toString()
                medText.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                medText.setPadding(
                    medText.paddingLeft,
                    levelCard.resources.getDimensionPixelSize(R.dimen.levelCardPadding),
                    medText.paddingRight,
                    medText.paddingBottom
                )
                highText.text = high.toString()
                highText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                highText.setPadding(
                    highText.paddingLeft,
                    levelCard.resources.getDimensionPixelSize(R.dimen.levelCardPadding),
                    highText.paddingRight,
                    highText.paddingBottom
                )
                medText.setTextColor(levelCard.context.getColor(R.color.shark))
                highText.setTextColor(levelCard.context.getColor(R.color.shark))
            }

            // Here medium goes into lowText, not medText as in the other two states.
            LevelCard.TrustLevelState.LOW -> {
                highBar.setBackgroundColor(levelCard.context.getColor(R.color.shark))
                lowBar.setBackgroundColor(levelCard.context.getColor(R.color.levelLow))
                medBar.setBackgroundColor(levelCard.context.getColor(R.color.shark))
                medText.textSize = 40f
                medText.text = longThreshold.toString()
                medText.gravity = Gravity.CENTER_HORIZONTAL
                lowText.text = medium.toString()
                lowText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                lowText.setPadding(
                    lowText.paddingLeft,
                    levelCard.resources.getDimensionPixelSize(R.dimen.levelCardPadding),
                    lowText.paddingRight,
                    lowText.paddingBottom
                )
                highText.text = high.toString()
                highText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                highText.setPadding(
                    highText.paddingLeft,
                    levelCard.resources.getDimensionPixelSize(R.dimen.levelCardPadding),
                    highText.paddingRight,
                    highText.paddingBottom
                )
                lowText.setTextColor(levelCard.context.getColor(R.color.shark))
                highText.setTextColor(levelCard.context.getColor(R.color.shark))
            }
        }

        val lowParams = lowBar.layoutParams as ConstraintLayout.b_2
        val midParams = medBar.layoutParams as ConstraintLayout.b_2
        val highParams = highBar.layoutParams as ConstraintLayout.b_2

        // The bar that matches the state gets H 4f and the other two get 1f; MEDIUM, for example,
        // gives low 1, mid 4 and high 1.
        when (state) {
            LevelCard.TrustLevelState.HIGH -> {
                lowParams.H = 1f
                midParams.H = 1f
                highParams.H = 4f
            }

            LevelCard.TrustLevelState.MEDIUM -> {
                lowParams.H = 1f
                midParams.H = 4f
                highParams.H = 1f
            }

            LevelCard.TrustLevelState.LOW -> {
                lowParams.H = 4f
                midParams.H = 1f
                highParams.H = 1f
            }
        }

        // Reassigning the params makes each bar request a layout with its new H.
        lowBar.layoutParams = lowParams
        medBar.layoutParams = midParams
        highBar.layoutParams = highParams
    }

    /**
     * Puts a Question's text on the header, its base answer in the body, and its bullet points in
     * the nested list.
     */
    private fun bindExpandable() {
        val binding = holder.binding as ExpandableBinding
        val question = holder.item as Question
        binding.header.title = question.question
        // setOnClickListener replaces any listener left on this header by an earlier bind.
        binding.header.setOnClickListener(IncomeTypeCodeDispatcher(15, binding))
        binding.header.setTextStartMargin(AppHelper.dpToPx(16))
        binding.body.text = question.answerBase
        // Each bind creates a new ItemListAdapter, so no list state carries over from an earlier
        // question; the bullet points are then given to it through submitList.
        binding.list.adapter = ItemListAdapter()
        (binding.list.adapter as ItemListAdapter).submitList(question.answerBulletPoints)
    }
}
