/*
 * Main screen: loads the stored settings into AppSettings, restores the rating reward amount and
 * hosts a ViewPager2 of calculator pages. The options menu opens settings or history, or shows a
 * rating choice dialog whose two buttons are handled by RateClickListener with codes 0 and 1. The
 * reward amount is kept in its own SharedPreferences file, which updateRewardState writes.
 */
package com.example.simplecalculate.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.example.calculate.R;

import app.ui.listener.RateClickListener;
import base.BaseActivity;
import config.AppSettings;
import storage.SettingsStorage;
import ui.adapter.ScreenPagerAdapter;

/**
 * 主界面：计算器页面的ViewPager2，菜单进入设置、历史记录和评分
 */
public class MainActivity extends BaseActivity {

    /** 评分奖励 */
    public static class RewardState {
        /**
         * Read from the reward preferences in onCreate; 0 when nothing is stored.
         */
        public int rewardAmount;
    }

    private static final String REWARD_NAME = "reward";
    public RewardState rewardState = new RewardState();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView and before the pager is set up, so fragments the pager
        // creates read the stored settings and not the defaults in AppSettings.
        SettingsStorage.Holder.INSTANCE.load(this, AppSettings.settingsName, AppSettings.settingsMode);
        rewardState.rewardAmount = getSharedPreferences(REWARD_NAME, MODE_PRIVATE).getInt("rewardAmount", 0);
        setContentView(R.layout.activity_main);
        ViewPager2 pager = findViewById(R.id.main_pager);
        pager.setAdapter(new ScreenPagerAdapter(getSupportFragmentManager(), getLifecycle(), 1));
    }

    public void updateRewardState(RewardState state) {
        // Only the passed state's amount is stored, and apply() writes in the background; this
        // activity's rewardState field changes only if it is the object passed in.
        getSharedPreferences(REWARD_NAME, MODE_PRIVATE).edit().putInt("rewardAmount", state.rewardAmount).apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.menu_history) {
            startActivity(new Intent(this, HistoryActivity.class));
        } else if (id == R.id.menu_rate) {
            AlertDialog dialog = showChoiceDialog(R.string.rate_title, R.string.rate_reward, R.string.rate_rate);
            dialog.findViewById(R.id.dialog_choice_first_btn).setOnClickListener(new RateClickListener(this, dialog, 0));
            dialog.findViewById(R.id.dialog_choice_second_btn).setOnClickListener(new RateClickListener(this, dialog, 1));
        } else {
            // Items not handled here go to the superclass, whose result is returned in place of
            // the true below.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
