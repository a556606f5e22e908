/*
 * Stateless singleton for e.f.d.c.h_2.a_2 callbacks; each a(error, reference) call is passed
 * unchanged to TokenMapCallback.handleCompletion.
 */
package net.p4p.arms.auth.repository;

public final class CompletionBridge implements e.f.d.c.h_2.a_2 {

    public static final CompletionBridge INSTANCE = new CompletionBridge();

    private CompletionBridge() {
    }

    @Override
    public final void a(e.f.d.c.d_2 error, e.f.d.c.h_2 reference) {
        TokenMapCallback.handleCompletion(error, reference);
    }
}
