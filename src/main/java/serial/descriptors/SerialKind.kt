/*
 * Base of the serial kinds; hash and text both come from the concrete class's simple name, while
 * equality stays identity.
 */
package serial.descriptors

public abstract class SerialKind {
    public object ObjectKind : SerialKind()

    public object PolymorphicKind : SerialKind()

    final override fun hashCode(): Int {
        return toString().hashCode()
    }

    final override fun toString(): String {
        return this::class.simpleName!!
    }
}
