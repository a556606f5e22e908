/*
 * A timed event with a type, a presentation time in microseconds and styled text. It is parcelable
 * so it can travel as bytes through ExoPlayer sample buffers, and comparable by time so a list of
 * events can be sorted into playback order.
 */
package net.p4p.arms.engine.exoplayer.timeddata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;

public class TimedData implements Parcelable, Comparable<TimedData> {

    /**
     * Parceling uses each constant's ordinal, not the int code stored in type, so reordering the
     * constants changes what already parceled data decodes to.
     */
    public enum TimedDataType {

        SWITCH_PLAYERS(0x01),
        SHOW_CURTAIN(0x02),
        HIDE_CURTAIN(0x03),
        SHOW_NEXT(0x04),
        COUNT_UPDATE(0x05),
        CURTAIN_FADE_OUT_IN(0x06),
        ;

        TimedDataType(final int i) {
            type = i;
        }

        private int type;
    }

    private TimedDataType type;
    private long timeUs;
    private SpannableString stringValue;

    TimedData(Parcel parcel) {
        int typeIndex = parcel.readInt();
        // -1 stands for a null type, matching writeToParcel; any other value indexes values() by
        // ordinal.
        type = typeIndex == -1 ? null : TimedDataType.values()[typeIndex];
        timeUs = parcel.readLong();
        stringValue = (SpannableString) TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    public TimedData(TimedDataType type, long timeUs, SpannableString stringValue) {
        this.type = type;
        this.timeUs = timeUs;
        this.stringValue = stringValue;
    }

    public SpannableString getText() {
        return stringValue;
    }

    public long getTimeUs() {
        return timeUs;
    }

    @Override
    public int compareTo(TimedData timedData) {
        // Uses explicit comparisons instead of subtraction, so times far apart cannot overflow the
        // int result; equal times compare as 0.
        return timeUs < timedData.timeUs ? -1 : (timeUs == timedData.timeUs ? 0 : 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public TimedDataType getType() {
        return type;
    }

    public static final Creator<TimedData> CREATOR = new TimedDataCreator();

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order (int type, long time, text) must match the read order in the Parcel
        // constructor.
        parcel.writeInt(type == null ? -1 : type.ordinal());
        parcel.writeLong(timeUs);
        TextUtils.writeToParcel(stringValue, parcel, i);
    }
}
