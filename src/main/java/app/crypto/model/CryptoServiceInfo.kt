package app.crypto.model

/**
 * offerText is a mutable ArrayList, so equals and hashCode follow its current contents.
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
    val offerText: ArrayList<String>,
    val buttonText: String
)
