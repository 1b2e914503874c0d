/*
 * Checks which fragment class each pager adapter builds at each position, and that positions out
 * of range fall back to a page instead of failing. Variant 1 of ScreenPagerAdapter is the
 * thirteen-page main pager, variant 0 holds two slide pages and variant 2 holds two tabs.
 * SettingsPagerAdapter has a one-page constructor and a two-tab constructor that takes a host
 * fragment. Created fragments carry their position under the "position" argument key. The last
 * test binds ThemeImageAdapter in a real RecyclerView and waits for Glide to set each image.
 */
package ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.example.calculate.R;
import com.example.simplecalculate.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import page.*;
import relative.RelativeFragment;
import tab.*;

/** Each pager variant's pages, and the theme images. */
@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    private MainActivity activity;

    @Before
    public void start() {
        // A started MainActivity supplies the FragmentManager and Lifecycle the adapters need.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void screenPagerVariants() {
        ViewPager2 pager = activity.findViewById(R.id.main_pager);
        FragmentStateAdapter pages = (FragmentStateAdapter) pager.getAdapter();
        Class<?>[] expected = {FirstPageFragment.class, SecondPageFragment.class, ThirdPageFragment.class,
                FourthPageFragment.class, FifthPageFragment.class, DtDiffFragment1.class, DtDiffFragment2.class,
                DtDiffHrminFragment1.class, DtDiffHrminFragment2.class, StairsFragment.class, MoonPhaseFragment.class,
                SummarytimeFragment.class, RelativeFragment.class};
        assertEquals(13, pages.getItemCount());
        // Position 13 falls back to the last page, which keeps position 12.
        for (int position = 0; position <= 13; position++) {
            Fragment fragment = pages.createFragment(position);
            assertEquals(expected[Math.min(position, 12)], fragment.getClass());
            // The stored argument is the clamped position, so position 13 also reports 12.
            assertEquals(Math.min(position, 12), fragment.requireArguments().getInt("position", -1));
        }

        ScreenPagerAdapter slides = new ScreenPagerAdapter(activity.getSupportFragmentManager(), activity.getLifecycle(), 0);
        // Variant 0 has two pages, and position 2 falls back to the first slide.
        assertEquals(2, slides.getItemCount());
        assertEquals(ScreenSlidePageFragment1.class, slides.createFragment(0).getClass());
        assertEquals(ScreenSlidePageFragment2.class, slides.createFragment(1).getClass());
        assertEquals(ScreenSlidePageFragment1.class, slides.createFragment(2).getClass());

        ScreenPagerAdapter tabs = new ScreenPagerAdapter(activity.getSupportFragmentManager(), activity.getLifecycle(), 2);
        // The tabs adapter is placed on the real pager so that FragmentStateAdapter actually
        // attaches fragment f0 once the looper runs.
        pager.setAdapter(tabs);
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("f0"));
        assertEquals(2, tabs.getItemCount());
        assertEquals(FirstTabFragment.class, tabs.createFragment(0).getClass());
        assertEquals(1, tabs.createFragment(1).requireArguments().getInt("position"));
        assertEquals(SecondTabFragment.class, tabs.createFragment(1).getClass());
        // Position 5 is out of range, so it gives the first tab with position 0, not 5.
        assertEquals(FirstTabFragment.class, tabs.createFragment(5).getClass());
        assertEquals(0, tabs.createFragment(5).requireArguments().getInt("position", -1));
    }

    @Test
    public void settingsPagerConstructors() {
        SettingsPagerAdapter single = new SettingsPagerAdapter(activity.getSupportFragmentManager(), activity.getLifecycle());
        assertEquals(1, single.getItemCount());
        assertEquals(SettingsPageFragment.class, single.createFragment(3).getClass());
        // The single-page adapter gives its only page for position 3, with position argument 0.
        assertEquals(0, single.createFragment(3).requireArguments().getInt("position", -1));

        Fragment host = new Fragment();
        // The host is added to the activity so it has a live lifecycle when the fragment
        // constructor takes its child FragmentManager and lifecycle.
        activity.getSupportFragmentManager().beginTransaction().add(host, "host").commitNow();
        SettingsPagerAdapter tabs = new SettingsPagerAdapter(host);
        assertEquals(2, tabs.getItemCount());
        assertEquals(FirstSettingsTabFragment.class, tabs.createFragment(0).getClass());
        assertEquals(SecondSettingsTabFragment.class, tabs.createFragment(1).getClass());
        assertEquals(1, tabs.createFragment(1).requireArguments().getInt("position"));
        assertEquals(FirstSettingsTabFragment.class, tabs.createFragment(2).getClass());
        assertEquals(0, tabs.createFragment(2).requireArguments().getInt("position", -1));
    }

    @Test
    public void themeImagesAreBoundWithGlide() throws InterruptedException {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ThemeImageAdapter(Arrays.asList(R.drawable.ic_baseline_check_24, R.drawable.ic_baseline_arrow_back_24)));
        // Setting the list as content gives it a size, so the layout manager lays out and binds
        // both rows.
        activity.setContentView(list);
        ShadowLooper.idleMainLooper();
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView image = list.getChildAt(i).findViewById(R.id.item_theme_image);
            // Glide loads off the main thread, so the test polls up to 100 times; each round
            // sleeps 50 ms and then idles the looper so Glide's callback can set the drawable,
            // about five seconds in all.
            for (int tries = 0; image.getDrawable() == null && tries < 100; tries++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
            assertNotNull(image.getDrawable());
        }
        // A null list counts as empty.
        assertEquals(0, new ThemeImageAdapter(null).getItemCount());
    }
}
