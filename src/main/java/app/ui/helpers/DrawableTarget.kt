/*
 * Forwards drawable load results to two callbacks: b casts its argument to a nullable Drawable and
 * passes it to onLoaded, i calls onFailed, and g does nothing.
 */
package app.ui.helpers

import android.graphics.drawable.Drawable
import app.cardaccount.ui.CardBackgroundAction
import app.cardaccount.ui.CardDataBackgroundAction
import app.dispatch4.LazyProvider

class DrawableTarget(
    private val onLoaded: CardBackgroundAction,
    // Not used by this target
    provider: LazyProvider,
    private val onFailed: CardDataBackgroundAction
) : c3.c_2<Drawable>(0) {

    override fun g(drawable: Drawable?) {
    }

    override fun b(o: Any?) {
        val drawable = o as Drawable?
        onLoaded(drawable)
    }

    override fun i(drawable: Drawable?) {
        onFailed()
    }
}
