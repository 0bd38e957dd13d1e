package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.tapandpay.issuer.UserAddress;
import com.google.mlkit.common.sdkinternal.b_2;

/** Provides information about an address. */
public final class AddressInfo extends parcel.SafeParcelableBase {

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
    // The array is stored as passed, not copied.
    this.data = data;
    this.name = name;
    this.label = label;
    this.address = address;
    this.primary = primary;
  }

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
    // Field ids 2 to 8 must match the cases in AddressInfoCreator. Id 1 is never written.
    int u = b_2.u(out, 20293);
    b_2.w(out, 2, 4);
    out.writeInt(code);
    b_2.w(out, 3, 4);
    out.writeInt(type);
    b_2.m(out, 4, data);
    b_2.q(out, 5, name);
    b_2.q(out, 6, label);
    b_2.p(out, 7, address, flags);
    b_2.w(out, 8, 4);
    // The boolean is written as the int 1 or 0.
    out.writeInt(primary ? 1 : 0);
    b_2.v(out, u);
  }
}
