/*
 * Shows one calendar day's events from a PlanEventIndex, sorted by date, with an optional native
 * ad as the last row. Each row's holder binds the workout and plan titles, the done mark and the
 * delete button, and gives out per-event click, delete and swipe listeners that call back into the
 * holder. Events of the current flavor open the workout details here; events of another app go
 * through that app's link lookup, with the store page as the fallback. A successful delete removes
 * the row from the events list in place.
 */
package net.p4p.arms.main.calendar.events;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.NativeAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;

import java.util.Comparator;
import java.util.List;

import api.ApiClientUsers;
import app.status.Program;
import net.p4p.arms.auth.repository.Stores;
import net.p4p.arms.base.widgets.dialogs.ErrorType;
import net.p4p.arms.core.BaseActivity;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.engine.ads.NativeAdFactory;
import net.p4p.arms.engine.firebase.models.plan.PlanEvent;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.main.calendar.plan.PlanEventIndex;
import net.p4p.arms.main.plan.dialog.PlanDetailsDialog;
import net.p4p.seven.R;
import retrofit2.Response;
import ru.rambler.libs.swipe_layout.SwipeLayout;
import workout.Workout;

/**
 * The day's events, earliest first: each row its workout, its plan's badge and whether it was
 * done. A swipe shows its delete button. A loaded native ad takes the row after the events.
 */
public class CalendarEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements NativeContentAd.OnContentAdLoadedListener {

    /**
     * An event row or the ad row; the ad can only be the last row, after all the events.
     */
    private static final int TYPE_EVENT = 0;
    private static final int TYPE_AD = 1;

    /**
     * Used for inflating, starting activities, API calls and showing dialogs, so it must be a
     * BaseActivity.
     */
    final BaseActivity<?> context;
    final String TAG = CalendarEventsAdapter.class.getSimpleName();
    private final PlanEventIndex index;
    private final List<PlanEvent> events;
    private NativeContentAd ad;

    CalendarEventsAdapter(BaseActivity<?> context, PlanEventIndex index) {
        this.context = context;
        this.index = index;
        // The list from the index is sorted here, so positions follow the date order, not the
        // index's order.
        events = index.getPlanEvents();
        events.sort(Comparator.comparing(PlanEvent::getDate));
    }

    @Override
    public void onContentAdLoaded(NativeContentAd contentAd) {
        // The ad arrives later than the events; a full refresh adds its row at the end.
        ad = contentAd;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 2 events and an ad, positions 0 and 1 are events and position 2 is the
        // ad.
        return position < events.size() ? TYPE_EVENT : TYPE_AD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_AD) {
            // The ad row needs no state of its own, so an empty anonymous holder around the ad
            // layout is enough.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_nativead_list, parent, false)) {
            };
        }
        return new BaseEventViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar_event, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseEventViewHolder) {
            ((BaseEventViewHolder) holder).bind(events.get(position), position);
        } else {
            // false is the flag ExerciseListAdapter also passes when its ad is the last row; here
            // the ad is always last.
            NativeAdFactory.createNativeListAd(false).bind((NativeAdView) holder.itemView, ad);
        }
    }

    @Override
    public int getItemCount() {
        // The ad row counts only once an ad has loaded, so the list first shows only events.
        return events.size() + (ad == null ? 0 : 1);
    }

    /**
     * A row of this app opens its workout's details.
     */
    void onItemClicked(PlanEvent event, BaseEventViewHolder holder, View view) {
        // The details activity is named by a string, so renaming or moving it breaks this intent
        // without any compile error.
        Intent intent = new Intent().setClassName(context, "net.p4p.arms.main.workouts.details.WorkoutDetailsActivity");
        intent.putExtra("key_workout_id", event.getWorkoutID());
        context.startActivity(intent);
    }

    /**
     * Holds one event row, which is a SwipeLayout, and handles every action on that row for its
     * adapter.
     */
    public static class BaseEventViewHolder extends RecyclerView.ViewHolder {

        final CalendarEventsAdapter adapter;
        /**
         * This is read on every bind, so a recycled row shows the delete button as this flag says
         * and not as the last event it showed.
         */
        boolean isSwiped;
        private final SwipeLayout swipeLayout;
        private final TextView workoutTitle;
        private final TextView planTitle;
        private final View state;
        private final View delete;
        private final View content;

        BaseEventViewHolder(CalendarEventsAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            swipeLayout = (SwipeLayout) itemView;
            workoutTitle = itemView.findViewById(R.id.calendarWorkoutTitle);
            planTitle = itemView.findViewById(R.id.calendarPlanTitle);
            state = itemView.findViewById(R.id.calendarEventState);
            delete = itemView.findViewById(R.id.calendarEventsSwipeRightContainer);
            content = itemView.findViewById(R.id.calendarCellView);
        }

        void bind(PlanEvent event, int position) {
            String language = LocaleHelper.getShortLanguageCode();
            // A workout that cannot be found leaves the title empty, not stale.
            Workout workout = adapter.index.findWorkout(event);
            workoutTitle.setText(workout == null ? null : workout.getTitle().getLocalizedString(language));
            app.model.schedule.Workout plan = adapter.index.getPlan(event.getPlanID());
            // The plan title is hidden when getPlan gives null, and its click listener is useless
            // then because the title cannot be tapped.
            planTitle.setVisibility(plan == null ? View.GONE : View.VISIBLE);
            planTitle.setText(plan == null ? null : plan.getTitle().getLocalizedString(language));
            planTitle.setOnClickListener(new ViewHolderPlanClickListener(this, event, position));
            state.setVisibility(event.isDone() ? View.VISIBLE : View.INVISIBLE);
            delete.setVisibility(isSwiped ? View.VISIBLE : View.INVISIBLE);
            delete.setOnClickListener(new ViewHolderDeleteClickListener(this, event, position));
            // The event's flavor decides the click: the current app opens the details through the
            // adapter, and any other app goes through this holder's onEventClicked path.
            content.setOnClickListener(event.getAppID().isCurrentFlavor()
                    ? new AdapterEventClickListener(adapter, event, this)
                    : new ViewHolderClickListener(this, event));
            swipeLayout.setOnSwipeListener(new SwipeStateListener(adapter, this, event, position));
        }

        /**
         * An event of another app opens that app's link, as its store page resolves it.
         */
        void onEventClicked(PlanEvent event, View view) {
            // An unknown app, or one with no description to look up, goes straight to its store
            // page.
            Program app = Program.findById(event.getAppID().getAppId());
            if (app == null || app.getDescription() == null) {
                onErrorConfirmed(event.getAppID());
                return;
            }
            // The app's description is the lookup key. The response body goes to
            // WorkoutLinkCallback, and an error dialog callback tied to the event's flavor is the
            // fallback.
            new ApiClientUsers(adapter.context).getUserData(app.getDescription())
                    .map(Response::body)
                    .subscribe(new WorkoutLinkCallback(this, adapter.context, ErrorType.UNKNOWN, new ViewHolderErrorDialogCallback(this, event.getAppID())));
        }

        /**
         * This can only be reached from a visible plan title, which bind hides when getPlan gives
         * null, so plan is set here.
         */
        void onPlanClicked(PlanEvent event, int position, View view) {
            app.model.schedule.Workout plan = adapter.index.getPlan(event.getPlanID());
            PlanDetailsDialog.newInstance(plan.getId(), false).show(adapter.context.getSupportFragmentManager(), adapter.TAG);
        }

        void onDeleteClicked(PlanEvent event, int position, View view) {
            // The row is removed only later, when the store reports back through the callback; the
            // key comes from the index.
            Stores.planEventStore().removeValue(adapter.index.keyOf(event), new ViewHolderAdapterCallback(this, position));
        }

        /**
         * The removal ended; on success the row goes.
         */
        void onDialogAction(int position, DatabaseError error, DatabaseReference reference) {
            // A failed removal is only logged, and the row stays.
            if (error != null) {
                Log.e(adapter.TAG, "onDialogAction: " + error.getMessage());
            } else if (position < adapter.events.size()) {
                adapter.events.remove(position);
                adapter.notifyItemRemoved(position);
            }
        }

        /**
         * Without the other app's link, its store page opens.
         */
        void onErrorConfirmed(Flavor flavor) {
            // The market scheme asks the device to open the flavor's package page in its app
            // store.
            adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + flavor.getPackageName())));
        }
    }
}
