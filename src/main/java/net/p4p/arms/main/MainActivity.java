/*
 * Hosts the main navigation as the presenter's view. onCreate finds the views and starts the
 * presenter, and the presenter calls back through the show methods. The navigator from
 * NavigatorActivity swaps section fragments in superRootContainer. The bottom bar, drawer list and
 * drawer header report picks to the presenter, and showNavigationItem brings the toolbar, bottom
 * selection and drawer in line with a section.
 */
package net.p4p.arms.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.p4p.arms.base.toolbar.BaseToolbar;
import net.p4p.arms.common.auth.model.user.AdCacheValue;
import net.p4p.arms.core.Flavor;
import net.p4p.arms.core.NavigatorActivity;
import net.p4p.arms.main.agreement.AgreementDialog;
import net.p4p.arms.main.login.ProfileFragment;
import net.p4p.arms.main.workouts.tabs.p4p.workoutwizard.ResultListener;
import net.p4p.seven.R;

import ru.terrakok.cicerone.Navigator;

/**
 * The main screen: the toolbar, the current section in superRootContainer, the bottom bar and the
 * drawer.
 */
public class MainActivity extends NavigatorActivity<MainPresenter> implements MainView, ResultListener {

    private BaseToolbar toolbar;
    private BottomNavigationView bottomNavigationView;
    private DrawerLayout drawerLayout;
    private ImageView profileImage;
    private TextView profileName;

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        // Must come before getSupportActionBar below, which otherwise has no toolbar to return.
        setSupportActionBar(toolbar);
        // Each section sets its own title on the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The profile sets its steps' titles and actions on this toolbar.
        NavigationItem.PROFILE.setFragment(ProfileFragment.newInstance(toolbar));
        bottomNavigationView = findViewById(R.id.bottomNavigationView);
        drawerLayout = findViewById(R.id.drawerLayout);
        profileImage = findViewById(R.id.drawerHeaderProfileImage);
        profileName = findViewById(R.id.drawerHeaderProfileName);
        // Comes after every findViewById, so any show call made during initialize finds its views.
        presenter.initialize();
        // A fresh start opens Workouts. After recreation, the fragment manager has already
        // restored the last section, so the selection is read back from it.
        if (savedInstanceState == null) {
            presenter.setCurrentItem(NavigationItem.WORKOUTS);
        } else {
            presenter.restoreNavigationItem();
        }
    }

    /**
     * After back the container shows an earlier section again, and the selection follows it.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back from the last entry finishes the activity, and then there is nothing to read back.
        if (!isFinishing()) {
            presenter.restoreNavigationItem();
        }
    }

    /**
     * On a tablet the wizard hands its workout here, and the details open with it.
     */
    @Override
    public void onResult(Bundle bundle) {
        // The class is named by string in this app's package, and the wizard's bundle travels
        // whole under key_bundle.
        startActivity(new Intent().setClassName(this, "net.p4p.arms.main.workouts.details.WorkoutDetailsActivity")
                .putExtra("key_bundle", bundle));
    }

    @Override
    protected Navigator createNavigator() {
        return new MainNavigator(this, R.id.superRootContainer);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * A null image shows the placeholder.
     */
    @Override
    public void showImage(Uri imageUri) {
        if (imageUri == null) {
            profileImage.setImageResource(R.drawable.ic_profile);
        } else {
            profileImage.setImageURI(imageUri);
        }
    }

    @Override
    public void showAccount(AdCacheValue adCacheValue) {
        // Without an account, the header shows the generic profile title.
        if (adCacheValue == null) {
            profileName.setText(R.string.title_fragment_profile);
        } else {
            // The format takes the first name, then the last.
            profileName.setText(getString(R.string.navigation_profile_name, adCacheValue.getFirstName(), adCacheValue.getLastName()));
        }
    }

    @Override
    public void showNavigationItem(NavigationItem item) {
        // The flag is true only in the SEVEN flavor.
        item.bindToToolbar(Flavor.getCurrentFlavor() == Flavor.SEVEN, toolbar);
        // Drawer-only sections leave the bottom bar's selection as it was.
        if (item.isBottomNavigationItem()) {
            presenter.selectBottomNavItem(bottomNavigationView, item);
        }
        // Runs for every section shown, so a pick from the drawer also closes it.
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void showTerms() {
        AgreementDialog.Companion.show(this);
    }

    @Override
    public void showNavigation() {
        bottomNavigationView.setOnNavigationItemSelectedListener(menuItem -> {
            presenter.selectItemFromResId(menuItem.getItemId());
            // Returning true lets the bottom bar mark the tapped item as selected.
            return true;
        });
        RecyclerView navigationList = findViewById(R.id.navigationRecyclerView);
        navigationList.setLayoutManager(new LinearLayoutManager(this));
        navigationList.setAdapter(new NavigationLayoutAdapter(presenter));
        findViewById(R.id.navigationHeader).setOnClickListener(v -> presenter.setCurrentItem(NavigationItem.PROFILE));
        // The toolbar's navigation button becomes the menu icon and opens the drawer from the
        // start edge.
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));
    }
}
