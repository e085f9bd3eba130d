/*
 * Lets the user pick a head photo and upload it as the profile image, then moves on to the voice
 * recording page. Tapping any of three views opens the host activity's single-picture dialog,
 * which hands back a file path and a bitmap. The file is streamed to the image upload API, with
 * this fragment receiving the callbacks. A successful response saves the thumbnail URL, attaches
 * the image to the current user, shows the bitmap and, one second later, asks the host to swap in
 * the next fragment. The host must implement InterceptWomanInfoListener and be a YYBaseActivity.
 */
package com.app.ui.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.listener.InterceptWomanInfoListener;
import com.app.model.Image;
import com.app.model.User;
import com.app.model.request.UploadImgRequest;
import com.app.model.response.UploadImgResponse;
import com.app.ui.YYBaseActivity;
import com.app.util.Tools;
import com.app.util.cache.YYPreferences;
import com.wbtech.ums.UmsAgent;
import com.yy.ui.fragment.MyFragment;
import com.yy.util.file.FileUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;
import com.yy.widget.InsertPictureDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 *  女嘉宾介绍自己
 */
public class IntroduceMyselfFragment extends MyFragment implements NewHttpResponeCallBack
{
	/**
	 * Used only to delay the page switch after a successful upload; it is created in onViewCreated
	 * and nulled in onDestroy, which also drops any pending switch.
	 */
	private Handler mHandler;
	private LinearLayout uploadView;
	private TextView uploadAgain;
	private YYBaseActivity mActivity;
	private InterceptWomanInfoListener callBack;
	
	// 头像上传路径
	private String uploadUrl;
	// 头像bitmap
	private Bitmap mBitmap;
	
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host implements the listener, so this
		// fragment can only live in such an activity.
		callBack = (InterceptWomanInfoListener) activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// uploadHeadDialog and the loading dialog calls depend on this cast to YYBaseActivity.
		mActivity = (YYBaseActivity) getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		return inflater.inflate(R.layout.introduce_myself_fragment_layout, container, false);
	}

	@Override
	protected void onVisible(boolean isInit) 
	{
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);
		if(mHandler == null)
		{
			mHandler = new Handler();
		}
		// init reads getView(), which only returns the inflated layout after onCreateView, so it
		// must run here and not in onCreate.
		init();
	}
	
	private void init()
	{
		String desText = "上传真实头像，才会有异性和你搭讪哦~";
		TextView describeTextView = (TextView) getView().findViewById(R.id.introduce_myself_describe);
		describeTextView.setText(desText);
		uploadView = (LinearLayout) getView().findViewById(R.id.upload_view);
		uploadAgain = (TextView) getView().findViewById(R.id.upload_again);
		// The outer layout, the upload view and the retry text all open the same picture dialog.
		getView().findViewById(R.id.upload_layout).setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				uploadHeadDialog();
			}
		});
		uploadView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				uploadHeadDialog();
			}
		});
		uploadAgain.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v) 
			{
				uploadHeadDialog();
				
			}
		});
	}
	
	private void setUploadGuideImage()
	{
		int screenW = YYPreferences.getInstance().getScreenWidth();
		float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		// Splits the screen minus 40dp of padding into five equal squares, e.g. a 1080px screen at
		// density 3 gives (1080 - 120) / 5 = 192px.
		int imageSize = Math.round((screenW - padding) / 5.0f);
		
		for(int i = 0; i < 5; i++)
		{
			if(mActivity != null && getView() != null)
			{
				String imageIdName = "user_" + (i + 1);
				// Ids user_1 to user_5 are looked up by name at runtime; an unknown name gives 0,
				// findViewById then returns null and the null check skips it.
				int imageId = getResources().getIdentifier(imageIdName, "id", mActivity.getPackageName());
				ImageView image = (ImageView) getView().findViewById(imageId);
				if(image != null)
				{
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image.getLayoutParams();
					if(params != null)
					{
						params.width = imageSize;
						params.height = imageSize;
					}
				}
			}
		}
	}
	
	// 头像上传对话框
	private void uploadHeadDialog()
	{
		mActivity.showInsertSinglePictureDialog(new InsertPictureDialog.InsertionPictureOnFinishListener() 
		{
			@Override
			public void onAddImageFinish(String url, Bitmap bitmap) 
			{
				// The path is kept whenever it is not empty, but the upload only starts when a
				// bitmap also came back.
				if(!StringUtils.isEmpty(url))
				{
					uploadUrl = url;
					if(bitmap != null)
					{
						mBitmap = bitmap;
						upload();
					}
				}
			}
		});
	}
	
	// 上传文件
	public void upload() 
	{
		if(!TextUtils.isEmpty(uploadUrl))
		{
			String imageSuffix = FileUtils.getFileExtName(uploadUrl);			
			try 
			{
				InputStream is = new FileInputStream(new File(uploadUrl));
				// The response arrives through this fragment's NewHttpResponeCallBack methods
				// below.
				RequestApiData.getInstance().uploadImg(new UploadImgRequest(1, is, imageSuffix), UploadImgResponse.class, this);
			} 
			catch (FileNotFoundException e) 
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResponeStart(String apiname) 
	{
		// Only the upload API shows the loading dialog, which onSuccess or onFailure dismisses.
		if(InterfaceUrlConstants.URL_UPLOADIMG.equals(apiname))
		{
			if(mActivity != null)
			{
				mActivity.showLoadingDialog("正在上传头像");
			}
		}
	}

	@Override
	public void onLoading(String apiname, long count, long current)
	{
	}

	@Override
	public void onSuccess(String apiname, Object object) 
	{
		// Any other result type falls through to dismissing the dialog with no toast and no page
		// switch.
		if(object != null && object instanceof UploadImgResponse)
		{
			UploadImgResponse uploadInfo = (UploadImgResponse) object;
			if(uploadInfo != null)
			{
				if(uploadInfo.getImage() != null)
				{
					Image image = uploadInfo.getImage();
					if(image != null)
					{
						Tools.showToast("上传头像成功");
						YYApplication application = YYApplication.getInstance();
						// The head URL is stored before any user check, so preferences change even
						// when there is no current user.
						YYPreferences.getInstance().setHeadUrl(image.getThumbnailUrl());
						if(application != null)
						{
							User user = application.getCurrentUser();
							// The view is gone when the answer comes after the user left the screen.
							if(user != null && getView() != null)
							{
								ImageView uploadImage = (ImageView) getView().findViewById(R.id.upload_image_view);
								uploadImage.setImageBitmap(mBitmap);
								// Clears the upload prompt's children so the uploaded image takes
								// its place.
								uploadView.removeAllViews();
							}
							if(user != null)
							{
								user.setImage(image);
								application.setCurrentUser(user);
							}
						}
						// 上传成功，延迟跳转到语音介绍页面. After onDestroy there is no handler and no page to go to.
						if(mHandler != null)
						mHandler.postDelayed(new Runnable() 
						{
							@Override
							public void run() 
							{
								// The layout id tells the host which fragment to show next.
								callBack.replaceFragment(R.layout.transcribe_voice_fragment);
							}
						}, 1000);
						
					}
				}
			}
		}
		// Runs for every success callback, whatever the result, so the dialog is always closed.
		if(mActivity != null)
		{
			mActivity.dismissLoadingDialog();
		}
	}

	@Override
	public void onFailure(String apiname, Throwable error, int errorNo, String strMsg) 
	{
		// Shown for a failure of any API, not only the upload.
		Tools.showToast(strMsg);
		if(mActivity != null)
		{
			mActivity.dismissLoadingDialog();
		}
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		UmsAgent.onCome(getActivity(), this);		
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if(mHandler != null)
		{
			// A null token removes every pending runnable, including the delayed page switch.
			mHandler.removeCallbacksAndMessages(null);
			mHandler = null;
		}
		if(mBitmap != null && !mBitmap.isRecycled())
		{
			// The bitmap is only shown in this fragment's view, so it is recycled once the
			// fragment is destroyed.
			mBitmap.recycle();
			mBitmap = null;
		}
		UmsAgent.onLeave(getActivity());
	}
	
}
