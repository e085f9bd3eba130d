/*
 * Lets the user edit and save a greeting stored in preferences under a key built from the current
 * user's id, so each user on the device keeps their own. onCreate loads any saved string into the
 * field with the cursor at its end. Save trims the input, rejects empty or too-short text with a
 * toast, and otherwise stores it and closes the page. Back hides the keyboard and closes without
 * saving.
 */
package com.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.app.R;
import com.app.YYApplication;
import com.app.model.User;
import com.app.ui.YYBaseActivity;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.yy.ui.fragment.ActionBarFragment;

/**
 * 自定义招呼语：写一句招呼语并保存（在本机，按用户分开保存）
 */
public class CustomCallActivity extends YYBaseActivity {

    /** 招呼语至少的字数 */
    private static final int MIN_LENGTH = 5;

    private EditText editText;
    private String key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_call_layout);
        User user = YYApplication.getInstance().getCurrentUser();
        // For example, user id 42 gives "customCall42"; with no logged-in user the key is just
        // "customCall".
        key = "customCall" + (user == null ? "" : user.getId());
        editText = (EditText) findViewById(R.id.custom_call_edit_text);
        Object saved = YYPreferences.getInstance().getObject(key);
        // The instanceof check covers both a missing value and a non-string stored under the key.
        if (saved instanceof String) {
            editText.setText((String) saved);
            editText.setSelection(((String) saved).length());
        }

        ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
                .findFragmentById(R.id.action_bar_fragment);
        actionBarFragment.setTitleName(R.string.setting_custom_call);
        actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
                new ActionBarFragment.IActionBarLeftOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tools.hideSystemSoftInputKeyboard(editText);
                        finish();
                    }
                });
        actionBarFragment.setRightBtnName(getString(R.string.str_save),
                new ActionBarFragment.IActionBarRightBtnOnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = editText.getText().toString().trim();
                        // Lengths are counted after trimming; for example "  hi  " counts 2 and is
                        // rejected as too short, while 5 or more characters pass.
                        if (text.length() == 0) {
                            Tools.showToast(R.string.custom_call_empty);
                        } else if (text.length() < MIN_LENGTH) {
                            Tools.showToast(R.string.custom_call_few);
                        } else {
                            YYPreferences.getInstance().putObject(key, text);
                            // The keyboard is hidden before finish so it does not stay up over the
                            // previous page.
                            Tools.hideSystemSoftInputKeyboard(editText);
                            Tools.showToast(R.string.saved);
                            finish();
                        }
                    }
                });
    }
}
