/*
 * Parcelable creator for TimedData, delegating to its package-private Parcel constructor; exposed
 * as TimedData.CREATOR.
 */
package net.p4p.arms.engine.exoplayer.timeddata;

import android.os.Parcel;
import android.os.Parcelable;

final class TimedDataCreator implements Parcelable.Creator<TimedData> {
    @Override
    public TimedData createFromParcel(Parcel parcel) {
        return new TimedData(parcel);
    }

    @Override
    public TimedData[] newArray(int i) {
        return new TimedData[i];
    }
}
