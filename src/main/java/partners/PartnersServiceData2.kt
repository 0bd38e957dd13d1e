/*
 * Holds an optional link, and its toString reports the class name as PartnersServiceData.
 */
package partners

data class PartnersServiceData2(val link: String?) {
    override fun toString() = "PartnersServiceData(link=$link)"
}
