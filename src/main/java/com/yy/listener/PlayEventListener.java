package com.yy.listener;

import android.media.MediaPlayer;

/**
 * 语音播放的监听
 */
public interface PlayEventListener extends MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener {

    /**
     * 恢复到未播放的状态
     */
    public void rebackDefaultStatus();

}
