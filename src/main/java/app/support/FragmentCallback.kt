/*
 * Casts its argument to a platform Fragment and returns Unit, so a null or non-Fragment argument
 * makes the cast throw.
 */
package app.support

import android.app.Fragment

import kotlin.jvm.internal.Lambda

class FragmentCallback(stub: Int) : Lambda<Any>(stub), Function1<Any?, Any> {

    override fun invoke(item: Any?): Any {
        val fragment = item as Fragment
        return Unit
    }
}
