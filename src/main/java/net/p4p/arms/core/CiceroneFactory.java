/*
 * One shared, stateless function object whose invoke builds a new Cicerone on every call, so each
 * lazy that uses it gets its own instance.
 */
package net.p4p.arms.core;

import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.Router;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CiceroneFactory extends Lambda<Cicerone<Router>> implements Function0<Cicerone<Router>> {
    public static final CiceroneFactory INSTANCE = new CiceroneFactory();

    CiceroneFactory() {
        super(0);
    }

    @Override
    public final Cicerone<Router> invoke() {
        return Cicerone.create();
    }
}
