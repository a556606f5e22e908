/*
 * Realm model for one workout row. Each persisted field is read and written through a
 * realmGet$/realmSet$ pair from the generated proxy interface, and the plain getters and setters
 * delegate to those pairs so that a managed proxy can take over the storage. Enum values are
 * stored in reduced form: the Stage as its ordinal and the Section as a lower-case name. Color,
 * year, week, schedule and calories bypass those accessors and are handled directly on their
 * fields. The copy constructor builds a new unmanaged instance from another one.
 */
package workout;

import app.workout.model.LocalizedText;
import app.model.item.LinkGroup;
import app.model.user.User;

import io.realm.workout_WorkoutRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

/**
 * Implements the generated proxy interface itself, so each realmGet$/realmSet$ override below is
 * the storage for an unmanaged instance.
 */
public class Workout implements RealmModel, workout_WorkoutRealmProxyInterface {
    /**
     * The copy constructor shares these linked references rather than copying them.
     */
    User trainer;
    /**
     * Difficulty is held as an app.workout.model.Workout, the type that WorkoutDeserializer looks
     * up by dID.
     */
    app.workout.model.Workout difficulty;
    String alias;
    String icon;
    /**
     * Primary key, so copyToRealmOrUpdate with an existing wID replaces that row instead of adding
     * a second one.
     */
    @PrimaryKey
    long wID;
    /**
     * Null when the JSON image is null.
     */
    String image;
    String imageTitle;
    LocalizedText title;
    LocalizedText subtitle;
    /**
     * Ordinal of a Stage, set through setStatus; for example, PROD is stored as 2.
     */
    long status;
    String structure;
    LocalizedText description;
    /**
     * Exposed through getLinkGroup and setLinkGroup, which read and write this field.
     */
    LinkGroup musicPackage;
    /**
     * Lower-case Section name set through setType, for example "main".
     */
    String type;
    /**
     * Set to 0 by WorkoutDeserializer when the JSON value is null.
     */
    double createdDate;

    /**
     * These five fields have no realm accessors and are read and written directly, including in
     * the copy constructor.
     */
    private int color;
    private int year;
    private int week;
    private Schedule schedule;

    private int calories;

    public Workout() {
        // default constructor necessary for Realm
    }

    /**
     * Copies the stored fields through the source's realmGet$ methods, so a managed source is read
     * via its proxy, then copies the five direct fields. Linked objects and LocalizedText values
     * are shared, not duplicated.
     */
    public Workout(Workout other) {
        realmSet$wID(other.realmGet$wID());
        realmSet$alias(other.realmGet$alias());
        realmSet$image(other.realmGet$image());
        realmSet$icon(other.realmGet$icon());
        realmSet$status(other.realmGet$status());
        realmSet$type(other.realmGet$type());
        realmSet$difficulty(other.realmGet$difficulty());
        realmSet$trainer(other.realmGet$trainer());
        realmSet$structure(other.realmGet$structure());
        realmSet$title(other.realmGet$title());
        realmSet$subtitle(other.realmGet$subtitle());
        realmSet$description(other.realmGet$description());
        realmSet$musicPackage(other.realmGet$musicPackage());
        realmSet$createdDate(other.realmGet$createdDate());

        color = other.color;
        year = other.year;
        week = other.week;
        schedule = other.schedule;
        calories = other.calories;
        realmSet$imageTitle(other.realmGet$imageTitle());
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    public void setDescription(LocalizedText description) {
        realmSet$description(description);
    }

    public void setTitle(LocalizedText title) {
        realmSet$title(title);
    }

    public void setSubtitle(LocalizedText subtitle) {
        realmSet$subtitle(subtitle);
    }

    @Override
    public String realmGet$alias() {
        return alias;
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public void setImageTitle(String imageTitle) {
        realmSet$imageTitle(imageTitle);
    }

    @Override
    public String realmGet$image() {
        return image;
    }

    public void setImage(String image) {
        realmSet$image(image);
    }

    @Override
    public LocalizedText realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$imageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public User getTrainer() {
        return realmGet$trainer();
    }

    @Override
    public LocalizedText realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public LocalizedText realmGet$description() {
        return description;
    }

    @Override
    public void realmSet$status(long status) {
        this.status = status;
    }

    @Override
    public void realmSet$image(String image) {
        this.image = image;
    }

    @Override
    public User realmGet$trainer() {
        return trainer;
    }

    @Override
    public double realmGet$createdDate() {
        return createdDate;
    }

    @Override
    public void realmSet$wID(long wid) {
        this.wID = wid;
    }

    @Override
    public void realmSet$difficulty(app.workout.model.Workout difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public void realmSet$trainer(User trainer) {
        this.trainer = trainer;
    }

    /**
     * Stored directly on the field; passing null makes getScheduleOrDefault report P4P.
     */
    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    // the stage is stored as its ordinal
    public void setStatus(Stage status) {
        // REV becomes 1, and a null stage throws NullPointerException.
        realmSet$status(status.ordinal());
    }

    // the section is stored as its lower-case name
    public void setType(Section type) {
        // The English locale keeps the result the same on every device; PLAN becomes "plan".
        realmSet$type(type.name().toLowerCase(Locale.ENGLISH));
    }

    public String getIcon() {
        return realmGet$icon();
    }

    @Override
    public void realmSet$createdDate(double createdDate) {
        this.createdDate = createdDate;
    }

    public void setDifficulty(app.workout.model.Workout difficulty) {
        realmSet$difficulty(difficulty);
    }

    @Override
    public void realmSet$title(LocalizedText title) {
        this.title = title;
    }

    public void setTrainer(User trainer) {
        realmSet$trainer(trainer);
    }

    public LinkGroup getLinkGroup() {
        return realmGet$musicPackage();
    }

    @Override
    public void realmSet$musicPackage(LinkGroup musicPackage) {
        this.musicPackage = musicPackage;
    }

    public LocalizedText getDescription() {
        return realmGet$description();
    }

    @Override
    public LinkGroup realmGet$musicPackage() {
        return musicPackage;
    }

    /**
     * Returns P4P when no schedule has been set, so callers never receive null.
     */
    public Schedule getScheduleOrDefault() {
        if (null == schedule) {
            return Schedule.P4P;
        }
        return schedule;
    }

    @Override
    public void realmSet$alias(String alias) {
        this.alias = alias;
    }

    @Override
    public String realmGet$imageTitle() {
        return imageTitle;
    }

    public LocalizedText getTitle() {
        return realmGet$title();
    }

    public void setLinkGroup(LinkGroup musicPackage) {
        realmSet$musicPackage(musicPackage);
    }

    public LocalizedText getSubtitle() {
        return realmGet$subtitle();
    }

    public void setCreatedDate(double createdDate) {
        realmSet$createdDate(createdDate);
    }

    public int getCalories() {
        return calories;
    }

    public int getColor() {
        return color;
    }

    public app.workout.model.Workout getDifficulty() {
        return realmGet$difficulty();
    }

    public String getStructure() {
        return realmGet$structure();
    }

    public int getWeek() {
        return week;
    }

    /**
     * Reads through the accessor so a managed instance returns its stored key.
     */
    public long getWid() {
        return realmGet$wID();
    }

    @Override
    public void realmSet$description(LocalizedText description) {
        this.description = description;
    }

    @Override
    public void realmSet$structure(String structure) {
        this.structure = structure;
    }

    @Override
    public app.workout.model.Workout realmGet$difficulty() {
        return difficulty;
    }

    @Override
    public long realmGet$wID() {
        return wID;
    }

    @Override
    public void realmSet$subtitle(LocalizedText subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    public void setAlias(String alias) {
        realmSet$alias(alias);
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStructure(String structure) {
        realmSet$structure(structure);
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setWid(long wid) {
        realmSet$wID(wid);
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public long realmGet$status() {
        return status;
    }

    @Override
    public String realmGet$structure() {
        return structure;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }
}
