package payment.card

import app.organization.Organization

/**
 * What reissuing (rebooting) a card returns besides its result code: the client's organizations.
 * A null list stays null.
 */
data class ReleaseCardResult(val organizations: List<Organization>?)
