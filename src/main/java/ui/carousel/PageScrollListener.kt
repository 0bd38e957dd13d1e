/*
 * Maps swipe distance to progress in a frame-ranged animation and gives haptic feedback on the
 * pager. The two refs are shared with the code that creates the listener. The boolean allows one
 * feedback, and the int keeps the last direction state. States 1 and 2 set the frame range and
 * record the direction, and state 3 reuses that direction.
 */
package ui.carousel

import android.os.Build
import android.view.HapticFeedbackConstants
import binding.PagerBinding
import com.qualeto.core.ui.widget.services.PaymentServiceCardView
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import swipe.SwipeListener

class PageScrollListener(
    val boolRef: Ref.BooleanRef,
    val intRef: Ref.IntRef,
    val viewHolder: PagerBinding
) : SwipeListener {
    /**
     * Maps the swipe distance (capped at 100) to the animation progress.
     * States 1 and 2 remember the swipe direction; state 3 follows it and
     * gives haptic feedback once per swipe.
     */
    override fun onSwipeProgress(state: Int, distance: Float) {
        val leftButton = PaymentServiceCardView.INITIAL_POSITION
        // The sign of the distance is dropped and the result capped, so progress is always between
        // 0 and 100; for example -150 gives 100 and 30 gives 30.
        val progress = abs(distance).coerceAtMost(100f)
        try {
            when (state) {
                1 -> {
                    boolRef.element = true
                    intRef.element = state
                    viewHolder.animationView.setMinAndMaxFrame("extreme_left", "screen_1", false)
                    // State 1 plays in reverse: a distance of 30 sets progress 0.7, and a distance
                    // of 100 sets 0.
                    viewHolder.animationView.setProgress(1 - progress / 100)
                }
                2 -> {
                    boolRef.element = true
                    intRef.element = state
                    viewHolder.animationView.setMinAndMaxFrame("screen_3", "extreme_right", false)
                    // State 2 plays forward: a distance of 30 sets progress 0.3.
                    viewHolder.animationView.setProgress(progress / 100)
                }
                3 -> {
                    val settingButton = viewHolder.viewPager
                    // Only a stored 1 reverses the mapping; any other stored value, including one
                    // that states 1 and 2 never set, uses the forward mapping.
                    val progressValue = if (intRef.element == 1) 1 - progress / 100 else progress / 100
                    viewHolder.animationView.setProgress(progressValue)
                    // This is true only after state 1 or 2 set it, so feedback fires once until
                    // one of those states sets it again.
                    if (boolRef.element) {
                        boolRef.element = false
                        // CONFIRM feedback is used from API level R onward; older devices get
                        // VIRTUAL_KEY.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            settingButton.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
                        } else {
                            settingButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }
}
