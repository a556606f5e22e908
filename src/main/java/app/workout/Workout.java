package app.workout;

import app.workout.model.Group;
import app.workout.model.LocalizedText;
import app.model.user.User;
import app.model.layout.Layout;
import app.util.EnumUtils;
import io.realm.F;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for one workout. The eid string alone decides equality. Enum-valued fields are
 * stored as long ordinals.
 */
public class Workout implements RealmModel, F {

    @PrimaryKey
    String eID;
    LocalizedText thumbnail;
    LocalizedText coverImage;
    LocalizedText summaryImage;
    LocalizedText heroImage;
    LocalizedText bannerImage;
    LocalizedText warmup;
    LocalizedText cooldown;
    LocalizedText outro;
    long countingMode;
    long displayMode;
    long status;

    long duration;
    boolean done;

    RealmList<Measurement> measurements;
    RealmList<Step> steps;
    RealmList<Group> relatedWorkouts;
    RealmList<Tag> tags;
    RealmList<Layout> types;

    User intensity;
    app.workout.model.Workout difficulty;

    public Workout() {
        // A managed proxy needs its Realm context before first use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setHeroImage(LocalizedText heroImage) {
        this.m(heroImage);
    }

    public LocalizedText getWarmup() {
        return this.ha();
    }

    /**
     * The stored long is a CountingMode ordinal, as written by setCountingMode.
     */
    public CountingMode getCountingMode() {
        return EnumUtils.fromOrdinal(CountingMode.class, Xg());
    }

    public void setEid(String eid) {
        this.eID = eid;
    }

    public LocalizedText getCoverImage() {
        return this.Hc();
    }

    public void setDuration(long duration) {
        this.C(duration);
    }

    /**
     * Same effect as setEid.
     */
    public void updateEid(String eid) {
        this.setEid(eid);
    }

    public RealmList<Tag> getTags() {
        return kg();
    }

    public LocalizedText getThumbnail() {
        return this._a();
    }

    public RealmList<Group> getRelatedWorkouts() {
        return this.Nd();
    }

    public LocalizedText getCooldown() {
        return Xe();
    }

    public RealmList<Step> getSteps() {
        return Dh();
    }

    public DisplayMode getDisplayMode() {
        return EnumUtils.fromOrdinal(DisplayMode.class, ic());
    }

    public LocalizedText getBannerImage() {
        return He();
    }

    public String getEid() {
        return Kb();
    }

    public LocalizedText getHeroImage() {
        return this.Sd();
    }

    public LocalizedText getSummaryImage() {
        return Lf();
    }

    public RealmList<Measurement> getMeasurements() {
        return Nb();
    }

    public long getDuration() {
        return this.pd();
    }

    public User getIntensity() {
        return Y();
    }

    public RealmList<Layout> getTypes() {
        return this.Od();
    }

    public boolean isDone() {
        return Gf();
    }

    public app.workout.model.Workout getDifficulty() {
        return lf();
    }

    /**
     * Decodes the stored ordinal, so stored values follow BuildStage declaration order.
     */
    public BuildStage getStatus() {
        return EnumUtils.fromOrdinal(BuildStage.class, ta());
    }

    /**
     * A null mode is stored as the first constant's ordinal, so it reads back as REPS, not null.
     * Both REPS and null store 0.
     */
    public void setCountingMode(CountingMode buildStage) {
        T((buildStage == null ? CountingMode.values()[0] : buildStage).ordinal());
    }

    /**
     * A null mode is stored as 0 and reads back as SIMPLE.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        t((displayMode == null ? DisplayMode.values()[0] : displayMode).ordinal());
    }

    /**
     * A null status is stored as 0 and reads back as DEV.
     */
    public void setStatus(BuildStage status) {
        this.X((status == null ? BuildStage.values()[0] : status).ordinal());
    }

    public void setDifficulty(app.workout.model.Workout difficulty) {
        this.a(difficulty);
    }

    /**
     * a(User) and a(Difficulty) are separate overloads. The argument's static type alone picks
     * which field gets written.
     */
    public void setIntensity(User intensity) {
        this.a(intensity);
    }

    public void setDone(boolean done) {
        this.D(done);
    }

    /**
     * Equality uses eid only, whatever the other fields hold. This workout's eid must be non-null,
     * or Kb().equals throws NullPointerException. A null eid on the other workout just gives
     * false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Workout)) return false;
        Workout workout = (Workout) o;
        return Kb().equals(workout.Kb());
    }

    /**
     * Must stay based on eid to agree with equals. Changing eid while the workout sits in a
     * hash-based set or map key leaves it unreachable there.
     */
    @Override
    public int hashCode() {
        return Kb().hashCode();
    }

    @Override
    public RealmList Nb() {
        return measurements;
    }

    @Override
    public long pd() {
        return duration;
    }

    @Override
    public LocalizedText Hc() {
        return coverImage;
    }

    @Override
    public boolean Gf() {
        return done;
    }

    @Override
    public void D(boolean done) {
        this.done = done;
    }

    @Override
    public void T(long mode) {
        this.countingMode = mode;
    }

    @Override
    public long Xg() {
        return countingMode;
    }

    @Override
    public User Y() {
        return intensity;
    }

    @Override
    public void a(app.workout.model.Workout difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public RealmList kg() {
        return tags;
    }

    @Override
    public LocalizedText ha() {
        return warmup;
    }

    @Override
    public RealmList Dh() {
        return steps;
    }

    @Override
    public void m(LocalizedText l) {
        this.heroImage = l;
    }

    @Override
    public void t(long mode) {
        this.displayMode = mode;
    }

    @Override
    public RealmList Nd() {
        return relatedWorkouts;
    }

    @Override
    public LocalizedText Xe() {
        return cooldown;
    }

    @Override
    public void h(LocalizedText localizedText) {
        this.warmup = localizedText;
    }

    @Override
    public void C(long min) {
        this.duration = min;
    }

    @Override
    public LocalizedText Sd() {
        return heroImage;
    }

    @Override
    public void X(long mode) {
        this.status = mode;
    }

    @Override
    public app.workout.model.Workout lf() {
        return difficulty;
    }

    @Override
    public void i(LocalizedText copy) {
        this.summaryImage = copy;
    }

    @Override
    public long ic() {
        return displayMode;
    }

    @Override
    public void l(LocalizedText copy) {
        this.cooldown = copy;
    }

    @Override
    public void g(LocalizedText copy) {
        this.bannerImage = copy;
    }

    @Override
    public void p(LocalizedText copy) {
        this.coverImage = copy;
    }

    @Override
    public LocalizedText He() {
        return bannerImage;
    }

    @Override
    public void c(LocalizedText localizedText) {
        this.thumbnail = localizedText;
    }

    @Override
    public LocalizedText _a() {
        return thumbnail;
    }

    @Override
    public String Kb() {
        return eID;
    }

    /**
     * One of three a(...) overloads in this class. The parameter type decides whether intensity,
     * difficulty or outro is written.
     */
    @Override
    public void a(User intensity) {
        this.intensity = intensity;
    }

    @Override
    public void a(LocalizedText outro) {
        this.outro = outro;
    }

    @Override
    public long ta() {
        return this.status;
    }

    @Override
    public LocalizedText lh() {
        return outro;
    }

    @Override
    public LocalizedText Lf() {
        return summaryImage;
    }

    @Override
    public RealmList Od() {
        return types;
    }

    /**
     * Takes a raw RealmList. The typed assignTags delegates here, and the other list setters
     * follow the same pattern.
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
        this.h(warmup);
    }

    public void assignTags(RealmList<Tag> tags) {
        this.setTags(tags);
    }

    public void setCoverImage(LocalizedText coverImage) {
        this.p(coverImage);
    }

    public void assignRelatedWorkouts(RealmList<Group> relatedWorkouts) {
        this.setRelatedWorkouts(relatedWorkouts);
    }

    public void setThumbnail(LocalizedText thumbnail) {
        this.c(thumbnail);
    }

    public void assignSteps(RealmList<Step> steps) {
        this.setSteps(steps);
    }

    public void setCooldown(LocalizedText cooldown) {
        this.l(cooldown);
    }

    public void assignMeasurements(RealmList<Measurement> measurements) {
        this.setMeasurements(measurements);
    }

    public void setSummaryImage(LocalizedText summaryImage) {
        this.i(summaryImage);
    }

    public void assignTypes(RealmList<Layout> types) {
        this.setTypes(types);
    }

    public void setBannerImage(LocalizedText bannerImage) {
        this.g(bannerImage);
    }

    /**
     * Resolves to a(LocalizedText), which writes outro. Passing an argument of another static type
     * would reach a different overload.
     */
    public void setOutro(LocalizedText outro) {
        this.a(outro);
    }
}
