/*
 * Holds one user-made workout, with a getter and setter for each field, and packs itself into an
 * Android Parcel and back. writeToParcel and the Parcel constructor must walk the same fields in
 * the same order. CREATOR is the entry point Android uses to rebuild one from a parcel.
 */
package net.p4p.arms.engine.firebase.models.workout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A workout of the user's own, as the user's store keeps it under its id; the player receives
 * a generated one as a parcel.
 */
public class UserWorkout implements Parcelable {

    /** The store's key; not stored inside the workout. */
    private transient long userWorkoutId;
    private String structure;
    private WorkoutType type;
    private String title;
    private String description;
    private long created_timestamp;

    public UserWorkout() {
    }

    protected UserWorkout(Parcel in) {
        // The id is read first because it is written first. Although the field is transient, it
        // still travels in the parcel.
        userWorkoutId = in.readLong();
        structure = in.readString();
        // The type comes back by position; for example, a written 2 gives values()[2], which is
        // MONDAY_WORKOUT. Both sides therefore need the same enum order.
        type = WorkoutType.values()[in.readInt()];
        title = in.readString();
        description = in.readString();
        created_timestamp = in.readLong();
    }

    public static final Creator<UserWorkout> CREATOR = new Creator<UserWorkout>() {
        @Override
        public UserWorkout createFromParcel(Parcel in) {
            return new UserWorkout(in);
        }

        @Override
        public UserWorkout[] newArray(int size) {
            return new UserWorkout[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(userWorkoutId);
        dest.writeString(structure);
        // The type must be set before writing, since ordinal on a null type throws
        // NullPointerException.
        dest.writeInt(type.ordinal());
        dest.writeString(title);
        dest.writeString(description);
        dest.writeLong(created_timestamp);
    }

    public long getUserWorkoutId() {
        return userWorkoutId;
    }

    public void setUserWorkoutId(long userWorkoutId) {
        this.userWorkoutId = userWorkoutId;
    }

    public String getStructure() {
        return structure;
    }

    public void setStructure(String structure) {
        this.structure = structure;
    }

    public WorkoutType getType() {
        return type;
    }

    public void setType(WorkoutType type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getCreated_timestamp() {
        return created_timestamp;
    }

    public void setCreated_timestamp(long created_timestamp) {
        this.created_timestamp = created_timestamp;
    }
}
