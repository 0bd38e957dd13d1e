/*
 * Rebuilds an AddressInfo from a Parcel by scanning field headers up to the end position given by
 * the object header and dispatching on each field id. Fields that are absent keep the defaults of
 * 0, null or false, and a field seen twice takes its last value.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tapandpay.issuer.UserAddress;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class AddressInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int p = SafeParcelReader.validateObjectHeader(in);
    int code = 0;
    int type = 0;
    byte[] data = null;
    String name = null;
    String label = null;
    UserAddress address = null;
    boolean primary = false;
    while (in.dataPosition() < p) {
      int header = in.readInt();
      // Casting to char keeps the low 16 bits of the header, which hold the field id. Unknown ids
      // are skipped rather than rejected.
      switch ((char) header) {
        case 2:
          code = SafeParcelReader.readInt(in, header);
          break;
        case 3:
          type = SafeParcelReader.readInt(in, header);
          break;
        case 4:
          data = SafeParcelReader.createByteArray(in, header);
          break;
        case 5:
          name = SafeParcelReader.createString(in, header);
          break;
        case 6:
          label = SafeParcelReader.createString(in, header);
          break;
        case 7:
          address = SafeParcelReader.createParcelable(in, header, UserAddress.CREATOR);
          break;
        case 8:
          primary = SafeParcelReader.readBoolean(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    // Fails if reading did not stop exactly at the declared end.
    SafeParcelReader.ensureAtEnd(in, p);
    return new AddressInfo(code, type, data, name, label, address, primary);
  }

  @Override
  public final Object[] newArray(int size) {
    return new AddressInfo[size];
  }
}
