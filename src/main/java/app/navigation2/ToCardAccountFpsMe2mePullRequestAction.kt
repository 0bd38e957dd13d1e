/*
 * Builds the navigation step to R.id.to_card_account_fps_me2me_pull_request, carrying an optional
 * id string and an optional Event.Me2MePullRequest. The navigation library reads actionId and then
 * arguments, and arguments builds a fresh Bundle on each read. equals, hashCode and toString
 * compare and print the same two values.
 */
package app.navigation2

import com.qualeto.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.qualeto.android.domain.entity.event.Event
import java.io.Serializable

class ToCardAccountFpsMe2mePullRequestAction(
    public val id: String? = null,
    public val request: Event.Me2MePullRequest? = null
) : NavDirections {
    override val actionId: Int = R.id.to_card_account_fps_me2me_pull_request

    /**
     * The suppression covers the casts below, which the compiler may flag when the declared type
     * is not statically Parcelable or Serializable; at run time only the branch that matches the
     * class runs its cast.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("id", this.id)
            // The branch is chosen from the request's class, not from its value, and Parcelable is
            // tried first. If the class is neither kind, no "request" key is written at all. A
            // null request is stored as null under whichever key the chosen branch uses.
            if (Parcelable::class.java.isAssignableFrom(Event.Me2MePullRequest::class.java)) {
                result.putParcelable("request", this.request as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Event.Me2MePullRequest::class.java)) {
                result.putSerializable("request", this.request as Serializable?)
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToCardAccountFpsMe2mePullRequestAction) return false

        if (this.id != other.id) return false
        if (this.request != other.request) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so an action with both values
        // null hashes to 31 * 0 + 0 = 0.
        var result = id.hashCode()
        result = 31 * result + request.hashCode()
        return result
    }

    override fun toString(): String =
        "ToCardAccountFpsMe2mePullRequest(id=$id, request=$request)"
}
