/*
 * Realm model for a workout, keyed by the string eID, holding localized texts, counters, a done
 * flag, related objects and five RealmLists. Every getter and the scalar, object and text setters
 * go through the realmGet$/realmSet$ accessors, so a managed proxy that overrides them serves the
 * values; setEid and the list setters assign fields directly. The three enum properties are stored
 * as long ordinals and converted back with EnumUtils.fromOrdinal. equals and hashCode depend on
 * eID alone, so it must be set before a workout is compared, hashed or put in a set.
 */
package app.workout;

import app.workout.model.Group;
import app.workout.model.LocalizedText;
import app.model.user.User;
import app.model.layout.Layout;
import app.util.EnumUtils;
import io.realm.app_workout_WorkoutRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class Workout implements RealmModel, app_workout_WorkoutRealmProxyInterface {

    /**
     * Primary key, and the only input to hashCode as well as equals.
     */
    @PrimaryKey
    String eID;
    /**
     * Each image or text slot is a LocalizedText with its own getter and setter pair, both routed
     * through the accessors.
     */
    LocalizedText thumbnail;
    LocalizedText coverImage;
    LocalizedText summaryImage;
    LocalizedText heroImage;
    LocalizedText bannerImage;
    LocalizedText warmup;
    LocalizedText cooldown;
    LocalizedText outro;
    /**
     * These hold ordinals of CountingMode, DisplayMode and BuildStage rather than the enums
     * themselves; for example, SECONDS is stored as 1 and PROD as 2, so reordering those enums
     * remaps rows already stored.
     */
    long countingMode;
    long displayMode;
    long status;

    long duration;
    boolean done;

    /**
     * The list setters below assign these fields whole, and the typed getters return exactly what
     * the realmGet$ accessors return.
     */
    RealmList<Measurement> measurements;
    RealmList<Step> steps;
    RealmList<Group> relatedWorkouts;
    RealmList<Tag> tags;
    RealmList<Layout> types;

    User intensity;
    /**
     * Its type is the Workout class from the model package, a different class from this one, hence
     * the fully qualified name.
     */
    app.workout.model.Workout difficulty;

    public Workout() {
        // A managed proxy needs its Realm context before first use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setHeroImage(LocalizedText heroImage) {
        this.realmSet$heroImage(heroImage);
    }

    public LocalizedText getWarmup() {
        return this.realmGet$warmup();
    }

    /**
     * Turns the stored long back into a CountingMode through EnumUtils.fromOrdinal; paired with
     * setCountingMode it maps SECONDS to 1 on write and 1 back to SECONDS on read.
     */
    public CountingMode getCountingMode() {
        return EnumUtils.fromOrdinal(CountingMode.class, realmGet$countingMode());
    }

    /**
     * Writes eID directly, not through an accessor; updateEid delegates here. Because equals and
     * hashCode depend on eID, changing it on a workout already held in a hash set or map leaves
     * that entry under its old hash, where lookups no longer find it.
     */
    public void setEid(String eid) {
        this.eID = eid;
    }

    public LocalizedText getCoverImage() {
        return this.realmGet$coverImage();
    }

    public void setDuration(long duration) {
        this.realmSet$duration(duration);
    }

    public void updateEid(String eid) {
        this.setEid(eid);
    }

    /**
     * realmGet$tags returns a raw RealmList, and returning it as RealmList<Tag> is an unchecked
     * conversion, so nothing here checks the element type.
     */
    public RealmList<Tag> getTags() {
        return realmGet$tags();
    }

    public LocalizedText getThumbnail() {
        return this.realmGet$thumbnail();
    }

    public RealmList<Group> getRelatedWorkouts() {
        return this.realmGet$relatedWorkouts();
    }

    public LocalizedText getCooldown() {
        return realmGet$cooldown();
    }

    public RealmList<Step> getSteps() {
        return realmGet$steps();
    }

    public DisplayMode getDisplayMode() {
        return EnumUtils.fromOrdinal(DisplayMode.class, realmGet$displayMode());
    }

    public LocalizedText getBannerImage() {
        return realmGet$bannerImage();
    }

    public String getEid() {
        return realmGet$eID();
    }

    public LocalizedText getHeroImage() {
        return this.realmGet$heroImage();
    }

    public LocalizedText getSummaryImage() {
        return realmGet$summaryImage();
    }

    public RealmList<Measurement> getMeasurements() {
        return realmGet$measurements();
    }

    public long getDuration() {
        return this.realmGet$duration();
    }

    public User getIntensity() {
        return realmGet$intensity();
    }

    public RealmList<Layout> getTypes() {
        return this.realmGet$types();
    }

    public boolean isDone() {
        return realmGet$done();
    }

    public app.workout.model.Workout getDifficulty() {
        return realmGet$difficulty();
    }

    /**
     * Same ordinal mapping as getCountingMode, applied to BuildStage: a stored 0 reads as DEV, 1
     * as REV and 2 as PROD.
     */
    public BuildStage getStatus() {
        return EnumUtils.fromOrdinal(BuildStage.class, realmGet$status());
    }

    /**
     * Stores the ordinal, with null falling back to the first constant: null and REPS both store 0
     * and SECONDS stores 1, so a read after setCountingMode(null) gives REPS, not null.
     */
    public void setCountingMode(CountingMode buildStage) {
        realmSet$countingMode((buildStage == null ? CountingMode.values()[0] : buildStage).ordinal());
    }

    /**
     * The same null fallback applies here: null is stored as SIMPLE's ordinal 0, and DOUBLE as 1.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        realmSet$displayMode((displayMode == null ? DisplayMode.values()[0] : displayMode).ordinal());
    }

    /**
     * null is stored as DEV's ordinal 0, so after setStatus(null) getStatus reads the same value
     * as after setStatus(DEV).
     */
    public void setStatus(BuildStage status) {
        this.realmSet$status((status == null ? BuildStage.values()[0] : status).ordinal());
    }

    public void setDifficulty(app.workout.model.Workout difficulty) {
        this.realmSet$difficulty(difficulty);
    }

    public void setIntensity(User intensity) {
        this.realmSet$intensity(intensity);
    }

    public void setDone(boolean done) {
        this.realmSet$done(done);
    }

    /**
     * Equality uses eid only, whatever the other fields hold. This workout's eid must be non-null,
     * or realmGet$eID().equals throws NullPointerException. A null eid on the other workout just
     * gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Workout)) return false;
        Workout workout = (Workout) o;
        return realmGet$eID().equals(workout.realmGet$eID());
    }

    /**
     * Hashes eID alone to match equals, so equal workouts share a hash; a null eID throws
     * NullPointerException here.
     */
    @Override
    public int hashCode() {
        return realmGet$eID().hashCode();
    }

    @Override
    public RealmList realmGet$measurements() {
        return measurements;
    }

    @Override
    public long realmGet$duration() {
        return duration;
    }

    @Override
    public LocalizedText realmGet$coverImage() {
        return coverImage;
    }

    @Override
    public boolean realmGet$done() {
        return done;
    }

    @Override
    public void realmSet$done(boolean done) {
        this.done = done;
    }

    @Override
    public void realmSet$countingMode(long mode) {
        this.countingMode = mode;
    }

    @Override
    public long realmGet$countingMode() {
        return countingMode;
    }

    @Override
    public User realmGet$intensity() {
        return intensity;
    }

    @Override
    public void realmSet$difficulty(app.workout.model.Workout difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public RealmList realmGet$tags() {
        return tags;
    }

    @Override
    public LocalizedText realmGet$warmup() {
        return warmup;
    }

    @Override
    public RealmList realmGet$steps() {
        return steps;
    }

    @Override
    public void realmSet$heroImage(LocalizedText l) {
        this.heroImage = l;
    }

    @Override
    public void realmSet$displayMode(long mode) {
        this.displayMode = mode;
    }

    @Override
    public RealmList realmGet$relatedWorkouts() {
        return relatedWorkouts;
    }

    @Override
    public LocalizedText realmGet$cooldown() {
        return cooldown;
    }

    @Override
    public void realmSet$warmup(LocalizedText localizedText) {
        this.warmup = localizedText;
    }

    @Override
    public void realmSet$duration(long min) {
        this.duration = min;
    }

    @Override
    public LocalizedText realmGet$heroImage() {
        return heroImage;
    }

    @Override
    public void realmSet$status(long mode) {
        this.status = mode;
    }

    @Override
    public app.workout.model.Workout realmGet$difficulty() {
        return difficulty;
    }

    @Override
    public void realmSet$summaryImage(LocalizedText copy) {
        this.summaryImage = copy;
    }

    @Override
    public long realmGet$displayMode() {
        return displayMode;
    }

    @Override
    public void realmSet$cooldown(LocalizedText copy) {
        this.cooldown = copy;
    }

    @Override
    public void realmSet$bannerImage(LocalizedText copy) {
        this.bannerImage = copy;
    }

    @Override
    public void realmSet$coverImage(LocalizedText copy) {
        this.coverImage = copy;
    }

    @Override
    public LocalizedText realmGet$bannerImage() {
        return bannerImage;
    }

    @Override
    public void realmSet$thumbnail(LocalizedText localizedText) {
        this.thumbnail = localizedText;
    }

    @Override
    public LocalizedText realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public String realmGet$eID() {
        return eID;
    }

    @Override
    public void realmSet$intensity(User intensity) {
        this.intensity = intensity;
    }

    @Override
    public void realmSet$outro(LocalizedText outro) {
        this.outro = outro;
    }

    @Override
    public long realmGet$status() {
        return this.status;
    }

    /**
     * The only read path for outro, which is written through setOutro.
     */
    @Override
    public LocalizedText realmGet$outro() {
        return outro;
    }

    @Override
    public LocalizedText realmGet$summaryImage() {
        return summaryImage;
    }

    @Override
    public RealmList realmGet$types() {
        return types;
    }

    /**
     * Assigns a raw RealmList straight to the field, bypassing any accessor. Each assign method
     * below delegates to the matching setter and adds the element type at compile time.
     */
    public void setTags(RealmList tags) {
        this.tags = tags;
    }

    public void setSteps(RealmList steps) {
        this.steps = steps;
    }

    public void setRelatedWorkouts(RealmList relatedWorkouts) {
        this.relatedWorkouts = relatedWorkouts;
    }

    public void setMeasurements(RealmList measurements) {
        this.measurements = measurements;
    }

    public void setTypes(RealmList types) {
        this.types = types;
    }

    public void setWarmup(LocalizedText warmup) {
        this.realmSet$warmup(warmup);
    }

    public void assignTags(RealmList<Tag> tags) {
        this.setTags(tags);
    }

    public void setCoverImage(LocalizedText coverImage) {
        this.realmSet$coverImage(coverImage);
    }

    public void assignRelatedWorkouts(RealmList<Group> relatedWorkouts) {
        this.setRelatedWorkouts(relatedWorkouts);
    }

    public void setThumbnail(LocalizedText thumbnail) {
        this.realmSet$thumbnail(thumbnail);
    }

    public void assignSteps(RealmList<Step> steps) {
        this.setSteps(steps);
    }

    public void setCooldown(LocalizedText cooldown) {
        this.realmSet$cooldown(cooldown);
    }

    public void assignMeasurements(RealmList<Measurement> measurements) {
        this.setMeasurements(measurements);
    }

    public void setSummaryImage(LocalizedText summaryImage) {
        this.realmSet$summaryImage(summaryImage);
    }

    public void assignTypes(RealmList<Layout> types) {
        this.setTypes(types);
    }

    public void setBannerImage(LocalizedText bannerImage) {
        this.realmSet$bannerImage(bannerImage);
    }

    public void setOutro(LocalizedText outro) {
        this.realmSet$outro(outro);
    }
}
