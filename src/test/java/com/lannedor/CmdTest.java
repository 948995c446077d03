/*
 * Checks the JSON form of commands: "cmd" comes first and "msg" second, and "msg" is left out when
 * it is null, as Gson does by default. It also checks that a reply parses back into a typed msg,
 * and that SDKDhcpInfo goes through a Parcel and can be read back by its base class.
 */
package com.lannedor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.evratia.helper.SDKDhcpInfo;
import com.evratia.helper.SDKNetworkHelper;
import com.evratia.helper.SettingsBean;
import com.evratia.helper.SettingsCmd;
import com.lannedor.manager.cmd.ACmd;
import com.lannedor.manager.cmd.EmptyCmd;
import com.lannedor.manager.cmd.IntegerCmd;
import com.lannedor.manager.net.SimpleEthernetInfo;
import com.lannedor.util.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CmdTest {
    /**
     * Has no cmd-name argument. The test expects "GoHome", so ACmd's one-argument constructor
     * names the command after the class.
     */
    static class GoHome extends ACmd<String> {
        GoHome(String msg) {
            super(msg);
        }
    }

    @Test
    public void commandsAsJson() {
        assertEquals("{\"cmd\":\"GoHome\",\"msg\":\"now\"}", new GoHome("now").toString());
        // An EmptyCmd has no msg, so its JSON has only the cmd key.
        assertEquals("{\"cmd\":\"GetCurrentHdmi\"}", new EmptyCmd("GetCurrentHdmi").toString());
        assertEquals("{\"cmd\":\"SetVolume\",\"msg\":7}", new IntegerCmd("SetVolume", 7).toString());
        SettingsBean<Integer> bean = new SettingsBean<>();
        bean.key = "picture_contrast";
        // A SettingsBean becomes a nested object with key and value.
        bean.value = 50;
        assertEquals("{\"cmd\":\"Settings.Global.putInt\",\"msg\":{\"key\":\"picture_contrast\",\"value\":50}}",
                new SettingsCmd<>("Settings.Global.putInt", bean).toString());
    }

    @Test
    public void parseFillsTypedMsg() {
        String json = "{\"cmd\":\"GetEthernetInfo\",\"msg\":{\"macAddress\":\"aa:bb\",\"dns\":[\"1.1.1.1\",\"9.9.9.9\"]}}";
        // parseMethod reads only the cmd name, whatever the msg holds.
        assertEquals("GetEthernetInfo", JsonParser.parseMethod(json));
        // The reply's msg is read as an EthernetInfo. Fields missing from the JSON are left null,
        // and dns keeps its order.
        SDKNetworkHelper.GetEthernetInfo reply = JsonParser.parse(json, SDKNetworkHelper.GetEthernetInfo.class);
        assertEquals("aa:bb", reply.msg.getMacAddress());
        assertArrayEquals(new String[]{"1.1.1.1", "9.9.9.9"}, reply.msg.getDns());
    }

    @Test
    public void dhcpInfoThroughParcel() {
        Parcel parcel = Parcel.obtain();
        new SDKDhcpInfo("mac", "ip", "mask", "gateway", "dns1").writeToParcel(parcel, 0);
        // Rewinds to the start, since writing leaves the position at the end of the data.
        parcel.setDataPosition(0);
        // Reads through the base class's CREATOR and expects the five strings back in the order
        // they were written.
        SimpleEthernetInfo read = SimpleEthernetInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertArrayEquals(new String[]{"mac", "ip", "mask", "gateway", "dns1"},
                new String[]{read.getMac(), read.getIp(), read.getMask(), read.getGateway(), read.getDns1()});
    }
}
