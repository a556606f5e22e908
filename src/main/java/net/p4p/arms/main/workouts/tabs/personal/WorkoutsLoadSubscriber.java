package net.p4p.arms.main.workouts.tabs.personal;

import io.reactivex.disposables.CompositeDisposable;
import net.p4p.arms.service.rx.ResultSubscriber;
import net.p4p.arms.main.workouts.tabs.common.items.ListItem;

import java.util.List;

/**
 * Handles the personal workouts load and sends the result to the view.
 */
class WorkoutsLoadSubscriber extends ResultSubscriber<List<ListItem>> {
    final WorkoutsPresenter this$0;
    final CompositeDisposable val$emitter;

    WorkoutsLoadSubscriber(WorkoutsPresenter personalWorkoutsPresenter, CompositeDisposable emitter) {
        this.this$0 = personalWorkoutsPresenter;
        this.val$emitter = emitter;
    }

    @Override
    public void onSuccess(List<ListItem> list) {
        // The follow-up subscription goes into the same composite as this subscriber, so both are
        // disposed together.
        this.val$emitter.add(this.this$0.prepareObservable(list).subscribe(new LoadedListConsumer(this)));
    }

    public void showFallbackWorkouts(List list) throws Exception {
        // The fallback list passes -2 as the wid instead of lastWorkoutId.
        this.this$0.view.showWorkouts(list, -2L);
    }

    public void showWorkoutsForLastWid(List list) throws Exception {
        this.this$0.view.showWorkouts(list, this.this$0.lastWorkoutId);
    }

    @Override
    public void onFailure(Throwable th) {
        // Signed-in users get a fallback list built from a single spacer. Everyone else sees the
        // load error.
        if (this.this$0.context.isSignedIn()) {
            this.val$emitter.addAll(this.this$0.prepareObservable(this.this$0.buildPlaceholderItems()).subscribe(new FallbackListConsumer(this)));
        } else {
            this.this$0.view.showLoadError();
        }
    }
}
