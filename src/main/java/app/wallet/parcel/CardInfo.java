/*
 * Carries card display data (title, subtitle, phone number, panSuffix, expiry month and year,
 * network id, a selection flag and a description) across a Parcel in SafeParcel format. It uses
 * field ids 1 to 9, which CardInfoCreator must read with the same mapping. Callers and the creator
 * both go through the constructor, so the phone-number cleanup applies to every instance,
 * including one rebuilt from a parcel.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * Information about a card.
 */
public final class CardInfo extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {
  @RecentlyNonNull
  public static final Parcelable.Creator<CardInfo> CREATOR = new CardInfoCreator();

  public final String title;
  public final String subtitle;
  public final String phoneNumber;
  public final String panSuffix;
  public final int expiryMonth;
  public final int expiryYear;
  public final int networkId;
  public final boolean selected;
  public final String description;

  public CardInfo(String title, String subtitle,
                  String phoneNumber, String panSuffix,
                  int expiryMonth, int expiryYear,
                  int networkId, boolean selected,
                  String description) {
    this.title = title;
    this.subtitle = subtitle;
    // Keeps only digits, so "+1 (555) 010-2000" becomes "15550102000". A null phoneNumber stays
    // null, as the creator passes null when field 3 is absent.
    this.phoneNumber = phoneNumber == null ? null : phoneNumber.replaceAll("\\D+", "").trim();
    this.panSuffix = panSuffix;
    this.expiryMonth = expiryMonth;
    this.expiryYear = expiryYear;
    this.networkId = networkId;
    this.selected = selected;
    this.description = description;
  }

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
    int u = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 1, this.title, false);
    SafeParcelWriter.writeString(out, 2, this.subtitle, false);
    // This writes the number already reduced to digits, so a round trip through the parcel leaves
    // it unchanged. An input with no digits, such as "n/a", becomes an empty string, which is
    // written rather than skipped.
    SafeParcelWriter.writeString(out, 3, this.phoneNumber, false);
    SafeParcelWriter.writeString(out, 4, this.panSuffix, false);
    SafeParcelWriter.writeInt(out, 5, this.expiryMonth);
    SafeParcelWriter.writeInt(out, 6, this.expiryYear);
    SafeParcelWriter.writeInt(out, 7, this.networkId);
    // The flag is written as 1 or 0 and read back with readBoolean.
    SafeParcelWriter.writeInt(out, 8, this.selected ? 1 : 0);
    SafeParcelWriter.writeString(out, 9, this.description, false);
    SafeParcelWriter.finishObjectHeader(out, u);
  }
}
