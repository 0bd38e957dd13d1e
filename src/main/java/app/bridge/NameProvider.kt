package app.bridge

/**
 * Plain call that must return a To.f_2 of String without suspending.
 */
fun interface NameProvider { operator fun invoke(): To.f_2<String> }
