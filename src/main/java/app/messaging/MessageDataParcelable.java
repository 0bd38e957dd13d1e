package app.messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Wraps a Bundle for parceling, written as field 2.
 */
public final class MessageDataParcelable extends f5.a_2 {
    public static final Parcelable.Creator<MessageDataParcelable> CREATOR = new MessageDataCreator();
    public final Bundle data;

    public MessageDataParcelable(Bundle bundle) {
        this.data = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = com.google.mlkit.common.sdkinternal.b_2.u(parcel, 20293);
        // Field id 2 must stay in sync with MessageDataCreator, which reads only field 2 as the
        // Bundle.
        com.google.mlkit.common.sdkinternal.b_2.l(parcel, 2, this.data);
        com.google.mlkit.common.sdkinternal.b_2.v(parcel, start);
    }
}
