/*
 * Reads and sets the mute state and volume of the music stream through AudioManager. Every call
 * acts on STREAM_MUSIC, the same stream that OSEvent listens to.
 */
package com.evratia.helper;

import android.content.Context;
import android.media.AudioManager;

/**
 * 声音设置帮助类
 */
public class SDKAudioHelper {

    private final Context mContext;
    private final AudioManager mManager;

    public SDKAudioHelper(Context context) {
        mContext = context;
        mManager = mContext.getSystemService(AudioManager.class);
    }

    //是否开启静音
    public boolean isMuteEnabled() {
        return mManager.isStreamMute(AudioManager.STREAM_MUSIC);
    }

    //设置静音开启或关闭
    public boolean setMute(boolean mute) {
        // Returns true unconditionally; the outcome of the AudioManager call is not checked.
        mManager.setStreamMute(AudioManager.STREAM_MUSIC, mute);
        return true;
    }

    //获取音量
    public int getVolume() {
        return mManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    //设置音量
    public boolean setVolume(int val) {
        // Flags of 0 request no volume UI or sound. Values outside the stream's range are left to
        // AudioManager to handle.
        mManager.setStreamVolume(AudioManager.STREAM_MUSIC, val, 0);
        return true;
    }
}
