package net.p4p.arms.main.login;

import net.p4p.arms.core.CiceroneBaseFragment;
import net.p4p.arms.core.ViewContext;

/**
 * Base contract for login views using the CiceroneBaseFragment class.
 */
public interface LoginView extends ViewContext {

    /**
     * Return the fragment backing this view
     * @return Fragment instance of the view
     */
    CiceroneBaseFragment getFragment();

}
