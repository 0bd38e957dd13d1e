package constraints

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * The constraints of [layout] with [view] (already given its id) stretched over the whole layout,
 * for an overlay added on top of the layout's content. Apply it after adding the view.
 */
fun createConstraintSet(view: View, layout: ConstraintLayout): ConstraintSet =
    ConstraintSet().apply {
        clone(layout)
        constrainWidth(view.id, ConstraintSet.MATCH_CONSTRAINT)
        constrainHeight(view.id, ConstraintSet.MATCH_CONSTRAINT)
        connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        connect(view.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
    }
