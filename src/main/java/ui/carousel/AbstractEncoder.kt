/*
 * Provides a shared base for one object that acts as both decoder and encoder. Each per-element
 * encode method calls beginElement(descriptor, index) and then passes the value to the matching
 * single-value encoder. Per-element decode methods ignore the descriptor and index and read the
 * next value directly. Several untyped decoders throw through throwUntypedUnsupported unless a
 * subclass overrides them. The database helpers follow one pattern: prepare getTypeName() as a
 * statement, bind with encodeValue, then step with moveToNext. Static helpers turn IOException
 * into a log line or an unchecked exception.
 */
package ui.carousel

import android.graphics.Path
import android.graphics.Typeface
import checks.Preconditions
import database.DbUtil
import serial.descriptors.SerialDescriptor
import encoding.CompositeDecoder
import encoding.CompositeEncoder
import encoding.Decoder
import encoding.Encoder
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.types.f0_2
import logging.Logger
import modules.ModuleCollector
import nodes.Node
import nodes.NodeOptions
import plugin.GeneratedSerialDescriptor
import reflection.ReflectedClass
import serialization.DeserializationStrategy
import serialization.SerializationException
import serialization.SerializationStrategy
import serialization.Serializer
import sqlite.DbConnection
import text.TextItem
import text.TextWriter
import typesystem.TypeMarker

/**
 * Implements the decoding and encoding interfaces together, which is why beginStructure and
 * decodeInline can return this same instance.
 */
abstract class AbstractEncoder :
    com.google.common.hash.c_2,
    com.google.common.hash.h_2,
    Decoder,
    CompositeDecoder,
    Encoder,
    CompositeEncoder {

    companion object {
        @JvmStatic
        fun closeSecure(closeable: Closeable?) {
            // A null closeable is ignored, so callers need no null check before passing a
            // resource.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: IOException) {
                    // The IOException from close is swallowed and only a fixed message is logged
                    // under the IOUtil tag; the exception object is not passed to the logger.
                    Logger.log("IOUtil", "closeSecure IOException")
                }
            }
        }

        @JvmStatic
        fun appendChar(writer: TextWriter, c: Char) {
            try {
                writer.append(c)
            } catch (e: IOException) {
                // Wraps the IOException in an unchecked RuntimeException with the original as its
                // cause, so callers need not declare or catch IOException.
                throw RuntimeException(e)
            }
        }

        /** Replaces the alpha byte of [color] with [alpha]. */
        @JvmStatic
        fun setAlpha(color: Int, alpha: Int): Int = color and 0xffffff or (alpha shl 24)
    }

    /**
     * Enum indexes cannot be read untyped here, so a subclass that decodes enums must override
     * this method.
     */
    override fun decodeEnum(descriptor: SerialDescriptor): Int = throwUntypedUnsupported()
    /**
     * No cleanup is needed because beginStructure hands back this same object and keeps no nested
     * state.
     */
    override fun endStructure(descriptor: SerialDescriptor) = Unit
    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder = this
    /**
     * Inline values are read from the same source as their container, so the decoder returns
     * itself.
     */
    override fun decodeInline(descriptor: SerialDescriptor): Decoder = this
    override fun encodeInlineElement(descriptor: GeneratedSerialDescriptor, index: Int): Encoder {
        // beginElement must run first so the subclass sees the element index before the inline
        // encoder, built from that element's own descriptor, writes the value.
        beginElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }
    /**
     * Unlike encodeInlineElement, no hook runs before decoding; only the element's descriptor
     * reaches decodeInline.
     */
    override fun decodeInlineElement(descriptor: GeneratedSerialDescriptor, index: Int): Decoder =
        decodeInline(descriptor.getElementDescriptor(index))
    /**
     * Because this default always returns true, the early null return in
     * decodeNullableSerializableElement can only happen when a subclass overrides this method.
     */
    override fun decodeNotNullMark(): Boolean = true

    /**
     * The strategy drives decoding and calls back into this object's decode methods to read its
     * parts.
     */
    override fun decodeSerializableValue(deserializer: DeserializationStrategy<*>): Any? =
        deserializer.deserialize(this)

    /**
     * The descriptor, index and previousValue are all ignored, so each element is decoded as a new
     * standalone value and nothing is merged into an earlier one.
     */
    override fun decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<*>,
        previousValue: Any?
    ): Any? = decodeSerializableValue(deserializer)

    /** Returns null without decoding when the deserializer is not nullable and no value is marked as present. */
    override fun decodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<*>,
        previousValue: Any?
    ): Any? {
        // A nullable deserializer skips the not-null check and is always called. A non-nullable
        // one is called only when decodeNotNullMark returns true.
        if (!deserializer.descriptor.isNullable && !decodeNotNullMark()) {
            return null
        }
        return decodeSerializableValue(deserializer)
    }

    override fun encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<*>,
        value: Any?
    ) {
        // beginElement runs before any branch, so an element whose value is null still gets its
        // start hook.
        beginElement(descriptor, index)
        if (serializer.descriptor.isNullable) {
            // A nullable serializer receives the value even when it is null, and writes that null
            // itself.
            encodeSerializableValue(serializer, value)
            return
        }
        if (value == null) {
            // A non-nullable serializer is never called with null; encodeNull writes it instead.
            // Example: a null value with a non-nullable String serializer ends up here.
            encodeNull()
            return
        }
        encodeSerializableValue(serializer, value)
    }

    override fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<*>,
        value: Any?
    ) {
        beginElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    /**
     * decodeBoolean, decodeString, decodeDouble, decodeChar and decodeFloat throw by default.
     * Their Element variants forward to them, so overriding the single-value method is enough to
     * support both.
     */
    override fun decodeBoolean(): Boolean = throwUntypedUnsupported()
    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()
    override fun decodeString(): String = throwUntypedUnsupported()
    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()
    override fun decodeDouble(): Double = throwUntypedUnsupported()
    override fun decodeChar(): Char = throwUntypedUnsupported()
    override fun decodeCharElement(descriptor: GeneratedSerialDescriptor, index: Int): Char = decodeChar()

    override fun decodeFloat(): Float = throwUntypedUnsupported()
    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    /**
     * The descriptor and index are dropped, so elements are read in stream order rather than
     * looked up by position.
     */
    override fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double {
        return decodeDouble()
    }

    /**
     * decodeInt, decodeShort, decodeByte and decodeLong are abstract, so these forwarders always
     * reach a subclass implementation.
     */
    override fun decodeIntElement(descriptor: GeneratedSerialDescriptor, index: Int): Int {
        return decodeInt()
    }

    override fun decodeShortElement(descriptor: GeneratedSerialDescriptor, index: Int): Short {
        return decodeShort()
    }

    override fun decodeByteElement(descriptor: GeneratedSerialDescriptor, index: Int): Byte {
        return decodeByte()
    }

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long {
        return decodeLong()
    }

    override fun encodeIntElement(descriptor: GeneratedSerialDescriptor, index: Int, i: Int) {
        // Like every encode Element method here, this calls the hook first and the single-value
        // encoder second; reversing the order would write the value before the subclass knows
        // which element it belongs to.
        beginElement(descriptor, index)
        encodeInt(i)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, i: String) {
        beginElement(descriptor, index)
        encodeString(i)
    }

    override fun encodeByteElement(descriptor: GeneratedSerialDescriptor, index: Int, s: Byte) {
        beginElement(descriptor, index)
        encodeByte(s)
    }

    override fun encodeShortElement(descriptor: GeneratedSerialDescriptor, index: Int, s: Short) {
        beginElement(descriptor, index)
        encodeShort(s)
    }

    override fun encodeCharElement(descriptor: GeneratedSerialDescriptor, index: Int, c: Char) {
        beginElement(descriptor, index)
        encodeChar(c)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, f: Float) {
        beginElement(descriptor, index)
        encodeFloat(f)
    }

    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, z: Boolean) {
        beginElement(descriptor, index)
        // Booleans are routed through the abstract writeBoolean instead of an encodeBoolean call.
        writeBoolean(z)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, d: Double) {
        beginElement(descriptor, index)
        encodeDouble(d)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        beginElement(descriptor, index)
        // Longs are routed through the abstract writeLong in the same way.
        writeLong(value)
    }

    /**
     * Its return type is Nothing, so it can serve as the body of any typed decoder. The message
     * includes the runtime class of the subclass that was asked.
     */
    open fun throwUntypedUnsupported(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    open fun setOverriddenDescriptors(descriptor: CallableMemberDescriptor, overridden: Collection<CallableMemberDescriptor>) {
        // Passes the call straight to the descriptor; the method is open so a subclass can
        // intercept it.
        descriptor.setOverriddenDescriptors(overridden)
    }

    /** Returns the first type argument of the generic superclass. */
    open fun getTypeArgument(): Type {
        // Only the direct superclass is inspected. A class that extends AbstractEncoder directly
        // fails the check because AbstractEncoder has no type parameters. Only a subclass of a
        // generic intermediate class with concrete arguments passes.
        val genericSuperclass = javaClass.genericSuperclass
        Preconditions.checkArgument(genericSuperclass is ParameterizedType, "%s isn't parameterized", genericSuperclass)
        // Index 0 is the first argument; for a superclass written as Base<String, Int> this
        // returns String.
        return (genericSuperclass as ParameterizedType).actualTypeArguments[0]
    }

    open fun writeIterableWithSync(db: DbConnection, iterable: Iterable<*>?) {
        // A null iterable writes nothing, and no statement is even prepared.
        if (iterable == null) {
            return
        }
        // One statement is prepared for the whole iterable, and use closes it even if encoding an
        // item throws.
        db.prepareStatement(getTypeName()).use { statement ->
            iterable.forEach { item ->
                if (item != null) {
                    // Null items are skipped without touching the statement.
                    encodeValue(statement, item)
                    // Each row must go through bind, then step, then reset; reset prepares the
                    // same statement for the next item's values.
                    statement.moveToNext()
                    statement.reset()
                    // DbUtil.changesCount is called after every row; this per-row call is the only
                    // difference from writeIterable.
                    DbUtil.changesCount(db)
                }
            }
        }
    }

    /**
     * Same loop as writeIterableWithSync, but without the per-row changesCount call.
     */
    open fun writeIterable(db: DbConnection, iterable: Iterable<*>?) {
        if (iterable == null) {
            return
        }
        db.prepareStatement(getTypeName()).use { statement ->
            iterable.forEach { item ->
                if (item != null) {
                    encodeValue(statement, item)
                    statement.moveToNext()
                    statement.reset()
                }
            }
        }
    }

    open fun writeSingle(db: DbConnection, instance: Any?) {
        // There is no null check, so even a null instance goes to encodeValue. There is also no
        // reset, because the statement is used only once.
        db.prepareStatement(getTypeName()).use { statement ->
            encodeValue(statement, instance)
            statement.moveToNext()
        }
    }

    open fun writeIfNotNullWithSync(db: DbConnection, instance: Any?) {
        // A null instance returns at once, with no statement and no changesCount call.
        if (instance == null) {
            return
        }
        db.prepareStatement(getTypeName()).use { statement ->
            encodeValue(statement, instance)
            statement.moveToNext()
        }
        // Runs only after use has closed the statement, once per call.
        DbUtil.changesCount(db)
    }

    open fun writeAndGetSize(db: DbConnection, instance: Any?): Long {
        if (instance == null) {
            // A null instance yields -1 without preparing a statement.
            return -1
        }
        db.prepareStatement(getTypeName()).use { statement ->
            encodeValue(statement, instance)
            statement.moveToNext()
        }
        // The result comes from DbUtil.lastInsertRowId(db), called after the statement has closed,
        // not from the statement itself.
        return DbUtil.lastInsertRowId(db)
    }

    abstract override fun decodeShort(): Short

    abstract fun onTypefaceFailed(reason: Int)

    abstract fun setTypefaceStyle(typeface: Typeface, style: Boolean)

    abstract fun prepareSimpleType(type: TypeMarker): f0_2

    abstract fun withChar(c: Char): AbstractEncoder

    abstract fun prepareType(type: TypeMarker): kotlin.reflect.jvm.internal.impl.types.x_2

    abstract override fun encodeShort(value: Short)

    abstract fun writeNode(item: TextItem, options: NodeOptions)

    abstract override fun writeBoolean(b: Boolean)

    abstract fun createNode(name: String): Node

    abstract fun finishWriting()

    abstract override fun encodeFloat(value: Float)

    abstract override fun encodeChar(value: Char)

    abstract override fun encodeInt(value: Int)

    abstract override fun encodeInline(descriptor: SerialDescriptor): Encoder

    abstract override fun encodeSerializableValue(serializer: SerializationStrategy<*>, value: Any?)

    abstract override fun decodeByte(): Byte

    abstract override fun encodeDouble(value: Double)

    abstract override fun encodeString(value: String)

    abstract override fun encodeByte(value: Byte)

    abstract fun addOverride(descriptor: CallableMemberDescriptor)

    /**
     * Binds a value to the prepared statement; each database helper calls it between
     * prepareStatement and moveToNext.
     */
    abstract fun encodeValue(statement: sqlite.DbStatement, value: Any?)

    abstract override fun decodeInt(): Int

    abstract fun handleConflict(first: CallableMemberDescriptor, second: CallableMemberDescriptor)

    /** Returns the statement text that is prepared for every write. */
    abstract fun getTypeName(): String

    abstract fun dumpTo(collector: ModuleCollector)

    abstract override fun decodeLong(): Long

    /** Called before each element of a structure is encoded. */
    abstract fun beginElement(descriptor: SerialDescriptor, index: Int)

    abstract fun findSerializer(type: ReflectedClass, typeArguments: List<*>): Serializer<*>

    abstract fun isEnabled(): Boolean

    abstract fun getPath(startX: Float, startY: Float, endX: Float, endY: Float): Path

    abstract override fun writeLong(value: Long)

    abstract fun findDecoder(type: ReflectedClass, name: String): DeserializationStrategy<*>

    abstract fun findEncoder(type: ReflectedClass, value: Any): SerializationStrategy<*>
}
