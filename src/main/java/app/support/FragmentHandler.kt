/*
 * Declares two callbacks that each take one untyped item; neither uses the type parameter T.
 */
package app.support

interface FragmentHandler<T> {
    fun accept(item: Any?)

    fun onFragment(item: Any?)
}
