/*
 * Drives PullToRefreshAppBarLayoutBehavior from an animator: each animated offset is stored in o,
 * turned into progress as offset over p, and used as the top margin of r.
 */
package app.refresh

import android.animation.ValueAnimator
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.google.android.material.appbar.PullToRefreshAppBarLayoutBehavior

class RefreshOffsetListener(

    val behavior: PullToRefreshAppBarLayoutBehavior

) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(
        animation: ValueAnimator
    ) {

        val offset =
            animation
                .animatedValue as Int

        behavior.o =
            offset

        // For example, an offset of 60 with p at 120 gives a progress of 0.5.
        behavior.t
            ?.setProgress(

                offset
                    .toFloat() /

                    behavior
                        .p
            )

        behavior.r
            ?.updateLayoutParams<ViewGroup.MarginLayoutParams> {

                topMargin =
                    offset
            }
    }
}
