/*
 * Receives the personal workout rows and passes them to the presenter, which appends app rows
 * before the list is shown. On failure, a signed-in user gets a placeholder list through the same
 * path, and other users see a load error. Each inner subscription goes into the shared
 * CompositeDisposable so that all of them can be disposed together.
 */
package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.disposables.CompositeDisposable;
import net.p4p.arms.service.rx.ResultSubscriber;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;

import java.util.List;

class WorkoutsLoadSubscriber extends ResultSubscriber<List<ListItem>> {
    final WorkoutsPresenter presenter;
    final CompositeDisposable disposables;

    WorkoutsLoadSubscriber(WorkoutsPresenter presenter, CompositeDisposable disposables) {
        this.presenter = presenter;
        this.disposables = disposables;
    }

    @Override
    public void onSuccess(List<ListItem> list) {
        // The loaded rows are not shown directly; they are shown only after prepareObservable has
        // appended the app items.
        disposables.add(presenter.prepareObservable(list).subscribe(new LoadedListConsumer(this)));
    }

    public void showFallbackWorkouts(List list) throws Exception {
        // The fallback list is shown with -2 as its workout id instead of lastWorkoutId.
        presenter.view.showWorkouts(list, -2L);
    }

    public void showWorkoutsForLastWid(List list) throws Exception {
        // Uses the id of the first workout recorded by the presenter during mapping.
        presenter.view.showWorkouts(list, presenter.lastWorkoutId);
    }

    @Override
    public void onFailure(Throwable th) {
        // The fallback is a spacer-only list extended with app items, so signed-in users still see
        // other apps when their workouts fail to load.
        if (presenter.context.isSignedIn()) {
            disposables.addAll(presenter.prepareObservable(presenter.buildPlaceholderItems()).subscribe(new FallbackListConsumer(this)));
        } else {
            presenter.view.showLoadError();
        }
    }
}
