/*
 * Receives the URL of the agreement page to display.
 */
package net.p4p.arms.main.agreement;

import net.p4p.arms.core.ViewContext;

public interface AgreementView extends ViewContext {
    void loadAgreement(String url);
}
