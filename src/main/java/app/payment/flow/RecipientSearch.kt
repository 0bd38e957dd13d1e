package app.payment.flow

interface RecipientSearch {
    /**
     * The result list is non-null by type; callers need no null check.
     */
    suspend operator fun invoke(type: String): List<PartnerResponse>
}
