package com.evratia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.hardware.input.InputManagerGlobal;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.lannedor.manager.net.EthernetInfo;
import com.lannedor.service.AdaServiceStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HelperTest.KeyCapture.class)
public class HelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Registers the device with two HDMI sources, three picture modes and a wired setup.
     */
    static void registerDevice(EthernetInfo wired) {
        // Two HDMI items, labelled "HDMI 1" and "HDMI 2", with ids "hdmi1" and "hdmi2".
        List<SDKSourceItem> sources = new ArrayList<>();
        for (int port = 1; port <= 2; port++) {
            SDKSourceItem item = new SDKSourceItem();
            item.id = "hdmi" + port;
            item.port = port;
            item.label = "HDMI " + port;
            // HDMI 1 gets state 0 and HDMI 2 gets state 2. OSEventTest expects these as signal
            // stable true and false.
            item.state = port == 1 ? 0 : 2;
            sources.add(item);
        }
        List<SDKPictureHelper.PictureMode> modes = new ArrayList<>();
        String[] labels = {"Standard", "Vivid", "Movie"};
        for (int i = 0; i < labels.length; i++) {
            SDKPictureHelper.PictureMode mode = new SDKPictureHelper.PictureMode();
            // Mode numbers 10, 11 and 12 differ from the indices 0 to 2. This lets the tests show
            // that the helpers select and report modes by index, not by mode number.
            mode.mode = 10 + i;
            mode.label = labels[i];
            modes.add(mode);
        }
        AdaServiceStandIn.register(sources, modes, wired);
    }

    static EthernetInfo wired() {
        EthernetInfo info = new EthernetInfo();
        info.macAddress = "00:11:22:33:44:55";
        info.ipv4Address = "192.168.1.20";
        info.netMask = "255.255.255.0";
        info.gateway = "192.168.1.1";
        // Two DNS servers, of which getDns1 is expected to give only the first.
        info.dns = new String[]{"192.168.1.1", "8.8.8.8"};
        return info;
    }

    @Before
    public void setUp() {
        registerDevice(wired());
    }

    @Test
    public void pictureMode() {
        SDKPictureHelper helper = new SDKPictureHelper(context);
        assertEquals(Arrays.asList("Standard", "Vivid", "Movie"), helper.getSupportedMode());
        // Index 2 is "Movie", the last of the three modes.
        assertTrue(helper.setPictureMode(2));
        assertEquals("Movie", helper.getPictureMode().label);
        // Index 3 is one past the end, so the call fails and the mode stays "Movie".
        assertFalse(helper.setPictureMode(3));
        assertEquals("Movie", helper.getPictureMode().label);
    }

    @Test
    public void pictureLevels() {
        SDKPictureHelper helper = new SDKPictureHelper(context);
        assertTrue(helper.setBrightness(70));
        assertTrue(helper.setContrast(45));
        assertTrue(helper.setSharpness(12));
        assertEquals(70, helper.getBrightness());
        assertEquals(45, helper.getContrast());
        assertEquals(12, helper.getSharpness());
    }

    @Test
    public void colorTempWritesGainsOnlyForUserMode() {
        SDKPictureHelper helper = new SDKPictureHelper(context);
        assertTrue(helper.setColorTemp(new SDKColorTemp(SDKColorTemp.MODE_USER, 100, 110, 120)));
        // The second call uses warm mode with other gains. The read-back has warm mode but still
        // the user gains 100, 110 and 120, so gains are written only in user mode.
        assertTrue(helper.setColorTemp(new SDKColorTemp(SDKColorTemp.MODE_WARM, 1, 2, 3)));
        SDKColorTemp read = helper.getColorTemp();
        assertEquals(SDKColorTemp.MODE_WARM, read.mode);
        assertEquals(100, read.redGain);
        assertEquals(110, read.greenGain);
        assertEquals(120, read.blueGain);
    }

    @Test
    public void sources() {
        SDKSourceHelper helper = new SDKSourceHelper();
        // "Android" comes first, so HDMI labels sit at their port number as index: 2 gives
        // "hdmi2".
        assertEquals(Arrays.asList("Android", "HDMI 1", "HDMI 2"), helper.getAvailableSourceModelList());
        helper.changeSource(2);
        assertEquals("hdmi2", helper.getCurrentSource().id);
        helper.changeSource(0);
        assertEquals("Android", helper.getCurrentSource().label);
    }

    @Test
    public void dhcp() {
        SDKNetworkHelper helper = new SDKNetworkHelper();
        // DHCP starts on because registering the device turns it on.
        assertTrue(helper.isDhcpEnable());
        helper.setDhcpEnable(false);
        assertFalse(helper.isDhcpEnable());
    }

    @Test
    public void wiredNetwork() {
        SDKNetworkHelper helper = new SDKNetworkHelper();
        assertEquals("00:11:22:33:44:55", helper.getMac());
        assertEquals("192.168.1.1", helper.getDhcpInfo().getDns1());
        // The MAC is passed as null and one DNS server is given.
        helper.setDhcpInfo(new SDKDhcpInfo(null, "10.0.0.5", "255.0.0.0", "10.0.0.1", "10.0.0.2"));
        SDKDhcpInfo read = helper.getDhcpInfo();
        // The MAC is kept from the registered setup, while IP, mask, gateway and first DNS take
        // the new values.
        assertEquals("00:11:22:33:44:55", read.getMac());
        assertEquals("10.0.0.5", read.getIp());
        assertEquals("255.0.0.0", read.getMask());
        assertEquals("10.0.0.1", read.getGateway());
        assertEquals("10.0.0.2", read.getDns1());
    }

    @Test
    public void wiredNetworkWithoutInfo() {
        // Registers the device again with no wired setup, replacing the one setUp gave.
        registerDevice(null);
        SDKNetworkHelper helper = new SDKNetworkHelper();
        // With no setup, the MAC falls back to all-zero groups and getDhcpInfo gives null.
        assertEquals("0:0:0:0:0:0", helper.getMac());
        assertNull(helper.getDhcpInfo());
    }

    @Test
    public void sound() {
        SDKAudioHelper helper = new SDKAudioHelper(context);
        assertTrue(helper.setVolume(6));
        assertTrue(helper.setMute(true));
        assertEquals(6, helper.getVolume());
        assertTrue(helper.isMuteEnabled());
    }

    @Test
    public void fakeStandby() {
        SDKSystemHelper helper = new SDKSystemHelper(context);
        helper.setFakeStandbyPowerModeStatus(false);
        assertFalse(helper.isInFakePowerOffMode());
        helper.setFakeStandbyPowerModeStatus(true);
        assertTrue(helper.isInFakePowerOffMode());
    }

    @Test
    public void keyEvent() throws InterruptedException {
        // The list is static and outlives each test, so it is emptied before counting this test's
        // events.
        KeyCapture.events.clear();
        new SDKSystemHelper(context).sendKeyEvent(KeyEvent.KEYCODE_VOLUME_UP);
        long end = System.currentTimeMillis() + 5000;
        // Waits up to 5 s for the key-down and key-up instead of asserting at once. The
        // CopyOnWriteArrayList lets another thread add events while this one reads.
        while (KeyCapture.events.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        List<String> seen = new ArrayList<>();
        for (KeyEvent key : KeyCapture.events) {
            // Turns each event into "action code" text, so the order can be compared as one list:
            // down first, then up.
            seen.add(key.getAction() + " " + key.getKeyCode());
        }
        assertEquals(List.of(KeyEvent.ACTION_DOWN + " " + KeyEvent.KEYCODE_VOLUME_UP,
                KeyEvent.ACTION_UP + " " + KeyEvent.KEYCODE_VOLUME_UP), seen);
    }

    @Test
    public void runningTime() {
        long before = new SDKSystemInfoHelper().getRunningTime();
        // Moves Robolectric's clock forward 3 s, so the running time read afterwards must be 3000
        // ms higher.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        assertEquals(before + 3000, new SDKSystemInfoHelper().getRunningTime());
    }

    /**
     * Records the key events that reach the input system.
     */
    @Implements(value = InputManagerGlobal.class, isInAndroidSdk = false)
    public static class KeyCapture extends ShadowInputManagerGlobal {
        /**
         * Static, because Robolectric creates the shadow and the test reads it through the class.
         */
        static final List<KeyEvent> events = new CopyOnWriteArrayList<>();

        @Implementation
        protected boolean injectInputEvent(InputEvent event, int mode) {
            // The cast expects only key events to be injected. Returning true reports the
            // injection as done without passing the event on.
            events.add((KeyEvent) event);
            return true;
        }
    }
}
