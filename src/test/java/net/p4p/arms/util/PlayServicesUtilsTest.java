/*
 * Checks that the agreement is required on a fresh install until setAgreementAccepted records an
 * answer, and that a refusal counts as an answer just as an acceptance does.
 */
package net.p4p.arms.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesUtilsTest {

    @Test
    public void theAgreementIsRequiredUntilAnsweredEitherWay() {
        assertTrue(PlayServicesUtils.isAgreementRequired());
        PlayServicesUtils.setAgreementAccepted(false);
        assertFalse(PlayServicesUtils.isAgreementRequired());
        PlayServicesUtils.setAgreementAccepted(true);
        assertFalse(PlayServicesUtils.isAgreementRequired());
    }
}
