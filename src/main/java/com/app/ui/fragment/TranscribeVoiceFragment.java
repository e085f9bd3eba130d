/*
 * Records a voice reply, plays it back, previews a bundled test clip and uploads the recording,
 * all from one button whose action depends on the tag state (RECORD, PLAY or STOP). A press in
 * RECORD state opens a RecordVoiceDialog. The finished recording arrives as an EventRecordComplete
 * on the event bus and is uploaded through RequestApiData, with this fragment as the HTTP
 * callback. Bus events reach it only between onResume and onPause. Playback runs through the host
 * MediaPlayerActivity, which reports back through the PlayEventListener methods, and playLocal
 * tells the test clip apart from the user's own recording.
 */
package com.app.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.R;
import com.app.YYApplication;
import com.app.api.InterfaceUrlConstants;
import com.app.api.RequestApiData;
import com.app.constants.RazorConstants;
import com.app.event.EventPlayStatus;
import com.app.event.EventRecordComplete;
import com.app.event.EventRecordStatus;
import com.app.event.EventVoiceRecording;
import com.app.event.WomanVoiceUploadDialogEvent;
import com.app.listener.InterceptWomanInfoListener;
import com.app.model.ReplyCfg;
import com.app.model.User;
import com.app.model.request.SetReplyRequest;
import com.app.model.response.GetConfigInfoResponse;
import com.app.model.response.SetReplyResponse;
import com.app.ui.MediaPlayerActivity;
import com.app.util.EventBusHelper;
import com.app.util.Tools;
import com.app.util.voice.RecordFileOperator;
import com.app.util.voice.RecordOperator;
import com.app.widget.RecordVoiceDialog;
import com.wbtech.ums.UmsAgent;
import com.yy.listener.PlayEventListener;
import com.yy.util.LogUtils;
import com.yy.util.net.NewHttpResponeCallBack;
import com.yy.util.string.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class TranscribeVoiceFragment extends Fragment implements View.OnClickListener,
		NewHttpResponeCallBack,PlayEventListener {
	private RecordVoiceDialog dialog;
	private MediaPlayerActivity mActivity;
	private ImageButton recordVoiceBtn;
	private ImageView playTestRecord;
	private Button recordAgainBtn;
	/**
	 * Current mode of the record button, read by the touch listener; change it only through
	 * setRecordVoiceBtn so the background stays in step.
	 */
	private int tag = RECORD;
	private static final int RECORD = 1;
	private static final int PLAY = 2;
	private static final int STOP = 3;
	private Button finishButton;
	private Toast toastRemaining;
	private EventRecordComplete recordEvent;
	/**
	 * Compared with EventPlayStatus.fileId to tell the test-clip playback from the user's
	 * recording.
	 */
	private String localFileId = "testVoiceId";
	/**
	 * Set by playTestRecord and cleared by a PLAY press; the player callbacks use it to leave the
	 * button state alone while the test clip plays.
	 */
	private boolean playLocal = false;
	private InterceptWomanInfoListener callBack;
	private String[] messageList;

	@Override 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The host must be a MediaPlayerActivity or this cast throws ClassCastException; onAttach
		// also requires it to implement InterceptWomanInfoListener.
		mActivity = (MediaPlayerActivity) getActivity();		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		callBack = (InterceptWomanInfoListener) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.transcribe_voice_fragment,
				container, false);
		initView(rootView);
		return rootView;
	}
	@Override
	public void onResume() {
		super.onResume();
		try {
			// Any exception from registering or unregistering is swallowed, so events posted while
			// paused are simply not received here.
			EventBusHelper.getDefault().register(this);
		} catch (Exception e) {

		}
	}
	@Override
	public void onPause() {
		super.onPause();
		try {
			EventBusHelper.getDefault().unregister(this);
		} catch (Exception e) {

		}		
	}
	private void initView(View view){		
		messageList = getResources().getStringArray(R.array.transtion_voice_me);
		Random r=new Random();
		// nextInt(n) returns 0 to n-1, so with 3 messages the index is 0, 1 or 2; an empty array
		// makes nextInt throw.
		int index = r.nextInt(messageList.length);
		if(index>=messageList.length){
			index=0;
		}
		String ranString = messageList[index];
		TextView message = (TextView)view.findViewById(R.id.transcribe_voice_message);
		message.setText(ranString);
		playTestRecord = (ImageView) view.findViewById(R.id.transcribevoice_top_iv_2);
		recordVoiceBtn = (ImageButton) view.findViewById(R.id.transcribe_record_button);
		recordAgainBtn = (Button) view.findViewById(R.id.record_again_button);
		finishButton=(Button) view.findViewById(R.id.finish_button);
		// The record button uses a touch listener rather than a click listener, so press and
		// release can be handled separately.
		recordVoiceBtn.setOnTouchListener(new MyOnTouchListener());
		recordAgainBtn.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		if(playTestRecord!=null) {
			playTestRecord.setOnClickListener(this);
		}
		// Makes this fragment the receiver of the host's playback callbacks (completion, error,
		// reset).
		mActivity.setPlaySoundListener(this);
		initViewData();
	}

	@Override
	public void onClick(View v) {
		if (R.id.transcribe_record_button == v.getId()) {
			UmsAgent.onCBtn(mActivity, RazorConstants.BTN_RECORD_CLICK);
			RecordVoiceDialog dialog = new RecordVoiceDialog(mActivity);
			dialog.show();
		} else if (R.id.record_again_button == v.getId()) {//重录按钮，恢复录制状态
			UmsAgent.onCBtn(mActivity, RazorConstants.BTN_STOP_RECORD_CLICK);
			// stopPlaying sets PLAY, which the next line immediately overrides with RECORD.
			stopPlaying();

			setRecordVoiceBtn(RECORD);
			recordAgainBtn.setVisibility(View.GONE);
		} else if (R.id.transcribevoice_top_iv_2 == v.getId()) {//小喇叭，播放测试音频操作
			UmsAgent.onCBtn(mActivity, RazorConstants.BTN_START_RECORD_CLICK);
			playTestRecord();
		}else if(R.id.finish_button == v.getId()){//完成按钮，关闭页面
			mActivity.finish();
		}
	}
	/**
	 * A non-empty cached voice URL means a reply already exists, so the button starts in PLAY with
	 * re-record shown; an empty URL gives RECORD. If the application, config or ReplyCfg is null,
	 * tag keeps its initial RECORD value and the background is not set here.
	 */
	private void initViewData(){
		YYApplication application = YYApplication.getInstance();
		if(application != null){
			GetConfigInfoResponse configInfoResponse = application.getConfigInfo();
			if(configInfoResponse  !=null){
				ReplyCfg replyCfg = configInfoResponse.getReplyCfg();
				if(replyCfg !=null){
					String path = replyCfg.getVoiceUrl();
					if(StringUtils.isEmpty(path)){						
						setRecordVoiceBtn(RECORD);
						recordAgainBtn.setVisibility(View.INVISIBLE);
					} else {
						setRecordVoiceBtn(PLAY);						
						recordAgainBtn.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	
	private void playTestRecord(){
		playLocal = true;
		if(mActivity.isPlaying()){
			mActivity.stop();
		}
		// Plays the bundled asset through the host's player, stopping any current playback first.
		mActivity.play("file:///android_asset/" + "test.m4a");
	}
	//切换按钮的背景响应
	private void setRecordVoiceBtn(int flag) {
		// The flag is stored even when it matches no case, in which case the background is left
		// unchanged.
		tag = flag;
		switch (tag) {
		case RECORD:
			recordVoiceBtn.setBackgroundResource(R.drawable.setting_reply_audio_icon_selector);			
			break;
		case PLAY:
			recordVoiceBtn.setBackgroundResource(R.drawable.play_audio_icon_selector);
			break;
		case STOP:
			recordVoiceBtn.setBackgroundResource(R.drawable.stop_audio_icon_selector);
			break;
		default:
			break;
		}
	}

	//停止播放录音
	private void stopPlaying() {		
		mActivity.stop();		
		setRecordVoiceBtn(PLAY);
		    
	}

	private class MyOnTouchListener implements View.OnTouchListener {

		@Override
		@SuppressLint("ClickableViewAccessibility")
		public boolean onTouch(View v, MotionEvent event) {
			// ACTION_DOWN acts according to tag; ACTION_UP dismisses the recording dialog, so it
			// stays up only while the finger is down. Returning true consumes every touch event.
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				switch (tag) {
				case RECORD:
					if(mActivity.isPlaying()){					
						mActivity.stop();					
					}
					record();
					break;
				case PLAY:
					playLocal = false;					
					play();
					break;
				case STOP:
					stopPlaying();  //停声音
					break;
				default:
					break;
				}

				break;
			case MotionEvent.ACTION_UP:
				if (null != dialog && dialog.isShowing()) {
					dialog.dismiss();
				}
				break;
			}

			return true;
		}
	}

	/**
	 * The dialog is created once and reused. Nothing is shown without a current user; the
	 * recording is keyed by the user id plus "temp".
	 */
	public void record() {
		if(dialog==null){
			dialog = new RecordVoiceDialog(mActivity);
		} 
		User user = YYApplication.getInstance().getCurrentUser();
		if(user != null){			
			
			dialog.show(user.getId() + "temp");
		}
	}

	public void onEventMainThread(EventRecordStatus msg) {
		noticeAudioMsg(msg.msg);
	}
	
	/**
	 * When the event's auto flag is set, the dialog is dismissed here instead of by ACTION_UP. The
	 * event is kept because onSuccess later needs its filePath.
	 */
	public void onEventMainThread(EventRecordComplete event) {		
		
		this.recordEvent = event;
		if (this.recordEvent.auto) {
			dialog.dismiss();
		}
		
		upLoadVoiceFile();

	}
	
	/**
	 * A missing ReplyCfg or a type of 0 sends type 1; otherwise the stored type is sent, e.g. 3
	 * stays 3. getConfigInfo() is dereferenced without a null check here.
	 */
	private void upLoadVoiceFile() {
		ReplyCfg replyCfg = YYApplication.getInstance().getConfigInfo().getReplyCfg();
		int type = 1;
		if(replyCfg != null){
			if(replyCfg.getType() == 0){
				type = 1;
			}else{
				type = replyCfg.getType();
			}
		} 
		
		InputStream stream = null;
		long length = 0;
		File file = null;
		try {
			file = new File(this.recordEvent.filePath);
			stream=new FileInputStream(file);
			// available() supplies the length. If it throws, file.length() is used instead. If the
			// file is missing, the stream stays null, the length stays 0 and the request is still
			// sent.
			length = stream.available();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
			length = file.length();
		}
		if (LogUtils.DEBUG) {
			LogUtils.d(length + "==========================================================");
		}
		// The upload is declared as "amr" with the recorded duration; the response arrives in
		// onResponeStart, onSuccess or onFailure.
		RequestApiData.getInstance().setReply(new SetReplyRequest(type , recordEvent.timeLength, stream,
				"amr",length), SetReplyResponse.class, this);

	}

	public void onEventMainThread(EventPlayStatus msg) {
		// Only playback of the user's own recording resets the button to PLAY; the test clip just
		// shows a toast.
		if (localFileId.equals(msg.fileId)) {
			Tools.showToast("试听完毕");
		} else {
			Tools.showToast("播放完成！！");
			setRecordVoiceBtn(PLAY);
		}
	}
	private void noticeAudioMsg(String msg) {
		// One Toast is reused so repeated status messages replace each other instead of queueing.
		if (null == toastRemaining) {
			toastRemaining = Toast.makeText(mActivity, msg,Toast.LENGTH_SHORT);
			toastRemaining.setGravity(Gravity.CENTER, 0, 0);
		} else {
			toastRemaining.setText(msg);
		}
		toastRemaining.show();
	}

	public void play() {
		YYApplication application = YYApplication.getInstance();
		User user = application.getCurrentUser();
		if(user == null){			
			return;
		}
		// The local file for this user is tried first. If it does not exist on disk, the server
		// voice URL from the cached ReplyCfg is used instead.
		String playPath = RecordFileOperator.getInstance().createFilePath(user.getId());
		
		if (!StringUtils.isEmpty(playPath)) {
			File file = new File(playPath);
			if(!file.exists()){
				if(application != null){
					GetConfigInfoResponse configInfoResponse = application.getConfigInfo();
					if(configInfoResponse  !=null){
						ReplyCfg replyCfg = configInfoResponse.getReplyCfg();
						if(replyCfg !=null){
							playPath = replyCfg.getVoiceUrl();			
						}
					}
				}
			}
		}
		
		if(LogUtils.DEBUG)LogUtils.e("play path = "+playPath);
		
		// Any current playback is stopped first; stopPlaying sets PLAY, which the STOP set after
		// play() then overrides.
		if (mActivity.isPlaying()) {
			stopPlaying();
		}		
		mActivity.play(playPath);		
		setRecordVoiceBtn(STOP);		
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// After the user's own recording finishes, the button returns to PLAY and the player is
		// stopped; after the test clip only a toast is shown.
		if(!playLocal ){
			setRecordVoiceBtn(PLAY);
			stopPlaying();
		}else{
			Tools.showToast("试听完成");
		}
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		return false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {

	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The player is stopped and released on any error. Returning false leaves the error
		// unhandled from MediaPlayer's view, so completion may still be reported.
		if(!playLocal ){
			setRecordVoiceBtn(PLAY);
		}
		mActivity.stop();
		mActivity.release();
		return false;
	}	
	
	@Override
	public void rebackDefaultStatus() {
		// Ignored for the test clip; otherwise the button is set to STOP while the player is
		// stopped.
		if(!playLocal ){
			setRecordVoiceBtn(STOP);
			mActivity.stop();
		}
	}

	@Override
	public void onResponeStart(String apiName) {
		mActivity.showLoadingDialog("正在上传...");
	}

	@Override
	public void onLoading(String apiName, long count, long current) {

	}

	@Override
	public void onSuccess(String apiName, Object object) {
		// Only the set-reply API is handled, and an isSucceed of 1 counts as success.
		if (InterfaceUrlConstants.URL_SETREPLY.equals(apiName)) {

			if (object instanceof SetReplyResponse) {
				mActivity.dismissLoadingDialog();
				int result = ((SetReplyResponse) object).getIsSucceed();
				if (1 == result) {	
					String userId = null;
					User user = YYApplication.getInstance().getCurrentUser();
					if(user != null){
						userId = user.getId();						
						// Renames the uploaded recording using the user id, the same id play()
						// passes to createFilePath to find the local file.
						RecordOperator.updateFileName(recordEvent.filePath,userId);
						// Stores a non-empty value as the cached voice URL so that initViewData
						// opens in PLAY state next time.
						setReplyConfig(userId);
					}
					Tools.showToast("上传成功");
					UmsAgent.onCBtn(mActivity, RazorConstants.REGIST_FIRST_SUCCESS);
					// Notifies other subscribers that a recording now exists and that the upload
					// dialog flow may continue.
					EventBusHelper.getDefault().post(new EventVoiceRecording(true));
					finishButton.setVisibility(View.VISIBLE);
					setRecordVoiceBtn(PLAY);
					EventBusHelper.getDefault().post(new WomanVoiceUploadDialogEvent(true));
				} else {
					Tools.showToast("上传失败");
					// Clearing the cached voice URL makes the next initViewData start in RECORD
					// state.
					setReplyConfig(null);
				}

			}
		}
	}
	
	/**
	 * Writes into the shared application config in place; it does nothing if any level of the
	 * config is null.
	 */
	private void setReplyConfig(String voiceUrl){
		YYApplication application = YYApplication.getInstance();
		if(application != null){
			GetConfigInfoResponse configInfoResponse = application.getConfigInfo();
			if(configInfoResponse  !=null){
				ReplyCfg replyCfg = configInfoResponse.getReplyCfg();
				if(replyCfg !=null){
					replyCfg.setVoiceUrl(voiceUrl);
				}
			}
		}
	}
	
	@Override
	public void onFailure(String apiName, Throwable error, int errorNo,
			String strMsg) {
		// A network failure gets the same handling as a server-reported failure, plus closing the
		// loading dialog.
		Tools.showToast("上传失败");
		setReplyConfig(null);
		mActivity.dismissLoadingDialog();
	}
	
	private void goFragment3(){
		// Asks the host activity, through the listener set in onAttach, to swap in the greeting
		// layout.
		callBack.replaceFragment(R.layout.ask_4_info_content_sayhello);
	}
}
