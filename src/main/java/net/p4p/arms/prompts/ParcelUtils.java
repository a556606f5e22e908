/*
 * Converts Parcelable objects to and from raw byte arrays through pooled Parcels. marshall writes
 * an object out and copies its bytes, and unmarshall loads bytes into a Parcel and rebuilds the
 * object with the given Creator.
 */
package net.p4p.arms.prompts;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    public static <T extends Parcelable> T unmarshall(byte[] marshalled, Parcelable.Creator<T> creator) {
        Parcel parcel = obtainParcel(marshalled);
        T result = creator.createFromParcel(parcel);
        parcel.recycle();
        return result;
    }

    public static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);

        byte[] bytes = parcel.marshall();
        parcel.recycle();

        return bytes;
    }

    public static Parcel obtainParcel(byte[] data) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        // Rewinds to the start, because unmarshall leaves the position at the end of the loaded
        // bytes and the Creator would otherwise read nothing.
        parcel.setDataPosition(0);
        return parcel;
    }

}
