/*
 * Feeds ViewPager2 with settings fragments in one of two layouts, fixed by the constructor used.
 * Built from a parent Fragment, it uses that fragment's child manager and lifecycle and shows two
 * settings tabs (variant 1). Built from a manager and lifecycle directly, it shows a single
 * settings page (variant 0). getItemCount and createFragment read the same variant, so the page
 * count always matches the fragments created.
 */
package ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import page.SettingsPageFragment;

import tab.FirstSettingsTabFragment;
import tab.SecondSettingsTabFragment;

public class SettingsPagerAdapter extends FragmentStateAdapter {

    public final int variant;

    public SettingsPagerAdapter(Fragment fragment) {
        // The child fragment manager nests the tab fragments under the hosting fragment, and they
        // follow that fragment's lifecycle.
        super(fragment.getChildFragmentManager(), fragment.getLifecycle());
        variant = 1;
    }

    public SettingsPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
        variant = 0;
    }

    @Override
    public Fragment createFragment(int position) {

        if (variant == 0) {
            Fragment fragment;
            if (position == 0) {
                fragment = new SettingsPageFragment();
                Bundle bundle = new Bundle();
                // Position is always 0 on this branch, so this stores the same value as the
                // fallback branch.
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
            } else {
                fragment = new SettingsPageFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                fragment.setArguments(bundle);
            }
            return fragment;
        }
        if (variant == 1) {

            Fragment fragment;
            if (position == 0) {
                fragment = new FirstSettingsTabFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                fragment.setArguments(bundle);
            } else if (position == 1) {
                fragment = new SecondSettingsTabFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                fragment.setArguments(bundle);
            } else {
                // Positions past 1 fall back to the first tab with position 0, though the count of
                // 2 keeps the pager from asking for them.
                fragment = new FirstSettingsTabFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        // Neither constructor sets any other variant, so this return and the zero count below are
        // not reached.
        return null;
    }

    @Override
    public int getItemCount() {
        if (variant == 0) {
            return 1;
        }
        if (variant == 1) {
            return 2;
        }
        return 0;
    }

}
