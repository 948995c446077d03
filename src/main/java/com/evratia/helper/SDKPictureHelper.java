/*
 * Reads and writes the device's picture settings: mode, brightness, contrast, sharpness and colour
 * temperature. Reads come straight from Settings.Global through the context's content resolver.
 * Every write is built as a SettingsBean inside a SettingsCmd, serialised to JSON and passed as a
 * string to AdaPManager.excCmd. The supported picture modes are fetched once with a
 * "GetSupportPictureMode" command and cached, and setPictureMode, getPictureMode and indexOf map
 * between list positions and mode values through that list. The list and write methods catch
 * failures and return null or false instead of throwing.
 */
package com.evratia.helper;

import android.content.Context;
import android.provider.Settings;

import com.lannedor.manager.cmd.ACmd;
import com.lannedor.manager.cmd.EmptyCmd;
import com.lannedor.pmanager.AdaPManager;
import com.lannedor.pmanager.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class SDKPictureHelper {
    private final Context mContext;
    /**
     * Stays null until a fetch yields a non-null list and is never cleared, so after one success
     * the modes are not requested again by this instance.
     */
    private List<PictureMode> mPictureModeList;

    public SDKPictureHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Returns the cached list when present; otherwise it sends the command, takes msg from the
     * parsed reply and caches it. A failed call or parse returns null and leaves the cache empty,
     * so the next caller retries.
     */
    private List<PictureMode> getSupportedPictureMode() {
        try {
            if (mPictureModeList != null) {
                return mPictureModeList;
            }
            EmptyCmd cmd = new EmptyCmd("GetSupportPictureMode");

            String s = AdaPManager.getInstance().excCmd(cmd.toString());
            GetSupportPictureModeRes res = JsonParser.parse(s, GetSupportPictureModeRes.class);
            mPictureModeList = res.msg;
            return mPictureModeList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps the list order, so a label's position here is the position setPictureMode expects.
     */
    public List<String> getSupportedMode() {
        try {
            List<PictureMode> pictureModeList = getSupportedPictureMode();
            if (pictureModeList == null) {
                return null;
            }
            ArrayList<String> list = new ArrayList<>();
            for (PictureMode pictureMode : pictureModeList) {
                list.add(pictureMode.label);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean setPictureMode(int position) {
        try {
            List<PictureMode> pictureModeList = getSupportedPictureMode();
            if (pictureModeList == null) {
                return false;
            }
            // An out-of-range position throws here and is caught below, so the method returns
            // false without sending anything.
            PictureMode pictureMode = pictureModeList.get(position);
            SettingsBean<Integer> b = new SettingsBean<>();
            b.key = "picture_mode";
            // The stored value is the entry's mode, not its position; e.g. position 1 in [{mode
            // 3}, {mode 7}] writes 7.
            b.value = pictureMode.mode;
            SettingsCmd<Integer> cmd = new SettingsCmd<>("Settings.Global.putInt", b);
            AdaPManager.getInstance().excCmd(cmd.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public PictureMode getPictureMode() {
        try {
            // An unset key reads as 0 and is then looked up like any other mode value.
            int currentMode = Settings.Global.getInt(mContext.getContentResolver(), "picture_mode", 0);
            List<PictureMode> pictureModeList = getSupportedPictureMode();
            if (pictureModeList == null) {
                return null;
            }
            // indexOf falls back to 0 when nothing matches, so an unknown stored mode reports the
            // first supported mode; an empty list makes get throw, and the method returns null.
            int position = indexOf(currentMode);
            return pictureModeList.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Linear search for the first entry whose mode equals the argument. A match at position 0, no
     * match and an unavailable list all return 0, so callers cannot tell these apart.
     */
    public int indexOf(int mode) {
        List<PictureMode> list = getSupportedPictureMode();
        if (list == null) {
            return 0;
        }
        for (int i = 0; i < list.size(); i++) {
            PictureMode it = list.get(i);
            if (it.mode == mode) {
                return i;
            }
        }
        return 0;
    }

    public int getBrightness() {
        return Settings.Global.getInt(mContext.getContentResolver(), "picture_brightness", 0);
    }

    public boolean setBrightness(int val) {
        try {
            SettingsBean<Integer> b = new SettingsBean<>();
            b.key = "picture_brightness";
            b.value = val;
            SettingsCmd<Integer> cmd = new SettingsCmd<>("Settings.Global.putInt", b);
            AdaPManager.getInstance().excCmd(cmd.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isBrightnessSupportedInCurrentSource() {
        return true;
    }

    public int getContrast() {
        return Settings.Global.getInt(mContext.getContentResolver(), "picture_contrast", 0);
    }

    public boolean setContrast(int val) {
        try {
            SettingsBean<Integer> b = new SettingsBean<>();
            b.key = "picture_contrast";
            b.value = val;
            SettingsCmd<Integer> cmd = new SettingsCmd<>("Settings.Global.putInt", b);
            AdaPManager.getInstance().excCmd(cmd.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isContrastSupportedInCurrentSource() {
        return true;
    }

    public int getSharpness() {
        return Settings.Global.getInt(mContext.getContentResolver(), "picture_sharpness", 0);
    }

    public boolean setSharpness(int val) {
        try {
            SettingsBean<Integer> b = new SettingsBean<>();
            b.key = "picture_sharpness";
            b.value = val;
            SettingsCmd<Integer> cmd = new SettingsCmd<>("Settings.Global.putInt", b);
            AdaPManager.getInstance().excCmd(cmd.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isSharpnessSupportedInCurrentSource() {
        return true;
    }

    /**
     * Reads the mode and all three gains on every call, whatever the mode; each missing key reads
     * as 0.
     */
    public SDKColorTemp getColorTemp() {
        int mode = Settings.Global.getInt(mContext.getContentResolver(), "picture_color_temperature", 0);
        SDKColorTemp sdkColorTemp = new SDKColorTemp(mode);
        sdkColorTemp.redGain = Settings.Global.getInt(mContext.getContentResolver(), "picture_red_gain", 0);
        sdkColorTemp.greenGain = Settings.Global.getInt(mContext.getContentResolver(), "picture_green_gain", 0);
        sdkColorTemp.blueGain = Settings.Global.getInt(mContext.getContentResolver(), "picture_blue_gain", 0);
        return sdkColorTemp;
    }

    public boolean setColorTemp(SDKColorTemp sdkColorTemp) {
        try {
            // One bean is refilled for up to four commands; this works because each SettingsCmd is
            // serialised by toString and sent before the bean changes again.
            SettingsBean<Integer> b = new SettingsBean<>();
            b.key = "picture_color_temperature";
            b.value = sdkColorTemp.mode;
            SettingsCmd<Integer> cmd = new SettingsCmd<>("Settings.Global.putInt", b);
            // The mode is written first; for any other mode this is the only write, and the stored
            // gains keep their old values.
            AdaPManager.getInstance().excCmd(cmd.toString());
            // the user mode carries user-defined RGB gains
            if (sdkColorTemp.mode == SDKColorTemp.MODE_USER) {
                b.key = "picture_red_gain";
                b.value = sdkColorTemp.redGain;
                cmd = new SettingsCmd<>("Settings.Global.putInt", b);
                AdaPManager.getInstance().excCmd(cmd.toString());

                b.key = "picture_green_gain";
                b.value = sdkColorTemp.greenGain;
                cmd = new SettingsCmd<>("Settings.Global.putInt", b);
                AdaPManager.getInstance().excCmd(cmd.toString());

                b.key = "picture_blue_gain";
                b.value = sdkColorTemp.blueGain;
                cmd = new SettingsCmd<>("Settings.Global.putInt", b);
                AdaPManager.getInstance().excCmd(cmd.toString());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isColorTempSupportedInCurrentSource() {
        return true;
    }

    /**
     * JSON parse target for the supported-mode reply, whose msg holds the list.
     */
    private static class GetSupportPictureModeRes extends ACmd<List<PictureMode>> {
        public GetSupportPictureModeRes(List<PictureMode> msg) {
            super(msg);
        }
    }

    private static class PictureModeRes extends ACmd<PictureMode> {
        public PictureModeRes(PictureMode msg) {
            super(msg);
        }
    }

    /**
     * mode is the integer stored under "picture_mode"; label is the text getSupportedMode returns.
     */
    public static class PictureMode {
        public int mode;
        public String label;
    }
}
