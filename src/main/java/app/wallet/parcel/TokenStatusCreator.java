/*
 * Rebuilds a TokenStatus from a Parcel, reading fields by id until the object's end position and
 * skipping unknown ids.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class TokenStatusCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int p = SafeParcelReader.validateObjectHeader(in);
    String token = null;
    int state = 0;
    boolean active = false;
    while (in.dataPosition() < p) {
      int header = in.readInt();
      // The char cast takes the field id from the low 16 bits of the header.
      switch ((char) header) {
        case 2:
          token = SafeParcelReader.createString(in, header);
          break;
        case 3:
          state = SafeParcelReader.readInt(in, header);
          break;
        case 4:
          active = SafeParcelReader.readBoolean(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    SafeParcelReader.ensureAtEnd(in, p);
    // Fields are assigned after construction. Any field that was absent from the parcel remains
    // null, 0 or false.
    TokenStatus tokenStatus = new TokenStatus();
    tokenStatus.token = token;
    tokenStatus.state = state;
    tokenStatus.active = active;
    return tokenStatus;
  }

  @Override
  public final Object[] newArray(int size) {
    return new TokenStatus[size];
  }
}
