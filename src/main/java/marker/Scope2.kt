/*
 * Marker-only interfaces: Scope2 and its nested SubScope add no members beyond Marker.
 */
package marker

interface Scope2 : Marker {

    interface SubScope : Marker
}
