/*
 * Saved view state that carries the parent's state plus a map from string keys to Bundles. Writing
 * puts the super state first, then the entry count, then all keys, then all bundles in the same
 * index order. The Parcel constructor reads them back in exactly that sequence and rebuilds the
 * map. For two entries "a" and "b", the parcel holds 2, then ["a","b"], then their two bundles.
 */
package app.state5;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends androidx.customview.view.AbsSavedState {

    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" +
                Integer.toHexString(System.identityHashCode(this)) +
                " states=" + states +
                "}";
    }

    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Keys and values are copied into parallel arrays by index, so position i in each array
        // belongs to the same entry.
        int N = this.states.size();
        out.writeInt(N);
        String[] keys = new String[N];
        Bundle[] values = new Bundle[N];
        for (int i = 0; i < N; i++) {
            keys[i] = this.states.keyAt(i);
            values[i] = this.states.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(values, 0);
    }

    public ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        int N = in.readInt();
        String[] strings = new String[N];
        // readStringArray needs an array of the written length, which is why the count is read
        // first; a length mismatch makes Parcel throw.
        in.readStringArray(strings);
        Bundle[] bundles = new Bundle[N];
        in.readTypedArray(bundles, Bundle.CREATOR);
        states = new SimpleArrayMap<>(N);
        for (int i = 0; i < N; i++) {
            states.put(strings[i], bundles[i]);
        }
    }

    /**
     * ClassLoaderCreator lets the system supply a class loader for restoring the super state; the
     * one-argument form passes null instead.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<>() {
        public ExtendableSavedState createFromParcel(Parcel source, ClassLoader loader) {
            return new ExtendableSavedState(source, loader);
        }

        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
}
