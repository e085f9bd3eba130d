/*
 * Shows the dating themes from the application's config as a grid; tapping a theme flips its
 * checked flag, redraws the grid, opens the next screen for that theme and closes this one.
 * onCreate inflates the layout, wires the close button and the grid through initView, starts the
 * entry animations and sends a record request. The adapter holds the same list object as
 * labelsList, so a flag changed through either one is seen by both.
 */
package com.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.RequestApiData;
import com.app.model.DatingCfg;
import com.app.model.Label;
import com.app.model.request.RecordDatingRequest;
import com.app.ui.YYBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**********************************
 * 约会主题选择类
 **********************************/
public class ChoosePublishDatingTypeActivity extends YYBaseActivity {

	private DatingAdapter adapter;
	/**
	 * Starts empty and is replaced by the config's label list; the adapter is given this same
	 * list, so a position indexes both alike.
	 */
	private ArrayList<Label> labelsList = new ArrayList<Label>();
	private YYApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(getApplicationContext(),  R.layout.publish_dating_layout, null);//填充上下文布局
		setContentView(view);

		application = YYApplication.getInstance();
		initView(); // 初始化界面

		// 对默认view加载动画
		Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.translate_1);
		view.setAnimation(animation);
		animation.start();
		
		// 埋点上传
		RecordDatingRequest recordDatingRequest = new RecordDatingRequest(2, 1, "");
		// Passing null as the callback means no response is handled here.
		RequestApiData.getInstance().recordDating(recordDatingRequest, null);

	}

	private void initView() {

		ImageView cancelBtn = (ImageView) findViewById(R.id.close_dialog);

		// 添加"取消"button监听，点击后关闭activity
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// 关闭按钮旋转动画
		Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_1);
		cancelBtn.setAnimation(rotateAnimation);
		rotateAnimation.start();

		// 设置数据
		DatingCfg datingCfg = application.getConfigInfo().getDatingCfg();
		// With no dating config or no label list, the method returns before the grid gets an
		// adapter, so the grid stays empty and no item click can occur, while the close button
		// still works.
		if (null != datingCfg) {
			labelsList = datingCfg.getListLabel();
		} else { // 否则的话，按照没有提供gridview处理。
			return;
		}

		if (labelsList == null) {
			return;
		}

		GridView gv = (GridView) findViewById(R.id.id_choose_dating_type_gridView);
		adapter = new DatingAdapter(labelsList);
		gv.setAdapter(adapter);

		// 每隔item监听事件
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Label info = (Label) parent.getAdapter().getItem(position);
				if (info != null) {
					// Writes back the flag the item already has, because getItem returns the same
					// object stored in labelsList; the actual flip happens in startView.
					if (info.isChecked()) {
						labelsList.get(position).setChecked(true);
					} else {
						labelsList.get(position).setChecked(false);
					}
					adapter.setData(labelsList);
					adapter.notifyDataSetChanged();
				}

				/**then start view*/
				startView(parent, position);
			}
		});
	}

	/**
	 * 去匹配不同的view
	 * @param parent
	 * @param position
	 */
	private void startView(AdapterView<?> parent,  int position) {
		Label info = (Label) parent.getAdapter().getItem(position);
		if (info != null) {
			// Flips the checked flag so the redraw shows the checked image before the next screen
			// opens.
			if (info.isChecked()) {
				labelsList.get(position).setChecked(false);
			} else {
				labelsList.get(position).setChecked(true);
			}
			adapter.notifyDataSetChanged();

			/**movie*/
			if("5".equals(info.getId())){
				startActivity(new Intent(mContext, YuehuiMovieListActivity.class).putExtra("object", info));
			}else{
				startActivity(new Intent(mContext, PublishYuehuiThememDetailActivity.class).putExtra("object", info));
			}
			
			// Finishing here means this chooser is not left on the back stack once a theme is
			// picked.
			finish();
		}
	}

	// 主体适配器
	class DatingAdapter extends BaseAdapter {
		private List<Label> array;

		public DatingAdapter(List<Label> array) {
			super();
			this.array = array;
		}

		public void setData(List<Label> array) {
			this.array = array;
		}

		public int getCount() {
			return array.size();
		}

		public Label getItem(int position) {
			return array.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on each call and does not reuse convertView.
			View view = LayoutInflater.from(ChoosePublishDatingTypeActivity.this).inflate(R.layout.publish_dating_layout_item, null);
			ImageView img = (ImageView) view.findViewById(R.id.id_publish_dating_item_img);
			TextView txt = (TextView) view.findViewById(R.id.id_publish_dating_item_text);
			Label itemData = array.get(position);
			txt.setText(itemData.getText());

			String labelId = itemData.getId();
			// The drawable is found by name at runtime: a label with id "3" resolves to
			// dating_type_default_3, or to dating_type_checked_3 when checked. If no drawable has
			// that name, getIdentifier returns 0.
			String imageName = "dating_type_default_" + labelId;
			if (itemData.isChecked()) {
				imageName = "dating_type_checked_" + labelId;
			}

			int imageResId = getResources().getIdentifier(imageName, "drawable", mContext.getPackageName());
			img.setImageResource(imageResId);

			return view;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
