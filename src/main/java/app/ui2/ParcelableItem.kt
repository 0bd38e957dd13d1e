/*
 * Plain holder; the class itself isn't Parcelable, only the optional payload is.
 */
package app.ui2

import android.os.Parcelable

class ParcelableItem(val label: String, val subtitle: String, val key: String, val payload: Parcelable?)
