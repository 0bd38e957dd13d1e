/*
 * Holds a trust level's main block, with a nullable coefficient, update date and medium and high
 * minimums, plus a summary and question-and-answer descriptions.
 */
package trustlevel

import com.qualeto.android.domain.entity.common.Text
import java.util.Date

data class TrustLevelData(
    val main: TrustLevelMain,
    val mainDescription : String,
    val description: List<Description>
) {
    data class TrustLevelMain(
        val coefficient: Int?,
        val title: String,
        val description : String,
        val updatedAt: Date?,
        val minimumMedium: Int?,
        val minimumHigh: Int?
    )
    data class Description(
        val question: String,
        val answer: List<Text>
    )
}
