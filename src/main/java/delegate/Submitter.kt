package delegate

import com.qualeto.android.domain.entity.sylavel.QualityType

internal interface Submitter {

    /**
     * Title and attachments must be non-null; amount, description and time may be null.
     */
    suspend fun submit(
        amount: Int?,
        attachments: List<QualityType>,
        description: String?,
        time: Double?,
        title: String
    ): Any?
}
