/*
 * Marks a section row; EmployeeItemDiffCallback matches headers by sectionId alone.
 */
package employees

class HeaderItem(
    val sectionId: Int,
)
