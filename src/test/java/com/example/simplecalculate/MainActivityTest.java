/*
 * Starts MainActivity under Robolectric and checks its pager, its options menu and its rate
 * dialog. pressRateButton is the shared path: it opens the rate dialog from the menu, presses one
 * of the two buttons and drains the main looper so that posted work finishes before the asserts
 * run. The market tests either install a package in the shadow package manager or leave it out,
 * which decides the branch the second button takes.
 */
package com.example.simplecalculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.viewpager2.widget.ViewPager2;

import com.example.calculate.R;
import com.example.simplecalculate.ui.activity.HistoryActivity;
import com.example.simplecalculate.ui.activity.MainActivity;
import com.example.simplecalculate.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ui.adapter.ScreenPagerAdapter;

/** The start and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void pressRateButton(MainActivity activity, int button) {
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Idling the looper runs posted work; without it the reward value or the started activity
        // could still be pending when the test reads them.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsThePagerAndTheMenuOpensSettingsAndHistory() {
        MainActivity activity = start();
        ViewPager2 pager = activity.findViewById(R.id.main_pager);
        // The main screen uses variant 1 of ScreenPagerAdapter, which has 13 pages.
        assertEquals(1, ((ScreenPagerAdapter) pager.getAdapter()).variant);
        assertEquals(13, pager.getAdapter().getItemCount());

        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        // getNextStartedActivity takes the recorded intent off the queue, so each menu item is
        // checked right after its own click.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_history);
        assertEquals(HistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rewardIsKeptForTheNextStart() {
        MainActivity activity = start();
        pressRateButton(activity, R.id.dialog_choice_first_btn);
        assertEquals(60, activity.rewardState.rewardAmount);
        // A second, fresh MainActivity also reads 60, so the reward from the first button outlives
        // the activity instance that granted it.
        assertEquals(60, start().rewardState.rewardAmount);
    }

    @Test
    public void rateWithoutMarketShowsTheInstallHint() {
        MainActivity activity = start();
        pressRateButton(activity, R.id.dialog_choice_second_btn);
        // With no market package installed, the second button shows a toast and starts no
        // activity, yet the reward still becomes 730.
        assertEquals("请安装腾讯应用宝", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(730, activity.rewardState.rewardAmount);
    }

    @Test
    public void rateWithTencentMarketOpensTheAppsPage() {
        MainActivity activity = start();
        PackageInfo market = new PackageInfo();
        market.packageName = "com.tencent.android.qqdownloader";
        // Registering the market's package name makes the second button take the branch that opens
        // a market details intent for this app's id.
        shadowOf(activity.getPackageManager()).installPackage(market);
        pressRateButton(activity, R.id.dialog_choice_second_btn);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.calculate"), intent.getData());
        assertEquals(730, activity.rewardState.rewardAmount);
    }
}
