/*
 * Runs a head-to-head screen that shows two recommended members at a time from the application's
 * shared recommendation list. init splits that list into pairs: pageNum counts the rounds left,
 * index locates the current pair, and totalNum holds the list size. Each doNext call binds one
 * pair, sets the countdown background and a random title, and then decrements both counters; once
 * pageNum reaches zero the screen closes. Tapping either side sends a greeting to that member and
 * moves to the next pair. The refresh button reloads the list through getPkData, and onSuccess
 * rebuilds the counters before showing the next pair. On destroy, the shared default bitmap is
 * released, and for users of gender 1 a follow-up screen may be opened.
 */
package com.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.model.Image;
import com.app.model.OtherCfg;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.SayHelloRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.GetPkDataResponse;
import com.app.model.response.SayHelloResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.Tools;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.ActionBarFragment;
import com.yy.util.LogUtils;
import com.yy.util.image.VolleyUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.Random;

/**
 * PK
 * 
 * 
 */
public class PKActivity extends YYBaseActivity implements View.OnClickListener,
		NewHttpResponeCallBack {

	private TextView titleTv;
	/**
	 * Holds the eight title strings filled in by initTitle; getRandomTitle picks from them.
	 */
	private ArrayList<String> titleList;
	private RelativeLayout leftLayout, rightLayout;
	private RelativeLayout userLayout1, userSayHello1;
	private ImageView userImg1, pkVsView;
	private TextView userName1, userInfo1;
	private TextView userInfo2;

	private TextView userName2;
	private ImageView userImg2;
	private RelativeLayout userLayout2, userSayHello2;

	// 当前的数据页面
	private int pageNum = 0;
	/**
	 * Size of the member list; together with index it gives the positions of the pair being shown.
	 */
	private int totalNum = 0;
	/**
	 * Counts down with pageNum, so totalNum - index * 2 moves forward two members per round.
	 */
	private int index = 0;
	private ArrayList<UserBase> listMembers = null;
	/**
	 * Placeholder shown while an avatar loads or after it fails; it is shared by both image views
	 * and recycled in onDestroy.
	 */
	private Bitmap defaultBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pk_layout);

		// 初始化头部栏
		ActionBarFragment actionBarFragment = (ActionBarFragment) getSupportFragmentManager()
				.findFragmentById(R.id.action_bar_fragment);
		actionBarFragment.setTitleName(R.string.str_pk_bar_title);
		actionBarFragment.setRightBtnImage(R.drawable.btn_refresh_selector,
				new ActionBarFragment.IActionBarRightBtnOnClickListener() {
					@Override
					public void onClick(View view) {
						UmsAgent.onCBtn(mContext, RazorConstants.BTN_REFRESH);
						// The response arrives in onSuccess, which replaces the shared list and
						// shows the next pair.
						RequestApiData.getInstance().getPkData(
								GetPkDataResponse.class, PKActivity.this);
					}
				});

		initTitle();
		init();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	private void initTitle() {
		titleTv = (TextView) findViewById(R.id.pk_title_tv);
		titleList = new ArrayList<String>();
		titleList.add(getResources()
				.getString(R.string.str_pk_title_0));
		titleList.add(getResources()
				.getString(R.string.str_pk_title_1));
		titleList.add(getResources()
				.getString(R.string.str_pk_title_2));
		titleList
				.add(getResources().getString(R.string.str_pk_title_3));
		titleList
				.add(getResources().getString(R.string.str_pk_title_4));
		titleList
				.add(getResources().getString(R.string.str_pk_title_5));
		titleList
				.add(getResources().getString(R.string.str_pk_title_6));
		titleList
				.add(getResources().getString(R.string.str_pk_title_7));
	}

	private void getRandomTitle() {
		Random rm = new Random();
		// nextInt(size) returns a value from 0 to size - 1, so any of the eight titles can be
		// chosen.
		int randomIndex = rm.nextInt(titleList.size());
		titleTv.setText(titleList.get(randomIndex));
	}

	private void init() {
		pkVsView = (ImageView) findViewById(R.id.pk_vs_iv);

		leftLayout = (RelativeLayout) findViewById(R.id.pk_user_left_layout);
		userLayout1 = (RelativeLayout) findViewById(R.id.pk_user_layout_1);
		userImg1 = (ImageView) findViewById(R.id.pk_user_img_1);
		userName1 = (TextView) findViewById(R.id.pk_user_name_1);
		userInfo1 = (TextView) findViewById(R.id.pk_user_info_1);
		userSayHello1 = (RelativeLayout) findViewById(R.id.pk_sayhello_1);

		rightLayout = (RelativeLayout) findViewById(R.id.pk_user_right_layout);
		userLayout2 = (RelativeLayout) findViewById(R.id.pk_user_layout_2);
		userImg2 = (ImageView) findViewById(R.id.pk_user_img_2);
		userName2 = (TextView) findViewById(R.id.pk_user_name_2);
		userInfo2 = (TextView) findViewById(R.id.pk_user_info_2);
		userSayHello2 = (RelativeLayout) findViewById(R.id.pk_sayhello_2);

		YYApplication application = YYApplication.getInstance();
		listMembers = application
				.getListRecommendMember();
		if (listMembers != null) {
			int size = listMembers.size();
			if (size > 0) {
				// Two members are shown per round, so with 10 members there are 5 rounds and index
				// also starts at 5. An empty or missing list leaves pageNum at 0, and the first
				// doNext then finishes the activity.
				pageNum = size / 2;
				totalNum = size;
				index = pageNum;
			}
		}
		// 初始化默认图片
		defaultBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.pk_portrait_default);
		
		// Shows the first pair right away; with no rounds available this call closes the screen.
		doNext();
	}

	private void doNext() {
		// Reaching zero rounds, whether at start or after the last pair, ends the screen rather
		// than showing more.
		if (pageNum <= 0) {
			finish();
		} else {
			
			getRandomTitle();
			// The remaining round count picks the countdown image. With 5 rounds the first pair
			// gets pk_vs_one and the last pair gets pk_vs_five.
			setPKBg(pageNum);
			final String ageFormat = getString(R.string.str_age_unit_format);
			if (LogUtils.DEBUG) {
				LogUtils.e("doNext 绑定用户1数据 totalNum " + totalNum + ", pageNum "
					+ pageNum + ", index " + index + ", totalNum - index * 2 = "
					 + (totalNum - index * 2));
			}
			// Left member position. For totalNum 10, index 5, 4, …, 1 gives positions 0, 2, …, 8.
			UserBase base = getMember(totalNum - index * 2);
			if (base != null) {
				if (userImg1 == null)
					userImg1 = (ImageView) findViewById(R.id.pk_user_img_1);
				this.bindImageView(userImg1, base.getImage());
				if (userName1 == null)
					userName1 = (TextView) findViewById(R.id.pk_user_name_1);
				String accountName = base.getNickName();
				userName1.setText(accountName);
				if (userInfo1 == null)
					userInfo1 = (TextView) findViewById(R.id.pk_user_info_1);
				String provinceName = "";
				if (base.getArea() != null) {
					provinceName = base.getArea().getProvinceName();
				}
				String convert = Tools.convertHeightOrIncome(base.getGender(), base.getHeight(), base.getIncome());
				userInfo1.setText(String.format(ageFormat, base.getAge())
								+ " " + convert + " " + provinceName);
				if (userSayHello1 == null)
					userSayHello1 = (RelativeLayout) findViewById(R.id.pk_sayhello_1);
				// The member id stored as the tag is what onClick reads to address the greeting.
				leftLayout.setTag(base.getId());
				leftLayout.setOnClickListener(this);
				
			}
			if (LogUtils.DEBUG) {
				LogUtils.e("doNext 绑定用户2数据 totalNum " + totalNum + ", pageNum "
					+ pageNum + ", index " + index + ", totalNum - index * 2 + 1 = "
					+ (totalNum - index * 2 + 1));
			}
			// The right member is the next position, 1, 3, …, 9 for a list of 10. getMember
			// returns null past the end, so that side is then left unchanged.
			base = getMember(totalNum - index * 2 + 1);
			
			if (base != null) {
				if (userImg2 == null) {
					userImg2 = (ImageView) findViewById(R.id.pk_user_img_2);
				}
				this.bindImageView(userImg2, base.getImage());
				if (userName2 == null) {
					userName2 = (TextView) findViewById(R.id.pk_user_name_2);
				}
				String accountName = base.getNickName();
				userName2.setText(accountName);
				if (userInfo2 == null) {
					userInfo2 = (TextView) findViewById(R.id.pk_user_info_2);
				}

				String provinceName = "";
				if (base.getArea() != null) {
					provinceName = base.getArea().getProvinceName();
				}
				String convert = Tools.convertHeightOrIncome(base.getGender(), base.getHeight(), base.getIncome());
				userInfo2.setText(String.format(ageFormat, base.getAge())
						+ " " + convert + " " + provinceName);
				rightLayout.setTag(base.getId());
				rightLayout.setOnClickListener(this);
		
			}
			
			// Both counters step down together, so the next call shows the following pair.
			pageNum--;
			index--;
		}
	}
	
	/**
	 * 根据当前时间坐标设置挑战背景
	 * 
	 * @param time
	 */
	private void setPKBg(int time) {
		// Only the values 1 to 5 change the image; any other round count keeps the current
		// background.
		switch (time) {
		case 1:
			pkVsView.setBackgroundResource(R.drawable.pk_vs_five);
			break;
		case 2:
			pkVsView.setBackgroundResource(R.drawable.pk_vs_four);
			break;
		case 3:
			pkVsView.setBackgroundResource(R.drawable.pk_vs_three);
			break;
		case 4:
			pkVsView.setBackgroundResource(R.drawable.pk_vs_two);
			break;
		case 5:
			pkVsView.setBackgroundResource(R.drawable.pk_vs_one);
			break;
		}
	}
	private void bindImageView(final ImageView imgeView, Image image) {
		// 不管是否获取到图片都要清掉当前头像
		imgeView.setImageBitmap(defaultBitmap);

		if (image != null) {
			// The URL is also stored as the view's tag.
			final String imageUrl = image.getThumbnailUrl();
			imgeView.setTag(imageUrl);
			if (!StringUtils.isEmpty(imageUrl)) {
				// Posted to the view's message queue so getWidth and getHeight are read later on
				// the UI thread, after layout has had a chance to run. The loader uses these
				// values as the size for the request.
				imgeView.post(new Runnable() {
					@Override
					public void run() {
						if (LogUtils.DEBUG) {
							LogUtils.e("image width " + imgeView.getWidth()
									+ ", height " + imgeView.getHeight()
									+ ", imageUrl " + imageUrl);
						}
						YYApplication.getInstance()
								.getImageLoader()
								.get(imageUrl,
										VolleyUtil.getImageListener(
												imgeView, defaultBitmap,
												defaultBitmap),
										imgeView.getWidth(),
										imgeView.getHeight());
					}
				});
			}
		}
	}

	private UserBase getMember(int index) {
		UserBase member = null;
		// If the cached list is missing, it is re-read from the application before lookup.
		if (listMembers == null) {
			YYApplication application = YYApplication.getInstance();
			listMembers = application
					.getListRecommendMember();
		}
		// An index at or beyond the list size yields null instead of throwing.
		if (listMembers != null && index < listMembers.size()) {
			member = listMembers.get(index);
		}
		return member;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing both views first means no view still shows defaultBitmap when it is recycled
		// below.
		if (userImg1 != null) {
			userImg1.setImageDrawable(null);
		}
		if (userImg2 != null) {
			userImg2.setImageDrawable(null);
		}
		if (defaultBitmap != null) {
			if (!defaultBitmap.isRecycled()) {
				defaultBitmap.recycle();
			}
			defaultBitmap = null;
		}
		
		YYApplication application = YYApplication.getInstance();
		if (application != null) {
			User user = application.getCurrentUser();
			// For users of gender 1, exactly one follow-up is chosen: the service screen when the
			// show-service flag is 1, otherwise the recommend URL from the cached config.
			if (user != null && user.getGender() == 1) {
				//打开挽留页或者显示挽留页
		    	if ( application.getIsShowService() == 1) {
		    		Intent intent = new Intent(this, RedNServiceActivity.class);
		    		startActivity(intent);
		    	} else {
		    		GetConfigInfoResponse configInfo = application.getConfigInfo();
		    		if (configInfo != null) {
		    			OtherCfg otherCfg = configInfo.getOtherCfg();
		    			if (otherCfg != null) {
		    				String recommendUrl = otherCfg.getRecommendUrl();
		    				if (!StringUtils.isEmpty(recommendUrl)) {
		    					showWebViewActivity(recommendUrl, "");
		    					//用完之后释放引用，保证一次性使用
		    					otherCfg.setRecommendUrl(null);
		    				}
		    			}
		    		}
		    	}
			} 
		}
	}

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		// Only the two side layouts carry String tags, set in doNext, so a click on any other view
		// does nothing.
		if (tag instanceof String) {
			String memberId = (String) tag;
			RequestApiData.getInstance().sayHello(
					new SayHelloRequest(memberId, 5), SayHelloResponse.class, this);
			UmsAgent.onCBtn(mContext, RazorConstants.NEXT_BTN);
			// Advancing immediately, without waiting for the greeting response, means every tap
			// moves to the next pair.
			doNext();
		}
	}

	@Override
	public void onResponeStart(final String apiName) {
		if (InterfaceUrlConstants.URL_GETPKDATA.equals(apiName)) {
			showLoadingDialog("正在刷新数据...");
		}
		// The back-cancel listener is attached to whatever loading dialog exists. Pressing back
		// then cancels the pending task for this api name.
		LoadingDialog dialog = getLoadingDialog();
		if (dialog != null) {
			dialog.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {
				@Override
				public void onBackCancel(DialogInterface dialogInterface) {
					RequestApiData.getInstance().removeAsyncTask(PKActivity.this, apiName);
				}
			});
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		if (InterfaceUrlConstants.URL_GETPKDATA.equals(apiName)) {
			if (object instanceof GetPkDataResponse) {
				GetPkDataResponse response = (GetPkDataResponse) object;
				YYApplication application = YYApplication.getInstance();
				// The new list is stored in the application first and then read back, so this
				// activity and any other reader of the shared list see the same data.
				application
						.setListRecommendMember(response.getListUser());
				listMembers = application
						.getListRecommendMember();
				
				// Adds one round to the current count; index and totalNum are reset from the new
				// list size.
				pageNum++;
				int size = listMembers.size();
				totalNum = size;
				if (size > 0) {
					index = size / 2;
				}
				if (LogUtils.DEBUG) {
					LogUtils.e("doNext 刷新数据 listMembers size "
							+ listMembers.size() + ", pageNum " + pageNum
							+ ", index " + index);
				}
				doNext();
			}
		} 
		// Runs for every api, including the greeting, so each completed task is removed and the
		// dialog is closed.
		dismissLoadingDialog();
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo,
			String strMsg) {
		dismissLoadingDialog();
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
	}

}
