package net.p4p.arms.core;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;

final class CiceroneFactory extends h.d.b.h_2<Cicerone<Router>> implements h.d.a.a_2<Cicerone<Router>> {
    public static final CiceroneFactory INSTANCE = new CiceroneFactory();

    CiceroneFactory() {
        super(0);
    }

    @Override
    public final Cicerone<Router> invoke() {
        // Every call returns a new Cicerone. The shared INSTANCE keeps no state.
        return Cicerone.create();
    }
}
