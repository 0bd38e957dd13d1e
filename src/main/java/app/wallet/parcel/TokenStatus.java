package app.wallet.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

import com.google.mlkit.common.sdkinternal.b_2;

/** Provides status information about a token. */
public final class TokenStatus extends parcel.SafeParcelableBase {

  @RecentlyNonNull
  public static final Parcelable.Creator<TokenStatus> CREATOR = new TokenStatusCreator();

  public String token;
  /**
   * These fields are not final: TokenStatusCreator sets them after using the no-argument
   * constructor.
   */
  public int state;
  public boolean active;

  @Override
  public final void writeToParcel(@RecentlyNonNull Parcel out, int flags) {
    // Writing starts at field id 2. Ids 2 to 4 must match TokenStatusCreator.
    int u = b_2.u(out, 20293);
    b_2.q(out, 2, token);
    int state = this.state;
    b_2.w(out, 3, 4);
    out.writeInt(state);
    int isActive = this.active ? 1 : 0;
    b_2.w(out, 4, 4);
    out.writeInt(isActive);
    b_2.v(out, u);
  }
}
