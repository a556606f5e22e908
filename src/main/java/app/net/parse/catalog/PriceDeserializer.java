/*
 * Reads the monthly, halfyear and yearly values of a price object into the primary, secondary and
 * tertiary texts of a Label, keeping JSON null as null. The Label is saved to the default Realm
 * before it is returned.
 */
package app.net.parse.catalog;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import app.status.Label;

import io.realm.Realm;

import java.lang.reflect.Type;

public class PriceDeserializer implements JsonDeserializer<Label> {
    @Override
    public Label deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject parseObject = json.getAsJsonObject();
        // All three keys must exist, since a missing one gives a Java null and the isJsonNull
        // checks below would throw.
        JsonElement parseMonthlyPrice = parseObject.get("monthly");
        JsonElement parseHalfyearprice = parseObject.get("halfyear");
        JsonElement parseYearlyPrice = parseObject.get("yearly");

        Label appObj = new Label();
        appObj.setPrimaryText(parseMonthlyPrice.isJsonNull() ? null : parseMonthlyPrice.getAsString());
        appObj.setSecondaryText(parseHalfyearprice.isJsonNull() ? null : parseHalfyearprice.getAsString());
        appObj.setTertiaryText(!parseYearlyPrice.isJsonNull() ? parseYearlyPrice.getAsString() : null);

        // The instance is opened only for the write, after all parsing is done, and is closed even
        // if the transaction fails.
        Realm dbObj = Realm.getDefaultInstance();
        try {
            dbObj.executeTransaction(batchRealm -> batchRealm.copyToRealmOrUpdate(appObj));
        } finally {
            dbObj.close();
        }
        return appObj;
    }
}
