/*
 * Sets and reads a standby-mode flag in Settings.System and injects key events. The write goes
 * through AdaPManager.excCmd as a JSON SettingsCmd; the read uses the context's content resolver.
 */
package com.evratia.helper;

import android.app.Instrumentation;
import android.content.Context;
import android.provider.Settings;

import com.lannedor.pmanager.AdaPManager;

@SuppressWarnings("unused")
public class SDKSystemHelper {

    private final Context mContext;

    public SDKSystemHelper(Context context) {
        this.mContext = context;
    }

    public void setFakeStandbyPowerModeStatus(boolean pwoff) {
        try {
            SettingsBean<Integer> b = new SettingsBean<>();
            b.key = "ada.standby.mode";
            // Inverted encoding: true stores 0 and false stores 1, and isInFakePowerOffMode treats
            // 0, or an unset key, as power-off.
            b.value = pwoff ? 0 : 1;
            SettingsCmd<Integer> cmd = new SettingsCmd<>("Settings.System.putInt", b);
            AdaPManager.getInstance().excCmd(cmd.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isInFakePowerOffMode() {
        return Settings.System.getInt(mContext.getContentResolver(), "ada.standby.mode", 0) == 0;
    }

    public void sendKeyEvent(final int keyCode) {
        // sendKeyDownUpSync blocks and cannot run on the main thread, so each call starts its own
        // thread and returns at once.
        new Thread() {
            @Override
            public void run() {
                new Instrumentation().sendKeyDownUpSync(keyCode);
            }
        }.start();

    }
}
