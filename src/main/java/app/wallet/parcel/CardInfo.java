package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.common.sdkinternal.b_2;

/**
 * Information about a card.
 */
public final class CardInfo extends parcel.SafeParcelableBase {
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
    // Keeps only digits, so "+1 (555) 010-2000" becomes "15550102000". A null phoneNumber throws
    // NullPointerException, and the creator passes null when field 3 is absent.
    this.phoneNumber = phoneNumber.replaceAll("\\D+", "").trim();
    this.panSuffix = panSuffix;
    this.expiryMonth = expiryMonth;
    this.expiryYear = expiryYear;
    this.networkId = networkId;
    this.selected = selected;
    this.description = description;
  }

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
    int u = b_2.u(out, 20293);
    // Field ids 1 to 9 must match the cases in CardInfoCreator. Changing an id breaks reading of
    // existing parcels.
    b_2.q(out, 1, this.title);
    b_2.q(out, 2, this.subtitle);
    b_2.q(out, 3, this.phoneNumber);
    b_2.q(out, 4, this.panSuffix);
    b_2.w(out, 5, 4);
    out.writeInt(this.expiryMonth);
    b_2.w(out, 6, 4);
    out.writeInt(this.expiryYear);
    b_2.w(out, 7, 4);
    out.writeInt(this.networkId);
    b_2.w(out, 8, 4);
    out.writeInt(this.selected ? 1 : 0);
    b_2.q(out, 9, this.description);
    b_2.v(out, u);
  }
}
