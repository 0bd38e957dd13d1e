/*
 * Rebuilds a CardInfo from a Parcel by reading tagged fields up to the end position from the
 * object header and matching each id from 1 to 9 to a local. Absent fields stay null, 0 or false,
 * and a repeated id keeps its last value. Ids outside 1 to 9 are skipped, so extra fields do not
 * stop parsing.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CardInfoCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel in) {
    int p = SafeParcelReader.validateObjectHeader(in);
    String title = null;
    String subtitle = null;
    String phoneNumber = null;
    String panSuffix = null;
    int expiryMonth = 0;
    int expiryYear = 0;
    int networkId = 0;
    boolean selected = false;
    String description = null;
    while (in.dataPosition() < p) {
      int header = in.readInt();
      // The char cast keeps the low 16 bits of the header, which hold the field id.
      switch ((char) header) {
        case 1:
          title = SafeParcelReader.createString(in, header);
          break;
        case 2:
          subtitle = SafeParcelReader.createString(in, header);
          break;
        case 3:
          phoneNumber = SafeParcelReader.createString(in, header);
          break;
        case 4:
          panSuffix = SafeParcelReader.createString(in, header);
          break;
        case 5:
          expiryMonth = SafeParcelReader.readInt(in, header);
          break;
        case 6:
          expiryYear = SafeParcelReader.readInt(in, header);
          break;
        case 7:
          networkId = SafeParcelReader.readInt(in, header);
          break;
        case 8:
          selected = SafeParcelReader.readBoolean(in, header);
          break;
        case 9:
          description = SafeParcelReader.createString(in, header);
          break;
        default:
          SafeParcelReader.skipUnknownField(in, header);
      }
    }
    // Throws if the read position does not land exactly on the object's end.
    SafeParcelReader.ensureAtEnd(in, p);
    // The phone number is passed on as read, and the CardInfo constructor reduces it to digits.
    return new CardInfo(
            title,
            subtitle,
            phoneNumber,
            panSuffix,
            expiryMonth,
            expiryYear,
            networkId,
            selected,
            description);
  }

  @Override
  public final Object[] newArray(int size) {
    return new CardInfo[size];
  }
}
