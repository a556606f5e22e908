/*
 * Declares the accessor contract for an exercise record stored through Realm: every property has a
 * realmGet$ reader paired with a realmSet$ writer of the same type. Properties fall into four
 * kinds: plain strings, primitive numbers and flags, single links to other model objects, and
 * RealmList collections of linked objects.
 */
package io.realm;

import net.p4p.api.realm.models.Difficulty;
import net.p4p.api.realm.models.Equipment;
import net.p4p.api.realm.models.TextMultiLang;
import net.p4p.api.realm.models.exercise.ExerciseCategory;
import net.p4p.api.realm.models.exercise.ExerciseMuscle;
import net.p4p.api.realm.models.exercise.ExerciseType;
import net.p4p.api.realm.models.exercise.trainermedia.TrainerMedia;
import net.p4p.api.realm.models.trainer.Trainer;

public interface ExerciseRealmProxyInterface {
    public String realmGet$eID();
    public void realmSet$eID(String value);
    public TextMultiLang realmGet$eTitle();
    public void realmSet$eTitle(TextMultiLang value);
    public TextMultiLang realmGet$instructions();
    public void realmSet$instructions(TextMultiLang value);
    public TextMultiLang realmGet$commonMistakes();
    public void realmSet$commonMistakes(TextMultiLang value);
    /**
     * List-valued properties are read and replaced as a whole RealmList, so the setter takes the
     * full collection rather than adding single elements.
     */
    public RealmList<ExerciseCategory> realmGet$eCategories();
    public void realmSet$eCategories(RealmList<ExerciseCategory> value);
    public RealmList<ExerciseType> realmGet$eTypes();
    public void realmSet$eTypes(RealmList<ExerciseType> value);
    public RealmList<TrainerMedia> realmGet$trainerMedia();
    public void realmSet$trainerMedia(RealmList<TrainerMedia> value);
    public RealmList<Equipment> realmGet$equipment();
    public void realmSet$equipment(RealmList<Equipment> value);
    /**
     * Numeric fields such as status and countType use primitive long, so they cannot hold null and
     * always return a number.
     */
    public long realmGet$status();
    public void realmSet$status(long value);
    public long realmGet$countType();
    public void realmSet$countType(long value);
    public TextMultiLang realmGet$eVimeoLink();
    public void realmSet$eVimeoLink(TextMultiLang value);
    public TextMultiLang realmGet$eYouTubeLink();
    public void realmSet$eYouTubeLink(TextMultiLang value);
    public long realmGet$exeSidesType();
    public void realmSet$exeSidesType(long value);
    public RealmList<ExerciseMuscle> realmGet$muscles();
    public void realmSet$muscles(RealmList<ExerciseMuscle> value);
    /**
     * Declared as primitive boolean, so this flag is always true or false, never null like the
     * object-typed properties.
     */
    public boolean realmGet$isSlowCount();
    public void realmSet$isSlowCount(boolean value);
    /**
     * Trainer and Difficulty are single object links, unlike the list links above.
     */
    public Trainer realmGet$trainer();
    public void realmSet$trainer(Trainer value);
    public Difficulty realmGet$difficulty();
    public void realmSet$difficulty(Difficulty value);
    public TextMultiLang realmGet$eDescription();
    public void realmSet$eDescription(TextMultiLang value);
    public long realmGet$steps();
    public void realmSet$steps(long value);
    public TextMultiLang realmGet$eAudioTitle();
    public void realmSet$eAudioTitle(TextMultiLang value);
    public TextMultiLang realmGet$eYouTubeSpecialLink();
    public void realmSet$eYouTubeSpecialLink(TextMultiLang value);
}
