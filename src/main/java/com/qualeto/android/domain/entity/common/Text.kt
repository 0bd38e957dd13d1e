/*
 * Models displayable text as two sealed variants, Plain and Bullet, each tagged with a Type, and
 * writes them into an Android Parcel by hand. Each writeToParcel puts its fields in a fixed order,
 * and the matching CREATOR reads them back in exactly that order, so the two must change together.
 * Nested values (Link and BulletItem) are written through their own writeToParcel with no class
 * name, so readers call the nested CREATOR directly.
 */
package com.qualeto.android.domain.entity.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * type is never written to a parcel; each subclass passes a fixed value to this constructor, so a
 * CREATOR that rebuilds the subclass restores it as well.
 */
@Keep
sealed class Text(
    val type: Type,
): Parcelable {

    @Keep
    data class Plain(
        val text: String,
        val links: List<Link>? = null,
    ): Text(Type.PLAIN), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is text, then the list marker. Example: Plain("Hi", listOf(a, b)) writes "Hi", 1,
         * 2, a.text, a.url, b.text, b.url, while Plain("Hi") writes "Hi", 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            val links = links
            // A leading 0 marks a missing list, 1 is followed by the size and the items
            if (links == null) {
                dest.writeInt(0)
                return
            }
            dest.writeInt(1)
            dest.writeInt(links.size)
            for (link in links) {
                link.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Plain> = object : Parcelable.Creator<Plain> {

                override fun createFromParcel(source: Parcel): Plain {
                    // The !! turns a null string slot into a NullPointerException instead of
                    // returning a Plain.
                    val text = source.readString()!!
                    // Only 0 means no list, so null and an empty list stay distinct: an empty list
                    // is written as 1, 0 and reads back as an empty ArrayList.
                    val links = if (source.readInt() == 0) {
                        null
                    } else {
                        val size = source.readInt()
                        // Links are read with Link.CREATOR directly because the writer stored no
                        // class name, and each call consumes one text and one url.
                        ArrayList<Link>(size).apply {
                            repeat(size) { add(Link.CREATOR.createFromParcel(source)) }
                        }
                    }

                    return Plain(
                        text = text,
                        links = links
                    )
                }

                override fun newArray(size: Int): Array<Plain?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Keep
    data class Bullet(
        val symbol: String,
        val texts: List<BulletItem>,
    ): Text(Type.BULLETS), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * texts cannot be null, so no marker comes before the count: symbol, size, then each
         * item's own layout.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(symbol)
            dest.writeInt(texts.size)
            for (item in texts) {
                item.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Bullet> = object : Parcelable.Creator<Bullet> {

                override fun createFromParcel(source: Parcel): Bullet {
                    val symbol = source.readString()!!
                    val size = source.readInt()
                    // Each BulletItem reads its text and link marker, plus any links, before the
                    // next item starts, so the count must match what was written.
                    val text = ArrayList<BulletItem>(size).apply {
                        repeat(size) { add(BulletItem.CREATOR.createFromParcel(source)) }
                    }

                    return Bullet(
                        symbol = symbol,
                        texts = text
                    )
                }

                override fun newArray(size: Int): Array<Bullet?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * BulletItem does not extend Text, so it cannot appear in a List<Text>; here it is parcelled
     * as part of Bullet.
     */
    @Keep
    data class BulletItem(
        val text: String,
        val links: List<Link>? = null,
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Same layout as Plain.writeToParcel and mirrored by this type's CREATOR; changing one
         * without the other misaligns every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            val links = links
            // A leading 0 marks a missing list, 1 is followed by the size and the items
            if (links == null) {
                dest.writeInt(0)
                return
            }
            dest.writeInt(1)
            dest.writeInt(links.size)
            for (link in links) {
                link.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BulletItem> = object : Parcelable.Creator<BulletItem> {

                override fun createFromParcel(source: Parcel): BulletItem {
                    val text = source.readString()!!
                    val links = if (source.readInt() == 0) {
                        null
                    } else {
                        val size = source.readInt()
                        ArrayList<Link>(size).apply {
                            repeat(size) { add(Link.CREATOR.createFromParcel(source)) }
                        }
                    }

                    return BulletItem(
                        text = text,
                        links = links,
                    )
                }

                override fun newArray(size: Int): Array<BulletItem?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Link does not extend Text either; it parcels as two strings, text then url, and both must be
     * non-null when read.
     */
    @Keep
    data class Link(
        val text: String,
        val url: String,
    ): Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Link> = object : Parcelable.Creator<Link> {

                override fun createFromParcel(source: Parcel): Link {
                    val text = source.readString()!!
                    val url = source.readString()!!

                    return Link(
                        text = text,
                        url = url
                    )
                }

                override fun newArray(size: Int): Array<Link?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * PLAIN is carried by Plain and BULLETS by Bullet; Link and BulletItem carry no tag.
     */
    enum class Type {
        PLAIN,
        BULLETS,
    }
}
