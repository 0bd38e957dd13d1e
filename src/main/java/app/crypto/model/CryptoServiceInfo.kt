package app.crypto.model

import com.qualeto.android.domain.entity.common.Text

/**
 * offerText is a list of text blocks (plain text, links, bullets), shown with its links clickable.
 */
data class CryptoServiceInfo(
    val navigationTitle: String,
    val title: String,
    val description: String,
    val firstSectionTitle: String,
    val firstSectionFirstText: String,
    val firstSectionSecondText: String,
    val secondSectionTitle: String,
    val secondSectionFirstText: String,
    val secondSectionSecondText: String,
    val offerTitle: String,
    val offerText: List<Text>,
    val buttonText: String
)
