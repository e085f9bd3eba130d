/*
 * Asks a newly registered male user to complete his profile: it previews the local portrait passed
 * in the "location_url" extra and sends him to the profile editor.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.R;
import com.app.ui.YYBaseActivity;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.image.ImageUtil;
import com.yy.util.string.StringUtils;

/**
 * 男生注册后请他完善资料：显示刚上传的头像（extra "location_url"，本地图片路径，可为空），
 * 点按钮去编辑资料。
 */
public class MaleAsk4InfoActivity extends YYBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.male_ask_4_info_layout);

		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.action_bar_fragment);
		actionBarFragment.setTitleName(getString(R.string.male_ask_4_info_title));
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
				new ActionBarFragment.IActionBarLeftOnClickListener() {
					@Override
					public void onClick(View view) {
						finish();
					}
				});

		String path = getIntent().getStringExtra("location_url");
		// When there is no path, or ImageUtil.getSmallBitmap returns null, the layout's default
		// image stays in place.
		if (!StringUtils.isEmpty(path)) {
			Bitmap bitmap = ImageUtil.getSmallBitmap(path);
			if (bitmap != null) {
				((ImageView) findViewById(R.id.male_ask_4_info_image)).setImageBitmap(bitmap);
			}
		}

		findViewById(R.id.male_ask_4_info_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, UpdateUserInfoActivity.class));
				// Finishing after starting the editor removes this prompt from the back stack, so
				// pressing back in the editor does not return here.
				finish();
			}
		});
	}
}
