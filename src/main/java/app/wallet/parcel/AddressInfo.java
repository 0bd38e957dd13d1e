/*
 * Carries one address entry (two ints, raw bytes, two strings, a UserAddress and a flag) across a
 * Parcel in SafeParcel format. writeToParcel tags each field with a numeric id that
 * AddressInfoCreator reads back, so both sides must keep the same mapping from id to field.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tapandpay.issuer.UserAddress;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Provides information about an address. */
public final class AddressInfo extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

  @RecentlyNonNull
  public static final Parcelable.Creator<AddressInfo> CREATOR = new AddressInfoCreator();

  public final int code;
  public final int type;

  public final byte[] data;
  public final String name;
  public final String label;
  public final UserAddress address;
  public final boolean primary;

  public AddressInfo(
          int code,
          int type,
          byte[] data,
          String name,
          String label,
          UserAddress address,
          boolean primary) {
    this.code = code;
    this.type = type;
    this.data = data;
    this.name = name;
    this.label = label;
    this.address = address;
    this.primary = primary;
  }

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
    // The returned position is handed to finishObjectHeader, which writes the total object size
    // there once all fields are written.
    int u = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeInt(out, 2, code);
    SafeParcelWriter.writeInt(out, 3, type);
    // With writeNull set to false, a null array or string is left out of the parcel, and the
    // reader then keeps its default of null.
    SafeParcelWriter.writeByteArray(out, 4, data, false);
    SafeParcelWriter.writeString(out, 5, name, false);
    SafeParcelWriter.writeString(out, 6, label, false);
    SafeParcelWriter.writeParcelable(out, 7, address, flags, false);
    SafeParcelWriter.writeInt(out, 8, primary ? 1 : 0);
    SafeParcelWriter.finishObjectHeader(out, u);
  }
}
