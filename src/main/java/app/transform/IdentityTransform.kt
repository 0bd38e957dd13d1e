/*
 * Returns its input unchanged; every instance equals every other and hashes to 0, so any instance
 * can stand for another.
 */
package app.transform

import transformation.Transformation2

class IdentityTransform<T> : Transformation2<T> {
    override fun transform(input: T) = input

    override fun equals(other: Any?): Boolean {
        return other is IdentityTransform<*>
    }

    override fun hashCode(): Int {
        return 0
    }
}
