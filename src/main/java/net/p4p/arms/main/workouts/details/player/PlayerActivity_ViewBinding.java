/*
 * Wires the player screen: the constructor looks up every view the activity uses by id and stores
 * each one in the activity's field. It also attaches debounced click listeners that call the
 * activity's handlers. The activity's layout must already be in place, because every lookup is
 * required and a missing or wrongly typed view makes the constructor throw. unbind marks the
 * binding as released and may be called only once.
 */
package net.p4p.arms.main.workouts.details.player;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

import net.p4p.arms.base.widgets.WeightView;
import net.p4p.arms.engine.ads.AdMobBanner;
import net.p4p.arms.main.workouts.details.widget.P4PExoPlayerView;
import net.p4p.seven.R;

/**
 * PlayerActivity's views and clicks, bound as ButterKnife's generated bindings bind them.
 */
public class PlayerActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, and a null value marks the bindings as already released.
     */
    private PlayerActivity target;

    /**
     * source is the root searched for every id; all field lookups run before any listener is set,
     * so a failing lookup leaves no listener attached.
     */
    public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException quoting the description when the
        // id is absent or the view has another type; the quoted text serves only that message.
        target.exeIdLabel = Utils.findRequiredViewAsType(source, R.id.exe_id_label, "field 'exeIdLabel'", TextView.class);
        target.repsLabel = Utils.findRequiredViewAsType(source, R.id.repsLabel, "field 'repsLabel'", TextView.class);
        target.getReadyLabel = Utils.findRequiredViewAsType(source, R.id.get_ready, "field 'getReadyLabel'", TextView.class);
        target.equipmentLabel = Utils.findRequiredViewAsType(source, R.id.equipment_label, "field 'equipmentLabel'", TextView.class);
        target.exeTitleOnPauseLabel = Utils.findRequiredViewAsType(source, R.id.exe_title_on_pause, "field 'exeTitleOnPauseLabel'", TextView.class);
        target.titleLabel = Utils.findRequiredViewAsType(source, R.id.titleLabel, "field 'titleLabel'", TextView.class);
        target.nextUpLabel = Utils.findRequiredViewAsType(source, R.id.nextUpLabel, "field 'nextUpLabel'", TextView.class);
        target.nextTitleLabel = Utils.findRequiredViewAsType(source, R.id.nextTitleLabel, "field 'nextTitleLabel'", TextView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", PlayerProgressView.class);
        target.playPauseIcon = Utils.findRequiredViewAsType(source, R.id.playPauseIcon, "field 'playPauseIcon'", TextView.class);
        target.kCalTextView = Utils.findRequiredViewAsType(source, R.id.kCalTextView, "field 'kCalTextView'", TextView.class);
        // These fields take a plain View, so no type cast is checked for them.
        target.coloredBlockUnderTitle = Utils.findRequiredView(source, R.id.coloredBlockUnderTitle, "field 'coloredBlockUnderTitle'");
        target.curtainView = Utils.findRequiredView(source, R.id.curtainView, "field 'curtainView'");
        target.curtainViewOpaque = Utils.findRequiredView(source, R.id.curtainViewOpaque, "field 'curtainViewOpaque'");
        target.kCalContainer = Utils.findRequiredView(source, R.id.kCalContainer, "field 'kCalContainer'");
        target.heartRateContainer = Utils.findRequiredView(source, R.id.heartRateContainer, "field 'heartRateContainer'");
        target.thinGrayLineUnderTitle = Utils.findRequiredView(source, R.id.thinGrayLineUnderTitle, "field 'thinGrayLineUnderTitle'");
        target.horizontalList = Utils.findRequiredViewAsType(source, R.id.horizontal_list, "field 'horizontalList'", RecyclerView.class);
        target.musicRecycler = Utils.findRequiredViewAsType(source, R.id.musicRecycler, "field 'musicRecycler'", RecyclerView.class);
        // Field names and ids differ in places: constraintLayout comes from player_root,
        // playSpinner from spinner1, pauseSpinner from spinner2 and weightView from
        // exerciseWeightView.
        target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.player_root, "field 'constraintLayout'", ConstraintLayout.class);
        target.playerView1 = Utils.findRequiredViewAsType(source, R.id.player1, "field 'playerView1'", P4PExoPlayerView.class);
        target.playerView2 = Utils.findRequiredViewAsType(source, R.id.player2, "field 'playerView2'", P4PExoPlayerView.class);
        target.weightView = Utils.findRequiredViewAsType(source, R.id.exerciseWeightView, "field 'weightView'", WeightView.class);
        target.nextContainer = Utils.findRequiredViewAsType(source, R.id.nextContainer, "field 'nextContainer'", LinearLayout.class);
        target.weightContainer = Utils.findRequiredViewAsType(source, R.id.exerciseWeightContainer, "field 'weightContainer'", LinearLayout.class);
        target.playSpinner = Utils.findRequiredViewAsType(source, R.id.spinner1, "field 'playSpinner'", SpinKitView.class);
        target.pauseSpinner = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'pauseSpinner'", SpinKitView.class);
        target.heartRateTextView = Utils.findRequiredViewAsType(source, R.id.heartRateTextView, "field 'heartRateTextView'", TextView.class);
        target.pauseAdView = Utils.findRequiredViewAsType(source, R.id.pauseAdView, "field 'pauseAdView'", AdMobBanner.class);
        target.recoveryAdView = Utils.findRequiredViewAsType(source, R.id.recoveryAdView, "field 'recoveryAdView'", AdMobBanner.class);

        // The same view serves as both a field and a click target, so it is looked up once and
        // cast afterwards; the description names both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.play_pause_button, "field 'ppButton' and method 'onPlayPauseButtonClick'");
        target.ppButton = Utils.castView(view, R.id.play_pause_button, "field 'ppButton'", ConstraintLayout.class);
        // DebouncingOnClickListener lets one click through and ignores further clicks on any
        // debounced view until the next main-thread frame, so a double tap calls one handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The listener calls through the constructor's target parameter, not the field, so
                // clearing the field in unbind does not detach it.
                target.onPlayPauseButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.close_button, "field 'closeButton' and method 'onQuitButtonClick'");
        target.closeButton = Utils.castView(view, R.id.close_button, "field 'closeButton'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQuitButtonClick();
            }
        });
        // Stored as a plain View, and its listener is attached through the field just assigned.
        target.openDrawerButton = Utils.findRequiredView(source, R.id.openDrawerButton, "field 'openDrawerButton' and method 'openDrawer'");
        target.openDrawerButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openDrawer();
            }
        });
        // closeDrawerButton has a handler but no field, so the view is found only to attach the
        // listener.
        Utils.findRequiredView(source, R.id.closeDrawerButton, "method 'closeDrawer'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeDrawer();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, so each binding is unbound once; only this reference is dropped,
        // and the activity's fields keep their views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
