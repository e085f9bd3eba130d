/*
 * Lets the current user edit nickname, birthday, residence area and hobby tags, then uploads them
 * in one request. onCreate reads the user from the application and the hobby list from the data
 * pool. It then fills the views and seeds the province and city pairs that the residence dialog
 * starts from. An initRegister request brings name lists, and its reply wires the "change" button
 * to draw a random nickname by gender. Save checks the fields, builds an UploadMyInfoRequest from
 * the views and shared fields, and the upload reply replaces the current user, posts change events
 * and closes the page.
 */
package com.app.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.business.YYDataPool;
import com.app.constants.KeyConstants;
import com.app.event.AvoidInterferenceEvent;
import com.app.event.ChangeInfoEvent;
import com.app.event.LocationChangeEvent;
import com.app.model.Area;
import com.app.model.IdNamePair;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.UploadMyInfoRequest;
import com.app.model.response.InitRegisterResponse;
import com.app.model.response.UploadMyInfoResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.widget.dialog.BirthdayDialog;
import com.app.widget.dialog.ChangeResidenceDialog;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.BaseTools;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 编辑个人资料页
 */
public class UpdateUserInfoActivity extends YYBaseActivity implements
		View.OnClickListener, NewHttpResponeCallBack {

	/* 用户昵称 */
	private EditText nickName;

	/* 生日 */
	private TextView birthdayTV;

	/**
	 * Birthday picked in the dialog this session, as year, month and day joined with "-"; stays
	 * null until a pick, so the dialog then presets the user's stored birthday.
	 */
	private String birthday;
	/* 地域 */
	private TextView areTV;
	/* 换一个 */
	private TextView changeNickName;

	/**
	 * Built over the hobbyNature list itself, so checks toggled in the grid are the same entries
	 * the save handler reads.
	 */
	private HobbyAdapter adapter;

	/**
	 * Seeded from the user's area in initProvince, replaced by the residence dialog, and passed
	 * back into that dialog as its preset.
	 */
	private IdNamePair provinceIdPair;

	/** 市的iD和名字 */
	private IdNamePair cityIdPair;
	/** 区的iD和名字 */
	private IdNamePair areaIdPair;

	/**
	 * Holds the name lists that the initRegister reply stores and the "change" button reads.
	 */
	private YYApplication application;

	/** 用户实体 */
	private User user;

	/**
	 * Set only while a "change" click runs and reset to null at its end.
	 */
	private String tempNick;

	/** 兴趣爱好 */
	private ArrayList<IdNamePair> hobbyNature;

	private YYDataPool pool;

	/**
	 * Becomes true only when the residence dialog returns with both pairs set; until then save
	 * sends userBase's stored area.
	 */
	private boolean isAreaModified = false;
	/** 编辑后的地域 */
	private Area area;
	/**
	 * Read from getCurrentUser() like user; its area is what the area text shows and what save
	 * sends when unmodified.
	 */
	private UserBase userBase;

	/**
	 * Intent extra; save compares it with "AvoidInterferenceActivity" to decide whether the page
	 * was opened from there.
	 */
	private String identification;

	/**
	 * Assigned only inside save when the hobby list is non-empty; true suppresses the result
	 * toasts in onSuccess.
	 */
	private Boolean source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		identification = getIntent().getStringExtra("identification");
		application = YYApplication.getInstance();
		user = application.getCurrentUser();
		userBase = application.getCurrentUser();
		pool = YYDataPool.getInstance(this);
		hobbyNature = pool.getInterset();

		// user, userBase and hobbyNature are set above because initView reads all three; the two
		// init calls below then build the pairs the residence dialog starts from.
		setContentView(R.layout.my_space_edit_info_layout);

		setActionBar();

		initView();

		initProvince();

		initCity();
	}

	private void setActionBar() {

		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.my_space_info_action_bar_fragment);
		actionBarFragment.setTitleName(getResources().getString(
				R.string.str_my_space_edit_info));

		actionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
				new ActionBarFragment.IActionBarLeftOnClickListener() {
					@Override
					public void onClick(View v) {
						if (nickName != null) {
							// 隐藏软键盘
							Tools.hideSystemSoftInputKeyboard(nickName);
						}
						finish();
					}
				});
		actionBarFragment.setRightBtnVisible(View.GONE);
		actionBarFragment.setRightBtnName(getString(R.string.str_save),
				new ActionBarFragment.IActionBarRightBtnOnClickListener() {
					@Override
					public void onClick(View v) {
						// Checks run in order nickname, birthday text, area text; the first empty
						// one shows a toast and returns, so no request is sent.
						String userName = nickName.getText().toString();
						if (StringUtils.isEmpty(userName)) {
							Tools.showToast("请填写昵称");
							return;
						} else {
							String bir = birthdayTV.getText().toString();
							if (StringUtils.isEmpty(bir)) {
								Tools.showToast("请选择出生日期");
								return;
							} else {
								String are = areTV.getText().toString();
								if (StringUtils.isEmpty(are)) {
									Tools.showToast("请选择约会区域");
									return;
								} else {
									if (nickName != null) {
										// 隐藏软键盘
										Tools.hideSystemSoftInputKeyboard(nickName);
									}
									UploadMyInfoRequest request = new UploadMyInfoRequest();
									request.setNickName(nickName.getText()
											.toString());
									request.setBirthday(bir);
									// 地域
									if (isAreaModified) {
										// area is only sent after the dialog has set it; the
										// stored area is sent unchanged otherwise.
										request.setArea(area);
									} else {
										request.setArea(userBase.getArea());
									}
									// An empty hobby list aborts with a toast, but a non-empty
									// list with nothing checked still sends an empty id list.
									// Example: tags with ids "2", "5", "9" where the last two are
									// checked give hobbyIds [5, 9].
									if (hobbyNature != null && hobbyNature.size() >= 1) {
										Boolean hasCheckedTag = false;
										ArrayList<Integer> hobbyIds = new ArrayList<Integer>();
										for (int i = 0; i < hobbyNature.size(); i++) {
											if (hobbyNature.get(i).isCheck()) {
												// Ids are strings parsed with Integer.valueOf, so a
												// non-numeric id throws NumberFormatException here.
												hobbyIds.add(Integer.valueOf(hobbyNature.get(i)
														.getId()));
												hasCheckedTag = true;
											}
										}
										// 是否从免打扰页进入
										source = (!TextUtils
												.isEmpty(identification) && "AvoidInterferenceActivity"
												.equals(identification)) ? true
												: false;
										// From the do-not-disturb page, a checked tag posts
										// AvoidInterferenceEvent(true) and a missing one only
										// shows a toast; the upload below goes ahead in both
										// cases.
										if (source) {
											if (hasCheckedTag) {
												EventBusHelper
														.getDefault()
														.post(new AvoidInterferenceEvent(
																true));
											} else {
												BaseTools.showToast("请先完善资料");
											}
										}
										request.setListHobby(hobbyIds);
									} else {
										Tools.showToast("请选择你的标签");
										return;
									}

									// The reply comes back to this activity's callbacks under
									// URL_UPLOADMYINFO.
									RequestApiData.getInstance().uploadMyInfo(
											request,
											UploadMyInfoResponse.class,
											UpdateUserInfoActivity.this);
								}
							}

						}
					}
				});

	}

	private void initView() {
		nickName = (EditText) findViewById(R.id.my_space_info_nick_name);
		birthdayTV = (TextView) findViewById(R.id.my_space_info_birth_day);
		areTV = (TextView) findViewById(R.id.my_space_info_birth_are);
		changeNickName = (TextView) findViewById(R.id.my_space_info_change_nick_name);
		GridView gridView = (GridView) findViewById(R.id.my_space_info_hobby);

		// Cursor is placed after the last character of the prefilled nickname.
		if (!StringUtils.isEmpty(user.getNickName())) {
			nickName.setText(user.getNickName());
			nickName.setSelection(user.getNickName().length());
		}
		// 换一个
		initializeUserNickName();
		birthdayTV.setText(user.getBirthday());
		// Text is the province name followed directly by the city name; e.g. "A" and "B" give
		// "AB", while the dialog path writes them with three tabs between.
		Area userArea = userBase.getArea();
		if (userArea != null) {
			userArea.getAreaName();
			areTV.setText(new StringBuilder(String.valueOf(userBase.getArea().getProvinceName()))
					.append(userBase.getArea().getCityName()).toString());
		}

		// Marks each pool hobby whose id matches any id the user has; unmatched entries keep
		// whatever check state they already had, since this loop only sets true.
		if (user != null && user.getListHobby() != null
				&& user.getListHobby().size() > 0) {
			for (int i = 0; i < hobbyNature.size(); i++) {
				IdNamePair hobbyPair = hobbyNature.get(i);
				for (int j = 0; j < user.getListHobby().size(); j++) {
					String hobbyId = user.getListHobby().get(j);
					if (hobbyId.equals(hobbyPair.getId())) {
						hobbyNature.get(i).setCheck(true);
					}
				}
			}
		}

		birthdayTV.setOnClickListener(this);
		areTV.setOnClickListener(this);

		adapter = new HobbyAdapter(hobbyNature);
		gridView.setAdapter(adapter);
		// 去掉默认按下效果
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// getItem and hobbyNature.get(position) reach the same entry because the adapter holds
		// hobbyNature, so the click flips that entry's check.
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				IdNamePair hobby = (IdNamePair) parent.getAdapter()
						.getItem(position);
				if (hobby != null) {
					if (hobby.isCheck()) {
						hobbyNature.get(position).setCheck(false);
					} else {
						hobbyNature.get(position).setCheck(true);
					}

					// setData passes the same list again; notifyDataSetChanged is what redraws the
					// cells in their new colors.
					adapter.setData(hobbyNature);
					adapter.notifyDataSetChanged();

				}

			}
		});

	}

	/**
	 * 换一个
	 */
	private void initializeUserNickName() {
		// The reply reaches onSuccess under URL_INITREGISTER; no listener is set on the change
		// button in this class before that.
		RequestApiData.getInstance().initRegister(InitRegisterResponse.class,
				this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 选择生日
		 */
		case R.id.my_space_info_birth_day:
			// Preset is the birthday picked this session, else the user's stored one; with no user
			// it stays "".
			String presetBirthday = "";
			if (StringUtils.isEmpty(birthday)) {
				if (user != null) {
					presetBirthday = user.getBirthday();
				}
			} else {
				presetBirthday = birthday;
			}
			BirthdayDialog fragment = BirthdayDialog.newInstance(presetBirthday);
			fragment.show(getSupportFragmentManager(), "dialog");
			fragment.setOnCompleteListener(new BirthdayDialog.OnCompleteListener() {

				@Override
				public void onComplete(String year, String month, String day) {
					// e.g. "1990", "5", "3" give "1990-5-3"; parts are joined as the dialog hands
					// them, with no padding added here.
					birthday = new StringBuilder(String.valueOf(year))
							.append("-").append(month).append("-").append(day)
							.toString();
					birthdayTV.setText(birthday);
				}
			});

			break;
		// 选择常驻地区
		case R.id.my_space_info_birth_are:
			ChangeResidenceDialog fragmentChange = ChangeResidenceDialog
					.newInstance(
							KeyConstants.KEY_OLD_HOME_RANGE,
							provinceIdPair, cityIdPair);

			fragmentChange.show(getSupportFragmentManager(), "dialog");
			fragmentChange
					.setOnCompleteListener(new ChangeResidenceDialog.OnCompleteListener() {

						@Override
						public void onComplete(Object object,
								Object objectCity, Object objectArea) {

							// Each pair is replaced only when the dialog returns an IdNamePair, so
							// a null keeps the previous choice.
							if (object != null
									&& object instanceof IdNamePair) {
								provinceIdPair = (IdNamePair) object;
							}

							if (objectCity != null
									&& objectCity instanceof IdNamePair) {
								cityIdPair = (IdNamePair) objectCity;
							}

							// Both pairs are created in onCreate and only ever replaced with
							// non-null values, so this branch runs on each completion.
							if (provinceIdPair != null && cityIdPair != null) {

								String home = new StringBuilder(String
										.valueOf(provinceIdPair.getName()))
										.append("\t\t\t")
										.append(cityIdPair.getName())
										.toString();
								areTV.setText(home);
								// 由省、市 id 构建地域
								area = new Area(Integer.parseInt(provinceIdPair
										.getId()), Integer
										.parseInt(cityIdPair.getId()), 0);
								// 已经编辑过
								isAreaModified = true;
							}
						}
					});
			break;
		}
	}

	@Override
	public void onResponeStart(String apiName) {
		// Only the upload shows a loading dialog; the initRegister request runs without one.
		if (InterfaceUrlConstants.URL_UPLOADMYINFO.equals(apiName)) {
			showLoadingDialog("正在加载...");
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		// Stores both name lists on the application, then reads them back for the change button.
		if (InterfaceUrlConstants.URL_INITREGISTER.equals(apiName)) {
			if (object instanceof InitRegisterResponse) {
				InitRegisterResponse response = (InitRegisterResponse) object;
				application.setListName(response.getListName());
				application.setListMaleName(response.getListMaleName());

				// This replaces the edited-area field. The field only reaches the request when
				// isAreaModified is true.
				area = response.getArea();

				ArrayList<String> listName = YYApplication.getInstance()
						.getListName();
				// 男性
				final ArrayList<String> listMaleName = YYApplication
						.getInstance().getListMaleName();

				// Both lists must be non-empty; gender 1 draws from the male list, gender 0 from
				// the general list, and any other value leaves the button without a listener.
				int gender = user.getGender();
				if (listName != null && listName.size() > 0
						&& listMaleName != null && listMaleName.size() > 0) {
					if (gender == 1) {
						String random = "";
						if (listMaleName != null && listMaleName.size() > 0) {
							random = Tools.getRandom(listMaleName);
						}
						if (listMaleName != null && listMaleName.size() > 0) {
							changeNickName
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											tempNick = nickName.getText()
													.toString();
											// The name is drawn among those neither empty nor equal
											// to the nickname in the field; with none, it stays.
											ArrayList<String> names = new ArrayList<String>(listMaleName);
											// removeAll drops every matching element; e.g. ["A",
											// "B", "A"] with "A" in the field leaves ["B"], so "B"
											// is set.
											names.removeAll(Arrays.asList(null, "", tempNick));
											String newNick = names.isEmpty() ? tempNick : Tools
													.getRandom(names);
											nickName.setText(newNick);
											nickName.setSelection(newNick.length());
											tempNick = null;
										}
									});
						}

					} else if (gender == 0) {
						String random = "";
						if (listName != null && listName.size() > 0) {
							random = Tools.getRandom(listName);
						}
						if (listName != null && listName.size() > 0) {
							changeNickName
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											tempNick = nickName.getText()
													.toString();
											ArrayList<String> names = new ArrayList<String>(listName);
											names.removeAll(Arrays.asList(null, "", tempNick));
											String newNick = names.isEmpty() ? tempNick : Tools
													.getRandom(names);
											nickName.setText(newNick);
											nickName.setSelection(newNick.length());
											tempNick = null;
										}
									});
						}

					}
				}

			}
		}

		// isSucceed 1 replaces the current user, posts ChangeInfoEvent and LocationChangeEvent and
		// finishes; any other value keeps the page open with the edits intact.
		if (InterfaceUrlConstants.URL_UPLOADMYINFO.equals(apiName)) {
			dismissLoadingDialog();
			if (object instanceof UploadMyInfoResponse) {
				UploadMyInfoResponse response = (UploadMyInfoResponse) object;
				int isSucceed = response.getIsSucceed();
				if (isSucceed == 1) {
					// 更改资料
					application.setCurrentUser(response.getUser());
					EventBusHelper.getDefault().post(new ChangeInfoEvent(true));
					EventBusHelper.getDefault().post(
							new LocationChangeEvent(true));
					if (!source) {
						Tools.showToast("资料保存成功");
					}
					finish();
				} else {
					if (!source) {
						Tools.showToast("资料保存失败");
					}
				}
			}
		}
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
		// Used for both requests: shows the server message, or the fallback when it is empty, and
		// dismisses the loading dialog whichever request failed.
		Tools.showToast(StringUtils.isEmpty(strMsg) ? "发送失败!"
				: strMsg);
		dismissLoadingDialog();
	}

	/**
	 * 加载市id
	 */
	private void initCity() {
		// Fresh pairs are created on each call; with no user or no area they stay blank.
		cityIdPair = new IdNamePair();
		areaIdPair = new IdNamePair();

		if (user != null) {
			Area area = user.getArea();
			if (area != null) {
				cityIdPair.setName(area.getCityName());
				cityIdPair.setId(String.valueOf(area.getCityId()));
				areaIdPair.setId(String.valueOf(area.getAreaId()));
				areaIdPair.setName(area.getAreaName());
			}
		}
	}

	/**
	 * 加载省id
	 */
	private void initProvince() {
		// Province pair gets the name and the id, as a string, from the user's area; without one
		// it stays blank.
		provinceIdPair = new IdNamePair();
		if (user != null) {
			Area area = user.getArea();
			if (area != null) {
				provinceIdPair.setName(area.getProvinceName());
				provinceIdPair.setId(String.valueOf(area.getProvinceId()));
			}
		}
	}

	/**
	 * Draws each IdNamePair as a text cell; checked items get the "_t" background with red text,
	 * unchecked ones the "_f" background with white text.
	 */
	class HobbyAdapter extends BaseAdapter {

		private ArrayList<IdNamePair> array;

		public HobbyAdapter(ArrayList<IdNamePair> array) {
			this.array = array;
		}

		public void setData(ArrayList<IdNamePair> array) {
			this.array = array;
		}

		@Override
		public int getCount() {
			return array.size();
		}

		@Override
		public IdNamePair getItem(int position) {
			return array.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Position doubles as the item id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on each call, so its colors always follow the item's current
			// check state.
			convertView = LayoutInflater.from(UpdateUserInfoActivity.this)
					.inflate(R.layout.dialog_item_view, null);
			TextView text = (TextView) convertView.findViewById(R.id.item_text);
			final IdNamePair itemData = array.get(position);
			text.setText(itemData.getName());

			if (itemData.isCheck()) {
				text.setBackgroundResource(R.drawable.edit_info_hobby_button_t);
				text.setTextColor(Color.parseColor("#ef5757"));
			} else {
				text.setBackgroundResource(R.drawable.edit_info_hobby_button_f);
				text.setTextColor(Color.WHITE);
			}
			return convertView;
		}

	}

}
