/*
 * Loads a list of recommended users from the exit-recommend API when the screen opens or refresh
 * is tapped, and shows each row with photo, age, area, photo count, up to four label icons and a
 * greet button. The activity is the network callback for every request it starts, and onSuccess
 * and onFailure branch on the request URL. Tapping a greet button stores that row in
 * mSayHelloSearch and member and sends an inviteToTa request. Its reply either sends a greeting or
 * invite at once or shows an InviteToTaDialog, whose listener comes back through sendMessage. A
 * successful greeting or invite posts DatingTaButtonEvent, and this registered activity handles
 * that event by marking the stored row as greeted.
 */
package com.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.business.YYDataPool;
import com.app.constants.RazorConstants;
import com.app.constants.ViewFromConstants;
import com.app.event.DatingTaButtonEvent;
import com.app.event.SayHelloEvent;
import com.app.model.Area;
import com.app.model.Dating;
import com.app.model.Image;
import com.app.model.Search;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.InviteToTaRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.SendInviteRequest;
import com.app.model.response.GetExitRecommendResponse;
import com.app.model.response.InviteToTaResponse;
import com.app.model.response.SayHelloResponse;
import com.app.model.response.SendInviteResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.widget.dialog.InviteToTaDialog;
import com.app.widget.dialog.InviteToTaMessageDialog;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.LogUtils;
import com.yy.util.image.VolleyUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 退出时的推荐用户界面
 */
public class ExitRecommendActivity extends YYBaseActivity implements
		NewHttpResponeCallBack, InviteToTaDialog.DismissClickListener,
		InviteToTaMessageDialog.SendMessageListener {

	private ListView mListView;
	private MyListAdapter mAdapter;
	private YYDataPool yyDataPool;// 全局数据池
	/**
	 * Stays -1 when there is no current user; initView picks the male title for 0, the female
	 * title for 1 and the other title for any other value.
	 */
	private int mGender = -1;// 性别
	private YYBaseActivity mContext;
	/**
	 * User of the row last tapped or last greeted; the inviteToTa reply reads it for the type 3
	 * greeting and for the dialogs.
	 */
	private UserBase member;// 用户
	/**
	 * Row whose greet button was tapped last; sendMessage and the DatingTaButtonEvent handler both
	 * act on this row.
	 */
	private Search mSayHelloSearch;
	/**
	 * Label container of the row currently being bound, set in getView and used by setData and
	 * addRandomView during that same bind.
	 */
	private LinearLayout datingLabelView;
	/**
	 * randomList, randomData and labelList are working state for one row bind, rebuilt each time a
	 * row is bound.
	 */
	private List<String> randomList;
	private List<String> randomData;
	private List<String> labelList;
	private UserBase userBase;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Gender is read before initView because the title depends on it, and initView runs before
		// loadData because onSuccess writes into mAdapter.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exit_recommend_layout);
		mContext = ExitRecommendActivity.this;
		yyDataPool = YYDataPool.getInstance(mContext);
		// 获取当前用户信息 判断用户的性别
		UserBase userBase = YYApplication.getInstance().getCurrentUser();
		if (userBase != null) {
			mGender = userBase.getGender();
		}
		initView();
		loadData();
		EventBusHelper.getDefault().register(this);
	}

	/**
	 * Marks the row at the event's position as greeted when the event says so, then redraws the
	 * list either way. A position of -1 (no row of this list) marks none.
	 */
	@SuppressWarnings("unused")
	public void onEventMainThread(SayHelloEvent event) {
		// getItem also returns null while no list has been loaded, so an event that arrives before
		// the first response marks nothing.
		Search mSearch = event.getPosition() < 0 ? null : mAdapter.getItem(event.getPosition());
		if (mSearch != null && event.isSayHello()) {
			mSearch.setIsSayHello(1);
		}
		mAdapter.notifyDataSetChanged();
	}

	@SuppressWarnings("unused")
	public void onEventMainThread(DatingTaButtonEvent event) {
		if (mSayHelloSearch != null) {
			if (event.getIsChange()) {
				mSayHelloSearch.setIsSayHello(1);
			}
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Refresh shows its own loading text and then calls loadData, which does not cancel a request
	 * that is still running.
	 */
	private void initView() {
		// 通过mFragmentManager查找指定Id的Fragment
		ActionBarFragment mActionBarFragment = (ActionBarFragment) mContext
				.getSupportFragmentManager().findFragmentById(
						R.id.exit_recommend_action_bar_fragment);
		// 设置标题
		if (mGender == 0) {
			mActionBarFragment.setTitleName(getResources().getString(
					R.string.str_male_exit_title));
		} else if (mGender == 1) {
			mActionBarFragment.setTitleName(getResources().getString(
					R.string.str_female_exit_title));
		} else {
			mActionBarFragment.setTitleName(getResources().getString(
					R.string.str_other_exit_title));
		}
		// 设置刷新按钮
		mActionBarFragment.setRightBtnImage(R.drawable.btn_refresh_selector,
				new ActionBarFragment.IActionBarRightBtnOnClickListener() {

					@Override
					public void onClick(View view) {
						UmsAgent.onCBtn(mContext, RazorConstants.BTN_REFRESH);
						mContext.showLoadingDialog("正在刷新...");
						loadData();
					}
				});
		// 设置返回按钮
		mActionBarFragment.setLeftBtnImage(R.drawable.btn_back_selector,
				new ActionBarFragment.IActionBarLeftOnClickListener() {

					@Override
					public void onClick(View view) {
						UmsAgent.onCBtn(mContext, RazorConstants.BTN_BACK);
						finish();
					}
				});

		// 搜索用户:listview
		mListView = (ListView) findViewById(R.id.exit_recommend_listview);
		mAdapter = new MyListAdapter();
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				UmsAgent.onCBtn(mContext, RazorConstants.LIST_ITEM_CLICK);
				Adapter adapter = parent.getAdapter();
				// The row's greeted flag is copied into its UserBase before the user is passed to
				// MemberSpaceActivity together with the row position.
				Search mSearch = (Search) adapter.getItem(position);
				if (mSearch != null) {
					member = mSearch.getUserBase();
					// Overwrites the shared labelList, which the next row bind replaces again.
					labelList = mSearch.getListLabel();
					if (mSearch.getIsSayHello() == 1) {
						member.setSayHello(true);
					} else {
						member.setSayHello(false);
					}
					Intent intent = new Intent(mContext,
							MemberSpaceActivity.class);
					intent.putExtra("from", ViewFromConstants.FROM_EXIT_RECOMMEND_CONTACT);
					intent.putExtra("position", position);
					intent.putExtra("userBase", member);
					startActivity(intent);
				}
			}
		});

	}

	/**
	 * The reply arrives in onSuccess or onFailure under URL_GETEXITRECOMMEND.
	 */
	private void loadData() {
		RequestApiData.getInstance().getExitRecommend(
				GetExitRecommendResponse.class, this);
	}

	/**
	 * 设置背景（兼容不同版本）
	 * 
	 * @param id
	 * @param view
	 */
	@SuppressLint("NewApi")
	private void setIconBackground(int id, View view) {
		if (view != null) {
			if (Build.VERSION.SDK_INT < 16) {
				view.setBackgroundDrawable(mContext.getResources().getDrawable(
						id));
			} else {
				view.setBackground(mContext.getResources().getDrawable(id));
			}
		}
	}

	/**
	 * 防止随机出现重复的数据
	 */
	private void getRandomData() {
		// Fills randomData with up to four distinct labels taken at random from randomList.
		// setData calls it only when there are four or more labels.
		if (randomList == null) {
			return;
		}
		int i = 0;
		// The loop ends once four labels are held (size reaches 4) or once i, the count of labels
		// added, reaches the current list size.
		while (i < randomList.size() && randomData.size() <= 3) {
			Random rm = new Random();
			int index = rm.nextInt(randomList.size());
			// A label that was already picked is removed from randomList and the search restarts
			// recursively, keeping what randomData already holds. Example: from [a,b,c,d,e], picks
			// a and b, then b again; b is removed, giving [a,c,d,e], and the loop resumes with
			// [a,b] already held.
			if (randomData.contains(randomList.get(index))) {
				randomList.remove(index);
				if (randomList == null || randomList.size() <= 0) {
					return;
				}
				getRandomData();// 递归算法
				return;
			}
			randomData.add(randomList.get(index));
			i++;
		}
	}

	@Override
	public void onResponeStart(String url) {
		// Only the list, greeting and invite requests show a loading dialog here; inviteToTa shows
		// none at its start.
		if (InterfaceUrlConstants.URL_GETEXITRECOMMEND.equals(url)) {
			mContext.showLoadingDialog("加载中...");
		} else if (InterfaceUrlConstants.URL_SAYHELLO.equals(url)
				|| InterfaceUrlConstants.URL_SENDINVITE.equals(url)) {
			mContext.showLoadingDialog("打招呼中...");
		}
	}

	@Override
	public void onLoading(String url, long count, long current) {

	}

	@Override
	public void onSuccess(String url, Object obj) {
		// An empty or missing list leaves the rows already shown in place; the loading dialog is
		// dismissed either way.
		if (InterfaceUrlConstants.URL_GETEXITRECOMMEND.equals(url)) {
			if (obj instanceof GetExitRecommendResponse) {
				GetExitRecommendResponse exitRecommendResponse = (GetExitRecommendResponse) obj;
				// 搜索结果
				ArrayList<Search> adapterList = exitRecommendResponse
						.getListUser();
				if (adapterList != null && adapterList.size() > 0) {
					mAdapter.setData(adapterList);
					mAdapter.notifyDataSetChanged();
				}
				dismissLoadingDialog();
			}
		} else if (InterfaceUrlConstants.URL_SAYHELLO.equals(url)) {
			if (obj instanceof SayHelloResponse) {
				final SayHelloResponse apiSayHello = (SayHelloResponse) obj;
				if (LogUtils.DEBUG) {
					LogUtils.e("打招呼是否成功：" + apiSayHello.getIsSucceed());
				}
				// A DatingTaButtonEvent is posted only when isSucceed is 1, but the server message
				// is shown with the completed icon whatever the result.
				if (apiSayHello.getIsSucceed() == 1) {
					if (apiSayHello.getIsSucceed() == 1) {// 成功
						EventBusHelper.getDefault().post(
								new DatingTaButtonEvent(true));
					}
				}
				String msg = apiSayHello.getMsg();
				Drawable success = mContext.getResources().getDrawable(
						R.drawable.say_hello_completed);
				mContext.onCompleteLoadingDialog(msg, success);
			}
		} else if (InterfaceUrlConstants.URL_SENDINVITE.equals(url)) {
			if (obj instanceof SendInviteResponse) {
				SendInviteResponse sendInviteResponse = (SendInviteResponse) obj;
				if (sendInviteResponse.getIsSucceed() == 1) {// 1成功
					EventBusHelper.getDefault().post(
							new DatingTaButtonEvent(true));
				}
				String msg = sendInviteResponse.getMsg();
				Drawable success = mContext.getResources().getDrawable(
						R.drawable.say_hello_completed);
				mContext.onCompleteLoadingDialog(msg, success);
			}
		} else if (InterfaceUrlConstants.URL_INVITETOTA.equals(url)) {
			if (obj instanceof InviteToTaResponse) {
				InviteToTaResponse inviteToTaResponse = (InviteToTaResponse) obj;
				Dating dating = inviteToTaResponse.getDating();
				ArrayList<Dating> datings = inviteToTaResponse.getListDating();
				int type = inviteToTaResponse.getType();
				User user = YYApplication.getInstance().getCurrentUser();
				// 女性用户，或非VIP、非包月且约吧豆不足20的用户：直接发送，不弹邀约框
				if (user != null
						&& (user.getGender() == 1 || user.getIsVipUser() == 0
								&& user.getIsMonthly() == 0
								&& user.getBeanCurrencyCount() < 20)) {
					switch (type) {
					case 1:
						// sendMessage with a non-null dating sends an invite, and with a null
						// dating sends a greeting instead.
						sendMessage("", dating, 4);
						// These returns leave onSuccess before the dismissLoadingDialog and
						// removeAsyncTask calls at its end.
						return;
					case 2:
						sendMessage("", dating, 4);
						return;
					case 3:
						RequestApiData.getInstance().sayHello(
								new SayHelloRequest(member.getId(), 3),
								SayHelloResponse.class, this);
						return;
					default:
						return;
					}
				} else {
					// Type 1 passes the single dating, type 2 the dating list and type 3 no
					// dating; any other type shows no dialog.
					switch (type) {
					case 1:
						InviteToTaDialog inviteToTaDialog1 = InviteToTaDialog
								.newInstance(type, dating, member);
						inviteToTaDialog1.setDismissClickListener(this);
						inviteToTaDialog1.show(getSupportFragmentManager());
						break;
					case 2:
						InviteToTaDialog inviteToTaDialog2 = InviteToTaDialog
								.newInstance(type, datings, member);
						inviteToTaDialog2.setDismissClickListener(this);
						inviteToTaDialog2.show(getSupportFragmentManager());
						break;
					case 3:
						InviteToTaDialog inviteToTaDialog3 = InviteToTaDialog
								.newInstance(type, null, member);
						inviteToTaDialog3.setDismissClickListener(this);
						inviteToTaDialog3.show(getSupportFragmentManager());
						break;
					}
				}
			}
			dismissLoadingDialog();
		}
		// Runs for every URL that is not returned from early, so the finished request is removed
		// from the pending tasks.
		RequestApiData.getInstance().removeAsyncTask(this, url);
	}

	@Override
	public void onFailure(String url, Throwable throwable, int errorNo,
			String strMsg) {
		// A server message is shown when present; without one, a fixed toast appears only for the
		// list URL, and other failures just close the dialog.
		if (!StringUtils.isEmpty(strMsg)) {
			Tools.showToast(strMsg);
		} else if (InterfaceUrlConstants.URL_GETEXITRECOMMEND.equals(url)) {
			Tools.showToast("打招呼失败！");
		}
		dismissLoadingDialog();
		RequestApiData.getInstance().removeAsyncTask(this, url);
	}

	/**
	 * Caches the row's subviews in the row's tag so recycled rows skip the findViewById lookups.
	 */
	class ViewHolder {
		ImageView userHeadPhoto;
		TextView userNickName;
		TextView userAge;
		TextView userArea;
		TextView userPhotos;
		TextView helloBtn;

	}

	/**
	 * Keeps the list reference passed to setData. The default avatar bitmap is decoded once for
	 * each adapter.
	 */
	private class MyListAdapter extends BaseAdapter {
		private ArrayList<Search> adapterList = null;
		private LayoutInflater inflater = null;
		final Bitmap defaultBitmap = BitmapFactory.decodeResource(
				getResources(), R.drawable.user_icon_default);

		private MyListAdapter() {
			inflater = LayoutInflater.from(mContext);
		}

		public void setData(ArrayList<Search> list) {
			adapterList = list;
		}

		@Override
		public int getCount() {
			return adapterList != null ? adapterList.size() : 0;
		}

		@Override
		public Search getItem(int position) {
			// Returns null when no list is set; a position past the end throws from ArrayList.get.
			return adapterList != null ? adapterList.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.search_list_item, null);
				holder.userHeadPhoto = (ImageView) convertView
						.findViewById(R.id.search_list_item_user_headphoto);
				holder.userNickName = (TextView) convertView
						.findViewById(R.id.search_list_item_user_nickname);
				holder.userAge = (TextView) convertView
						.findViewById(R.id.search_list_item_user_age);
				holder.userArea = (TextView) convertView
						.findViewById(R.id.search_list_item_user_area);
				holder.userPhotos = (TextView) convertView
						.findViewById(R.id.search_list_item_user_photos);
				holder.helloBtn = (TextView) convertView
						.findViewById(R.id.search_list_item_user_hello);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// datingLabelView is a single activity field, not part of the ViewHolder, so it is
			// pointed at the label container of the row being bound, new or recycled.
			datingLabelView = (LinearLayout) convertView
					.findViewById(R.id.search_list_item_user_dating_label);
			bindData(holder, pos);
			return convertView;
		}

		/**
		 * Binding a row overwrites the shared labelList field. The row's user is kept in a local,
		 * so the member field still refers to the last row tapped.
		 */
		private void bindData(ViewHolder mHolder, int pos) {
			Search mSearch = getItem(pos);
			if (mSearch != null) {
				UserBase member = mSearch.getUserBase();
				labelList = mSearch.getListLabel();
				// Must run after labelList is set here and after getView has pointed
				// datingLabelView at this row's container.
				this.setData();
				this.setUserHeadPhoto(mHolder.userHeadPhoto, pos);
				// 设置 好友昵称
				String nickName = member.getNickName();
				mHolder.userNickName
						.setText(StringUtils.isEmpty(nickName) ? "" : nickName);
				// 设置年龄
				String age = member.getAge() + "岁";
				mHolder.userAge.setText(age);

				// 设置地区
				Area area = member.getArea();
				if (area != null) {
					String provinceName = area.getProvinceName();// 获得地区
					mHolder.userArea
							.setText(StringUtils.isEmpty(provinceName) ? ""
									: provinceName);
				}

				final int photos = mSearch.getImgCount();// 获得相册数量
				if (photos > 0) {
					mHolder.userPhotos.setText(photos + "");
					mHolder.userPhotos.setVisibility(View.VISIBLE);
				} else {
					mHolder.userPhotos.setText("");
					mHolder.userPhotos.setVisibility(View.GONE);
				}

				// 存储Search对象 打招呼用
				mHolder.helloBtn.setTag(R.id.member_obj, adapterList.get(pos));
				mHolder.helloBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						UmsAgent.onCBtn(mContext, RazorConstants.BTN_SAYHELLO);
						// 获取对应搜索的对象
						mSayHelloSearch = (Search) view
								.getTag(R.id.member_obj);
						if (mSayHelloSearch != null) {
							ExitRecommendActivity.this.member = mSayHelloSearch.getUserBase();
							String uid = ExitRecommendActivity.this.member.getId();
							RequestApiData
									.getInstance()
									.inviteToTa(
											new InviteToTaRequest(uid),
											InviteToTaResponse.class,
											ExitRecommendActivity.this);
						}
					}
				});
				// setOnClickListener makes the view clickable again, so bindHelloBtn has to run
				// afterwards for its setClickable(false) to hold on greeted rows.
				bindHelloBtn(mHolder, pos);
			}
		}

		private void bindHelloBtn(ViewHolder mHolder, int pos) {
			Search mSearch = getItem(pos);
			if (mSearch != null) {
				int isHello = mSearch.getIsSayHello();
				// Values other than 0 or 1 leave the styling of a recycled button as it was.
				if (isHello == 1) {// 0没有 1有打招呼
					mHolder.helloBtn
							.setBackgroundResource(R.drawable.dating_list_ying_yue);
					mHolder.helloBtn.setTextColor(Color.parseColor("#f5f5f5"));
					mHolder.helloBtn.setClickable(false);
				} else if (isHello == 0) {
					mHolder.helloBtn
							.setBackgroundResource(R.drawable.dating_list_yue_ta);
					mHolder.helloBtn.setTextColor(Color.parseColor("#ef5757"));
					mHolder.helloBtn.setClickable(true);
				}
			}
		}

		/**
		 * 动态添加
		 * 
		 * @param i
		 */
		private void addRandomView(int i) {
			// Adds the icon for randomData[i] to the current row's label strip. Only indices 0 to
			// 3 get an image, matching the cap of four in getRandomData.
			if (mContext == null || mContext.isFinishing()) {
				return;
			}
			ImageView img = new ImageView(mContext);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			datingLabelView.setGravity(Gravity.CENTER_VERTICAL);// CENTER_VERTICAL控件的中央位于父容器垂直轴的中央
			img.setLayoutParams(params);
			// The same params object was already set on the image, so these negative margins still
			// apply; they let neighbouring icons overlap slightly.
			params.setMargins(-5, 0, -3, 0);
			if (randomData != null && randomData.size() > i) {
				switch (i) {
				case 0:
					setDatingLabelImg(img, randomData.get(0));
					break;
				case 1:
					setDatingLabelImg(img, randomData.get(1));
					break;
				case 2:
					setDatingLabelImg(img, randomData.get(2));
					break;
				case 3:
					setDatingLabelImg(img, randomData.get(3));
					break;
				}
				datingLabelView.addView(img);
			}
		}

		private void setDatingLabelImg(ImageView img, String num) {
			// Example: label "3" looks up drawable "dating_label_user_3"; getIdentifier returns 0
			// when no such drawable exists, and then dating_label_user_7 is used instead.
			String drawableName = "dating_label_user_" + num;
			int drawableId = getResources().getIdentifier(
					drawableName, "drawable",
					mContext.getPackageName());
			if (drawableId == 0) {
				img.setImageResource(R.drawable.dating_label_user_7);
			} else {
				img.setImageResource(drawableId);
			}
		}

		/**
		 * Rebuilds the label strip for the row being bound. randomData and randomList are shared
		 * fields, so they are reset on every call and hold only the current row's labels. With no
		 * labels it hides datingLabelView, so a recycled row shows no labels of an earlier user.
		 */
		private void setData() {
			randomData = new ArrayList<String>();
			randomList = new ArrayList<String>();
			List<String> list = new ArrayList<String>();// 约吧标签
			if (labelList == null || labelList.size() <= 0) {
				datingLabelView.setVisibility(View.GONE);
				return;
			}
			for (int i = 0; i < labelList.size(); i++) {
				list.add(labelList.get(i));
			}
			if (list != null && list.size() > 0) {
				randomList.addAll(list);
			}
			if (randomList != null && randomList.size() > 0) {
				datingLabelView.setVisibility(View.VISIBLE);
				datingLabelView.removeAllViews();
				// With one to three labels all of them are shown in order; with four or more, four
				// are picked at random, so a row can show different labels each time it is bound.
				if (randomList.size() < 4) {
					randomData.addAll(randomList);
				} else {
					getRandomData();
				}
				for (int i = 0; i < randomData.size(); i++) {
					// Empty label strings are skipped, which also skips their index in
					// addRandomView.
					if (!TextUtils.isEmpty(randomData.get(i))) {
						addRandomView(i);
					}
				}
			}
		}

		private void setUserHeadPhoto(ImageView userHeadPhoto, int pos) {
			final Image image = adapterList.get(pos).getUserBase().getImage();
			// The default avatar is set first so a recycled row does not show the previous user's
			// photo while the new one loads.
			userHeadPhoto.setImageBitmap(defaultBitmap);
			if (image != null) {
				final int w = userHeadPhoto.getLayoutParams().width;
				final int h = userHeadPhoto.getLayoutParams().height;
				// 设置头像
				final String imageURL = image.getThumbnailUrl();
				if (!StringUtils.isEmpty(imageURL)) {
					// The URL is stored as the view's tag, and the image is requested at the width
					// and height from the view's layout params.
					userHeadPhoto.setTag(imageURL);
					YYApplication.getInstance().getImageLoader()
							.get(imageURL, VolleyUtil.getImageListener(
									userHeadPhoto, defaultBitmap, defaultBitmap),
									w, h, true);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pending requests are cancelled so no callback reaches this destroyed activity;
		// unregister matches the register in onCreate.
		RequestApiData.getInstance().cancelAllTask(this);
		EventBusHelper.getDefault().unregister(this);
	}

	@Override
	public void sendMessage(String msg, Object obj, int type) {
		if (obj == null) {
			// The current dialog is closed before the greeting, and onResponeStart opens a new one
			// for URL_SAYHELLO.
			mContext.dismissLoadingDialog();
			// 打招呼
			RequestApiData.getInstance().sayHello(
					new SayHelloRequest(mSayHelloSearch.getUserBase().getId(),
							3), SayHelloResponse.class, this);
		} else { // 邀请
			Dating dating = (Dating) obj;
			String uid = mSayHelloSearch.getUserBase().getId();
			RequestApiData.getInstance().sendInvite(
					new SendInviteRequest(uid, dating.getId() + "", msg),
					SendInviteResponse.class, this);
		}
	}

	@Override
	public void dismiss(int type, Dating dating) {

	}
}
