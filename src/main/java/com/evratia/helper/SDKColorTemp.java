/*
 * Holds a colour-temperature mode plus per-channel red, green and blue gains. The MODE_ constants
 * name the modes, but the mode field accepts any int.
 */
package com.evratia.helper;

//色温
public class SDKColorTemp {
    public static final int MODE_USER = 0;//用户
    public static final int MODE_COOL = 1;//冷
    public static final int MODE_STANDARD = 2;//标准
    public static final int MODE_WARM = 3;//暖

    public int mode;
    public int redGain;
    public int greenGain;
    public int blueGain;

    /**
     * The gains keep their default value of 0 when only the mode is given.
     */
    public SDKColorTemp(int mode) {
        this.mode = mode;
    }

    public SDKColorTemp(int mode, int redGain, int greenGain, int blueGain) {
        this.mode = mode;
        this.redGain = redGain;
        this.greenGain = greenGain;
        this.blueGain = blueGain;
    }

    @Override
    public String toString() {
        return "SDKColorTemp{" +
                "mode=" + mode +
                ", redGain=" + redGain +
                ", greenGain=" + greenGain +
                ", blueGain=" + blueGain +
                '}';
    }
}
