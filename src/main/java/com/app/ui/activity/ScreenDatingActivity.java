/*
 * Lets the user choose which dating labels to filter by. Labels come from a DatingCfg saved in
 * preferences, or else from the application's config, and are listed under a leading "全部" row.
 * Tapping rows toggles Label checked flags in labelsList, and the adapter redraws from it. The
 * confirm button collects the checked label ids, saves the edited config back to preferences,
 * hands the ids to the application, posts a ScreenDatingEvent and closes.
 */
package com.app.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.event.ScreenDatingEvent;
import com.app.model.DatingCfg;
import com.app.model.Label;
import com.app.ui.YYBaseActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.yy.ui.fragment.ActionBarFragment;

import java.util.ArrayList;
import java.util.List;

public class ScreenDatingActivity extends YYBaseActivity
{

	/**
	 * Rows shown: index 0 is the "全部" row, then the config's labels. These are the same Label
	 * objects as in labelList, so toggling a row edits datingCfg itself.
	 */
	private ArrayList<Label> labelsList = new ArrayList<Label>();

	private ArrayList<Label> labelList = new ArrayList<Label>();

	/**
	 * Ids handed to the application on confirm; the confirm handler may replace this list with
	 * another one.
	 */
	private ArrayList<String> chosenLabelList = new ArrayList<String>();

	private DatingCfg datingCfg = null;

	private YYApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.dating_choose_type_layout);
		application = YYApplication.getInstance();
		setActionBar();
		initView();
	}

	private void setActionBar()
	{
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager().findFragmentById(R.id.dating_choose_action_bar_fragment);
		actionBarFragment.setTitleName(this.getResources().getString(R.string.str_choose_dating_type_title));
		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector, new ActionBarFragment.IActionBarLeftOnClickListener()
		{

			@Override
			public void onClick(View view)
			{
				ScreenDatingActivity.this.finish();
			}
		});
	}

	private void initView()
	{
		// Preferences key "object" holds the config saved by the confirm button, so earlier
		// choices reappear; the application config is the fallback.
		DatingCfg sourceCfg = (DatingCfg) YYPreferences.getInstance().getObject("object");
		if (sourceCfg == null) sourceCfg = application.getConfigInfo().getDatingCfg();
		if (sourceCfg != null)
		{
			try
			{
				// The clone lets edits stay off the application's config. If cloning fails,
				// the config itself is edited.
				datingCfg = (DatingCfg) Tools.cloneObject(sourceCfg);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			if (datingCfg == null) datingCfg = sourceCfg;
			labelList = datingCfg.getListLabel();
			Label label = new Label();
			label.setText("全部");

			// "全部" starts checked only when every label is checked; with an empty label list both
			// count and size are 0, so it starts checked.
			int count = 0;
			for (int i = 0; i < labelList.size(); i++)
				if (labelList.get(i).isChecked())
					count++;
			if (count == labelList.size())
				label.setChecked(true);

			labelsList.add(label);
			labelsList.addAll(labelList);
			adapter = new MyAdapter(labelsList);
			ListView lv = (ListView) findViewById(R.id.id_dating_choose_type_list);
			lv.setAdapter(adapter);
			lv.setSelector(new ColorDrawable(0));
			lv.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					Label info = (Label) parent.getAdapter().getItem(position);
					if (info != null)
					{
						// Tapping "全部" sets every row to the opposite of its own state; unchecking
						// another row also unchecks "全部", but checking the last unchecked row does
						// not check it again.
						if (position == 0)
						{
							if (info.isChecked())
								for (int i = 0; i < labelsList.size(); i++)
									labelsList.get(i).setChecked(false);
							else
								for (int i = 0; i < labelsList.size(); i++)
									labelsList.get(i).setChecked(true);
						} else
						{
							if (info.isChecked())
							{
								labelsList.get(position).setChecked(false);
								labelsList.get(0).setChecked(false);
							} else
								labelsList.get(position).setChecked(true);
						}

						// setData hands the adapter the same list, and notifyDataSetChanged is
						// what redraws the icons.
						adapter.setData(labelsList);
						adapter.notifyDataSetChanged();
					}
				}
			});

			TextView tv = (TextView) findViewById(R.id.id_change_dating_type_btn);
			tv.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					chosenLabelList.clear();
					ArrayList<String> allChosenLabelList = new ArrayList<String>();
					// When "全部" is checked, the loop breaks at index 0 before any id is added, so
					// the empty all-ids list is what gets handed on.
					for (int i = 0; i < labelsList.size(); i++)
					{
						if (labelsList.get(i).isChecked())
						{
							if (labelsList.get(i).getText().equals("全部"))
							{
								chosenLabelList = null;
								break;
							} else
								chosenLabelList.add(labelsList.get(i).getId() + "");
						}
						if (i > 0) allChosenLabelList.add(labelsList.get(i).getId() + "");
					}
					// When no label is checked, every label's id is published, without the "全部"
					// row, which is no label.
					if (chosenLabelList == null || chosenLabelList.size() < 1) chosenLabelList = allChosenLabelList;

					// Saving datingCfg keeps the checked flags, so the next visit restores them.
					YYPreferences.getInstance().putObject("object", datingCfg);
					application.setChooseDatingTypeList(chosenLabelList);
					EventBusHelper.getDefault().post(new ScreenDatingEvent(true));
					finish();
				}
			});
		}

	}

	private MyAdapter adapter;

	/**
	 * Holds a reference to the list it is given, so checked-flag changes in labelsList appear once
	 * the data set is marked changed.
	 */
	class MyAdapter extends BaseAdapter
	{

		private List<Label> array;

		public MyAdapter(List<Label> array)
		{
			this.array = array;
		}

		public void setData(List<Label> array)
		{
			this.array = array;
		}

		@Override
		public int getCount()
		{
			return array.size();
		}

		@Override
		public Label getItem(int position)
		{
			return array.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			// Row position serves as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Each row shows the label text with a right-hand icon for its checked state, drawn
			// 200 px from the text.
			View view = LayoutInflater.from(ScreenDatingActivity.this).inflate(R.layout.dating_choose_type_item_layout, null);
			TextView text = (TextView) view.findViewById(R.id.id_dating_type_name);
			Label itemData = array.get(position);
			text.setText(itemData.getText());
			Drawable uncheckedIcon = getResources().getDrawable(R.drawable.dating_type_select);
			uncheckedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(), uncheckedIcon.getMinimumHeight());

			Drawable checkedIcon = ScreenDatingActivity.this.getResources().getDrawable(R.drawable.dating_type_selected);
			// Uses uncheckedIcon's width for the selected icon, so both icons take the same width.
			checkedIcon.setBounds(0, 0, uncheckedIcon.getMinimumWidth(), checkedIcon.getMinimumHeight());
			if (itemData.isChecked()) text.setCompoundDrawables(null, null, checkedIcon, null);
			else
				text.setCompoundDrawables(null, null, uncheckedIcon, null);
			text.setCompoundDrawablePadding(200);
			return view;
		}

	}

}
