/*
 * Shows a registration grid of at most 20 dating labels and uploads the ones the user picks.
 * initView flattens the configured label tree into labelModeList, builds showLabelModeList with
 * the items whose ids are "5" and "6" first and other items after them, and binds that list to the
 * grid. Taps toggle checked flags on showLabelModeList. The confirm button collects the checked
 * entries into id strings for the request and Label copies for the local user. After a successful
 * upload, onSuccess stores the labels, notifies listeners and opens HomeActivity.
 */
package com.app.ui.activity;

import android.content.Intent;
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
import com.app.model.response.GetRegisterQAResponse;
import com.app.model.response.UploadTagsResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.net.NewHttpResponeCallBack;

import java.util.ArrayList;
import java.util.List;

public class UploadDatingTypeLabelActivity extends YYBaseActivity implements NewHttpResponeCallBack {

	private YYApplication application;
	private User user;
	private MyAdapter adapter;
	
	/**
	 * Top-level labels from the dating configuration; any label with children is represented by
	 * its children instead of itself.
	 */
	private  ArrayList<Label> labelsList = new ArrayList<Label>();
	
	/**
	 * Checked ids as strings, sent in the upload request and rebuilt on each confirm tap.
	 */
	private ArrayList<String> chosenLabelList = new ArrayList<String>();
	/**
	 * Label copies of the checked items, applied to the user only after the upload succeeds.
	 */
	private ArrayList<Label> chosenLabelLists = new ArrayList<Label>();
	
	private ActionBarFragment actionBarFragment;
	
	/**
	 * Every selectable item after flattening; only a subset of it is shown.
	 */
	private  ArrayList<LabelMode> labelModeList = new ArrayList<LabelMode>();
	
	/**
	 * The items actually shown and toggled; the adapter holds this same list object.
	 */
	ArrayList<LabelMode> showLabelModeList = new ArrayList<LabelMode>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_yhb_choose_dating_type_layout);
		// setActionBar runs before application is assigned, which works only because it does not
		// use it; initView does use it and must come after.
		setActionBar();
		application = YYApplication.getInstance();
		user = application.getCurrentUser();
		initView();
	}
	
	private void setActionBar(){
		actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.action_bar_fragment);
		actionBarFragment.setTitleName(getResources().getString(R.string.yhb_register_upload_dating_type));
		actionBarFragment.setRightBtnVisible(View.GONE);
	}
	
	private void initView(){
		
		DatingCfg datingCfg = application.getConfigInfo().getDatingCfg();
		
		if (datingCfg!=null) {
			
			labelsList = datingCfg.getListLabel(); 
			
			if (labelsList != null && labelsList.size() > 0) {
				for (Label label : labelsList) {
					ArrayList<ChildLabel> childLabels = label.getChildLabel();
					// A label with children adds one item per child, with the child's guid turned
					// into a string id, and the parent is not shown. A label without children
					// becomes one item with its own id.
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
		}
			
			// Labels "5" and "6" always come first, then random others up to 20 in total
			showLabelModeList.clear();
			// The break at size 2 stops after two matches. If id "5" appeared twice, both copies
			// would take the slots and "6" would be left out; if neither id exists, the list
			// starts empty.
			for (int i = 0; i < labelModeList.size(); i++) {
				LabelMode labelMode = labelModeList.get(i);
				if ("5".equals(labelMode.getId())||"6".equals(labelMode.getId())) {
					showLabelModeList.add(labelMode);
					if (showLabelModeList.size() > 1) {
						break;
					}
				}
			}
			
			// The remaining items come in the order of the list Tools.getRandom returns. Ids "5"
			// and "6" are skipped so they are not added twice, and the break at size 20 caps the
			// grid. For example, 30 items that include both special ids show 2 + 18 = 20, while 10
			// items show all 10.
			List<LabelMode> labelModes = Tools.getRandom(labelModeList, labelModeList.size());
			for (int i = 0; i < labelModes.size(); i++) {
				LabelMode labelMode = labelModes.get(i);
				if (!"5".equals(labelMode.getId())&&!"6".equals(labelMode.getId())) {
					showLabelModeList.add(labelMode);
					if (showLabelModeList.size() > 19) {
						break;
					}
				}
			}
			
			GridView gv = (GridView) findViewById(R.id.id_choose_dating_type_gridView);
			adapter = new MyAdapter(showLabelModeList);
			gv.setAdapter(adapter);
			gv.setSelector(new ColorDrawable(0));
			gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// Positions index showLabelModeList directly, since the adapter holds that
					// same list.
					LabelMode info = (LabelMode) parent.getAdapter().getItem(position);
					if (info == null) {
						return;
					}
					if (info.isChecked()) {
						showLabelModeList.get(position).setChecked(false);
					} else {
						showLabelModeList.get(position).setChecked(true);
					}

					// The same list is passed back, so notifyDataSetChanged is what redraws the
					// toggled item.
					adapter.setData(showLabelModeList);
					adapter.notifyDataSetChanged();
				}
			});
			
			TextView btn = (TextView) UploadDatingTypeLabelActivity.this.findViewById(R.id.id_btn_register_chosen_dating_type);
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clearing first stops repeated taps from appending duplicates; only the shown
					// items are scanned, because only they can be checked.
					chosenLabelList.clear();
					chosenLabelLists.clear();
					for (int i = 0; i < showLabelModeList.size(); i++) {
						if (showLabelModeList.get(i).isChecked()) {
							chosenLabelList.add(showLabelModeList.get(i).getId()+"");
							Label label = new Label();
							label.setId(showLabelModeList.get(i).getId());
							label.setText(showLabelModeList.get(i).getText());
							chosenLabelLists.add(label);
						}
					}
					UploadTagsRequest uploadTagsRequest = new UploadTagsRequest();
					uploadTagsRequest.setLabelList(chosenLabelList);
					RequestApiData.getInstance().uploadTags(uploadTagsRequest, UploadTagsResponse.class, UploadDatingTypeLabelActivity.this);
				}
			});
			
	}
	
	/**
	 * Requests register questions with a null request; the reply reaches this activity's
	 * callbacks, where onSuccess reacts only to the upload-tags api.
	 */
	private void getRegisterQA(){
		RequestApiData.getInstance().getRegisterQA(null, GetRegisterQAResponse.class, this);
	}

	@Override
	public void onResponeStart(String apiName) {

	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		if (InterfaceUrlConstants.URL_UPLOADTAGS.equals(apiName)&& object != null) {
			if (object instanceof UploadTagsResponse) {
				UploadTagsResponse response = (UploadTagsResponse) object;
				// On success the user gets the chosen labels, ChangeInfoEvent(true) is posted, and
				// HomeActivity starts before this screen finishes. Any other isSucceed value shows
				// the failure toast and closes the screen without opening HomeActivity.
				if (response.getIsSucceed() == 1) {
					user.setListLabel(chosenLabelLists);
					Tools.showToast("保存成功");
					EventBusHelper.getDefault().post(new ChangeInfoEvent(true));
					startActivity(new Intent(mContext,HomeActivity.class));
					finish();
				} else {
					Tools.showToast("保存失败");
					finish();
				}
			}
		}
	}

	/**
	 * Network failures take no action, so the screen stays open and the button can be tapped
	 * again.
	 */
	@Override
	public void onFailure(String apiName, Throwable error, int errorNo, String strMsg) {

	}

	/**
	 * Grid adapter over the shown items; each item's position also serves as its id.
	 */
	class MyAdapter extends BaseAdapter {

		private List<LabelMode> array;

		public MyAdapter(ArrayList<LabelMode> showLabelModeList) {
			super();
			this.array = showLabelModeList;
		}

		public void setData(ArrayList<LabelMode> showLabelModeList) {
			this.array = showLabelModeList;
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
			// A row is inflated only when no recycled view is supplied; the holder kept in the tag
			// spares later findViewById calls.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(UploadDatingTypeLabelActivity.this).inflate(R.layout.register_yhb_choose_dating_type_item_layout, null);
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
	 * Holds the row's text view and is stored as the row's tag for reuse when the row is recycled.
	 */
	public class ViewHolder {
		private TextView datingTitle;
	}

}
