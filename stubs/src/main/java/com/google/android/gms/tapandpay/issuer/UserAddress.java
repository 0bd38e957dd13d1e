// Stand-in for com.google.android.gms.tapandpay.issuer.UserAddress from play-services-tapandpay,
// which no registry serves: a postal address handed to a wallet when a card is added. Only what the
// project uses: the 15-value constructor, CREATOR (the project's own UserAddressCreator reads the
// parcel form) and the small builder a_2 (a name, b address line, c country). writeToParcel writes
// the field ids 2 to 16 that UserAddressCreator reads, in the header/size layout it expects.
package com.google.android.gms.tapandpay.issuer;

import android.os.Parcel;
import android.os.Parcelable;

import app.wallet.parcel.UserAddressCreator;

public final class UserAddress implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<UserAddress> CREATOR = new UserAddressCreator();

    /** Collects the parts of an address before the UserAddress is built. */
    public static final class a_2 {
        public String a;
        public String b;
        public String c;

        public a_2() {
        }
    }

    private final String address1;
    private final String address2;
    private final String address3;
    private final String address4;
    private final String address5;
    private final String name;
    private final String phoneNumber;
    private final String emailAddress;
    private final String countryCode;
    private final String postalCode;
    private final String sortingCode;
    private final String administrativeArea;
    private final boolean isPostBox;
    private final String languageCode;
    private final String locality;

    public UserAddress(String address1, String address2, String address3, String address4,
            String address5, String name, String phoneNumber, String emailAddress,
            String countryCode, String postalCode, String sortingCode, String administrativeArea,
            boolean isPostBox, String languageCode, String locality) {
        this.address1 = address1;
        this.address2 = address2;
        this.address3 = address3;
        this.address4 = address4;
        this.address5 = address5;
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.emailAddress = emailAddress;
        this.countryCode = countryCode;
        this.postalCode = postalCode;
        this.sortingCode = sortingCode;
        this.administrativeArea = administrativeArea;
        this.isPostBox = isPostBox;
        this.languageCode = languageCode;
        this.locality = locality;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Object header: marker 20293 with "size follows", then the size of the body.
        out.writeInt(0xFFFF0000 | 20293);
        out.writeInt(0);
        int start = out.dataPosition();
        writeString(out, 2, address1);
        writeString(out, 3, address2);
        writeString(out, 4, address3);
        writeString(out, 5, address4);
        writeString(out, 6, address5);
        writeString(out, 7, name);
        writeString(out, 8, phoneNumber);
        writeString(out, 9, emailAddress);
        writeString(out, 10, countryCode);
        writeString(out, 11, postalCode);
        writeString(out, 12, sortingCode);
        writeString(out, 13, administrativeArea);
        // A boolean is a 4-byte field holding 1 or 0.
        out.writeInt((4 << 16) | 14);
        out.writeInt(isPostBox ? 1 : 0);
        writeString(out, 15, languageCode);
        writeString(out, 16, locality);
        patchSize(out, start);
    }

    /** A null value is left out, so the reader keeps its default. */
    private static void writeString(Parcel out, int id, String value) {
        if (value == null) {
            return;
        }
        out.writeInt(0xFFFF0000 | id);
        out.writeInt(0);
        int start = out.dataPosition();
        out.writeString(value);
        patchSize(out, start);
    }

    /** Writes the size of the data after start into the int just before it. */
    private static void patchSize(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }
}
