/*
 * The view contract a presenter uses to get an Android Context.
 */
package net.p4p.arms.core;

import android.content.Context;

public interface ViewContext {
    Context getContext();
}
