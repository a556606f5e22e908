/*
 * When initialize runs, this passes the view every LinkGroup in the default Realm, with no filter
 * and no ordering.
 */
package net.p4p.arms.main.music;

import app.model.item.LinkGroup;
import io.realm.Realm;
import net.p4p.arms.core.BasePresenter;

/**
 * Reads the catalog's music packages from the store, again after each catalog update.
 */
class MusicPresenter extends BasePresenter<MusicView> {

    MusicPresenter(MusicView view) {
        super(view);
    }

    @Override
    public void initialize() {
        view.showPackages(Realm.getDefaultInstance().where(LinkGroup.class).findAll());
    }
}
