/*
 * Small typed wrappers around Realm queries that the JSON deserializers use to resolve stored
 * objects by a numeric field. They accept either one int or a Gson JsonArray of ints.
 */
package app.util;

import com.google.gson.JsonArray;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.RealmModel;

public class RealmQueries {
    public static <T extends RealmModel> RealmList<T> findAllIn(
            Realm realm,
            Class<T> clazz,
            String fieldName,
            JsonArray values) {
        Integer[] ids = new Integer[values.size()];

        // Each array element is read as an int; a non-numeric element throws before any query
        // runs.
        for (int i = 0, len = ids.length; i < len; i++) ids[i] = values.get(i).getAsInt();

        RealmList<T> allIn = new RealmList<>();

        // An empty id array returns null rather than an empty list, so callers must handle null.
        if (ids.length > 0) {
            RealmQuery query = realm.where(clazz);
            query.in(fieldName, ids);

            RealmResults<T> result = query.findAll();
            // The live query results are copied into a standalone RealmList that can be handed to
            // a setter.
            allIn.addAll(result.subList(0, result.size()));
            return allIn;
        }
        else {
            return null;
        }
    }

    public static <T extends RealmModel> T findFirstEqualTo(
            Realm realm,
            Class<T> clazz,
            String fieldName,
            int fieldId) {
        RealmQuery query = realm
                .where(clazz);

        query.equalTo(fieldName, Integer.valueOf(fieldId));

        // findFirst gives null when no row has that field value.
        return (T) query.findFirst();
    }
}
