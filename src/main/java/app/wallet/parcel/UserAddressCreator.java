/*
 * Rebuilds a UserAddress from a Parcel in SafeParcel format. It reads field headers up to the end
 * position from the object header, stores each recognized id (2 to 16) in a local, and then passes
 * all fifteen locals to the UserAddress constructor. Ids 2 to 13, 15 and 16 are strings, and id 14
 * is a boolean. Unknown ids are skipped, missing ones stay null or false, and a repeated id keeps
 * its last value.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.tapandpay.issuer.UserAddress;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserAddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int p = SafeParcelReader.validateObjectHeader(in);
        String addressPart1 = null;
        String addressPart2 = null;
        String addressPart3 = null;
        String addressPart4 = null;
        String addressPart5 = null;
        String name = null;
        String phoneNumber = null;
        String emailAddress = null;
        String country = null;
        String postalCode = null;
        String sortingCode = null;
        String administrativeArea = null;
        boolean isPostBox = false;
        String languageCode = null;
        String locality = null;
        // The loop stops at the end position p, so it never reads data that follows this object in
        // the parcel.
        while (in.dataPosition() < p) {
            int header = in.readInt();
            // Casting the header to char keeps its low 16 bits, which is where the field id sits.
            switch ((char) header) {
                case 2:
                    addressPart1 = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    addressPart2 = SafeParcelReader.createString(in, header);
                    break;
                case 4:
                    addressPart3 = SafeParcelReader.createString(in, header);
                    break;
                case 5:
                    addressPart4 = SafeParcelReader.createString(in, header);
                    break;
                case 6:
                    addressPart5 = SafeParcelReader.createString(in, header);
                    break;
                case 7:
                    name = SafeParcelReader.createString(in, header);
                    break;
                case 8:
                    phoneNumber = SafeParcelReader.createString(in, header);
                    break;
                case 9:
                    emailAddress = SafeParcelReader.createString(in, header);
                    break;
                case 10:
                    country = SafeParcelReader.createString(in, header);
                    break;
                case 11:
                    postalCode = SafeParcelReader.createString(in, header);
                    break;
                case 12:
                    sortingCode = SafeParcelReader.createString(in, header);
                    break;
                case 13:
                    administrativeArea = SafeParcelReader.createString(in, header);
                    break;
                case 14:
                    isPostBox = SafeParcelReader.readBoolean(in, header);
                    break;
                case 15:
                    languageCode = SafeParcelReader.createString(in, header);
                    break;
                case 16:
                    locality = SafeParcelReader.createString(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
                    break;
            }
        }
        // Throws if the loop did not end exactly at p, for example when the last field's declared
        // size runs past the object's end.
        SafeParcelReader.ensureAtEnd(in, p);
        // The arguments are positional, so this order must match the UserAddress constructor's
        // parameters. Swapping two string arguments would still compile but would store each value
        // in the other field.
        return new UserAddress(addressPart1, addressPart2, addressPart3, addressPart4, addressPart5, name, phoneNumber, emailAddress, country, postalCode, sortingCode, administrativeArea, isPostBox, languageCode, locality);
    }

    @Override
    public final Object[] newArray(int size) {
        return new UserAddress[size];
    }
}
