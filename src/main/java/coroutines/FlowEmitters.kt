/*
 * Holds FlowCollector.emit as a function value typed over Any?.
 */
package coroutines

import kotlinx.coroutines.flow.FlowCollector

internal val EmitFunction: suspend FlowCollector<Any?>.(Any?) -> Unit = FlowCollector<Any?>::emit
