package delegate

internal interface Submitter {

    /**
     * Title, type and attachments must be non-null; amount, description and time may be null.
     */
    fun submit(
        amount: Int?,
        attachments: List<*>,
        description: String?,
        time: Double?,
        title: String,
        type: PaymentType
    ): Any?
}
