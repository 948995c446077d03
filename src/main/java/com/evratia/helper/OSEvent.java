/*
 * Bridges system changes on the device to the abstract callbacks that a subclass implements. The
 * constructor registers a source-change observer with the AdaPManager service, six
 * ContentObservers on picture and standby settings, and one receiver for music-stream volume and
 * mute broadcasts. Each handler reads or parses the new value and passes it to the matching
 * abstract method. The registrations start as soon as the object is built and stay in place until
 * unregister is called, so every instance should be paired with one unregister call.
 */
package com.evratia.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import com.lannedor.manager.cmd.ACmd;
import com.lannedor.manager.observer.AObserver;
import com.lannedor.manager.observer.ISubjectTag;
import com.lannedor.pmanager.AdaPManager;
import com.lannedor.pmanager.utils.JsonParser;

public abstract class OSEvent {
    private final Context mContext;
    private final ContentObserver mPictureModeObserver;
    private final ContentObserver mContrastObserver;
    private final ContentObserver mSharpnessObserver;
    private final ContentObserver mColorTempObserver;
    private final ContentObserver mStandbyObserver;
    private final ContentObserver mBrightnessObserver;
    private final BroadcastReceiver mSoundReceiver;
    private AObserver mAdaObserver;
    /**
     * The int tag 1 is widened to long. The same value is reported to the service through getTag
     * and used to filter incoming responses.
     */
    private final long TAG_OBSERVER = ISubjectTag.TAG_SOURCE_CHANGED;

    public abstract void sourceSignalChanged(SDKSourceItem sourceItem, boolean signalStable);

    public abstract void volumeChanged(int volume);

    public abstract void muteChanged(boolean mute);

    /**
     * Created lazily on the first picture-mode change and then reused for later changes.
     */
    private SDKPictureHelper mSDKPictureHelper;

    public abstract void pictureModeChanged(int modeIndex);

    public abstract void contrastChanged(int contrast);

    public abstract void colorTempChanged(int mode);

    public abstract void sharpChanged(int sharp);

    public abstract void fakePowerOffModeChanged(boolean open);

    public abstract void brightnessChanged(int brightness);

    public OSEvent(Context context) {
        mContext = context;
        //android源改变监听
        try {
            mAdaObserver = new AObserver() {
                @Override
                public void response(long type, String jsonValue) {
                    // Only the source-change type is handled. The JSON payload is parsed into
                    // ResponseCmd so that msg becomes an SDKSourceItem, and a state of 0 is
                    // reported as a stable signal while any other state is reported as unstable.
                    if (type == TAG_OBSERVER) {
                        ResponseCmd parse = JsonParser.parse(jsonValue, ResponseCmd.class);
                        SDKSourceItem sourceItem = parse.msg;
                        sourceSignalChanged(sourceItem, sourceItem.state == 0);
                    }
                }

                @Override
                public long getTag() {
                    return TAG_OBSERVER;
                }
            };
            AdaPManager.getInstance().registerObserver(mAdaObserver);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // Each settings observer posts to a main-looper Handler, so onChange runs on the main
        // thread. Each one rereads the current value instead of using the change URI, and a
        // missing key reads as 0.
        mPictureModeObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                int mode = Settings.Global.getInt(mContext.getContentResolver(),
                        "picture_mode", 0);
                if (mSDKPictureHelper == null)
                    mSDKPictureHelper = new SDKPictureHelper(mContext);
                //发送给外界能识别的模式
                pictureModeChanged(mSDKPictureHelper.indexOf(mode));
            }
        };
        // Passing false for notifyForDescendants means only this exact key URI triggers the
        // observer.
        mContext.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor("picture_mode"), false,
                mPictureModeObserver);
        //对比度监听
        mContrastObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                int val = Settings.Global.getInt(mContext.getContentResolver(),
                        "picture_contrast", 0);
                contrastChanged(val);
            }
        };
        mContext.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor("picture_contrast"), false,
                mContrastObserver);
        //锐度监听
        mSharpnessObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                int val = Settings.Global.getInt(mContext.getContentResolver(),
                        "picture_sharpness", 0);
                sharpChanged(val);
            }
        };
        mContext.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor("picture_sharpness"), false,
                mSharpnessObserver);

        //色温监听
        mColorTempObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                int val = Settings.Global.getInt(mContext.getContentResolver(),
                        "picture_color_temperature", 0);
                colorTempChanged(val);
            }
        };
        mContext.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor("picture_color_temperature"), false,
                mColorTempObserver);

        //待机模式监听
        mStandbyObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // Unlike the other observers, this key is read from Settings.System rather than
                // Settings.Global.
                int val = Settings.System.getInt(mContext.getContentResolver(),
                        "ada.standby.mode", 0);
                // The setting is inverted: a value of 0 or a missing key reports true, and 1
                // reports false.
                fakePowerOffModeChanged(val == 0);
            }
        };
        mContext.getContentResolver().registerContentObserver(
                Settings.System.getUriFor("ada.standby.mode"), false,
                mStandbyObserver);

        //亮度监听
        mBrightnessObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                int val = Settings.Global.getInt(mContext.getContentResolver(),
                        "picture_brightness", 0);
                brightnessChanged(val);
            }
        };
        mContext.getContentResolver().registerContentObserver(
                Settings.Global.getUriFor("picture_brightness"), false,
                mBrightnessObserver);

        //声音广播接收
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.STREAM_MUTE_CHANGED_ACTION");
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        mSoundReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A broadcast without the stream-type extra gets -1, so it fails the check below,
                // as does any stream other than music.
                int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
                if (streamType != AudioManager.STREAM_MUSIC) {
                    return;
                }
                // TextUtils.equals accepts a null action, which then matches neither branch and is
                // ignored.
                if (TextUtils.equals(action, "android.media.STREAM_MUTE_CHANGED_ACTION")) {
                    boolean mute = intent.getBooleanExtra("android.media.EXTRA_STREAM_VOLUME_MUTED",
                            false);
                    muteChanged(mute);
                } else if (TextUtils.equals(action, "android.media.VOLUME_CHANGED_ACTION")) {
                    // A missing extra gives 0.
                    int volume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", 0);
                    volumeChanged(volume);
                }
            }
        };
        // The receiver is registered without a Handler, so onReceive runs on the main thread.
        mContext.registerReceiver(mSoundReceiver, filter);
    }

    /**
     * Removes the source observer, the six settings observers and the sound receiver. The first
     * exception stops the removals after it.
     */
    public void unregister() {
        // Catching Exception also covers the IllegalArgumentException that unregisterReceiver
        // throws when the receiver is not registered, for example on a second call.
        try {
            AdaPManager.getInstance().unregisterObserver(mAdaObserver);
            mContext.getContentResolver().unregisterContentObserver(mPictureModeObserver);
            mContext.getContentResolver().unregisterContentObserver(mContrastObserver);
            mContext.getContentResolver().unregisterContentObserver(mSharpnessObserver);
            mContext.getContentResolver().unregisterContentObserver(mColorTempObserver);
            mContext.getContentResolver().unregisterContentObserver(mStandbyObserver);
            mContext.getContentResolver().unregisterContentObserver(mBrightnessObserver);
            mContext.unregisterReceiver(mSoundReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Typed parse target for source events, so that the generic msg field deserializes as an
     * SDKSourceItem.
     */
    private static class ResponseCmd extends ACmd<SDKSourceItem> {
        public ResponseCmd(SDKSourceItem msg) {
            super(msg);
        }
    }
}
