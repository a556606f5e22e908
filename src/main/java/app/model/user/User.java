/*
 * Realm-persisted user keyed by a long id, holding a name plus gender and ethnicity as long
 * ordinals. The setters turn enums into ordinals, and no getter reads them back here.
 */
package app.model.user;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class User implements RealmModel {

    //region Fields

    @PrimaryKey
    long tID;

    String name;
    long gender;
    long ethnicity;

    //endregion


    //region Getters/Setters

    public long getTid() {
        return tID;
    }

    public void setGenderType(Gender type) {
        // Null maps to MALE, ordinal 0, the same as an explicit MALE, so a stored 0 cannot tell
        // the two apart.
        gender = (type != null ? type : Gender.MALE).ordinal();
    }

    public void setEthnicity(Ethnicity value) {
        // Null maps to UNKNOWN, ordinal 3.
        ethnicity = (value != null ? value : Ethnicity.UNKNOWN).ordinal();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTid(long tid) {
        tID = tid;
    }

    //endregion
}
