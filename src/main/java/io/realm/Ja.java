package io.realm;

import app.model.item.LinkGroup;
import app.model.user.User;
import app.workout.model.LocalizedText;

/**
 * Accessors of the persisted fields of workout.Workout, in the form Realm's
 * annotation processor generates; written from the class that implements them.
 */
public interface Ja {
    String Ab();
    String Ff();
    String Hh();
    LocalizedText Lb();
    void O(String value);
    LocalizedText Sb();
    LocalizedText Vb();
    void X(long value);
    void X(String value);
    User Y();
    double Ze();
    void a(app.workout.model.Workout value);
    void a(User value);
    void b(double value);
    void b(LocalizedText value);
    void c(LinkGroup value);
    LinkGroup cb();
    void da(String value);
    String df();
    void k(LocalizedText value);
    void l(String value);
    app.workout.model.Workout lf();
    long nf();
    void o(LocalizedText value);
    String re();
    void t(String value);
    long ta();
    String xa();
    void z(String value);
}
