/*
 * Groups unrelated helpers in one class. Instances serve as a component factory, as a supplier
 * whose answer depends on kind, and as a writer predicate that rejects every input; the companion
 * holds static utilities. Android log calls are gated by the mutable logLevel threshold shared by
 * every caller. Other helpers build JSON-path strings, report failed tasks to a logger, compare
 * type references structurally and turn missing-field bitmasks into an exception. typesEqual and
 * typeArgumentsEqual call each other to walk nested type arguments.
 */
package app.internal

import android.util.Log
import com.datadog.android.v2.api.InternalLogger
import com.google.android.gms.internal.measurement.S5_2
import com.google.android.gms.internal.measurement.T5_2
import com.google.android.gms.internal.measurement.V5_2
import com.google.android.gms.internal.measurement.Y5
import com.google.android.gms.internal.measurement.j5_2
import com.google.mlkit.common.sdkinternal.n_2
import components.ComponentContainer
import components.ComponentFactory
import feature.storage.DataWriter
import java.lang.annotation.Annotation
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import options.ProcessorOptions
import processing.Processor
import processing.ProcessorSource
import reflection.ClassIds
import reflection.ReflectAnnotation
import serial.MissingFieldsException
import serial.descriptors.SerialDescriptor
import storage.WriterPredicate
import tasks.ReferenceTask
import text.StringConcat
import typesystem.SimpleTypeRef
import typesystem.TypeContext
import typesystem.TypeRef
import util.CollectionUtils

class LogUtils(@JvmField val kind: Int) : ComponentFactory, com.google.android.gms.measurement.internal.F_2, WriterPredicate {
    /**
     * Rejects every writer and value, whatever the kind.
     */
    override fun test(writer: DataWriter, value: Any?): kotlin.Boolean {
        return false
    }


    /**
     * Builds the cleaner and adds an o_2 entry, built from the cleaner and its fields a and b, to
     * field b. It then starts a daemon thread named MlKitCleaner that runs ReferenceTask kind 3
     * over those same two fields. Because the thread is a daemon, it does not keep the JVM alive.
     */
    override fun create(container: ComponentContainer): Any {
        val cleaner = com.google.mlkit.common.sdkinternal.a_2()
        val cleanupHandle = n_2()
        val queue = cleaner.a
        val set = cleaner.b
        set.add(com.google.mlkit.common.sdkinternal.o_2(cleaner, queue, set, cleanupHandle))
        val runnable = ReferenceTask(3, queue, set)
        val thread = Thread(runnable, "MlKitCleaner")
        thread.setDaemon(true)
        thread.start()
        return cleaner
    }

    override fun zza(): Any? {
        val features = com.google.android.gms.measurement.internal.L_2.a
        // Each instance answers according to its kind: 9 to 12 pick specific suppliers. Any other
        // kind, including 13 from KIND_13, falls through to Y5.
        return when (kind) {
            9 -> j5_2.b.get().E()
            10 -> V5_2.b.get().zza()
            11 -> j5_2.b.get().u()
            12 -> (S5_2.b.a.a as T5_2).zza()
            else -> Y5.b.get().f()
        }
    }

    companion object {
        /**
         * Shared instances, one for each kind that zza distinguishes.
         */
        @JvmField val KIND_9 = LogUtils(9)
        @JvmField val KIND_10 = LogUtils(10)
        @JvmField val KIND_11 = LogUtils(11)
        @JvmField val KIND_12 = LogUtils(12)
        @JvmField val KIND_13 = LogUtils(13)

        /**
         * Minimum level that gets logged, on the android.util.Log scale from 2 (verbose) to 6
         * (error). The default of 5 suppresses verbose and debug output but keeps warnings and
         * errors.
         */
        @JvmField var logLevel: Int = 5

        @JvmStatic
        fun isLoggable(level: Int): kotlin.Boolean {
            // A message passes when its level is at or above logLevel. For example, logLevel 5
            // lets 5 and 6 through but blocks 3.
            return logLevel <= level
        }

        @JvmStatic
        fun logVerbose(tag: String, message: String) {
            if (isLoggable(2)) {
                Log.v(tag, message)
            }
        }

        @JvmStatic
        fun logDebug(tag: String, message: String) {
            if (isLoggable(3)) {
                Log.d(tag, message)
            }
        }

        @JvmStatic
        fun logWarning(tag: String, message: String) {
            if (isLoggable(5)) {
                Log.w(tag, message)
            }
        }

        @JvmStatic
        fun logError(tag: String, message: String) {
            if (isLoggable(6)) {
                Log.e(tag, message)
            }
        }

        @JvmStatic
        fun logErrorWithThrowable(tag: String, message: String, throwable: Throwable) {
            // Uses the same gate as logError and also hands the throwable to Log.e so its stack
            // trace is written.
            if (isLoggable(6)) {
                Log.e(tag, message, throwable)
            }
        }

        @JvmStatic
        fun findAnnotation(annotations: Array<Annotation>, fqName: kotlin.reflect.jvm.internal.impl.name.FqName): ReflectAnnotation? {
            // Takes each annotation's class through z_2.f and classIdOf, compares the result of
            // a() with fqName and wraps the first match. Later matches are ignored, and null comes
            // back when nothing matches or the array is empty.
            for (ann in annotations) {
                if (ClassIds.classIdOf(
                        (com.google.android.gms.internal.mlkit_common.z_2.f(ann) as kotlin.jvm.internal.ClassBasedDeclarationContainer)
                            .jClass
                    )
                    .a() == fqName
                ) {
                    return ReflectAnnotation(ann)
                }
            }
            return null
        }

        @JvmStatic
        fun wrapAnnotations(annotations: Array<Annotation>): ArrayList<ReflectAnnotation> {
            // Presized to the input length. Order is kept, and an empty array gives an empty list.
            val result = ArrayList<ReflectAnnotation>(annotations.size)
            for (ann in annotations) {
                result.add(ReflectAnnotation(ann))
            }
            return result
        }

        @JvmStatic
        fun buildJsonPath(depth: Int, scopes: IntArray, names: Array<String?>, indices: IntArray): String {
            // Walks the first depth entries of the parallel arrays, which must each hold at least
            // depth items. Scope 1 or 2 writes a bracketed index; scope 3 to 5 writes a dot and
            // the name, or just the dot when the name is null; any other scope adds nothing. For
            // example, scopes [3,1], names ["items",null], indices [0,2] and depth 2 give
            // "$.items[2]".
            val sb = StringBuilder("$")
            var i = 0
            while (i < depth) {
                when (scopes[i]) {
                    1, 2 -> {
                        sb.append('[')
                        sb.append(indices[i])
                        sb.append(']')
                    }
                    3, 4, 5 -> {
                        sb.append('.')
                        val key = names[i]
                        if (key != null) {
                            sb.append(key)
                        }
                    }
                }
                i++
            }
            return sb.toString()
        }

        @JvmStatic
        fun logTaskFailure(runnable: Runnable?, throwable: Throwable?, logger: InternalLogger) {
            var error = throwable
            // A throwable passed in is used first. Only when it is null is a finished Future
            // checked for a failure it holds, and a Future that is still running is never waited
            // on.
            if (error == null && runnable is Future<*>) {
                val future = runnable as Future<*>
                if (future.isDone()) {
                    try {
                        // get on a finished future does not block. A normal result leaves error
                        // null, so nothing is logged.
                        future.get()
                    } catch (e: ExecutionException) {
                        error = e.cause
                    } catch (e: InterruptedException) {
                        try {
                            // Sets the interrupt flag again after catching InterruptedException.
                            // The interruption itself is not reported as a task failure.
                            Thread.currentThread().interrupt()
                        } catch (securityError: SecurityException) {
                            logger.b(
                                InternalLogger.Level.ERROR,
                                InternalLogger.Target.MAINTAINER,
                                "Thread was unable to set its own interrupted state",
                                securityError,
                            )
                        }
                    } catch (e: CancellationException) {
                        // A cancelled task counts as a failure and is logged with its
                        // CancellationException.
                        error = e
                    }
                }
            }
            if (error != null) {
                logger.a(
                    InternalLogger.Level.ERROR,
                    CollectionUtils.collectionOf(
                        arrayOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
                    ),
                    "Uncaught exception during the task execution",
                    error,
                )
            }
        }

        @JvmStatic
        fun createProcessor(source: ProcessorSource, options: ProcessorOptions): Processor {
            // Every processor built here gets false as its third argument.
            return Processor(source, options, false)
        }

        @JvmStatic
        fun typesEqual(context: TypeContext, first: SimpleTypeRef, second: SimpleTypeRef): kotlin.Boolean {
            // The cheap shape checks run first: argument count, the two nullability markers and
            // the type constructor. The per-argument walk below runs only for types that already
            // agree on all of these.
            if (context.argumentCount(first) != context.argumentCount(second)) return false
            if (context.isMarkedNullable(first) != context.isMarkedNullable(second)) return false
            if (context.isDefinitelyNotNull(first) != context.isDefinitelyNotNull(second)) return false
            if (!context.areEqualTypeConstructors(context.typeConstructor(first), context.typeConstructor(second))) return false
            // Shortcut: returns at once when the context reports the argument lists as identical.
            if (context.identicalArguments(first, second)) return true
            val argCount = context.argumentCount(first)
            var i = 0
            while (i < argCount) {
                val arg1 = context.getArgument(first, i)
                val arg2 = context.getArgument(second, i)
                // A star projection matches only another star projection and carries no type, so
                // variance and nested type are compared only for arguments that are not star
                // projections. The nested comparison recurses through typeArgumentsEqual, so
                // List<*> against List<String> fails at this check.
                if (context.isStarProjection(arg1) != context.isStarProjection(arg2)) return false
                if (!context.isStarProjection(arg1)) {
                    if (context.getVariance(arg1) != context.getVariance(arg2)) return false
                    if (!typeArgumentsEqual(context, context.getType(arg1), context.getType(arg2))) return false
                }
                i++
            }
            return true
        }

        @JvmStatic
        fun typeArgumentsEqual(context: TypeContext, first: TypeRef, second: TypeRef): kotlin.Boolean {
            // The same reference is equal without any further work.
            if (first === second) return true
            val dt1 = context.asSimpleType(first)
            val dt2 = context.asSimpleType(second)
            // Two simple types are compared structurally, and two flexible types must match on
            // both their lower and upper bounds. A simple type against a flexible one, or any
            // other pairing, counts as unequal.
            if (dt1 != null && dt2 != null) {
                return typesEqual(context, dt1, dt2)
            }
            val fd1 = context.asFlexibleType(first)
            val fd2 = context.asFlexibleType(second)
            if (fd1 != null && fd2 != null) {
                return typesEqual(context, context.lowerBound(fd1), context.lowerBound(fd2)) &&
                    typesEqual(context, context.upperBound(fd1), context.upperBound(fd2))
            }
            return false
        }

        @JvmStatic
        fun nextOrdinal(ordinal: Int): Int {
            // Steps through 0 to 14 in a cycle: 0 gives 1 and 13 gives 14, while 14 or any other
            // value, negatives included, gives 0.
            return when (ordinal) {
                0 -> 1
                1 -> 2
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 6
                6 -> 7
                7 -> 8
                8 -> 9
                9 -> 10
                10 -> 11
                11 -> 12
                12 -> 13
                13 -> 14
                else -> 0
            }
        }

        @JvmStatic
        fun hashOf(value: Any?): Int {
            // A null value hashes as 0, and the result stays 0. Otherwise the hash code is
            // multiplied, rotated left by 15 bits and multiplied again, with Int overflow wrapping
            // at each step.
            var hash = -862048943 * (value?.hashCode() ?: 0)
            hash = Integer.rotateLeft(hash, 15)
            hash *= 461845907
            return hash
        }

        @JvmStatic
        fun throwMissingFields(presentMask: Int, requiredMask: Int, descriptor: SerialDescriptor) {
            val missing = mutableListOf<String>()
            // Bits required but not present mark the missing element indices.
            var missingBits = presentMask.inv() and requiredMask
            // Scans all 32 bit positions from bit 0 upward, so names come out in element-index
            // order. For example, present 0b0101 and required 0b0111 leave only bit 1, which gives
            // the name of element 1. ushr shifts in zeros, so a set bit 31 is not copied downward.
            for (i in 0 until 32) {
                if ((missingBits and 1) != 0) {
                    missing.add(descriptor.getElementName(i))
                }
                missingBits = missingBits ushr 1
            }
            val serialName = descriptor.getSerialName()
            // Exactly one missing name gets the singular message. Any other count, including zero
            // when no required bit is absent, uses the plural form with the list's toString.
            val message = if (missing.size == 1) {
                StringConcat.appendAndBuild(
                    StringBuilder("Field '"),
                    missing[0],
                    "' is required for type with serial name '",
                    serialName,
                    "', but it was missing",
                )
            } else {
                "Fields " + missing + " are required for type with serial name '" + serialName + "', but they were missing"
            }
            // Every path ends here, so the function never returns normally.
            throw MissingFieldsException(missing, message, null)
        }

        @JvmStatic
        fun ordinalFromValue(ordinal: Int): Int {
            // Maps ordinal 0, 1 or 2 to 1, 2 or 3 by finding the value one above it. Any other
            // ordinal falls back to 1.
            val values = intArrayOf(1, 2, 3)
            for (i in 0 until 3) {
                val value = values[i]
                if (value == 0) throw NullPointerException()
                if (value - 1 == ordinal) return value
            }
            return 1
        }
    }
}
