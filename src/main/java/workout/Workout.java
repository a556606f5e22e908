package workout;

import app.workout.model.LocalizedText;
import app.model.item.LinkGroup;
import app.model.user.User;

import io.realm.Ja;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;

import java.util.Locale;

public class Workout implements RealmModel, Ja {
    User trainer;
    app.workout.model.Workout difficulty;
    String alias;
    String icon;
    @PrimaryKey
    long wID;
    String image;
    String imageTitle;
    LocalizedText title;
    LocalizedText subtitle;
    long status;
    String structure;
    LocalizedText description;
    LinkGroup musicPackage;
    String type;
    double createdDate;

    private int color;
    private int year;
    private int week;
    private Schedule schedule;

    private int calories;

    public Workout() {
        // default constructor necessary for Realm
    }

    /**
     * Shallow copy: trainer, difficulty, the LocalizedText values and musicPackage are the same
     * objects as in other, not duplicates.
     */
    public Workout(Workout other) {
        _b(other.nf());
        da(other.Ff());
        // X is overloaded: this call takes the String image, while the next takes the long status.
        X(other.Hh());
        t(other.re());
        X(other.ta());
        z(other.Ab());
        a(other.lf());
        a(other.Y());
        l(other.xa());
        b(other.Lb());
        o(other.Sb());
        k(other.Vb());
        c(other.cb());
        b(other.Ze());

        // These fields have no accessor methods, so they are read straight from other.
        color = other.color;
        year = other.year;
        week = other.week;
        schedule = other.schedule;
        calories = other.calories;
        O(other.df());
    }

    @Override
    public String Ab() {
        return type;
    }

    public void setDescription(LocalizedText description) {
        k(description);
    }

    public void setTitle(LocalizedText title) {
        b(title);
    }

    public void setSubtitle(LocalizedText subtitle) {
        o(subtitle);
    }

    @Override
    public String Ff() {
        return alias;
    }

    public void setIcon(String icon) {
        t(icon);
    }

    public void setImageTitle(String imageTitle) {
        O(imageTitle);
    }

    @Override
    public String Hh() {
        return image;
    }

    public void setImage(String image) {
        X(image);
    }

    @Override
    public LocalizedText Lb() {
        return title;
    }

    @Override
    public void O(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public User getTrainer() {
        return Y();
    }

    @Override
    public LocalizedText Sb() {
        return subtitle;
    }

    @Override
    public LocalizedText Vb() {
        return description;
    }

    @Override
    public void X(long status) {
        this.status = status;
    }

    @Override
    public void X(String image) {
        this.image = image;
    }

    @Override
    public User Y() {
        return trainer;
    }

    @Override
    public double Ze() {
        return createdDate;
    }

    public void _b(long wid) {
        this.wID = wid;
    }

    @Override
    public void a(app.workout.model.Workout difficulty) {
        this.difficulty = difficulty;
    }

    @Override
    public void a(User trainer) {
        this.trainer = trainer;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    // the stage is stored as its ordinal
    public void setStatus(Stage status) {
        // For example, PROD is stored as 2. Reordering Stage changes what every stored value
        // means.
        X(status.ordinal());
    }

    // the section is stored as its lower-case name
    public void setType(Section type) {
        // Locale.ENGLISH keeps the result independent of the device locale, so PLAN always becomes
        // "plan".
        z(type.name().toLowerCase(Locale.ENGLISH));
    }

    public String getIcon() {
        return re();
    }

    @Override
    public void b(double createdDate) {
        this.createdDate = createdDate;
    }

    public void setDifficulty(app.workout.model.Workout difficulty) {
        a(difficulty);
    }

    @Override
    public void b(LocalizedText title) {
        this.title = title;
    }

    public void setTrainer(User trainer) {
        a(trainer);
    }

    public LinkGroup getLinkGroup() {
        return cb();
    }

    @Override
    public void c(LinkGroup musicPackage) {
        this.musicPackage = musicPackage;
    }

    public LocalizedText getDescription() {
        return Vb();
    }

    @Override
    public LinkGroup cb() {
        return musicPackage;
    }

    /**
     * An unset schedule reads as P4P, but the field itself stays null.
     */
    public Schedule getScheduleOrDefault() {
        if (null == schedule) {
            return Schedule.P4P;
        }
        return schedule;
    }

    @Override
    public void da(String alias) {
        this.alias = alias;
    }

    @Override
    public String df() {
        return imageTitle;
    }

    public LocalizedText getTitle() {
        return Lb();
    }

    public void setLinkGroup(LinkGroup musicPackage) {
        c(musicPackage);
    }

    public LocalizedText getSubtitle() {
        return Sb();
    }

    public void setCreatedDate(double createdDate) {
        b(createdDate);
    }

    public int getCalories() {
        return calories;
    }

    public int getColor() {
        return color;
    }

    public app.workout.model.Workout getDifficulty() {
        return lf();
    }

    public String getStructure() {
        return xa();
    }

    public int getWeek() {
        return week;
    }

    public long getWid() {
        return nf();
    }

    @Override
    public void k(LocalizedText description) {
        this.description = description;
    }

    @Override
    public void l(String structure) {
        this.structure = structure;
    }

    @Override
    public app.workout.model.Workout lf() {
        return difficulty;
    }

    @Override
    public long nf() {
        return wID;
    }

    @Override
    public void o(LocalizedText subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String re() {
        return icon;
    }

    public void setAlias(String alias) {
        da(alias);
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setStructure(String structure) {
        l(structure);
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public void setWid(long wid) {
        _b(wid);
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public void t(String icon) {
        this.icon = icon;
    }

    /**
     * This holds a Stage ordinal when it was set through setStatus.
     */
    @Override
    public long ta() {
        return status;
    }

    @Override
    public String xa() {
        return structure;
    }

    @Override
    public void z(String type) {
        this.type = type;
    }
}
