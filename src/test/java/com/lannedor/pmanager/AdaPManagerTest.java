package com.lannedor.pmanager;

import static org.junit.Assert.assertEquals;

import android.os.ServiceManager;

import com.evratia.helper.SDKSourceHelper;
import com.lannedor.manager.cmd.EmptyCmd;
import com.lannedor.manager.cmd.StringCmd;
import com.lannedor.manager.observer.ISubjectTag;
import com.lannedor.manager.observer.InputSourceObserver;
import com.lannedor.pmanager.cmd.CmdResult;
import com.lannedor.pmanager.observer.AObserver;
import com.lannedor.pmanager.utils.JsonParser;
import com.lannedor.service.AdaServiceStandIn;
import com.lannedor.service.IAdaController;
import com.lannedor.service.IAdaService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaPManagerTest {
    private final List<String> responses = new ArrayList<>();

    @Before
    public void setUp() {
        // Resets the device and removes observers left by earlier tests.
        AdaServiceStandIn.register(new ArrayList<>(), new ArrayList<>(), null);
    }

    @Test
    public void rawCommand() throws Exception {
        // Sends raw JSON. The reply keeps the unknown cmd name and carries RES_NO_CMD as its msg.
        String reply = AdaPManager.getInstance().excCmd(new EmptyCmd("NoSuchThing").toString());
        assertEquals("NoSuchThing", JsonParser.parseMethod(reply));
        assertEquals(CmdResult.RES_NO_CMD, JsonParser.parse(reply, StringCmd.class).msg);
    }

    @Test
    public void registerAndUnregisterObserver() throws Exception {
        InputSourceObserver observer = new InputSourceObserver() {
            @Override
            public void response(long type, String jsonValue) {
                responses.add(type + " " + JsonParser.parseMethod(jsonValue));
            }
        };
        AdaPManager.getInstance().registerObserver(observer);
        // Going to source 0 sends "GoHome", so the observer records the source-change tag with
        // that name.
        new SDKSourceHelper().changeSource(0);
        AdaPManager.getInstance().unregisterObserver(observer);
        // Sent after unregistering, so it adds nothing and the list holds one entry.
        new SDKSourceHelper().changeSource(0);
        assertEquals(List.of(ISubjectTag.TAG_SOURCE_CHANGED + " GoHome"), responses);
    }

    @Test
    public void fixedTagObserverGetsOnlyItsEvents() throws Exception {
        // Gets the controller straight from the "ada_manager" binder, bypassing AdaPManager, so
        // the fixed-tag AObserver stubs are registered as they are.
        IAdaController controller = IAdaService.Stub.asInterface(ServiceManager.getService("ada_manager"))
                .getController();
        for (long tag : new long[]{ISubjectTag.TAG_HDMI_DETECT, AObserver.TAG_SOURCE_CHANGE}) {
            controller.registerObserver(new AObserver(tag) {
                @Override
                public void response(long type, String jsonValue) {
                    responses.add(tag + " " + type);
                }
            }.getStub());
        }
        new SDKSourceHelper().changeSource(0);
        // Only one of the two observers records anything, as "tag type".
        assertEquals(List.of("1 1"), responses);
    }
}
