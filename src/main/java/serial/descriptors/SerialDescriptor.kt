package serial.descriptors

import java.lang.annotation.Annotation

/**
 * Describes a type by index. The element accessors expect an index in 0 until elementsCount. Each
 * index refers to the same element across all accessors.
 */
public interface SerialDescriptor {
    /**
     * Serial name of the descriptor.
     */
    public val serialName: String

    /**
     * [SerialKind] of the current descriptor.
     */
    public val kind: SerialKind

    /**
     * Number of elements in this descriptor.
     */
    public val elementsCount: Int

    /**
     * Returns `true` if current descriptor represents a nullable type
     */
    public val isNullable: Boolean

    /**
     * Annotations of the described class.
     */
    public val annotations: List<Annotation>

    /**
     * Returns `true` if current descriptor represents an inline value.
     */
    public val isInline: Boolean

    /**
     * Name of the element at given [index].
     */
    public fun getElementName(index: Int): String

    /**
     * Returns the index of the element with given [name], or -3 if there is none.
     */
    public fun getElementIndex(name: String): Int

    /**
     * Annotations of the element at given [index].
     */
    public fun getElementAnnotations(index: Int): List<Annotation>

    /**
     * Descriptor of the given [index] element.
     */
    public fun getElementDescriptor(index: Int): SerialDescriptor

    /**
     * Whether the element at given [index] is optional.
     */
    public fun isElementOptional(index: Int): Boolean
}
