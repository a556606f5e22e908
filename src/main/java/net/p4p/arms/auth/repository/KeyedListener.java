/*
 * Binds a fixed key to an h_2.a_2 callback, so each completion reaches
 * Repository.handleKeyedCompletion with that key.
 */
package net.p4p.arms.auth.repository;

public final class KeyedListener implements e.f.d.c.h_2.a_2 {

    private final String key;

    public KeyedListener(String key) {
        this.key = key;
    }

    @Override
    public final void a(e.f.d.c.d_2 error, e.f.d.c.h_2 reference) {
        Repository.handleKeyedCompletion(this.key, error, reference);
    }
}
