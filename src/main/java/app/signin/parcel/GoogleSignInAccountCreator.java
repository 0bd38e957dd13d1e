/*
 * Rebuilds a GoogleSignInAccount from a parcel written as a series of tagged fields. Each field
 * starts with a header int whose low 16 bits give the field number, and the loop dispatches on
 * that number until it reaches the end offset read at the start. Fields absent from the parcel
 * keep their defaults of null or 0, and unknown numbers are skipped, so parcels with extra fields
 * can still be read.
 */
package app.signin.parcel;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelReader;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;

public final class GoogleSignInAccountCreator
  implements Parcelable.Creator
{
  @Override
  public final Object[] newArray(int size)
  {
    // Returns an array of GoogleSignInAccount of the requested size, as Parcelable.Creator
    // requires.
    return new GoogleSignInAccount[size];
  }
  
  @Override
  public final Object createFromParcel(Parcel parcel)
  {
    int end = ParcelReader.readObjectEnd(parcel);
    int version = 0;
    String str1 = null;
    String str2 = null;
    String str3 = null;
    String str4 = null;
    Uri uri = null;
    String str5 = null;
    String str6 = null;
    ArrayList scopes = null;
    String str7 = null;
    String str8 = null;
    long l = 0L;
    // Stops at the end offset from readObjectEnd, not at the end of the parcel, so data written
    // after this object is left for the caller.
    while (parcel.dataPosition() < end)
    {
      int header = parcel.readInt();
      // Casting to char keeps the low 16 bits of the header; for example, a header whose low 16
      // bits are 8 is read into the long l.
      switch ((char)header)
      {
      default: 
        ParcelReader.skipUnknownField(parcel, header);
        break;
      case '\001': 
        version = ParcelReader.readInt(parcel, header);
        break;
      case '\002': 
        str1 = ParcelReader.createString(parcel, header);
        break;
      case '\003': 
        str2 = ParcelReader.createString(parcel, header);
        break;
      case '\004': 
        str3 = ParcelReader.createString(parcel, header);
        break;
      case '\005': 
        str4 = ParcelReader.createString(parcel, header);
        break;
      case '\006': 
        uri = ParcelReader.createParcelable(parcel, header, Uri.CREATOR);
        break;
      case '\007': 
        str5 = ParcelReader.createString(parcel, header);
        break;
      case '\b': 
        l = ParcelReader.readLong(parcel, header);
        break;
      case '\t': 
        str6 = ParcelReader.createString(parcel, header);
        break;
      case '\n': 
        scopes = ParcelReader.createTypedList(parcel, header, Scope.CREATOR);
        break;
      case '\013': 
        str7 = ParcelReader.createString(parcel, header);
        break;
      case '\f': 
        // This last case needs no break because the switch ends here.
        str8 = ParcelReader.createString(parcel, header);
      }
    }
    // Checks the parcel position against end once the loop has finished.
    ParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow field numbers 1 to 12 in order, so l, field 8, sits between str5 and str6.
    return new GoogleSignInAccount(version, str1, str2, str3, str4, uri, str5, l, str6, scopes, str7, str8);
  }
}
