/*
 * Wraps a SerialDescriptorImpl for a given class and passes the kind, annotations and every
 * element query through to it. It gives the wrapper its own serial name made from both. It always
 * reports non-nullable and non-inline, whatever the wrapped descriptor says.
 */
package serial.descriptors

import java.lang.annotation.Annotation
import kotlin.reflect.KClass

class ContextualSerialDescriptor(
        val original: SerialDescriptorImpl,
        val kClass: KClass<*>
) : SerialDescriptor {

    /**
     * For an original named "Box" and kClass String this gives "Box<String>"; a class without a
     * simple name yields "Box<null>".
     */
    override val serialName: String = original.serialName + '<' + kClass.simpleName + '>'
    override val kind: SerialKind get() = original.kind
    override val elementsCount: Int get() = original.elementsCount
    override val annotations: List<Annotation>
        get() = original.annotations
    override val isNullable: Boolean get() = false
    override val isInline: Boolean get() = false

    override fun getElementName(index: Int): String = original.getElementName(index)
    override fun getElementIndex(name: String): Int = original.getElementIndex(name)
    override fun getElementAnnotations(index: Int): List<Annotation> = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int): SerialDescriptor = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int): Boolean = original.isElementOptional(index)

    override fun equals(other: Any?): Boolean {
        val that = other as? ContextualSerialDescriptor ?: return false
        // Relies on SerialDescriptorImpl.equals, which compares names, type parameters and element
        // kinds rather than identity.
        return original == that.original && kClass == that.kClass
    }

    override fun hashCode(): Int {
        // serialName comes from original.serialName and kClass, so descriptors that are equal
        // under equals also get equal hashes.
        return kClass.hashCode() * 31 + serialName.hashCode()
    }

    override fun toString(): String =
            "ContextDescriptor(kClass: $kClass, original: $original)"
}
