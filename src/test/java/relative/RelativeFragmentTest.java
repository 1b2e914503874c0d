/*
 * Tests RelativeFragment, the page at index 12 of the main pager, both through its buttons and
 * through its helpers simplifyPath and computeTitles. Digits pressed on the page build a chain
 * that inputDisplay spells out as words, while the result view shows the reduced digit path or a
 * title. openPage relies on ViewPager2 tagging its fragments "f" plus the position. Each press
 * idles the looper so that posted updates reach the views before they are read.
 */
package relative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.example.calculate.R;
import com.example.simplecalculate.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** Relatives calculator, page 12 of the main pager. */
@RunWith(RobolectricTestRunner.class)
public class RelativeFragmentTest {

    private RelativeFragment openPage() {
        return openPage(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    private RelativeFragment openPage(MainActivity activity) {
        ViewPager2 pager = activity.findViewById(R.id.main_pager);
        // Jumps to the page without smooth scrolling; the fragment exists only after the looper
        // runs.
        pager.setCurrentItem(12, false);
        ShadowLooper.idleMainLooper();
        // FragmentStateAdapter tags each page fragment with f followed by its position, so f12 is
        // this page.
        return (RelativeFragment) activity.getSupportFragmentManager().findFragmentByTag("f12");
    }

    private static String press(RelativeFragment fragment, int... ids) {
        for (int id : ids) {
            fragment.requireView().findViewById(id).performClick();
            ShadowLooper.idleMainLooper();
        }
        return ((TextView) fragment.requireView().findViewById(R.id.display_result_relative_tv)).getText().toString();
    }

    @Test
    public void digitsBuildTheChainAndTheReading() {
        RelativeFragment fragment = openPage();
        // Pressing 6 and then 1 shows the digit path 61 as the result and the matching chain of
        // words as the input.
        assertEquals("61", press(fragment, R.id.button_relative_6, R.id.button_relative_1));
        assertEquals("我的妈妈的爸爸", fragment.inputDisplay.getText().toString());
        // Back removes the 1 and then 0 is appended; the result is 1 because simplifyPath reduces
        // 60 to 1, and the spelled-out input changes with it.
        assertEquals("1", press(fragment, R.id.button_relative_back, R.id.button_relative_0));
        assertEquals("我的妈妈的丈夫", fragment.inputDisplay.getText().toString());
        // Clear empties the input, and the result returns to 我, the value shown for an empty
        // chain.
        assertEquals("我", press(fragment, R.id.button_relative_clear));
        assertEquals("", fragment.inputDisplay.getText().toString());
    }

    @Test
    public void sameSexPairBlocksTheDigitsUntilBack() {
        RelativeFragment fragment = openPage();
        // 3 followed by 0 gives the 同性关系 result, which disables the digit and exchange buttons
        // until back removes the last step.
        assertEquals("同性关系", press(fragment, R.id.button_relative_3, R.id.button_relative_0));
        assertFalse(fragment.digitButton0.isEnabled());
        assertFalse(fragment.exchangeButton.isEnabled());
        assertEquals("3", press(fragment, R.id.button_relative_back));
        assertTrue(fragment.digitButton9.isEnabled());
        assertTrue(fragment.exchangeButton.isEnabled());
    }

    @Test
    public void aTapRightBeforeRotationDoesNotCrash() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RelativeFragment fragment = openPage(controller.get());
        // A click followed at once by recreate must not crash when its posted work runs; the
        // recreated page starts again from the empty result.
        fragment.digitButton6.performClick();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals("我", press(openPage(controller.get())));
    }

    @Test
    public void simplifyPathRules() {
        RelativeFragment fragment = new RelativeFragment();
        // Pairs collapse into one digit or vanish: 50 into nothing, 60 and 21 into 1, 15 into 6,
        // 92 into 4, and 222 shrinks to a single 2. A collapse inside a longer path keeps the
        // rest, so 5057 loses its 50 and keeps 57, and 549 becomes 49.
        assertEquals("", fragment.simplifyPath("50"));
        assertEquals("1", fragment.simplifyPath("60"));
        assertEquals("6", fragment.simplifyPath("15"));
        assertEquals("1", fragment.simplifyPath("21"));
        assertEquals("2", fragment.simplifyPath("222"));
        assertEquals("4", fragment.simplifyPath("92"));
        assertEquals("9", fragment.simplifyPath("47"));
        assertEquals("8", fragment.simplifyPath("38"));
        assertEquals("49", fragment.simplifyPath("549"));
        assertEquals("57", fragment.simplifyPath("5057"));
    }

    @Test
    public void computeTitlesRules() {
        RelativeFragment fragment = new RelativeFragment();
        // Some inputs give one title and others several candidates, in the order asserted; a
        // candidate may be a word or a digit path, as with 514 giving 51, 53 and 52.
        assertEquals(Arrays.asList("我"), fragment.computeTitles("05"));
        assertEquals(Arrays.asList("2"), fragment.computeTitles("2"));
        assertEquals(Arrays.asList("我", "3", "2"), fragment.computeTitles("14"));
        assertEquals(Arrays.asList("51", "53", "52"), fragment.computeTitles("514"));
        assertEquals(Arrays.asList("9", "08", "07"), fragment.computeTitles("019"));
        assertEquals(Arrays.asList("5", "58", "57"), fragment.computeTitles("519"));
        assertEquals(Arrays.asList("我", "0"), fragment.computeTitles("41"));
        assertEquals(Arrays.asList("我", "5"), fragment.computeTitles("96"));
    }
}
