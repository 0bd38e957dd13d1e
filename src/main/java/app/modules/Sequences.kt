/*
 * Builds sequences three ways: from an iterator, by flattening nested sequences, or from a seed
 * and a step function.
 */
package app.modules

public fun <T> asSequence(source: Iterator<T>): Sequence<T> {
  // Every call hands back the same iterator, so a new traversal resumes from wherever the last one
  // stopped.
  val sequence = object : Sequence<T> {
    override fun iterator(): Iterator<T> {
      return source
    }
  }
  return ConstrainedOnceSequence(sequence)
}

@Suppress("UNCHECKED_CAST")
public fun <T> flatten(sequences: Sequence<Sequence<T>>): FlatteningSequence<*, *, T> {
  val iterator: (Sequence<T>) -> Iterator<T> = { it.iterator() }
  // Unwrapping the transforming sequence lets its transformer feed the flattening directly.
  if (sequences is TransformingSequence<*, *>) {
    val transforming = sequences as TransformingSequence<Any?, Sequence<T>>
    return FlatteningSequence(transforming.sequence, transforming.transformer, iterator)
  }
  // KoinModuleBlock(0) returns its argument unchanged, so it acts as the identity transformer.
  return FlatteningSequence(sequences, KoinModuleBlock(0) as (Sequence<T>) -> Sequence<T>, iterator)
}

public fun <T : Any> generateSequence(seed: T?, nextFunction: (T) -> T?): Sequence<T> {
  // With a null seed, nextFunction is never called.
  if (seed == null) return EmptySequence
  return GeneratorSequence({ seed }, nextFunction)
}
