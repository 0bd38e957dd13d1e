package app.functions

/**
 * The untyped one-argument function the decompiled callback classes implement (a raw
 * kotlin.jvm.functions.Function1 in their Java form).
 */
typealias Func1 = (Any?) -> Any?
