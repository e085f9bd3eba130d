/*
 * Shows a swipeable gallery of the photos passed in the launching intent, starting at a given
 * index, with a page counter in the title. For the signed-in user's own photos it offers deleting
 * the current photo or making it the head image; for another member it offers a button that starts
 * an invite request. Every request goes through RequestApiData with this activity as the callback.
 * onResponeStart opens a loading dialog, and onSuccess or onFailure dispatch on the API name,
 * update the UI and drop the finished task. listImage is the shared state: the pager adapter reads
 * it, deletion shrinks it, and the result is copied onto the current user.
 */
package com.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.Constants;
import com.app.constants.KeyConstants;
import com.app.constants.RazorConstants;
import com.app.constants.ViewFromConstants;
import com.app.event.ChangeInfoEvent;
import com.app.event.SayHelloEvent;
import com.app.event.UploadUserImageEvent;
import com.app.model.Dating;
import com.app.model.Image;
import com.app.model.ReplyCfg;
import com.app.model.User;
import com.app.model.UserBase;
import com.app.model.request.DeleteImgRequest;
import com.app.model.request.InviteToTaRequest;
import com.app.model.request.SayHelloRequest;
import com.app.model.request.SendInviteRequest;
import com.app.model.request.SetHeadImgRequest;
import com.app.model.response.DeleteImgResponse;
import com.app.model.response.InviteToTaResponse;
import com.app.model.response.SayHelloResponse;
import com.app.model.response.SendInviteResponse;
import com.app.model.response.SetHeadImgResponse;
import com.app.model.response.UploadImgResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.BitmapTool;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.app.widget.GalleryViewPager;
import com.app.widget.dialog.InviteToTaDialog;
import com.app.widget.dialog.InviteToTaMessageDialog;
import com.app.widget.dialog.VoiceRecordingDialog;
import com.wbtech.ums.UmsAgent;
import com.yy.BasePreferences;
import com.yy.core.AsyncTask;
import com.yy.util.LogUtils;
import com.yy.util.image.ImageUtil;
import com.yy.util.image.VolleyUtil;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的空间图片预览界面
 */
public class ImagePreviewActivity extends YYBaseActivity implements NewHttpResponeCallBack, InviteToTaDialog.DismissClickListener, InviteToTaMessageDialog.SendMessageListener {
	private GalleryViewPager mPager;
	private TextView title;
	private PicPageAdapter adapter;
	/**
	 * Index of the page the actions apply to; the click handlers refresh it from the pager before
	 * use, so it can lag behind between taps.
	 */
	private int currentImagePosition = 0;
	/**
	 * Thumbnail size and corner radius from the intent. Together with the thumbnail URL they form
	 * the cache lookup key, so a mismatch with the caller's values misses the cached bitmap.
	 */
	private int thumbnailImageWidth = 0;
	private int thumbnailImageHeight = 0;
	private int roundAdius = 0;
	private User member;
	private TextView setUserImg;
	/**
	 * The one list behind the pager; deleting removes entries from it in place, and the adapter
	 * reads it on every count and item call.
	 */
	private List<Image> listImage = new ArrayList<Image>();
	/**
	 * Tag given to every full-image request, so onDestroy can cancel all of them at once through
	 * the album loader.
	 */
	private final static String LOAD_IMG_TAG = "ImagePreviewActivity";

	// 标志是否删除当前图片，用于返回时刷新数据
	private boolean isDeleteImage = false;
	private Handler mHandler = null;
	private Runnable mRunnable = null;
	/**
	 * Target decode size for full images. It starts from dimension resources and is recomputed
	 * from the screen width each time a page loads.
	 */
	private int defaultWidth;
	private int defaultHeight;
	/**
	 * X position in pixels recorded at ACTION_DOWN and compared at ACTION_UP to tell a tap from a
	 * swipe.
	 */
	private int lengthCurrent  = 0;

	private TextView sayHelloView ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.member_space_image_prview_layout);
		onRestoreInstanceState(savedInstanceState);
		title = (TextView) findViewById(R.id.title_name);

		findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		// The "from" extra only decides which end of the list is checked for the empty placeholder
		// entry below.
		String from = getIntent().getStringExtra("from");
		List<Image> images = (List<Image>) getIntent().getSerializableExtra("listImage");
		if (images != null) {
			listImage.addAll(images);
		}
		currentImagePosition = getIntent().getIntExtra("imagePosition", 0);
		member = (User) getIntent().getSerializableExtra("member");
		thumbnailImageWidth = getIntent().getIntExtra("imageWidth", 0);
		thumbnailImageHeight = getIntent().getIntExtra("imageHeight", 0);
		roundAdius = getIntent().getIntExtra("roundAdius", 0);

		// Defaults to true, so the button stays visible unless the caller passes false; it is
		// hidden anyway for the user's own photos.
		boolean isShowSayhello = getIntent().getBooleanExtra("showSayHello", true);

		defaultWidth = (int) getResources()
				.getDimension(R.dimen.image_preview_big_img_width);
		 defaultHeight = (int) getResources()
				.getDimension(R.dimen.image_preview_big_img_height);

		sayHelloView = (TextView) findViewById(R.id.say_hello_anim_view);
		if(!isShowSayhello){
			sayHelloView.setVisibility(View.GONE);
		}
		// Requires the "member" extra: member is dereferenced here without a null check, and the
		// own-photo management bar is shown only when its id matches the signed-in user.
		if (isMe(member.getId())) {
			sayHelloView.setVisibility(View.GONE);
			findViewById(R.id.my_imge_manage_layout).setVisibility(View.VISIBLE);
		}
		sayHelloView.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				v.setBackground(getResources().getDrawable(R.drawable.button_bj_pre));
				// Despite the view's name, this sends an invite request; its response is handled
				// in the URL_INVITETOTA branch of onSuccess.
				RequestApiData.getInstance().inviteToTa(new InviteToTaRequest(member.getId()), InviteToTaResponse.class, ImagePreviewActivity.this);
			}
		});
		mPager = (GalleryViewPager) findViewById(R.id.pager);

		// Callers may append or prepend a placeholder image. With FROM_MY_SPACE the first entry is
		// checked, otherwise the last, and it is removed when its thumbnail URL equals
		// FLAG_EMPTY_IMAGE. The filtering must happen before the adapter is set, because the pager
		// counts from this list; currentImagePosition is not shifted.
		if (listImage != null) {
			int size = listImage.size();
			if (size > 0) {
				Image imageTemp;
				if (ViewFromConstants.FROM_MY_SPACE.equals(from)) {
					imageTemp = listImage.get(0);
				}else{
					imageTemp = listImage.get(size - 1);
				}
				if (Constants.FLAG_EMPTY_IMAGE.equals(imageTemp.getThumbnailUrl())) {
					listImage.remove(imageTemp);
				}
			}
		}
		adapter = new PicPageAdapter();
		mPager.setAdapter(adapter);
		// The page-change listener is attached only after this call, so the first title and button
		// state are set by hand further down.
		mPager.setCurrentItem(currentImagePosition);
		mPager.setOnPageChangeListener(new PicPageChangeListener());

		TextView deleteImage = (TextView) findViewById(R.id.btn_delete_image);
		deleteImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentImagePosition = mPager.getCurrentItem();
				// The size check guards against an index left over after deletion; a null image
				// simply does nothing.
				if (listImage != null && listImage.size() > currentImagePosition) {
					Image image = listImage.get(currentImagePosition);
					if (image != null) {
						RequestApiData.getInstance().deleteImg(new DeleteImgRequest(image.getId()), DeleteImgResponse.class,
								ImagePreviewActivity.this);
					}
				}
			}
		});
		setUserImg = (TextView) findViewById(R.id.btn_set_user_image);
		if (listImage != null && listImage.size() > currentImagePosition) {
			Image image = listImage.get(currentImagePosition);
			// Shows a one-based position, for example index 2 of 5 images reads "3/5".
			title.setText((currentImagePosition + 1) + "/" + adapter.getCount());
			setHead(image);
		}
		setUserImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				currentImagePosition = mPager.getCurrentItem();
				if (listImage != null && listImage.size() > currentImagePosition) {
					Image image = listImage.get(currentImagePosition);
					if (image != null) {
						// States 3, 9 and 10 each only show a toast and send no request; any other
						// state asks the server to make this image the head image.
						int state = image.getIsMain();
						if (state == 3) {
							Tools.showToast("已设置头像");
						} else if (state == 9) {
							Tools.showToast("不允许设置头像");
						} else if (state == 10) {
							Tools.showToast("审核中");
						} else {
							RequestApiData.getInstance().setHeadImg(new SetHeadImgRequest(image.getId()), SetHeadImgResponse.class,
									ImagePreviewActivity.this);
						}
					}
				}
			}
		});

		mPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A press and release less than 8 pixels apart horizontally counts as a tap and
				// closes the screen. Returning false lets the pager still handle the same events
				// for swiping.
				int length = (int) event.getX();
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						lengthCurrent = length;
						break;
					case MotionEvent.ACTION_UP:
						int end = length - lengthCurrent;
						if (Math.abs(end) < 8) {
							finish();
						} else {
							lengthCurrent = length;
						}
						break;
				}
				return false;
			}
		});
		// Shows the voice recording dialog only when a user is signed in, is viewing someone else,
		// has gender 1, and the reply config has no voice URL but photoVoice equal to 1.
		if (YYApplication.getInstance().getCurrentUser() != null) {
			User user = YYApplication.getInstance().getCurrentUser();
			if (!member.getId().equals(user.getId()) && user.getGender() == 1) {
				ReplyCfg mReplyCfg = Tools.getReplyCfgVoice();
				if (mReplyCfg != null && TextUtils.isEmpty( mReplyCfg.getVoiceUrl())  && mReplyCfg.getPhotoVoice() == 1) {
					VoiceRecordingDialog dialog = VoiceRecordingDialog.newInstance(KeyConstants.FROM_OTHER_SPACE_IMAGE);
					dialog.show(getSupportFragmentManager(), "dialog");
				}
			}
		}
	}
	
	/**
	 * Returns false for an empty URL or one ending in any of the three listed file names, and true
	 * for anything else.
	 */
	public static boolean hasPortrait(String portraitUrl) {
		return StringUtils.isEmpty(portraitUrl) || portraitUrl.endsWith("girl122.png")
				|| portraitUrl.endsWith("man122.png") || portraitUrl.endsWith("head_cir.png") ? false : true;
	}

	/**
	 * 设置头像按钮
	 * 
	 * @param image
	 */
	private void setHead(Image image) {
		// Mirrors the click handler's states: 3, 9 and 10 disable the button with the normal
		// background, and every other state enables it with the pressed background.
		if (image != null) {
			int state = image.getIsMain();
			if (state == 9) {
				setUserImg.setBackgroundResource(R.drawable.button_bj_nor);
				setUserImg.setEnabled(false);
			} else if (state == 3) {
				setUserImg.setEnabled(false);
				setUserImg.setBackgroundResource(R.drawable.button_bj_nor);
			} else if (state == 10) {
				setUserImg.setEnabled(false);
				setUserImg.setBackgroundResource(R.drawable.button_bj_nor);
			} else {
				setUserImg.setEnabled(true);
				setUserImg.setBackgroundResource(R.drawable.button_bj_pre);
			}
		}
	}

	private class PicPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the counter and the head-image button in step with the page the user swipes
			// to.
			title.setText((position + 1) + "/" + adapter.getCount());
			Image image = adapter.getItem(position);
			if (image != null) {
				setHead(image);
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * False when nobody is signed in; a null memberId would throw here.
	 */
	private boolean isMe(String memberId) {
		YYApplication application = YYApplication.getInstance();
		User currentMember = application.getCurrentUser();
		return currentMember != null && memberId.equals(currentMember.getId()) ? true : false;
	}

	@Override
	public void onDestroy() {
		// Clears handler callbacks before the superclass call. A pending delete notice is posted
		// once through the event bus so earlier screens can refresh. Outstanding API tasks and
		// tagged image loads are cancelled, and the layout and view references are dropped.
		if (mHandler != null) {
			if (mRunnable != null) {
				mHandler.removeCallbacks(mRunnable);
				mRunnable = null;
			}
			mHandler = null;
		}
		super.onDestroy();
		if (isDeleteImage) {
			// 发送删除图片提醒
			EventBusHelper.getDefault().post(new ChangeInfoEvent(true));
			isDeleteImage = false;
		}
		RequestApiData.getInstance().cancelAllTask();
		YYApplication.getInstance().getPhotoAlbumImgLoader().cancelAlbumImgLoader(LOAD_IMG_TAG);
		setContentView(R.layout.view_null);
		if (mPager != null) {
			mPager.removeAllViews();
			mPager = null;
		}
		adapter = null;
		title = null;
		member = null;
		setUserImg = null;
		sayHelloView = null;
	}

	public class PicPageAdapter extends PagerAdapter {

		/**
		 * Pages are inflated fresh in instantiateItem and removed here, so no page view is reused
		 * for another position.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public void finishUpdate(ViewGroup container) {
		}

		@Override
		public int getCount() {
			return listImage != null ? listImage.size() : 0;
		}

		@Override
		public int getItemPosition(Object object) {
			// Returning POSITION_NONE makes the pager rebuild every page after
			// notifyDataSetChanged, so a deleted photo's page is never left on screen.
			return POSITION_NONE;
		}

		/**
		 * Returns null for an out-of-range index instead of throwing.
		 */
		public Image getItem(int position) {
			return listImage != null && position < listImage.size() ? listImage
					.get(position) : null;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page loads in two stages: a cached thumbnail or placeholder appears first, then
			// the full image replaces it.
			View view = View.inflate(mContext, R.layout.image_item, null);
			final ImageView imageView = (ImageView) view
					.findViewById(R.id.image_view);
			final Image image = getItem(position);
			if (imageView != null && image != null) {
				final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView
						.getLayoutParams();
				new AsyncTask<Void, Void, Bitmap>() {
					@Override
					protected Bitmap doInBackground(Void... params) {
						String thumbnailUrl = image.getThumbnailUrl();
						Bitmap thumbnailBitmap;
						// The radius-aware overload is used only when the caller passed a positive
						// radius, so the lookup matches how the thumbnail was cached.
						if (roundAdius > 0) {
							thumbnailBitmap = YYApplication
									.getInstance()
									.getPhotoAlbumImgLoader()
									.getBitmapFromCache(thumbnailUrl,
											thumbnailImageWidth,
											thumbnailImageHeight, roundAdius);
						} else {
							thumbnailBitmap = YYApplication
									.getInstance()
									.getPhotoAlbumImgLoader()
									.getBitmapFromCache(thumbnailUrl,
											thumbnailImageWidth,
											thumbnailImageHeight);
						}
						if (LogUtils.DEBUG) {
							LogUtils.e("缓存中是否有该图片："
									+ thumbnailBitmap
									+ ", thumbnailImageWidth "
									+ thumbnailImageWidth
									+ ", thumbnailImageHeight "
									+ thumbnailImageHeight);
						}
						return thumbnailBitmap;
					}

					@Override
					protected void onPostExecute(Bitmap bitmap) {
						Bitmap defaultBitmap;
						// Whichever bitmap is shown here becomes both the default and the error
						// image for the full-size request below.
						if (bitmap != null) {
							defaultBitmap = bitmap;
							imageView.setImageBitmap(bitmap);
							if (params != null) {
								imageView
										.setMinimumHeight(thumbnailImageHeight);
								imageView.setMinimumWidth(thumbnailImageWidth);
							}
						} else {
							defaultBitmap = BitmapFactory.decodeResource(
									mContext.getResources(),
									R.drawable.download_image_bg_0);
							imageView.setImageBitmap(defaultBitmap);
							if (params != null) {
								imageView
										.setMinimumHeight(thumbnailImageHeight);
								imageView.setMinimumWidth(thumbnailImageWidth);
							}
						}
						// Padding counts both sides. For example, a 1080-pixel screen with
						// 30-pixel padding gives 1020; 1020 / 9 = 113, so the target is 1017 by
						// 1243. Width is rounded down to a multiple of 9 and height is 11/9 of it.
						int screenWidth = BasePreferences.getInstance()
								.getScreenWidth();
						float padding = getResources()
								.getDimension(
										R.dimen.image_preview_left_right_padding) * 2;
						int imageViewWidth = (int) (screenWidth - padding);
						if (LogUtils.DEBUG) {
							LogUtils.e("screenWidth === " + screenWidth
									+ ", padding " + padding
									+ imageViewWidth);
						}
						if (imageViewWidth > 0) {
							defaultWidth = imageViewWidth / 9 * 9;
							defaultHeight = imageViewWidth / 9 * 11;
						}
						if (LogUtils.DEBUG) {
							LogUtils.e("imageViewWidth === "
									+ imageView.getWidth()
									+ "defaultWidth ==== " + defaultWidth
									+ ", defaultHeight ==== " + defaultHeight);
						}
						String url = image.getImageUrl();
						// The tag records which URL this view expects, so the listener can ignore
						// a response for a different request.
						imageView.setTag(url);
						if (!StringUtils.isEmpty(url)) {
							if(url.startsWith("http://")){
								YYApplication
								.getInstance()
								.getPhotoAlbumImgLoader()
								.get(url,
										LOAD_IMG_TAG,
										getImageListener(imageView,
												defaultBitmap,
												defaultBitmap),
										defaultWidth,
										defaultHeight);
							}else{
								try {
									Bitmap b = ImageUtil.getBitmapFromFile(url, defaultWidth, defaultHeight);
									imageView.setImageBitmap(b);
									try {
										// The progress view is looked up in the image's
										// FrameLayout parent; any failure is only logged so the
										// page still shows.
										FrameLayout viewParent = (FrameLayout) imageView.getParent();
										View progressView = viewParent.findViewById(
												R.id.image_progress);
										progressView.setVisibility(View.GONE);
									}catch(Exception e){
										e.printStackTrace();
									}
								} catch (Exception e) {
									e.printStackTrace();
								}

							}

						}
					}
				}.execute();
			}
			((ViewPager) container).addView(view);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

	}

	/**
	 * 图片加载监听器
	 * 
	 * @param view
	 * @param defaultImage
	 * @param errorImage
	 */
	public ImageLoader.ImageListener getImageListener(final View view,
			final Bitmap defaultImage, final Bitmap errorImage) {
		// The listener swaps in the full image, hides the page's progress view, and falls back to
		// the thumbnail bitmaps passed in when no image arrives.
		return new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (errorImage != null) {
					setImage(view, errorImage);
				}
				try {
					FrameLayout viewParent = (FrameLayout) view.getParent();
					View progressView = viewParent.findViewById(
							R.id.image_progress);
					progressView.setVisibility(View.GONE);
				}catch(Exception e){
					e.printStackTrace();
				}
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer container,
					boolean isImmediate) {
				// Volley's ImageLoader calls onResponse once immediately with a null bitmap when
				// the image is not cached; that case shows the default image and leaves the
				// progress view visible.
				final Bitmap bitmap = container.getBitmap();
				if (bitmap != null) {
					BitmapTool.addBitmapCache(bitmap);
					// With a tag, the bitmap is drawn only when the tag matches the request URL;
					// an untagged view takes any bitmap.
					String imageUrlTag = (String) view.getTag();
					if (!StringUtils.isEmpty(imageUrlTag)) {
						if (VolleyUtil.isEquals(imageUrlTag,
								container.getRequestUrl())) {
							setImage(view, bitmap);
						}
					} else {
						setImage(view, bitmap);
					}
					try {
						FrameLayout viewParent = (FrameLayout) view.getParent();
						View progressView = viewParent.findViewById(
								R.id.image_progress);
						progressView.setVisibility(View.GONE);
					}catch(Exception e){
						e.printStackTrace();
					}
					// Uses the activity's current defaultWidth and defaultHeight, which the most
					// recently loaded page may have recomputed.
					view.setMinimumHeight(defaultHeight);
					view.setMinimumWidth(defaultWidth);
				} else if (defaultImage != null) {
					setImage(view, defaultImage);
				}
			}

			// ImageViews get the bitmap as content; any other view gets it as its background.
			private void setImage(View view, Bitmap bmp) {
				if (view instanceof ImageView) {
					((ImageView) view).setImageBitmap(bmp);
				} else {
					view.setBackgroundDrawable(new BitmapDrawable(bmp));
				}
			}
		};
	}

	@Override
	public void onResponeStart(final String apiName) {
		// Say-hello requests open no loading dialog of their own, while the other listed APIs each
		// open one with their own message.
		if (!InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {
			if (InterfaceUrlConstants.URL_DELETEIMG.equals(apiName)) {
				showLoadingDialog("正在删除当前图片...");
			} else if (InterfaceUrlConstants.URL_SETHEADIMG.equals(apiName)) {
				showLoadingDialog("正设置头像...");
			} else if (InterfaceUrlConstants.URL_UPLOADIMG.equals(apiName)) {
				showLoadingDialog("正在加载...");
			}else if(InterfaceUrlConstants.URL_INVITETOTA.equals(apiName)){
				showLoadingDialog("正在约TA...");
			}
		}
		// The back-cancel hook goes on whatever loading dialog exists, including one left open by
		// an earlier request. Pressing back drops the pending task only for delete, set-head and
		// say-hello calls.
		LoadingDialog loadingDialog = getLoadingDialog();
		if (loadingDialog != null) {
			loadingDialog
					.setOnBackCancelListener(new LoadingDialog.IOnBackCancelListener() {
						@Override
						public void onBackCancel(DialogInterface dialog) {
							if (InterfaceUrlConstants.URL_DELETEIMG.equals(apiName)
									|| InterfaceUrlConstants.URL_SETHEADIMG.equals(apiName)
									|| InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {
								RequestApiData.getInstance().removeAsyncTask(
										ImagePreviewActivity.this, apiName);
							}
						}
					});
		}
	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		if (InterfaceUrlConstants.URL_SAYHELLO.equals(apiName)) {
			if (object instanceof SayHelloResponse) {
				SayHelloResponse apiSayHello = (SayHelloResponse) object;
				// Posts the member id with the "position" extra, which is -1 when the caller gave
				// none.
				if (!StringUtils.isEmpty(member.getId()) && apiSayHello.getIsSucceed() == 1) {
					EventBusHelper.getDefault().post(
							new SayHelloEvent(true, member.getId(), getIntent().getIntExtra("position", -1)));

					onCompleteLoadingDialog(getResources().getString(R.string.str_sayed_hello_message), mContext.getResources()
							.getDrawable(R.drawable.say_hello_completed));
				} else {
					Tools.showToast(apiSayHello.getMsg());
					dismissLoadingDialog();
				}
			}
		} else if (InterfaceUrlConstants.URL_SENDINVITE.equals(apiName)) {

			if (object instanceof SendInviteResponse) {

				SendInviteResponse inviteResponse = (SendInviteResponse) object;

				// The server message is shown only on success; the loading dialog closes either
				// way.
				if (inviteResponse.getIsSucceed() == 1) {
					Tools.showToast(inviteResponse.getMsg());
				}
				dismissLoadingDialog();
			}
		}else if(InterfaceUrlConstants.URL_INVITETOTA.equals(apiName)){
			if (object instanceof InviteToTaResponse) {
				InviteToTaResponse response = (InviteToTaResponse) object;
				Dating dating   = response.getDating();
				ArrayList<Dating> listDatings =  response.getListDating();
				int type = response.getType();
				User user = YYApplication.getInstance().getCurrentUser();
					// Because && binds tighter than ||, the dialogs are shown when no user is
					// signed in, or when the user's gender is not 1 and they are VIP, monthly, or
					// hold at least 20 beans. Otherwise types 1 and 2 send an invite with empty
					// text, and type 3 sends a say-hello with type 3.
					if(user == null || user.getGender() != 1 && (user.getIsVipUser() != 0 || user.getIsMonthly() != 0 || user.getBeanCurrencyCount() >= 20)) {
						switch (type) {
							case 1:
								InviteToTaDialog   dialog = InviteToTaDialog.newInstance(type, dating,member);
								dialog.setDismissClickListener(this);
								dialog.show(getSupportFragmentManager());
							break;
							case 2:
								InviteToTaDialog   dialog2 = InviteToTaDialog.newInstance(type, listDatings,member);
								dialog2.setDismissClickListener(this);
								dialog2.show(getSupportFragmentManager());
							break;
							case 3:
								InviteToTaDialog   dialog3= InviteToTaDialog.newInstance(type,null,member);
								dialog3.setDismissClickListener(this);
								dialog3.show(getSupportFragmentManager());
								break;
						}
					}else{
						// 直接发出邀请，加载框留待后续请求结束时关闭
						switch (type) {
							// These returns also skip the trailing removeAsyncTask call for the
							// invite request.
							case 1:
								sendMessage("",dating,4);
								return;
							case 2:
								sendMessage("",dating,4);
								return;
							case 3:
								RequestApiData.getInstance().sayHello(new SayHelloRequest(member.getId(), 3), SayHelloResponse.class, this);
								return;
							default:
								return;
						}
					}

			}
			// Reached after a dialog is shown or when the response has an unexpected type.
			dismissLoadingDialog();
		}else if (InterfaceUrlConstants.URL_DELETEIMG.equals(apiName)) {
			if (object instanceof DeleteImgResponse) {
				DeleteImgResponse apiSucceed = (DeleteImgResponse) object;
				Tools.showToast(apiSucceed.getMsg());
				// The server message is toasted whether or not the delete succeeded; the list
				// changes only on success.
				if (apiSucceed.getIsSucceed() == 1 && adapter != null && mPager != null
						&& listImage != null) {
					isDeleteImage = true;
					// The photo on screen is the one removed, the same index the delete click
					// sent.
					int removePosition = mPager.getCurrentItem();
					if (listImage.size() > removePosition) {
						listImage.remove(removePosition);
						YYApplication application = YYApplication
								.getInstance();
						User currentUser = application.getCurrentUser();
						if (currentUser != null) {
							// Pushes the shortened list onto the signed-in user so other screens
							// see the deletion.
							currentUser.setListImage(listImage);
							application.setCurrentUser(currentUser);
						}
						// Closes the screen when no photos remain or the last one was removed. For
						// example, deleting index 2 of 3 leaves size 2, which equals the index.
						if (listImage.size() == 0 || listImage.size() == removePosition) {
							finish();
						} else {
							// The adapter is set again so the pager drops its current page and
							// rebuilds from the shortened list.
							mPager.setAdapter(adapter);
							adapter.notifyDataSetChanged();
							if (listImage.size() > 1) {
								if (removePosition == 0) {
									// 更新标题显示（如 1/5）
									title.setText("1/" + listImage.size());
									mPager.setCurrentItem(0);
								} else {
									// Moves back one page. For example, deleting index 2 of 5
									// leaves 4 photos, shows index 1, and the title reads "2/4".
									title.setText(removePosition + "/" + listImage.size());
									mPager.setCurrentItem(removePosition - 1);
								}
							}else{
								title.setText("1/" + listImage.size());
								mPager.setCurrentItem(0);
							}
						}
					}
				}
			}
			dismissLoadingDialog();
		} else if (InterfaceUrlConstants.URL_SETHEADIMG.equals(apiName)) {
			if (object instanceof SetHeadImgResponse) {
				SetHeadImgResponse apiSucceed = (SetHeadImgResponse) object;
				Tools.showToast(apiSucceed.getMsg());
				if (apiSucceed.getIsSucceed() == 1) {
					// Uses the page on screen now, which is the image that was sent if the user
					// has not swiped since tapping.
					int currentIndex = mPager.getCurrentItem();
					if (listImage != null && listImage.size() > currentIndex) {
						Image image = listImage.get(currentIndex);
						YYApplication application = YYApplication
								.getInstance();
						User currentUser = application.getCurrentUser();
						if (currentUser != null && image != null) {
							currentUser.setImage(image);
							application.setCurrentUser(currentUser);
							// 发送更换头像提醒
							EventBusHelper.getDefault().post(
									new ChangeInfoEvent(true));
						}
					}
				}
			}
			dismissLoadingDialog();
		} else if (object instanceof UploadImgResponse) {
			UploadImgResponse uploadInfo = (UploadImgResponse) object;
			if (uploadInfo != null) {
				Image image = uploadInfo.getImage();
				if (image != null) {
					UmsAgent.onCBtn(mContext, RazorConstants.UPLOAD_USER_ICON_SUCCESS);
					YYApplication application = YYApplication.getInstance();
					if (application.getCurrentUser() != null) {
						application.getCurrentUser().setImage(image);
					}
					YYPreferences.getInstance().setHeadUrl(image.getThumbnailUrl());
					EventBusHelper.getDefault().post(new UploadUserImageEvent(true));
					Tools.showToast("上传头像成功");
				}
			}
			dismissLoadingDialog();
		}
		// Runs after every branch that does not return early, releasing the finished task.
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
	}

	@Override
	public void onFailure(String apiName, Throwable t, int errorNo, String strMsg) {
		// A server message is toasted only when present; the task is dropped and the loading
		// dialog closed either way.
		if (!StringUtils.isEmpty(strMsg)) {
			Tools.showToast(strMsg);
		}
		RequestApiData.getInstance().removeAsyncTask(this, apiName);
		dismissLoadingDialog();
	}

	@Override
	public void sendMessage(String text, Object object, int type) {
		// The object must be a Dating; its id is sent as a string along with the viewed member's
		// id and the text.
		LogUtils.d("text  ===== "+ text + "spendingID ================>>>>>> "+ ((Dating) object).getId());

		String uid = member.getId();
		RequestApiData.getInstance().sendInvite(new SendInviteRequest(uid, ((Dating) object).getId() + "", text),
				SendInviteResponse.class, this);
	}
	/**
	 * Remembered between dismiss calls, so a later call without a dating reuses the previous user
	 * before falling back to member.
	 */
	private UserBase onClickUserBase;


	@Override
	public void dismiss(int type, Dating dating) {
		InviteToTaMessageDialog dialog  = null ;
		// Types 1 and 2 open the message dialog with modes 4 and 5, type 3 opens the dating-type
		// screen, and any other type reopens the invite dialog in mode 3 for the chosen user.
		if(type == 1){
			dialog = InviteToTaMessageDialog.newInstance( 4,dating);
			dialog.show(getSupportFragmentManager());
		}else if (type == 2){
			dialog = InviteToTaMessageDialog.newInstance(5,dating);
			dialog.show(getSupportFragmentManager());
		}else if (type == 3 ) {
			startActivity(new Intent(mContext, ChoosePublishDatingTypeActivity.class));
		} else  {
			if(dating!=null) {
				onClickUserBase = dating.getUserBase();
			}
			if(onClickUserBase == null){
				onClickUserBase = member;
			}
			InviteToTaDialog   dialogInvite = InviteToTaDialog.newInstance(3,null, onClickUserBase);
			dialogInvite.setDismissClickListener(this);
			dialogInvite.show(getSupportFragmentManager());
		}

		// Only the message dialogs get this activity as their listener, so the text they collect
		// comes back through sendMessage.
		if(dialog!=null ){
			dialog.setMessageListener(this);
		}

	}
}
