/*
 * Plays one audio clip at a time for subclasses. play resets the shared MediaPlayer, points it at
 * a URL, a local path or a packaged asset, and prepares it in the background. The prepared
 * callback starts playback only while the playing flag is still set. stop, release, completion and
 * errors all clear that flag, so a stop that arrives before preparation finishes keeps the clip
 * from starting. Player events go to the listener, which is also told to restore its default state
 * when playback cannot begin or the page is paused mid-play; onDestroy releases the player, and a
 * later play creates a new one.
 */
package com.app.ui;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.yy.listener.PlayEventListener;
import com.yy.util.LogUtils;

/**
 * 能播放语音的页面：一次播放一段（网址、本地文件或file:///android_asset/下的文件），
 * 播放的事件交给setPlaySoundListener设置的PlayEventListener。离开页面时停止播放。
 */
public class MediaPlayerActivity extends YYBaseActivity {

    private static final String ASSET_PREFIX = "file:///android_asset/";

    private MediaPlayer mediaPlayer;
    /**
     * May be null, so every forwarding callback checks it first.
     */
    private PlayEventListener playEventListener;
    /** 正在准备或播放 */
    private boolean playing;

    public void setPlaySoundListener(PlayEventListener listener) {
        this.playEventListener = listener;
    }

    /**
     * 停止正在播放的语音并播放path；准备好后自动开始
     */
    public void play(String path) {
        // Resetting first returns a reused player to the idle state, because setDataSource is only
        // allowed there.
        stop();
        if (mediaPlayer == null) {
            mediaPlayer = createPlayer();
        }
        try {
            if (path.startsWith(ASSET_PREFIX)) {
                // An asset may sit inside the package file, so only the offset and length window
                // of the descriptor belongs to the clip.
                AssetFileDescriptor afd = getAssets().openFd(path.substring(ASSET_PREFIX.length()));
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
            } else {
                mediaPlayer.setDataSource(path);
            }
            // Preparation goes on in the background, and playback starts in onPrepared.
            mediaPlayer.prepareAsync();
            // Set only after prepareAsync succeeds, so onPrepared starts only sources that were
            // accepted.
            playing = true;
        } catch (Exception e) {
            LogUtils.e(e);
            // Returns the player to idle and clears the flag, so the next play can set a new
            // source.
            stop();
            if (playEventListener != null) {
                playEventListener.rebackDefaultStatus();
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * 停止播放，之后可以再play
     */
    public void stop() {
        // The flag is cleared first so that a pending onPrepared will not start the reset player.
        playing = false;
        if (mediaPlayer != null) {
            // reset keeps the player object for reuse, unlike release.
            mediaPlayer.reset();
        }
    }

    /**
     * 释放播放器，下次play时重新创建
     */
    public void release() {
        playing = false;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so that play creates a new player instead of touching the released one.
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is notified only when something was actually preparing or playing.
        if (playing) {
            stop();
            if (playEventListener != null) {
                playEventListener.rebackDefaultStatus();
            }
        }
    }

    @Override
    protected void onDestroy() {
        release();
        super.onDestroy();
    }

    private MediaPlayer createPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Start is skipped if stop or an error cleared the flag during preparation.
                if (playing) {
                    mp.start();
                }
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing = false;
                if (playEventListener != null) {
                    playEventListener.onCompletion(mp);
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playing = false;
                // Returning false, which also happens when there is no listener, makes MediaPlayer
                // go on to call the completion listener.
                return playEventListener != null && playEventListener.onError(mp, what, extra);
            }
        });
        player.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return playEventListener != null && playEventListener.onInfo(mp, what, extra);
            }
        });
        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (playEventListener != null) {
                    playEventListener.onBufferingUpdate(mp, percent);
                }
            }
        });
        return player;
    }
}
