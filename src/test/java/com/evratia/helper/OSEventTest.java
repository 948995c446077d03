/*
 * Checks which OSEvent callbacks fire, and in what order, when helpers change the device or the
 * system sends sound broadcasts. setUp registers the device and an OSEvent whose callbacks append
 * one text entry each to calls, so a test compares the whole list at once. Source callbacks are
 * checked without running the looper. Settings, power and broadcast callbacks are checked only
 * after the main looper has been idled. unregister is expected to silence all of them.
 */
package com.evratia.helper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OSEventTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Collects one text entry per callback, in the order the callbacks are called.
     */
    private final List<String> calls = new ArrayList<>();
    private OSEvent event;

    @Before
    public void setUp() {
        HelperTest.registerDevice(HelperTest.wired());
        event = new OSEvent(context) {
            @Override
            public void sourceSignalChanged(SDKSourceItem item, boolean stable) {
                calls.add("source " + item.label + " " + stable);
            }

            @Override
            public void volumeChanged(int volume) {
                calls.add("volume " + volume);
            }

            @Override
            public void muteChanged(boolean mute) {
                calls.add("mute " + mute);
            }

            @Override
            public void pictureModeChanged(int modeIndex) {
                calls.add("pictureMode " + modeIndex);
            }

            @Override
            public void contrastChanged(int contrast) {
                calls.add("contrast " + contrast);
            }

            @Override
            public void colorTempChanged(int mode) {
                calls.add("colorTemp " + mode);
            }

            @Override
            public void sharpChanged(int sharp) {
                calls.add("sharp " + sharp);
            }

            @Override
            public void fakePowerOffModeChanged(boolean open) {
                calls.add("fakePowerOff " + open);
            }

            @Override
            public void brightnessChanged(int brightness) {
                calls.add("brightness " + brightness);
            }
        };
    }

    @Test
    public void sourceChanges() {
        SDKSourceHelper sources = new SDKSourceHelper();
        sources.changeSource(1);
        sources.changeSource(2);
        // HDMI 1 has state 0 and is reported as stable. HDMI 2 has state 2 and is not.
        assertEquals(List.of("source HDMI 1 true", "source HDMI 2 false"), calls);
    }

    @Test
    public void settingsChanges() {
        SDKPictureHelper picture = new SDKPictureHelper(context);
        picture.setPictureMode(1);
        picture.setContrast(40);
        picture.setSharpness(8);
        picture.setColorTemp(new SDKColorTemp(SDKColorTemp.MODE_COOL));
        picture.setBrightness(60);
        new SDKSystemHelper(context).setFakeStandbyPowerModeStatus(true);
        // The settings callbacks are only delivered when the main looper runs, so the list would
        // still be empty without this step.
        shadowOf(Looper.getMainLooper()).idle();
        // "pictureMode 1" is the index passed, not the mode number 11 that HelperTest gives the
        // second mode.
        assertEquals(List.of("pictureMode 1", "contrast 40", "sharp 8", "colorTemp 1", "brightness 60",
                "fakePowerOff true"), calls);
    }

    @Test
    public void soundBroadcastsOfMusicOnly() {
        // A ring-stream volume change sends no callback, so only "volume 9" from the music stream
        // appears.
        context.sendBroadcast(volume(AudioManager.STREAM_RING, 3));
        context.sendBroadcast(volume(AudioManager.STREAM_MUSIC, 9));
        // A mute change on the music stream is reported as "mute true".
        context.sendBroadcast(new Intent("android.media.STREAM_MUTE_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", AudioManager.STREAM_MUSIC)
                .putExtra("android.media.EXTRA_STREAM_VOLUME_MUTED", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("volume 9", "mute true"), calls);
    }

    @Test
    public void unregisterStopsAllCallbacks() {
        // Unregisters first, so the source change, contrast change and volume broadcast that
        // follow must all leave calls empty.
        event.unregister();
        new SDKSourceHelper().changeSource(1);
        new SDKPictureHelper(context).setContrast(30);
        context.sendBroadcast(volume(AudioManager.STREAM_MUSIC, 9));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), calls);
    }

    /**
     * Builds a volume broadcast with its stream type and new value as extras.
     */
    private static Intent volume(int stream, int value) {
        return new Intent("android.media.VOLUME_CHANGED_ACTION")
                .putExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", stream)
                .putExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", value);
    }
}
