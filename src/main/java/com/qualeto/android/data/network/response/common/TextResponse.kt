/*
 * Models rich text in a response as one of two shapes: Plain text with optional links, or a
 * Bullets list of items. Each shape carries a plain or bullets type tag that its constructor sets.
 * BulletItem and Link are nested helpers rather than shapes of their own. Every class maps itself
 * to the matching domain Text type and converts nested links and items one by one.
 */
package com.qualeto.android.data.network.response.common

import com.qualeto.android.domain.entity.common.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import transform.Transformer

/**
 * Plain and Bullets do not take type as a parameter; each passes its own fixed tag up to this
 * constructor.
 */
sealed class TextResponse(@Json(name = "type") private val type: TextType) : Transformer<Text> {
  enum class TextType {
    @Json(name = "plain")
    PLAIN,
    @Json(name = "bullets")
    BULLETS
  }

  @JsonClass(generateAdapter = true)
  data class Plain(
    @Json(name = "text") val text: String,
    @Json(name = "links") val links: List<Link>?
  ) : TextResponse(TextType.PLAIN) {
    override fun transform() = Text.Plain(
      text = text,
      links = links?.map(Link::transform)
    )
  }

  @JsonClass(generateAdapter = true)
  data class Bullets(
    @Json(name = "symbol") val symbol: String,
    @Json(name = "texts") val texts: List<BulletItem>
  ) : TextResponse(TextType.BULLETS) {
    /**
     * texts is non-null, so every Bullets gives a Text.Bullet with a list, which may be empty.
     */
    override fun transform() = Text.Bullet(
      symbol = symbol,
      texts = texts.map(BulletItem::transform)
    )
  }

  @JsonClass(generateAdapter = true)
  data class BulletItem(
    @Json(name = "text") val text: String,
    @Json(name = "links") val links: List<Link>? = null
  ) : Transformer<Text.BulletItem> {
    override fun transform() = Text.BulletItem(
      text = text,
      links = links?.map(Link::transform)
    )
  }

  @JsonClass(generateAdapter = true)
  data class Link(
    @Json(name = "text") val text: String,
    @Json(name = "url") val url: String
  ) : Transformer<Text.Link> {
    override fun transform() = Text.Link(
      text = text,
      url = url
    )
  }
}
