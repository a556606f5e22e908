/*
 * Binds Workout plans to a RecyclerView of TextView rows and reports a tapped row's plan back to
 * PlansFragment.onPlanClicked. The fragment and the list are both held by reference.
 */
package net.p4p.arms.main.plan;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.schedule.Workout;
import net.p4p.arms.locale.LocaleHelper;
import net.p4p.arms.main.plan.PlanListAdapter.PlanHolder;
import net.p4p.seven.R;

/**
 * One row a plan, with its title in the app's language.
 */
class PlanListAdapter extends RecyclerView.Adapter<PlanHolder> {

    /**
     * Kept only to route row clicks back to the fragment that owns the list.
     */
    private final PlansFragment fragment;
    private final List<Workout> plans;

    PlanListAdapter(PlansFragment fragment, List<Workout> plans) {
        this.fragment = fragment;
        this.plans = plans;
    }

    @Override
    public PlanHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PlanHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan, parent, false));
    }

    @Override
    public void onBindViewHolder(PlanHolder holder, int position) {
        // Captured in a local variable so the click listener reports the plan bound now, even
        // after the holder is reused for another position.
        Workout plan = plans.get(position);
        ((TextView) holder.itemView).setText(plan.getTitle().getLocalizedString(LocaleHelper.getShortLanguageCode()));
        // Set on every bind because holders are recycled, and each new listener replaces the old
        // one.
        holder.itemView.setOnClickListener(view -> fragment.onPlanClicked(plan));
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    static class PlanHolder extends RecyclerView.ViewHolder {
        PlanHolder(TextView itemView) {
            super(itemView);
        }
    }
}
