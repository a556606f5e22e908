/*
 * Maps the Plan model onto a row of the "Plan" table in a Realm database, and copies Plan objects
 * into and out of that table. Instances are proxies bound to one row through proxyState, and each
 * realmGet$/realmSet$ accessor reads or writes a cell at a column index held in PlanColumnInfo.
 * The static methods copy unmanaged Plan graphs into the Realm (copyOrUpdate, copy, update,
 * insert, insertOrUpdate), build unmanaged copies (createDetachedCopy), or build rows from JSON.
 * They keep pID as the primary key and recurse into TextMultiLangRealmProxy for the three linked
 * TextMultiLang objects. A caller-supplied cache map is shared through each recursion, so an
 * object reached twice maps to one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.p4p.api.realm.models.TextMultiLang;
import net.p4p.api.realm.models.plans.Plan;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed Plan bound to one table row; every accessor goes through proxyState, so
 * realm$injectObjectContext must have set proxyState and columnInfo before any accessor runs.
 */
public class PlanRealmProxy extends Plan
    implements RealmObjectProxy, PlanRealmProxyInterface {

    /**
     * Holds the six column indexes of the Plan table, resolved by column name from the schema, so
     * that accessors address cells by index rather than by name.
     */
    static final class PlanColumnInfo extends ColumnInfo {
        /**
         * Each field stores the index that addColumnDetails returned for the column of the same
         * name; the accessors and the static copy methods read them.
         */
        long pIDIndex;
        long pImageUrlIndex;
        long pStructureIndex;
        long pTitleIndex;
        long pSubtitleIndex;
        long pDescriptionIndex;

        PlanColumnInfo(OsSchemaInfo schemaInfo) {
            // Six is the number of columns that the constructor registers below.
            super(6);
            // Looks up the table by its schema name "Plan", the same name used by
            // createExpectedObjectSchemaInfo and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Plan");
            this.pIDIndex = addColumnDetails("pID", objectSchemaInfo);
            this.pImageUrlIndex = addColumnDetails("pImageUrl", objectSchemaInfo);
            this.pStructureIndex = addColumnDetails("pStructure", objectSchemaInfo);
            this.pTitleIndex = addColumnDetails("pTitle", objectSchemaInfo);
            this.pSubtitleIndex = addColumnDetails("pSubtitle", objectSchemaInfo);
            this.pDescriptionIndex = addColumnDetails("pDescription", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the superclass copies shared state and the
         * mutable flag, and the six indexes are then copied field by field.
         */
        PlanColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            // The indexes live in this subclass, so the superclass constructor alone would leave
            // them at zero.
            copy(src, this);
        }

        /**
         * Returns a new holder with the same indexes, mutable or frozen as requested.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new PlanColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be PlanColumnInfo, otherwise the casts throw ClassCastException;
         * this overwrites every index of dst with the value from src.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PlanColumnInfo src = (PlanColumnInfo) rawSrc;
            final PlanColumnInfo dst = (PlanColumnInfo) rawDst;
            dst.pIDIndex = src.pIDIndex;
            dst.pImageUrlIndex = src.pImageUrlIndex;
            dst.pStructureIndex = src.pStructureIndex;
            dst.pTitleIndex = src.pTitleIndex;
            dst.pSubtitleIndex = src.pSubtitleIndex;
            dst.pDescriptionIndex = src.pDescriptionIndex;
        }
    }

    /**
     * Column indexes for this proxy's table; taken from the thread's object context in
     * realm$injectObjectContext.
     */
    private PlanColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row, and carries the construction-time flags that the
     * setters check.
     */
    private ProxyState<Plan> proxyState;
    /**
     * Field names in the same order as the schema built by createExpectedObjectSchemaInfo.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("pID");
        fieldNames.add("pImageUrl");
        fieldNames.add("pStructure");
        fieldNames.add("pTitle");
        fieldNames.add("pSubtitle");
        fieldNames.add("pDescription");
        // Wrapped as unmodifiable so that callers of getFieldNames cannot change the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Instances are made only inside this package, after the thread's object context has been
     * filled with a realm, row and column info.
     */
    PlanRealmProxy() {
        // Dereferences proxyState, which only realm$injectObjectContext assigns, so that method
        // must already have run during superclass construction; otherwise this throws
        // NullPointerException. After this call, setters no longer take the construction-time
        // path.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info, default-value flag and excluded fields that
     * the caller put in BaseRealm.objectContext just before constructing it.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call keeps the first binding, because the thread context may by then describe
        // another object.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so it must have been set on this thread by the code that
        // creates the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PlanColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Plan>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key from the bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$pID() {
        // Throws if the owning Realm is closed or used from the wrong thread, before any native
        // read.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.pIDIndex);
    }

    /**
     * The primary key is fixed when the row is created, for example by createObjectInternal in
     * copy with the source's pID.
     */
    @Override
    public void realmSet$pID(long value) {
        // During construction the row already carries its key, so a value assigned by the Plan
        // constructor is dropped instead of raising an error.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Any call after construction throws, even if the value equals the stored key.
        throw new RealmException("Primary key field 'pID' cannot be changed after object was created.");
    }

    /**
     * Returns the stored string, or null when the cell is null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$pImageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pImageUrlIndex);
    }

    /**
     * Writes the image URL; null clears the cell.
     */
    @Override
    public void realmSet$pImageUrl(String value) {
        // While the proxy is still being constructed, a value set by the Plan constructor is a
        // default that is written only if the creator asked for defaults.
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, construction-time assignments are dropped, leaving
            // the cell as the row was created.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Writes through the table with row and column indexes; the final true flag marks
                // the value as a default.
                row.getTable().setNull(columnInfo.pImageUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pImageUrlIndex, row.getIndex(), value, true);
            return;
        }
        // A normal write after construction: the Realm must be valid and usable on this thread
        // first.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pImageUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pImageUrlIndex, value);
    }

    /**
     * Same rules as realmGet$pImageUrl, for the pStructure column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$pStructure() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pStructureIndex);
    }

    /**
     * Same construction and null rules as realmSet$pImageUrl, applied to the pStructure column.
     */
    @Override
    public void realmSet$pStructure(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.pStructureIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.pStructureIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pStructureIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pStructureIndex, value);
    }

    /**
     * Follows the pTitle link and returns a managed TextMultiLang, or null when the link is empty.
     */
    @Override
    public TextMultiLang realmGet$pTitle() {
        proxyState.getRealm$realm().checkIfValid();
        // An empty link has no target row, so null is returned before getLink is called.
        if (proxyState.getRow$realm().isNullLink(columnInfo.pTitleIndex)) {
            return null;
        }
        // Builds a proxy for the target row; false and the empty list mean that no default values
        // are applied and no fields are excluded for that object.
        return proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.pTitleIndex), false, Collections.<String>emptyList());
    }

    /**
     * Points pTitle at a managed TextMultiLang row, or clears the link when given null.
     */
    @Override
    public void realmSet$pTitle(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields listed as excluded are set later by the JSON loader, so a construction-time
            // default must not be written or copied into the Realm here.
            if (proxyState.getExcludeFields$realm().contains("pTitle")) {
                return;
            }
            // A link can only point at a row, so an unmanaged value is first copied into this
            // Realm; the cast assumes the owning realm is a Realm instance.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null removes the link, and the TextMultiLang row it pointed at stays in its
                // table.
                row.nullifyLink(columnInfo.pTitleIndex);
                return;
            }
            // Validates the linked object before its row index is read and stored as the link
            // target.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.pTitleIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        // Outside construction, the Realm is checked before any link change, as with the string
        // setters.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.pTitleIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.pTitleIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same as realmGet$pTitle, for the pSubtitle link.
     */
    @Override
    public TextMultiLang realmGet$pSubtitle() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.pSubtitleIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.pSubtitleIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$pTitle, with "pSubtitle" as the exclusion key and the pSubtitle
     * column.
     */
    @Override
    public void realmSet$pSubtitle(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("pSubtitle")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.pSubtitleIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.pSubtitleIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.pSubtitleIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.pSubtitleIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same as realmGet$pTitle, for the pDescription link.
     */
    @Override
    public TextMultiLang realmGet$pDescription() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.pDescriptionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(TextMultiLang.class, proxyState.getRow$realm().getLink(columnInfo.pDescriptionIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$pTitle, with "pDescription" as the exclusion key and the pDescription
     * column.
     */
    @Override
    public void realmSet$pDescription(TextMultiLang value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("pDescription")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.pDescriptionIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.pDescriptionIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.pDescriptionIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.pDescriptionIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Describes the table layout this class expects, which the schema is checked against; column
     * names and order match FIELD_NAMES.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Six persisted properties and zero computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Plan", 6, 0);
        // pID is the primary key, indexed and required, which is why its accessors use a primitive
        // long.
        builder.addPersistedProperty("pID", RealmFieldType.INTEGER, true, true, true);
        // The two string columns are neither primary key nor indexed, and they accept null.
        builder.addPersistedProperty("pImageUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("pStructure", RealmFieldType.STRING, false, false, false);
        // Each of the three link properties points at one TextMultiLang row, or holds nothing.
        builder.addPersistedLinkProperty("pTitle", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("pSubtitle", RealmFieldType.OBJECT, "TextMultiLang");
        builder.addPersistedLinkProperty("pDescription", RealmFieldType.OBJECT, "TextMultiLang");
        return builder.build();
    }

    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the six column indexes against an actual schema; the result is the holder that each
     * proxy's accessors read.
     */
    public static PlanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PlanColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "Plan";
    }

    /**
     * Returns the shared unmodifiable list, so every caller sees the same six names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Returns a managed Plan for object, updating an existing row with the same pID when update is
     * true, and otherwise creating a row through copy.
     */
    public static Plan copyOrUpdate(Realm realm, Plan object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object that is already managed needs no copy when it is in this same Realm file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Managed objects cannot cross threads, so a source opened on another thread is
            // rejected outright.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file on the same thread: the object is returned unchanged. A managed object
            // from another file falls through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts, so an object reached twice
        // in one graph, or in a cycle, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Plan) cachedRealmObject;
        }

        Plan realmObject = null;
        boolean canUpdate = update;
        // Only update mode searches for an existing row; otherwise the primary key check is left
        // to the row creation in copy.
        if (canUpdate) {
            Table table = realm.getTable(Plan.class);
            PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
            // Example: a source with pID 7 finds the row whose pID column is 7; with no such row
            // the result is NO_MATCH.
            long rowIndex = table.findFirstLong(columnInfo.pIDIndex, ((PlanRealmProxyInterface) object).realmGet$pID());
            // No row with this key, so the object is created instead, just as it would be without
            // update.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Fills the thread context so that the proxy constructed next binds to the
                    // found row, with defaults off and no excluded fields.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Plan.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.PlanRealmProxy();
                    // Cached before update runs, so links that lead back to this Plan resolve to
                    // this proxy instead of recursing without end.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared in finally so that a failed construction does not leave stale row
                    // data in the thread context.
                    objectContext.clear();
                }
            }
        }

        // Example: with update true, pID 7 present leads to update on row 7; pID 8 absent leads to
        // copy creating a row with key 8.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's pID and copies every other field into it, recursing
     * into linked TextMultiLang objects.
     */
    public static Plan copy(Realm realm, Plan newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already copied earlier in this operation returns the same managed object.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Plan) cachedRealmObject;
        }

        // The row is created with its primary key at once, because the key cannot be set
        // afterwards through realmSet$pID.
        Plan realmObject = realm.createObjectInternal(Plan.class, ((PlanRealmProxyInterface) newObject).realmGet$pID(), false, Collections.<String>emptyList());
        // Cached before the links are copied so that a cycle back to this Plan resolves to the new
        // row.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        PlanRealmProxyInterface realmObjectSource = (PlanRealmProxyInterface) newObject;
        PlanRealmProxyInterface realmObjectCopy = (PlanRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$pImageUrl(realmObjectSource.realmGet$pImageUrl());
        realmObjectCopy.realmSet$pStructure(realmObjectSource.realmGet$pStructure());

        // Each link is copied in the same way: null clears it, a cached counterpart is reused, and
        // anything else is copied or updated recursively with the same update flag.
        TextMultiLang pTitleObj = realmObjectSource.realmGet$pTitle();
        if (pTitleObj == null) {
            realmObjectCopy.realmSet$pTitle(null);
        } else {
            TextMultiLang cachepTitle = (TextMultiLang) cache.get(pTitleObj);
            if (cachepTitle != null) {
                realmObjectCopy.realmSet$pTitle(cachepTitle);
            } else {
                // The recursive call may update an existing TextMultiLang row when update is true,
                // and it shares the cache with this call.
                realmObjectCopy.realmSet$pTitle(TextMultiLangRealmProxy.copyOrUpdate(realm, pTitleObj, update, cache));
            }
        }

        TextMultiLang pSubtitleObj = realmObjectSource.realmGet$pSubtitle();
        if (pSubtitleObj == null) {
            realmObjectCopy.realmSet$pSubtitle(null);
        } else {
            TextMultiLang cachepSubtitle = (TextMultiLang) cache.get(pSubtitleObj);
            if (cachepSubtitle != null) {
                realmObjectCopy.realmSet$pSubtitle(cachepSubtitle);
            } else {
                realmObjectCopy.realmSet$pSubtitle(TextMultiLangRealmProxy.copyOrUpdate(realm, pSubtitleObj, update, cache));
            }
        }

        TextMultiLang pDescriptionObj = realmObjectSource.realmGet$pDescription();
        if (pDescriptionObj == null) {
            realmObjectCopy.realmSet$pDescription(null);
        } else {
            TextMultiLang cachepDescription = (TextMultiLang) cache.get(pDescriptionObj);
            if (cachepDescription != null) {
                realmObjectCopy.realmSet$pDescription(cachepDescription);
            } else {
                realmObjectCopy.realmSet$pDescription(TextMultiLangRealmProxy.copyOrUpdate(realm, pDescriptionObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Writes one object straight to the table with native calls, without creating proxies, and
     * returns the new row index; an existing row with the same pID is an error.
     */
    public static long insert(Realm realm, Plan object, Map<RealmModel, Long> cache) {
        // An object already managed in this Realm file is not copied; its own row index is
        // returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Plan.class);
        final long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
        long pkColumnIndex = columnInfo.pIDIndex;
        // NO_MATCH stays unless the key lookup finds a row.
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((PlanRealmProxyInterface) object).realmGet$pID();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$pID());
        }
        // Only a missing key leads to a new row; a found key goes to the duplicate error below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$pID());
        } else {
            // Throws for an existing key, so insert never overwrites a row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are written so that a link back to this object reuses this row
        // index.
        cache.put(object, rowIndex);
        String realmGet$pImageUrl = ((PlanRealmProxyInterface) object).realmGet$pImageUrl();
        // The row is newly created, so a null string is simply not written.
        if (realmGet$pImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pImageUrlIndex, rowIndex, realmGet$pImageUrl, false);
        }
        String realmGet$pStructure = ((PlanRealmProxyInterface) object).realmGet$pStructure();
        if (realmGet$pStructure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pStructureIndex, rowIndex, realmGet$pStructure, false);
        }

        // Each link looks up the child's row index in the cache and inserts the child only when it
        // has not been inserted yet, then stores that index as the link target; a null link is
        // left unset.
        TextMultiLang pTitleObj = ((PlanRealmProxyInterface) object).realmGet$pTitle();
        if (pTitleObj != null) {
            Long cache_pTitle = cache.get(pTitleObj);
            if (cache_pTitle == null) {
                // Recursive insert, which also raises the duplicate key error for a TextMultiLang
                // that already exists.
                cache_pTitle = TextMultiLangRealmProxy.insert(realm, pTitleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.pTitleIndex, rowIndex, cache_pTitle, false);
        }

        TextMultiLang pSubtitleObj = ((PlanRealmProxyInterface) object).realmGet$pSubtitle();
        if (pSubtitleObj != null) {
            Long cache_pSubtitle = cache.get(pSubtitleObj);
            if (cache_pSubtitle == null) {
                cache_pSubtitle = TextMultiLangRealmProxy.insert(realm, pSubtitleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.pSubtitleIndex, rowIndex, cache_pSubtitle, false);
        }

        TextMultiLang pDescriptionObj = ((PlanRealmProxyInterface) object).realmGet$pDescription();
        if (pDescriptionObj != null) {
            Long cache_pDescription = cache.get(pDescriptionObj);
            if (cache_pDescription == null) {
                cache_pDescription = TextMultiLangRealmProxy.insert(realm, pDescriptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.pDescriptionIndex, rowIndex, cache_pDescription, false);
        }

        return rowIndex;
    }

    /**
     * Inserts many objects in one pass, fetching the table, native pointer and column indexes once
     * and applying the single-object insert rules to each.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Plan.class);
        final long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
        long pkColumnIndex = columnInfo.pIDIndex;
        Plan object = null;
        while (objects.hasNext()) {
            object = (Plan) objects.next();
            // Objects already in the cache, whether from earlier in this iteration or reached
            // through another object's links, are skipped instead of being inserted twice.
            if(!cache.containsKey(object)) {
                // A managed object from this Realm file is recorded with its own row index so that
                // later links to it use that row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((PlanRealmProxyInterface) object).realmGet$pID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$pID());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$pID());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the links are written, as in the single-object insert.
                cache.put(object, rowIndex);
                String realmGet$pImageUrl = ((PlanRealmProxyInterface) object).realmGet$pImageUrl();
                if (realmGet$pImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pImageUrlIndex, rowIndex, realmGet$pImageUrl, false);
                }
                String realmGet$pStructure = ((PlanRealmProxyInterface) object).realmGet$pStructure();
                if (realmGet$pStructure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pStructureIndex, rowIndex, realmGet$pStructure, false);
                }

                TextMultiLang pTitleObj = ((PlanRealmProxyInterface) object).realmGet$pTitle();
                if (pTitleObj != null) {
                    Long cache_pTitle = cache.get(pTitleObj);
                    if (cache_pTitle == null) {
                        cache_pTitle = TextMultiLangRealmProxy.insert(realm, pTitleObj, cache);
                    }
                    table.setLink(columnInfo.pTitleIndex, rowIndex, cache_pTitle, false);
                }

                TextMultiLang pSubtitleObj = ((PlanRealmProxyInterface) object).realmGet$pSubtitle();
                if (pSubtitleObj != null) {
                    Long cache_pSubtitle = cache.get(pSubtitleObj);
                    if (cache_pSubtitle == null) {
                        cache_pSubtitle = TextMultiLangRealmProxy.insert(realm, pSubtitleObj, cache);
                    }
                    table.setLink(columnInfo.pSubtitleIndex, rowIndex, cache_pSubtitle, false);
                }

                TextMultiLang pDescriptionObj = ((PlanRealmProxyInterface) object).realmGet$pDescription();
                if (pDescriptionObj != null) {
                    Long cache_pDescription = cache.get(pDescriptionObj);
                    if (cache_pDescription == null) {
                        cache_pDescription = TextMultiLangRealmProxy.insert(realm, pDescriptionObj, cache);
                    }
                    table.setLink(columnInfo.pDescriptionIndex, rowIndex, cache_pDescription, false);
                }

            }
        }
    }

    /**
     * Like insert, but a row with the same pID is overwritten instead of raising an error; returns
     * the row index.
     */
    public static long insertOrUpdate(Realm realm, Plan object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Plan.class);
        final long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
        long pkColumnIndex = columnInfo.pIDIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((PlanRealmProxyInterface) object).realmGet$pID();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$pID());
        }
        // With no existing row a new one is created; otherwise the found row is reused and all its
        // columns are rewritten below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$pID());
        }
        // Cached before the links are written, so a cycle back to this object reuses this row.
        cache.put(object, rowIndex);
        String realmGet$pImageUrl = ((PlanRealmProxyInterface) object).realmGet$pImageUrl();
        if (realmGet$pImageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pImageUrlIndex, rowIndex, realmGet$pImageUrl, false);
        } else {
            // The row may already hold an older value, so a null source value must be written
            // explicitly, unlike in insert.
            Table.nativeSetNull(tableNativePtr, columnInfo.pImageUrlIndex, rowIndex, false);
        }
        String realmGet$pStructure = ((PlanRealmProxyInterface) object).realmGet$pStructure();
        if (realmGet$pStructure != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pStructureIndex, rowIndex, realmGet$pStructure, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pStructureIndex, rowIndex, false);
        }

        TextMultiLang pTitleObj = ((PlanRealmProxyInterface) object).realmGet$pTitle();
        if (pTitleObj != null) {
            Long cache_pTitle = cache.get(pTitleObj);
            if (cache_pTitle == null) {
                // Children are inserted or updated as well, so a TextMultiLang with an existing
                // key is overwritten rather than rejected.
                cache_pTitle = TextMultiLangRealmProxy.insertOrUpdate(realm, pTitleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.pTitleIndex, rowIndex, cache_pTitle, false);
        } else {
            // A null link on the source clears any link that the existing row already has.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.pTitleIndex, rowIndex);
        }

        TextMultiLang pSubtitleObj = ((PlanRealmProxyInterface) object).realmGet$pSubtitle();
        if (pSubtitleObj != null) {
            Long cache_pSubtitle = cache.get(pSubtitleObj);
            if (cache_pSubtitle == null) {
                cache_pSubtitle = TextMultiLangRealmProxy.insertOrUpdate(realm, pSubtitleObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.pSubtitleIndex, rowIndex, cache_pSubtitle, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.pSubtitleIndex, rowIndex);
        }

        TextMultiLang pDescriptionObj = ((PlanRealmProxyInterface) object).realmGet$pDescription();
        if (pDescriptionObj != null) {
            Long cache_pDescription = cache.get(pDescriptionObj);
            if (cache_pDescription == null) {
                cache_pDescription = TextMultiLangRealmProxy.insertOrUpdate(realm, pDescriptionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.pDescriptionIndex, rowIndex, cache_pDescription, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.pDescriptionIndex, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: the same per-object steps, with the table and column lookups
     * done once for the whole iterator.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Plan.class);
        final long tableNativePtr = table.getNativePtr();
        PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
        long pkColumnIndex = columnInfo.pIDIndex;
        Plan object = null;
        while (objects.hasNext()) {
            object = (Plan) objects.next();
            // Skips objects already handled in this call, so a duplicate in the iterator, or an
            // object reached earlier through a link, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((PlanRealmProxyInterface) object).realmGet$pID();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$pID());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((PlanRealmProxyInterface) object).realmGet$pID());
                }
                // Cached before the links are written, as in the single-object insertOrUpdate.
                cache.put(object, rowIndex);
                String realmGet$pImageUrl = ((PlanRealmProxyInterface) object).realmGet$pImageUrl();
                if (realmGet$pImageUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pImageUrlIndex, rowIndex, realmGet$pImageUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pImageUrlIndex, rowIndex, false);
                }
                String realmGet$pStructure = ((PlanRealmProxyInterface) object).realmGet$pStructure();
                if (realmGet$pStructure != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pStructureIndex, rowIndex, realmGet$pStructure, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pStructureIndex, rowIndex, false);
                }

                TextMultiLang pTitleObj = ((PlanRealmProxyInterface) object).realmGet$pTitle();
                if (pTitleObj != null) {
                    Long cache_pTitle = cache.get(pTitleObj);
                    if (cache_pTitle == null) {
                        cache_pTitle = TextMultiLangRealmProxy.insertOrUpdate(realm, pTitleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.pTitleIndex, rowIndex, cache_pTitle, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.pTitleIndex, rowIndex);
                }

                TextMultiLang pSubtitleObj = ((PlanRealmProxyInterface) object).realmGet$pSubtitle();
                if (pSubtitleObj != null) {
                    Long cache_pSubtitle = cache.get(pSubtitleObj);
                    if (cache_pSubtitle == null) {
                        cache_pSubtitle = TextMultiLangRealmProxy.insertOrUpdate(realm, pSubtitleObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.pSubtitleIndex, rowIndex, cache_pSubtitle, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.pSubtitleIndex, rowIndex);
                }

                TextMultiLang pDescriptionObj = ((PlanRealmProxyInterface) object).realmGet$pDescription();
                if (pDescriptionObj != null) {
                    Long cache_pDescription = cache.get(pDescriptionObj);
                    if (cache_pDescription == null) {
                        cache_pDescription = TextMultiLangRealmProxy.insertOrUpdate(realm, pDescriptionObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.pDescriptionIndex, rowIndex, cache_pDescription, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.pDescriptionIndex, rowIndex);
                }

            }
        }
    }

    /**
     * Builds an unmanaged Plan from a managed one, following links down to maxDepth; links below
     * that depth become null.
     */
    public static Plan createDetachedCopy(Plan realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 the Plan itself is copied at depth 0, and its three links are
        // requested at depth 1, return null here, and stay unset.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records each copy with the smallest depth at which it has been filled.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Plan unmanagedObject;
        if (cachedObject == null) {
            // The copy is a plain Plan, not a proxy, so the pID setter used on it is Plan's own
            // and not the throwing realmSet$pID of this class.
            unmanagedObject = new Plan();
            // Registered before the links are followed, so a cycle returns this object instead of
            // recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached object; refill it when it is now reached at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Plan)cachedObject.object;
            }
            unmanagedObject = (Plan)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$pID(((PlanRealmProxyInterface) realmObject).realmGet$pID());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$pImageUrl(((PlanRealmProxyInterface) realmObject).realmGet$pImageUrl());
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$pStructure(((PlanRealmProxyInterface) realmObject).realmGet$pStructure());

        // Deep copy of pTitle
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$pTitle(TextMultiLangRealmProxy.createDetachedCopy(((PlanRealmProxyInterface) realmObject).realmGet$pTitle(), currentDepth + 1, maxDepth, cache));

        // Deep copy of pSubtitle
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$pSubtitle(TextMultiLangRealmProxy.createDetachedCopy(((PlanRealmProxyInterface) realmObject).realmGet$pSubtitle(), currentDepth + 1, maxDepth, cache));

        // Deep copy of pDescription
        ((PlanRealmProxyInterface) unmanagedObject).realmSet$pDescription(TextMultiLangRealmProxy.createDetachedCopy(((PlanRealmProxyInterface) realmObject).realmGet$pDescription(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of an existing managed Plan with the values of newObject; pID
     * already matches and stays unchanged.
     */
    static Plan update(Realm realm, Plan realmObject, Plan newObject, Map<RealmModel, RealmObjectProxy> cache) {
        PlanRealmProxyInterface realmObjectTarget = (PlanRealmProxyInterface) realmObject;
        PlanRealmProxyInterface realmObjectSource = (PlanRealmProxyInterface) newObject;
        // Null strings are written too, so a null in the source clears the stored value.
        realmObjectTarget.realmSet$pImageUrl(realmObjectSource.realmGet$pImageUrl());
        realmObjectTarget.realmSet$pStructure(realmObjectSource.realmGet$pStructure());
        // Links follow the same rule as in copy, except that the recursion always runs with update
        // true, so linked TextMultiLang rows with existing keys are also overwritten.
        TextMultiLang pTitleObj = realmObjectSource.realmGet$pTitle();
        if (pTitleObj == null) {
            realmObjectTarget.realmSet$pTitle(null);
        } else {
            TextMultiLang cachepTitle = (TextMultiLang) cache.get(pTitleObj);
            if (cachepTitle != null) {
                realmObjectTarget.realmSet$pTitle(cachepTitle);
            } else {
                realmObjectTarget.realmSet$pTitle(TextMultiLangRealmProxy.copyOrUpdate(realm, pTitleObj, true, cache));
            }
        }
        TextMultiLang pSubtitleObj = realmObjectSource.realmGet$pSubtitle();
        if (pSubtitleObj == null) {
            realmObjectTarget.realmSet$pSubtitle(null);
        } else {
            TextMultiLang cachepSubtitle = (TextMultiLang) cache.get(pSubtitleObj);
            if (cachepSubtitle != null) {
                realmObjectTarget.realmSet$pSubtitle(cachepSubtitle);
            } else {
                realmObjectTarget.realmSet$pSubtitle(TextMultiLangRealmProxy.copyOrUpdate(realm, pSubtitleObj, true, cache));
            }
        }
        TextMultiLang pDescriptionObj = realmObjectSource.realmGet$pDescription();
        if (pDescriptionObj == null) {
            realmObjectTarget.realmSet$pDescription(null);
        } else {
            TextMultiLang cachepDescription = (TextMultiLang) cache.get(pDescriptionObj);
            if (cachepDescription != null) {
                realmObjectTarget.realmSet$pDescription(cachepDescription);
            } else {
                realmObjectTarget.realmSet$pDescription(TextMultiLangRealmProxy.copyOrUpdate(realm, pDescriptionObj, true, cache));
            }
        }
        return realmObject;
    }

    /**
     * Exposes the binding to realm and row, which the static methods use to find a managed
     * object's realm and row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Describes the row in a bracketed list; linked objects are shown only by their type name, not
     * their contents.
     */
    @Override
    public String toString() {
        // Checked first because every getter calls checkIfValid and would throw on a deleted row
        // or a closed Realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Plan = proxy[");
        stringBuilder.append("{pID:");
        stringBuilder.append(realmGet$pID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pImageUrl:");
        stringBuilder.append(realmGet$pImageUrl() != null ? realmGet$pImageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pStructure:");
        stringBuilder.append(realmGet$pStructure() != null ? realmGet$pStructure() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pTitle:");
        // Example output: Plan =
        // proxy[{pID:7},{pImageUrl:null},{pStructure:null},{pTitle:TextMultiLang},{pSubtitle:null},{pDescription:null}].
        stringBuilder.append(realmGet$pTitle() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pSubtitle:");
        stringBuilder.append(realmGet$pSubtitle() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pDescription:");
        stringBuilder.append(realmGet$pDescription() != null ? "TextMultiLang" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values that equals compares: the Realm file path, the table name and
     * the row index.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 combination; a null path or table name adds 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; for example, row 5 adds 5, because the high half
        // is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same Realm
     * file, whatever their field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only another PlanRealmProxy can be equal, so an unmanaged Plan never equals a proxy.
        if (getClass() != o.getClass()) return false;
        PlanRealmProxy aPlan = (PlanRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPlan.proxyState.getRealm$realm().getPath();
        // Null-aware comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPlan.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table, so the row index alone decides identity.
        if (proxyState.getRow$realm().getIndex() != aPlan.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

    /**
     * Applies a JSON object to a managed Plan, reusing the row with the same pID when update is
     * true and a match exists, and otherwise creating one; only keys present in the JSON are
     * written.
     */
    public static Plan createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity three for the three link fields that may be excluded from construction
        // defaults.
        final List<String> excludeFields = new ArrayList<String>(3);
        Plan obj = null;
        // Update mode first searches for a row with the JSON's pID.
        if (update) {
            Table table = realm.getTable(Plan.class);
            PlanColumnInfo columnInfo = (PlanColumnInfo) realm.getSchema().getColumnInfo(Plan.class);
            long pkColumnIndex = columnInfo.pIDIndex;
            long rowIndex = Table.NO_MATCH;
            // A null pID skips the lookup, so no existing row is reused.
            if (!json.isNull("pID")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("pID"));
            }
            // A found row is bound to a fresh proxy with defaults off, so none of the Plan
            // constructor's assignments are written into it.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be set just before the proxy is constructed, because
                    // realm$injectObjectContext reads it during construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Plan.class), false, Collections.<String> emptyList());
                    obj = new io.realm.PlanRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No row reused, so a new one is created, with the key taken from the JSON.
        if (obj == null) {
            // Links present in the JSON are excluded from construction defaults, so a default is
            // not created and then overwritten by the JSON value below.
            if (json.has("pTitle")) {
                excludeFields.add("pTitle");
            }
            if (json.has("pSubtitle")) {
                excludeFields.add("pSubtitle");
            }
            if (json.has("pDescription")) {
                excludeFields.add("pDescription");
            }
            // The key is required: an absent pID aborts before any row is created.
            if (json.has("pID")) {
                if (json.isNull("pID")) {
                    // Passes true so that construction-time defaults are written for fields not
                    // excluded.
                    obj = (io.realm.PlanRealmProxy) realm.createObjectInternal(Plan.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.PlanRealmProxy) realm.createObjectInternal(Plan.class, json.getLong("pID"), true, excludeFields);
                }
            } else {
                // Thrown only for a new object; an update that found a row never reaches this.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'pID'.");
            }
        }
        // From here the new and the reused row are filled the same way, through the regular
        // setters.
        final PlanRealmProxyInterface objProxy = (PlanRealmProxyInterface) obj;
        // An absent key leaves the column as it was; an explicit JSON null clears it.
        if (json.has("pImageUrl")) {
            if (json.isNull("pImageUrl")) {
                objProxy.realmSet$pImageUrl(null);
            } else {
                objProxy.realmSet$pImageUrl((String) json.getString("pImageUrl"));
            }
        }
        if (json.has("pStructure")) {
            if (json.isNull("pStructure")) {
                objProxy.realmSet$pStructure(null);
            } else {
                objProxy.realmSet$pStructure((String) json.getString("pStructure"));
            }
        }
        // Example: {"pID":3,"pTitle":null} in update mode with row 3 present clears the pTitle
        // link and leaves the other columns unchanged.
        if (json.has("pTitle")) {
            if (json.isNull("pTitle")) {
                objProxy.realmSet$pTitle(null);
            } else {
                // The nested object is built with the same update flag, so it too may reuse an
                // existing TextMultiLang row.
                TextMultiLang pTitleObj = TextMultiLangRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("pTitle"), update);
                objProxy.realmSet$pTitle(pTitleObj);
            }
        }
        if (json.has("pSubtitle")) {
            if (json.isNull("pSubtitle")) {
                objProxy.realmSet$pSubtitle(null);
            } else {
                TextMultiLang pSubtitleObj = TextMultiLangRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("pSubtitle"), update);
                objProxy.realmSet$pSubtitle(pSubtitleObj);
            }
        }
        if (json.has("pDescription")) {
            if (json.isNull("pDescription")) {
                objProxy.realmSet$pDescription(null);
            } else {
                TextMultiLang pDescriptionObj = TextMultiLangRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("pDescription"), update);
                objProxy.realmSet$pDescription(pDescriptionObj);
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged Plan, then copies it into the Realm;
     * JsonReader needs API level 11.
     */
    @TargetApi(11)
    public static Plan createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The values are collected on an unmanaged object first because a row cannot be created
        // before the key is known, and the key may come after other fields in the stream.
        Plan obj = new Plan();
        final PlanRealmProxyInterface objProxy = (PlanRealmProxyInterface) obj;
        reader.beginObject();
        // Tracked because the loop accepts keys in any order, so a missing pID can only be
        // detected after the whole object is read.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("pID")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the exception is thrown.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'pID' to null.");
                } else {
                    objProxy.realmSet$pID((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("pImageUrl")) {
                // Strings accept null: the null token is consumed and the field is cleared.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pImageUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pImageUrl(null);
                }
            } else if (name.equals("pStructure")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pStructure((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pStructure(null);
                }
            } else if (name.equals("pTitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pTitle(null);
                } else {
                    // The reader is positioned at the nested object, which the callee consumes
                    // completely before this loop reads the next name.
                    TextMultiLang pTitleObj = TextMultiLangRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$pTitle(pTitleObj);
                }
            } else if (name.equals("pSubtitle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pSubtitle(null);
                } else {
                    TextMultiLang pSubtitleObj = TextMultiLangRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$pSubtitle(pSubtitleObj);
                }
            } else if (name.equals("pDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$pDescription(null);
                } else {
                    TextMultiLang pDescriptionObj = TextMultiLangRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$pDescription(pDescriptionObj);
                }
            } else {
                // Unknown keys are skipped whole, including nested objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject so that the stream is left past this object even when the key is
        // missing.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'pID'.");
        }
        // Creates the row from the collected values with copyToRealm and returns the managed
        // result.
        return realm.copyToRealm(obj);
    }
}
