/*
 * Runs every helper once on a device held in memory by AdaServiceStandIn under Robolectric, and
 * prints what each read gives back. The device is registered before any helper or OSEvent is made.
 * An OSEvent listener prints each change it is told of. Source-change callbacks arrive during
 * changeSource itself, as OSEventTest's sourceChanges shows without running the looper. Settings
 * and sound callbacks are only delivered when the main looper runs, so the looper is idled before
 * the listener is unregistered.
 */
package com.evratia.helper.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;

import com.evratia.helper.OSEvent;
import com.evratia.helper.SDKAudioHelper;
import com.evratia.helper.SDKColorTemp;
import com.evratia.helper.SDKDhcpInfo;
import com.evratia.helper.SDKNetworkHelper;
import com.evratia.helper.SDKPictureHelper;
import com.evratia.helper.SDKSourceHelper;
import com.evratia.helper.SDKSourceItem;
import com.evratia.helper.SDKSystemHelper;
import com.evratia.helper.SDKSystemInfoHelper;
import com.lannedor.manager.net.EthernetInfo;
import com.lannedor.service.AdaServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses each helper once on a device given by the ada_manager stand-in, under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() {
        // The host's part: a device with two HDMI sources, three picture modes and a wired setup.
        List<SDKSourceItem> sources = new ArrayList<>();
        for (int port = 1; port <= 2; port++) {
            SDKSourceItem item = new SDKSourceItem();
            item.id = "hdmi" + port;
            item.port = port;
            item.label = "HDMI " + port;
            // HDMI 1 gets state 0 and HDMI 2 gets state 1. In HelperTest, state 0 is reported as a
            // stable signal.
            item.state = port - 1;
            sources.add(item);
        }
        List<SDKPictureHelper.PictureMode> modes = new ArrayList<>();
        for (String label : new String[]{"Standard", "Vivid", "Movie"}) {
            SDKPictureHelper.PictureMode mode = new SDKPictureHelper.PictureMode();
            // Gives mode numbers 0, 1 and 2, so each mode number matches the mode's index in the
            // list.
            mode.mode = modes.size();
            mode.label = label;
            modes.add(mode);
        }
        EthernetInfo wired = new EthernetInfo();
        wired.macAddress = "00:11:22:33:44:55";
        wired.ipv4Address = "192.168.1.20";
        wired.netMask = "255.255.255.0";
        wired.gateway = "192.168.1.1";
        wired.dns = new String[]{"192.168.1.1"};
        // Replaces the device's sources, modes and wired setup, and resets its current source to
        // Android, DHCP to on and its observers to none.
        AdaServiceStandIn.register(sources, modes, wired);

        Context context = RuntimeEnvironment.getApplication();
        // Each override only prints, so the output shows which changes the listener is told of and
        // in what order.
        OSEvent event = new OSEvent(context) {
            @Override
            public void sourceSignalChanged(SDKSourceItem sourceItem, boolean signalStable) {
                System.out.println("event: source " + sourceItem.label + ", signal stable " + signalStable);
            }

            @Override
            public void volumeChanged(int volume) {
                System.out.println("event: volume " + volume);
            }

            @Override
            public void muteChanged(boolean mute) {
                System.out.println("event: mute " + mute);
            }

            @Override
            public void pictureModeChanged(int modeIndex) {
                System.out.println("event: picture mode " + modeIndex);
            }

            @Override
            public void contrastChanged(int contrast) {
                System.out.println("event: contrast " + contrast);
            }

            @Override
            public void colorTempChanged(int mode) {
                System.out.println("event: colour temperature " + mode);
            }

            @Override
            public void sharpChanged(int sharp) {
                System.out.println("event: sharpness " + sharp);
            }

            @Override
            public void fakePowerOffModeChanged(boolean open) {
                System.out.println("event: fake power off " + open);
            }

            @Override
            public void brightnessChanged(int brightness) {
                System.out.println("event: brightness " + brightness);
            }
        };

        SDKPictureHelper picture = new SDKPictureHelper(context);
        System.out.println("picture modes: " + picture.getSupportedMode());
        // Picks by list index, so 1 selects "Vivid". HelperTest shows that setPictureMode(2) gives
        // "Movie" even when the mode numbers are 10 to 12.
        picture.setPictureMode(1);
        System.out.println("picture mode: " + picture.getPictureMode().label);
        picture.setBrightness(70);
        picture.setContrast(45);
        picture.setSharpness(12);
        System.out.println("brightness " + picture.getBrightness() + ", contrast " + picture.getContrast()
                + ", sharpness " + picture.getSharpness());
        // User mode carries its own red, green and blue gains. HelperTest shows that gains are
        // written only for MODE_USER.
        picture.setColorTemp(new SDKColorTemp(SDKColorTemp.MODE_USER, 100, 110, 120));
        System.out.println("colour temperature: " + picture.getColorTemp());

        SDKSourceHelper source = new SDKSourceHelper();
        // The list starts with "Android" and then the HDMI labels, so index 1 is HDMI 1 and index
        // 0 goes back to Android.
        System.out.println("sources: " + source.getAvailableSourceModelList());
        source.changeSource(1);
        System.out.println("current source: " + source.getCurrentSource());
        source.changeSource(0);
        System.out.println("current source: " + source.getCurrentSource());

        SDKNetworkHelper network = new SDKNetworkHelper();
        System.out.println("DHCP on: " + network.isDhcpEnable() + ", MAC " + network.getMac());
        // The MAC is passed as null. HelperTest's wiredNetwork shows that the MAC read back
        // afterwards is still the registered one.
        network.setDhcpInfo(new SDKDhcpInfo(null, "10.0.0.5", "255.0.0.0", "10.0.0.1", "10.0.0.2"));
        SDKDhcpInfo info = network.getDhcpInfo();
        System.out.println("static setup: ip " + info.getIp() + ", mask " + info.getMask() + ", gateway "
                + info.getGateway() + ", dns " + info.getDns1() + "; DHCP on: " + network.isDhcpEnable());
        // Turns DHCP back on after the static setup.
        network.setDhcpEnable(true);
        System.out.println("DHCP on: " + network.isDhcpEnable());

        SDKAudioHelper audio = new SDKAudioHelper(context);
        audio.setVolume(8);
        audio.setMute(true);
        System.out.println("volume " + audio.getVolume() + ", mute " + audio.isMuteEnabled());

        SDKSystemHelper system = new SDKSystemHelper(context);
        system.setFakeStandbyPowerModeStatus(true);
        System.out.println("fake power off: " + system.isInFakePowerOffMode());
        // HelperTest's keyEvent shows this injects a key-down and then a key-up for the code.
        system.sendKeyEvent(KeyEvent.KEYCODE_HOME);
        // HelperTest shows this follows Robolectric's SystemClock in milliseconds: advancing that
        // clock by 3 s adds 3000.
        System.out.println("running time: " + new SDKSystemInfoHelper().getRunningTime() + " ms");

        // Runs the queued broadcast deliveries, so the settings, sound and power-off callbacks
        // print before the listener goes away.
        shadowOf(Looper.getMainLooper()).idle();
        // After this, none of the listener's callbacks is called, as OSEventTest's
        // unregisterStopsAllCallbacks checks.
        event.unregister();
    }
}
