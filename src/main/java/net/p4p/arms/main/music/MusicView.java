/*
 * Lets MusicPresenter hand the package list to the screen without depending on the fragment class.
 */
package net.p4p.arms.main.music;

import java.util.List;

import app.model.item.LinkGroup;
import net.p4p.arms.core.ViewContext;

/**
 * Implemented by MusicFragment, which lists the packages that MusicPresenter reads.
 */
interface MusicView extends ViewContext {
    void showPackages(List<LinkGroup> packages);
}
