/*
 * Builds the settings list from SettingType.values(), titling each row with its type's string
 * resource, and opens a tapped row's screen through the activity router. The banner is loaded
 * through AdPlacementObserver, which is fed by the service manager's inventory stream and the
 * settings banner flag, with adView::loadAd as its action. The banner is destroyed together with
 * the view.
 */
package net.p4p.arms.main.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.p4p.arms.core.BaseMvpFragment;
import net.p4p.arms.core.BasePresenter;
import net.p4p.arms.engine.ads.AdManager;
import net.p4p.arms.engine.ads.AdMobBanner;
import net.p4p.arms.main.exercises.details.AdPlacementObserver;
import net.p4p.arms.main.settings.model.SettingType;
import net.p4p.arms.screen.args.SettingTypeArgs;
import net.p4p.seven.R;

/**
 * The settings section: one row per setting, each opening its screen; the banner below as its
 * flag says.
 */
public class SettingsFragment extends BaseMvpFragment<BasePresenter<?>> {

    private AdMobBanner adView;

    @Override
    protected BasePresenter<?> createPresenter() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        List<String> titles = new ArrayList<>();
        // Titles are added in values() order, so the click listener can index SettingType.values()
        // by row position; reordering the enum reorders the rows and their targets together.
        for (SettingType type : SettingType.values()) {
            titles.add(getString(type.getTitleResId()));
        }
        ListView list = view.findViewById(R.id.settingsList);
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, titles));
        list.setOnItemClickListener((parent, row, position, id) ->
                baseActivity.getRouter().navigateTo(new SettingTypeArgs(SettingType.values()[position])));
        adView = view.findViewById(R.id.settingsAdView);
        // The banner flag is read once, when the view is built.
        baseActivity.getServiceManager().observeInventory().subscribe(new AdPlacementObserver(baseActivity,
                AdManager.INSTANCE.isSettingsListBannerAdEnabled(), adView::loadAd));
        return view;
    }

    @Override
    public void onDestroyView() {
        // Releases the banner when its view is torn down.
        adView.destroy();
        super.onDestroyView();
    }
}
