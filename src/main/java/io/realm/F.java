package io.realm;

import app.model.user.User;
import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of app.workout.Workout, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface F {
    RealmList Nb();
    long pd();
    LocalizedText Hc();
    boolean Gf();
    void D(boolean value);
    void T(long value);
    long Xg();
    User Y();
    void a(app.workout.model.Workout value);
    RealmList kg();
    LocalizedText ha();
    RealmList Dh();
    void m(LocalizedText value);
    void t(long value);
    RealmList Nd();
    LocalizedText Xe();
    void h(LocalizedText value);
    void C(long value);
    LocalizedText Sd();
    void X(long value);
    app.workout.model.Workout lf();
    void i(LocalizedText value);
    long ic();
    void l(LocalizedText value);
    void g(LocalizedText value);
    void p(LocalizedText value);
    LocalizedText He();
    void c(LocalizedText value);
    LocalizedText _a();
    String Kb();
    void a(User value);
    void a(LocalizedText value);
    long ta();
    LocalizedText lh();
    LocalizedText Lf();
    RealmList Od();
}
