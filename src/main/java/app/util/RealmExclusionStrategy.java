package app.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import io.realm.RealmObject;

public class RealmExclusionStrategy implements ExclusionStrategy {
    @Override
    public boolean shouldSkipClass(Class<?> cls) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Fields whose declared type is RealmObject are left out by Gson. No class is skipped as a whole.
        return f.getDeclaredClass().equals(RealmObject.class);
    }
}
