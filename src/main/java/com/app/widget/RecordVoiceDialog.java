/*
 * show(key) resets the hint and shows the dialog. It then starts a MediaRecorder that writes
 * AMR-NB audio, and posts a Handler task every 200 ms to update the microphone level and the
 * remaining-time hint. Recording ends through either dismiss or the recorder's max-duration
 * callback. Both paths go through finishRecord, which stops and releases the recorder, sets
 * mRecorder to null, and posts a complete or too-short event. A non-null mRecorder marks a
 * recording in progress, so each recording is finished once.
 */
package com.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.R;
import com.app.event.EventRecordComplete;
import com.app.event.EventRecordStatus;
import com.app.util.EventBusHelper;
import com.app.util.voice.RecordFileOperator;
import com.yy.util.LogUtils;

import java.io.File;

/**
 * 按住说话时显示的录音框。show(key)开始录音到录音目录下的key.amr（RecordFileOperator），
 * dismiss结束录音；录满60秒自动结束。录好后发出EventRecordComplete（时长为秒），
 * 太短或失败时发出EventRecordStatus提示。
 */
public class RecordVoiceDialog extends Dialog {

    /**
     * Used both as the recorder's hard limit and as the base for the countdown.
     */
    private static final int MAX_DURATION = 60 * 1000;

    /**
     * Recordings shorter than this many milliseconds are deleted rather than reported.
     */
    private static final int MIN_DURATION = 1000;

    /** 剩余这么多秒时开始提示 */
    private static final int REMAIN_HINT_SECONDS = 10;

    private static final int[] MIC_LEVELS = { R.drawable.microphone_0, R.drawable.microphone_1,
            R.drawable.microphone_2, R.drawable.microphone_3, R.drawable.microphone_4 };

    private final ImageView mMicView;

    private final TextView mHintView;

    private final Handler mHandler = new Handler();

    private MediaRecorder mRecorder;

    private String mFilePath;

    private long mStartTime;

    /**
     * -1 matches no countdown value, so the first hint of each recording always fires.
     */
    private int mLastRemain = -1;

    private final Runnable mUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            // getMaxAmplitude returns at most 32767. Example: 16384 * 5 / 32768 = 2 selects the
            // third image. The clamp keeps the index within 0..4.
            int level = mRecorder.getMaxAmplitude() * MIC_LEVELS.length / 32768;
            mMicView.setImageResource(MIC_LEVELS[Math.min(Math.max(level, 0), MIC_LEVELS.length - 1)]);
            // Example: 52300 ms after the start, (60000 - 52300) / 1000 = 7 seconds remain.
            int remain = (int) ((MAX_DURATION - (System.currentTimeMillis() - mStartTime)) / 1000);
            // The task runs about five times per second, so mLastRemain lets each second's hint be
            // set and posted only once. A value of 0 is skipped.
            if (remain <= REMAIN_HINT_SECONDS && remain > 0 && remain != mLastRemain) {
                mLastRemain = remain;
                String msg = "还可以说" + remain + "秒";
                mHintView.setText(msg);
                EventBusHelper.getDefault().post(new EventRecordStatus(msg));
            }
            // The task reposts itself until finishRecord removes it or mRecorder becomes null.
            mHandler.postDelayed(this, 200);
        }
    };

    public RecordVoiceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.record_voice_dialog);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // 手指一直按在页面的按钮上，录音框不接收触摸
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        setCanceledOnTouchOutside(false);
        mMicView = (ImageView) findViewById(R.id.record_voice_mic);
        mHintView = (TextView) findViewById(R.id.record_voice_hint);
    }

    /**
     * 显示并开始录音
     *
     * @param key 录音文件名（不含扩展名）
     */
    public void show(String key) {
        // The file goes to <filesDir>/voice/<key>.amr.
        mFilePath = RecordFileOperator.getInstance().createFilePath(key);
        mLastRemain = -1;
        mMicView.setImageResource(MIC_LEVELS[0]);
        mHintView.setText(R.string.str_record_voice_hint);
        // The dialog is shown before recording starts, so it is visible even when starting fails.
        show();
        startRecord();
    }

    private void startRecord() {
        mRecorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, then format, then encoder and output
            // file, then prepare, then start.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFilePath);
            mRecorder.setMaxDuration(MAX_DURATION);
            mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Ends the recording at 60 seconds. Because finishRecord sets mRecorder to
                    // null, a later dismiss only closes the dialog.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        finishRecord(true);
                    }
                }
            });
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            LogUtils.e(e);
            mRecorder.release();
            mRecorder = null;
            EventBusHelper.getDefault().post(new EventRecordStatus("录音失败，请检查麦克风"));
            return;
        }
        // The start time is taken only after start() succeeds. All length and countdown values are
        // measured from it.
        mStartTime = System.currentTimeMillis();
        mHandler.post(mUpdateRunnable);
    }

    /**
     * 结束录音并发出结果
     *
     * @param auto 录满时长自动结束时为true
     */
    private void finishRecord(boolean auto) {
        // Removes the pending tick so no update runs after the recorder is released.
        mHandler.removeCallbacks(mUpdateRunnable);
        // Example: 2600 ms rounds to 3 seconds in the event. 900 ms is below MIN_DURATION and is
        // treated as too short.
        long length = System.currentTimeMillis() - mStartTime;
        boolean ok = true;
        try {
            // stop throws a RuntimeException when no audio data was captured.
            mRecorder.stop();
        } catch (RuntimeException e) {
            // 没有录到数据时stop会失败
            ok = false;
        }
        mRecorder.release();
        mRecorder = null;
        // A failed stop and a too-short recording are handled the same way: the partial file is
        // deleted.
        if (!ok || length < MIN_DURATION) {
            new File(mFilePath).delete();
            EventBusHelper.getDefault().post(new EventRecordStatus("录音时间太短"));
        } else {
            EventBusHelper.getDefault().post(new EventRecordComplete(mFilePath, Math.round(length / 1000.0), auto));
        }
    }

    /**
     * 关闭录音框，正在录音时结束录音
     */
    @Override
    public void dismiss() {
        // Finishes only an active recording, so a recording already ended at max duration or never
        // started is not stopped twice.
        if (mRecorder != null) {
            finishRecord(false);
        }
        super.dismiss();
    }
}
