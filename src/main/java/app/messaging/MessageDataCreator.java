/*
 * Rebuilds a MessageDataParcelable from a safe-parcel stream: it reads the object header to find
 * where the object ends, then walks the fields up to that end, keeping field 2 as a Bundle and
 * skipping every other field.
 */
package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessageDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // the field id is the low 16 bits of the header
            if ((char) header != 2) {
                com.google.android.gms.common.internal.safeparcel.SafeParcelReader.skipUnknownField(parcel, header);
            } else {
                // If field 2 appears more than once the last copy wins; if it never appears the
                // bundle stays null.
                bundle = com.google.android.gms.common.internal.safeparcel.SafeParcelReader.createBundle(parcel, header);
            }
        }
        // Throws if the walk stopped anywhere but the end recorded in the header, so a bad length
        // fails here rather than leaving the parcel misaligned.
        com.google.android.gms.common.internal.safeparcel.SafeParcelReader.ensureAtEnd(parcel, end);
        return new MessageDataParcelable(bundle);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MessageDataParcelable[size];
    }
}
