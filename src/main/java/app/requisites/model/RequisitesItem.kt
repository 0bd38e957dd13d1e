/*
 * Plain holder for one requisites row; every field may be null.
 */
package app.requisites.model

class RequisitesItem(
    val title: String?,
    val value: String?,
    val hint: String?,
    val copyable: Boolean?,
    val tag: String?,
)
