/*
 * Supplies ViewPager2 with fresh fragments for one of three page sets, chosen by the variant given
 * at construction. Variant 0 gives two slide pages, variant 1 gives thirteen pages (positions 0 to
 * 12), and any other value gives two tabs. getItemCount returns the count the pager uses to decide
 * which positions it asks createFragment for, so the two methods must stay in step. Most fragments
 * receive a "position" argument in a Bundle so they know which page they are; the variant 0 pages
 * receive no arguments.
 */
package ui.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import page.DtDiffFragment1;
import page.DtDiffFragment2;
import page.DtDiffHrminFragment1;
import page.DtDiffHrminFragment2;
import page.FifthPageFragment;
import page.FirstPageFragment;
import page.FourthPageFragment;
import page.MoonPhaseFragment;
import relative.RelativeFragment;
import page.ScreenSlidePageFragment1;
import page.ScreenSlidePageFragment2;
import page.SecondPageFragment;
import page.StairsFragment;
import page.SummarytimeFragment;
import page.ThirdPageFragment;

import tab.FirstTabFragment;
import tab.SecondTabFragment;

public class ScreenPagerAdapter extends FragmentStateAdapter {
    /**
     * Fixed for the adapter's lifetime; it selects both the fragment set and the item count.
     */
    public final int variant;

    public ScreenPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int variant) {
        super(fragmentManager, lifecycle);
        this.variant = variant;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        // Return a NEW fragment instance in createFragment(int)

        if (variant == 0) {

            // Variant 0 sets no arguments on its fragments; a position past 1 falls back to the
            // first slide page, though getItemCount keeps the pager at 0 and 1.
            if (position == 0) {
                fragment = new ScreenSlidePageFragment1();
            } else if (position == 1) {
                fragment = new ScreenSlidePageFragment2();
            } else {
                fragment = new ScreenSlidePageFragment1();

            }
            return fragment;
        }

        if (variant == 1) {

            // Each case stores its own position under "position", so case 3 gives a
            // FourthPageFragment with position 3; the keys must match what the pages read.
            switch (position) {
                case 0:
                    fragment = new FirstPageFragment();
                    Bundle bundle0 = new Bundle();
                    bundle0.putInt("position", 0);
                    fragment.setArguments(bundle0);
                    break;
                case 1:
                    fragment = new SecondPageFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("position", 1);
                    fragment.setArguments(bundle1);
                    break;
                case 2:
                    fragment = new ThirdPageFragment();
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("position", 2);
                    fragment.setArguments(bundle2);
                    break;
                case 3:
                    fragment = new FourthPageFragment();
                    Bundle bundle3 = new Bundle();
                    bundle3.putInt("position", 3);
                    fragment.setArguments(bundle3);
                    break;
                case 4:
                    fragment = new FifthPageFragment();
                    Bundle bundle4 = new Bundle();
                    bundle4.putInt("position", 4);
                    fragment.setArguments(bundle4);
                    break;
                case 5:
                    fragment = new DtDiffFragment1();
                    Bundle bundle5 = new Bundle();
                    bundle5.putInt("position", 5);
                    fragment.setArguments(bundle5);
                    break;
                case 6:
                    fragment =  new DtDiffFragment2();
                    Bundle bundle6 = new Bundle();
                    bundle6.putInt("position", 6);
                    fragment.setArguments(bundle6);
                    break;
                case 7:
                    fragment =  new DtDiffHrminFragment1();
                    Bundle bundle7 = new Bundle();
                    bundle7.putInt("position", 7);
                    fragment.setArguments(bundle7);
                    break;
                case 8:
                    fragment =  new DtDiffHrminFragment2();
                    Bundle bundle8 = new Bundle();
                    bundle8.putInt("position", 8);
                    fragment.setArguments(bundle8);
                    break;
                case 9:
                    fragment =  new StairsFragment();
                    Bundle bundle9 = new Bundle();
                    bundle9.putInt("position", 9);
                    fragment.setArguments(bundle9);
                    break;
                case 10:
                    fragment =  new MoonPhaseFragment();
                    Bundle bundle10 = new Bundle();
                    bundle10.putInt("position", 10);
                    fragment.setArguments(bundle10);
                    break;
                case 11:
                    fragment =  new SummarytimeFragment();
                    Bundle bundle11 = new Bundle();
                    bundle11.putInt("position", 11);
                    fragment.setArguments(bundle11);
                    break;
                default:
                    // The default covers position 12 and anything larger, and always stores 12, so
                    // an out-of-range position still yields the last page.
                    fragment =  new RelativeFragment();
                    Bundle bundle12 = new Bundle();
                    bundle12.putInt("position", 12);
                    fragment.setArguments(bundle12);
            }
            return fragment;
        }

        // Reached for every variant other than 0 and 1, which gives the two-tab layout.
        if (position == 0) {
            fragment = new FirstTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            fragment.setArguments(bundle);
        } else if (position == 1) {
            fragment = new SecondTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", 1);
            fragment.setArguments(bundle);
        } else {
            // A position past 1 falls back to the first tab and is tagged as position 0, not with
            // its real index.
            fragment = new FirstTabFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", 0);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Variant 0 and the tab fallback both have two pages; variant 1 has thirteen, matching
        // cases 0 to 11 plus the default.
        if (variant == 0) {
            return 2;
        }
        if (variant == 1) {
            return 13;
        }
        return 2;
    }
}
