/*
 * Stores a program record keyed by aID as a Realm model: a label, several texts, a LocalizedText
 * summary, a build status, and lists of AppConfig, Session and Progress records. findById looks
 * one up by key in the default Realm. The status is persisted as a number and converted to and
 * from BuildType by ordinal in getStatus and setStatus. Every other public accessor forwards to a
 * realmGet$/realmSet$ method, the layer a Realm proxy subclass overrides, so getters and setters
 * must keep going through those methods.
 */
package app.status;

import app.workout.model.LocalizedText;
import app.util.EnumUtils;
import io.realm.ProgramRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Program implements RealmModel, ProgramRealmProxyInterface {
    /**
     * This is the primary key. The Java accessors call it programId or Aid, but queries must use
     * the field name aID.
     */
    @PrimaryKey
    long aID;
    /**
     * Holds a BuildType ordinal, not the enum itself.
     */
    long status;
    Label label;
    String alias;
    String title;
    String subtitle;
    String description;
    LocalizedText summaryText;
    String note;
    RealmList<AppConfig> appConfigItems;
    RealmList<Session> sessionItems;
    RealmList<Progress> progressItems;

    public Program() {
        // Only Realm proxy subclasses enter this block, and they bind their object context first.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The int id widens to long for the aID match. The method returns the first matching Program,
     * or null when none exists.
     */
    public static Program findById(int id) {
        // The default instance stays open after return, which the managed Program read from it
        // requires.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Program> query = realm.where(Program.class);
        query.equalTo("aID", id);
        Program result = query.findFirst();
        return result;
    }

    public Label getLabel() {
        return realmGet$label();
    }

    public void setLabel(Label label) {
        realmSet$label(label);
    }

    @Override
    public Label realmGet$label() {
        return this.label;
    }

    @Override
    public void realmSet$label(Label label) {
        this.label = label;
    }

    public String getAlias() {
        return realmGet$alias();
    }

    public void setAlias(String alias) {
        realmSet$alias(alias);
    }

    @Override
    public String realmGet$alias() {
        return this.alias;
    }

    @Override
    public void realmSet$alias(String alias) {
        this.alias = alias;
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public void setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }

    @Override
    public String realmGet$subtitle() {
        return this.subtitle;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Reads the aID primary key through the programId accessor pair.
     */
    public long getAid() {
        return realmGet$programId();
    }

    public void setAid(long programId) {
        this.realmSet$programId(programId);
    }

    @Override
    public long realmGet$programId() {
        return this.aID;
    }

    @Override
    public void realmSet$programId(long programId) {
        this.aID = programId;
    }

    /**
     * Alias of setAid; both store into aID.
     */
    public void setProgramIdValue(long programId) {
        this.setAid(programId);
    }

    /**
     * Maps the stored number back by ordinal, so a stored 2 reads as PROD. Reordering the
     * BuildType constants would change what existing rows mean.
     */
    public BuildType getStatus() {
        return EnumUtils.fromOrdinal(BuildType.class, realmGet$status());
    }

    /**
     * Stores the ordinal, so REV becomes 1. A null status throws NullPointerException on
     * ordinal().
     */
    public void setStatus(BuildType status) {
        realmSet$status(status.ordinal());
    }

    @Override
    public long realmGet$status() {
        return this.status;
    }

    @Override
    public void realmSet$status(long status) {
        this.status = status;
    }

    public String getTitle() {
        return realmGet$title();
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    @Override
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    public LocalizedText getSummaryText() {
        return realmGet$summaryText();
    }

    public void setSummaryText(LocalizedText summaryText) {
        realmSet$summaryText(summaryText);
    }

    @Override
    public LocalizedText realmGet$summaryText() {
        return this.summaryText;
    }

    @Override
    public void realmSet$summaryText(LocalizedText summaryText) {
        this.summaryText = summaryText;
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    @Override
    public String realmGet$note() {
        return this.note;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    /**
     * Returns the list object held by the model, not a copy, so changes made to it change this
     * Program's list.
     */
    public RealmList<AppConfig> getAppConfigList() {
        return realmGet$appConfigItems();
    }

    @Override
    public RealmList realmGet$appConfigItems() {
        return this.appConfigItems;
    }

    /**
     * Takes a raw RealmList; setAppConfigList below is the typed entry point.
     */
    public void realmSet$appConfigItems(RealmList appConfigItems) {
        this.appConfigItems = appConfigItems;
    }

    public void setAppConfigList(RealmList<AppConfig> appConfigItems) {
        this.realmSet$appConfigItems(appConfigItems);
    }

    /**
     * Like getAppConfigList, this returns the held list rather than a copy.
     */
    public RealmList<Session> getSessionList() {
        return realmGet$sessionItems();
    }

    @Override
    public RealmList realmGet$sessionItems() {
        return this.sessionItems;
    }

    public void realmSet$sessionItems(RealmList sessionItems) {
        this.sessionItems = sessionItems;
    }

    public void setSessionList(RealmList<Session> sessionItems) {
        this.realmSet$sessionItems(sessionItems);
    }

    public RealmList<Progress> getProgressList() {
        return realmGet$progressItems();
    }

    @Override
    public RealmList realmGet$progressItems() {
        return this.progressItems;
    }

    public void realmSet$progressItems(RealmList progressItems) {
        this.progressItems = progressItems;
    }

    public void setProgressList(RealmList<Progress> progressItems) {
        this.realmSet$progressItems(progressItems);
    }

    public String getDescription() {
        return realmGet$description();
    }

    public void setDescription(String description) {
        realmSet$description(description);
    }

    @Override
    public String realmGet$description() {
        return this.description;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }
}
