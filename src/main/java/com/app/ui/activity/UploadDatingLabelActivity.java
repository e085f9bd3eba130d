/*
 * Lets the current user pick dating labels from a grid and save them to the server. onCreate reads
 * the user's existing labels. initView then flattens the configured label tree into labelModeList,
 * checks the items the user already has, and binds that same list to the grid adapter. Taps toggle
 * a checked flag on the shared list and redraw the grid. The Save action collects the checked
 * entries into id strings for the upload request and Label copies for the local user, and
 * onSuccess applies those copies and closes the screen once the server reports success.
 */
package com.app.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.event.ChangeInfoEvent;
import com.app.model.ChildLabel;
import com.app.model.DatingCfg;
import com.app.model.Label;
import com.app.model.LabelMode;
import com.app.model.User;
import com.app.model.request.UploadTagsRequest;
import com.app.model.response.UploadTagsResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;

import java.util.ArrayList;
import java.util.List;

public class UploadDatingLabelActivity extends YYBaseActivity implements NewHttpResponeCallBack {

	private YYApplication application;
	private User user;
	private MyAdapter adapter;
	
	/**
	 * Top-level labels from the dating configuration; any label with children is represented in
	 * the grid by its children instead of itself.
	 */
	private  ArrayList<Label> labelsList = new ArrayList<Label>();
	
	/**
	 * Label copies of the checked items, rebuilt on each save tap and applied to the user only
	 * after the upload succeeds.
	 */
	private ArrayList<Label> chosenLabelLists = new ArrayList<Label>();
	/**
	 * Checked ids as strings, the payload of the upload request.
	 */
	private ArrayList<String> chosenLabelList = new ArrayList<String>();
	
	/**
	 * Flat list of grid items; the adapter holds this same list object, so checked flags changed
	 * here show on the next redraw.
	 */
	private  ArrayList<LabelMode> labelModeList = new ArrayList<LabelMode>();
	/**
	 * Labels the user already has, used only to pre-check matching grid items.
	 */
	private ArrayList<Label> myLabelList = new ArrayList<Label>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_space_wanted_dating_layout);
		application = YYApplication.getInstance();
		user = application.getCurrentUser();
		// Read before initView, whose pre-selection step compares these ids with the grid items; a
		// null result simply skips pre-selection.
		myLabelList = (ArrayList<Label>) user.getListLabel();
		setActionBar();
		initView();
	}

	private void setActionBar() {
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.my_dating_label_action_bar_fragment);
		actionBarFragment.setTitleName(getResources().getString(R.string.str_my_space_want_dating));
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,new ActionBarFragment.IActionBarLeftOnClickListener() {
			
			@Override
			public void onClick(View v) {
				UploadDatingLabelActivity.this.finish();
			}
		});
		actionBarFragment.setRightBtnVisible(View.GONE);
		actionBarFragment.setRightBtnName(getString(R.string.str_save),new ActionBarFragment.IActionBarRightBtnOnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Both lists are cleared first so that repeated taps, for example after a failed
				// upload, do not append duplicates.
				chosenLabelList.clear();
				chosenLabelLists.clear();
				for (int i = 0; i < labelModeList.size(); i++) {
					if (labelModeList.get(i).isChecked()) {
						chosenLabelList.add(labelModeList.get(i).getId()+"");
						Label lab = new Label();
						lab.setId(labelModeList.get(i).getId());
						lab.setText(labelModeList.get(i).getText());
						chosenLabelLists.add(lab);
					}
				}
				UploadTagsRequest uploadTagsRequest = new UploadTagsRequest();
				uploadTagsRequest.setLabelList(chosenLabelList);
				// The result comes back through this activity's onSuccess or onFailure, identified
				// by api name.
				RequestApiData.getInstance().uploadTags(uploadTagsRequest, UploadTagsResponse.class, UploadDatingLabelActivity.this);
			}
		});
	}
	
	private void initView(){
		
		DatingCfg datingCfg = application.getConfigInfo().getDatingCfg();
		
		if (datingCfg!=null) {
			
			labelsList = datingCfg.getListLabel(); 
			
			
			if (labelsList != null && labelsList.size() > 0) {
				// Flattening rule: a label with children adds one item per child, with the child's
				// guid turned into a string id, and the parent is not shown. A label without
				// children becomes one item with its own id. For example, a parent with 3 children
				// yields 3 items, and a childless label yields 1.
				for (Label label : labelsList) {
					ArrayList<ChildLabel> childLabels = label.getChildLabel();
					if (childLabels != null && childLabels.size() > 0) {
						for (ChildLabel clLabel : childLabels) {
							final LabelMode cMode = new LabelMode();
							cMode.setId(clLabel.getGuid()+"");
							cMode.setText(clLabel.getText());
							cMode.setParentId(clLabel.getParentId());
							cMode.setChecked(clLabel.isChecked());
							labelModeList.add(cMode);
						}
				} else {
					final LabelMode mode = new LabelMode();
					mode.setId(label.getId());
					mode.setText(label.getText());
					mode.setParentId(mode.getParentId());
					mode.setChecked(mode.isChecked());
					labelModeList.add(mode);
				}
				
			}
		}

		// Pre-select the labels the user already has
		if(myLabelList!=null&&myLabelList.size()>0){
			// Every owned label is compared by id with every grid item, so m owned labels and n
			// items take m*n comparisons. An owned id with no matching item is ignored.
			for (int i = 0; i < myLabelList.size(); i++) {
				for (int j = 0; j < labelModeList.size(); j++) {
					if(myLabelList.get(i).getId().equals(labelModeList.get(j).getId())){
						labelModeList.get(j).setChecked(true);
					}
				}
			}
		}
		
		
			GridView gv = (GridView) findViewById(R.id.my_wanted_dating_label);
			adapter = new MyAdapter(labelModeList);
			gv.setAdapter(adapter);
			// A transparent selector removes the default press highlight; the checked state is
			// shown only by the backgrounds set in getView.
			gv.setSelector(new ColorDrawable(0));
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// The adapter indexes the same list as labelModeList, so position addresses
					// the same entry in both.
					LabelMode info = (LabelMode) parent.getAdapter().getItem(position);
					if (info == null) {
						return;
					}
					if (info.isChecked()) {
						labelModeList.get(position).setChecked(false);
					} else {
						labelModeList.get(position).setChecked(true);
					}

					// setData hands back the same list, so notifyDataSetChanged is what makes the
					// grid redraw the toggled item.
					adapter.setData(labelModeList);
					adapter.notifyDataSetChanged();
				}
			});

		}
	}

	@Override
	public void onResponeStart(String apiName) {

	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		// Only upload-tags responses with a non-null object are handled; other api names are
		// ignored.
		if (InterfaceUrlConstants.URL_UPLOADTAGS.equals(apiName)&& object != null) {
			if (object instanceof UploadTagsResponse) {
				UploadTagsResponse response = (UploadTagsResponse) object;
				// An isSucceed of 1 means the save went through: the user gets the chosen labels,
				// and ChangeInfoEvent(true) tells listeners the profile changed. Any other value
				// shows the failure toast and still closes the screen.
				if (response.getIsSucceed() == 1) {
					user.setListLabel(chosenLabelLists);
					finish();
					Tools.showToast("保存成功");
					EventBusHelper.getDefault().post(new ChangeInfoEvent(true));
				} else {
					Tools.showToast("保存失败");
					finish();
				}
			}
		}
	}

	/**
	 * Network failures take no action, so the screen stays open and Save can be tapped again.
	 */
	@Override
	public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {

	}

	/**
	 * Grid adapter over LabelMode items; each item's position also serves as its id.
	 */
	class MyAdapter extends BaseAdapter {

		private List<LabelMode> array = new ArrayList<LabelMode>();

		public MyAdapter() {
			super();
		}

		public MyAdapter(ArrayList<LabelMode> labelModeList) {
			super();
			this.array = labelModeList;

		}

		public void setData(ArrayList<LabelMode> labelModeList) {
			this.array = labelModeList;

		}

		public int getCount() {
			return array.size();
		}

		public LabelMode getItem(int position) {
			return array.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				// A row is inflated only when no recycled view is supplied; the holder kept in the
				// view's tag spares later findViewById calls.
				convertView = LayoutInflater.from(UploadDatingLabelActivity.this).inflate(R.layout.register_yhb_choose_dating_type_item_layout, null);
				holder.datingTitle = (TextView) convertView.findViewById(R.id.id_dating_type_item_text);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final LabelMode itemData = array.get(position);

			holder.datingTitle.setText(itemData.getText());
			// Checked items use the dating_label_bg_t background with white text; unchecked items
			// use dating_label_bg_f with text color #ef5757.
			if (itemData.isChecked()) {
				holder.datingTitle.setBackgroundResource(R.drawable.dating_label_bg_t);
				holder.datingTitle.setTextColor(Color.WHITE);
			} else {
				holder.datingTitle.setBackgroundResource(R.drawable.dating_label_bg_f);
				holder.datingTitle.setTextColor(Color.parseColor("#ef5757"));
			}
			return convertView;
		}
	}

	/**
	 * Holds the row's text view and is stored as the row's tag, so recycled rows can reach it
	 * directly.
	 */
	public class ViewHolder {
		private TextView datingTitle;
	}

}
