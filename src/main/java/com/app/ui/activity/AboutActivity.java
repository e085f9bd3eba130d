/*
 * Shows the about page: sets the action-bar title and back button, then fills the version text
 * with the installed package's versionName.
 */
package com.app.ui.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.R;
import com.app.ui.YYBaseActivity;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.LogUtils;

/**
 * 关于：应用名称和版本
 */
public class AboutActivity extends YYBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setTitleName(R.string.setting_about);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        // Default used if the package lookup throws, so the version line is still formatted and
        // shown.
        String versionName = "";
        try {
            // Reads this app's own package info; flags 0 asks for no extra data.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
        }
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.about_version, versionName));
    }
}
