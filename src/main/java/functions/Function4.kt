/*
 * Marker type for four-parameter functions returning R; it declares no invoke.
 */
package functions

import kotlin.Function

interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R>
