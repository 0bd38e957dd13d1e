package app.samsungpay.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;

/**
 * The partner info handed to the Samsung Pay entry point (e_2) and read back by StatusListenerStub:
 * the partner's service id and its data bundle, kept in the fields a and b of PartnerInfo.
 */
public class PartnerPayload extends PartnerInfo implements Parcelable {

    public PartnerPayload() {
    }

    public String getServiceId() {
        return a;
    }

    public void setServiceId(String serviceId) {
        a = serviceId;
    }

    public Bundle getData() {
        return b;
    }

    public void setData(Bundle data) {
        b = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a);
        dest.writeBundle(b);
    }

    public static final Creator<PartnerPayload> CREATOR = new Creator<PartnerPayload>() {
        @Override
        public PartnerPayload createFromParcel(Parcel source) {
            PartnerPayload payload = new PartnerPayload();
            payload.a = source.readString();
            payload.b = source.readBundle(PartnerPayload.class.getClassLoader());
            return payload;
        }

        @Override
        public PartnerPayload[] newArray(int size) {
            return new PartnerPayload[size];
        }
    };
}
