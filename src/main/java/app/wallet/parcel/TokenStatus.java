/*
 * Carries a token string, an int state and an active flag across a Parcel in SafeParcel format,
 * using field ids 2, 3 and 4. It has no constructor with arguments, so TokenStatusCreator sets the
 * mutable fields after creating an empty instance.
 */
package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Provides status information about a token. */
public final class TokenStatus extends com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable {

  @RecentlyNonNull
  public static final Parcelable.Creator<TokenStatus> CREATOR = new TokenStatusCreator();

  public String token;
  public int state;
  public boolean active;

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
    int u = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 2, token, false);
    int state = this.state;
    SafeParcelWriter.writeInt(out, 3, state);
    int isActive = this.active ? 1 : 0;
    SafeParcelWriter.writeInt(out, 4, isActive);
    SafeParcelWriter.finishObjectHeader(out, u);
  }
}
