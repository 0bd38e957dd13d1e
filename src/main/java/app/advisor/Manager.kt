/*
 * Describes a manager and whether they may review other managers.
 */
package app.advisor

data class Manager(
        val id: String,
        val name: String,
        val description: String,
        val image: String,
        val canReviewManagers: Boolean
) {

    /**
     * Copies every field except canReviewManagers, which takes the argument.
     */
    fun withCanReviewManagers(canReviewManagers: Boolean) = Manager(id, name, description, image, canReviewManagers)
}
