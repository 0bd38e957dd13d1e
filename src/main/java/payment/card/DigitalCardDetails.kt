package payment.card

import app.organization.Organization

/**
 * What creating a digital card returns besides its result code: the client's organizations,
 * refreshed by the server. A null list stays null.
 */
data class DigitalCardDetails(val organizations: List<Organization>?)
