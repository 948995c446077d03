// Stand-in for the display device's ada_manager system service, which can't be had here: it keeps
// the device's state in memory and runs under Robolectric, Android's host for the tests and example.
package com.lannedor.service;

import android.content.ContentResolver;
import android.os.RemoteException;
import android.provider.Settings;

import com.evratia.helper.SDKDhcpInfo;
import com.evratia.helper.SDKPictureHelper.PictureMode;
import com.evratia.helper.SDKSourceItem;
import com.evratia.helper.SettingsBean;
import com.evratia.helper.SettingsCmd;
import com.lannedor.manager.cmd.ACmd;
import com.lannedor.manager.cmd.BooleanCmd;
import com.lannedor.manager.net.EthernetInfo;
import com.lannedor.manager.observer.ISubjectTag;
import com.lannedor.pmanager.cmd.CmdResult;
import com.lannedor.pmanager.utils.JsonParser;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;

import java.util.ArrayList;
import java.util.List;

public class AdaServiceStandIn extends IAdaService.Stub {
    /**
     * AdaPManager keeps the first service it finds, so one stand-in serves the whole run.
     */
    private static AdaServiceStandIn sInstance;

    private final List<IObserver> mObservers = new ArrayList<>();
    private List<SDKSourceItem> mHdmiSources;
    private List<PictureMode> mPictureModes;
    private EthernetInfo mEthernetInfo;
    private SDKSourceItem mCurrentSource;
    private boolean mDhcpEnabled;

    /**
     * Gives the device its HDMI sources, picture modes and wired setup (null for none), starts it
     * on Android with DHCP on and no observers, and registers it as "ada_manager".
     */
    public static void register(List<SDKSourceItem> hdmiSources, List<PictureMode> pictureModes,
                                EthernetInfo ethernetInfo) {
        if (sInstance == null) {
            sInstance = new AdaServiceStandIn();
        }
        sInstance.mHdmiSources = hdmiSources;
        sInstance.mPictureModes = pictureModes;
        sInstance.mEthernetInfo = ethernetInfo;
        sInstance.mCurrentSource = android();
        sInstance.mDhcpEnabled = true;
        sInstance.mObservers.clear();
        ShadowServiceManager.addBinderService("ada_manager", IAdaService.class, sInstance);
    }

    private final IAdaController.Stub mController = new IAdaController.Stub() {
        @Override
        public String excCmdMain(String jsonCmd) {
            String cmd = JsonParser.parseMethod(jsonCmd);
            switch (cmd) {
                case "IsDhcpEnable":
                    return reply(cmd, mDhcpEnabled);
                case "SetDhcpEnable":
                    mDhcpEnabled = JsonParser.parse(jsonCmd, BooleanCmd.class).msg;
                    return reply(cmd, CmdResult.RES_SUCCESS);
                case "GetEthernetInfo":
                    return reply(cmd, mEthernetInfo);
                case "SetEthernetStatic":
                    SDKDhcpInfo info = JsonParser.parse(jsonCmd, SetEthernetStatic.class).msg;
                    mEthernetInfo.ipv4Address = info.getIp();
                    mEthernetInfo.netMask = info.getMask();
                    mEthernetInfo.gateway = info.getGateway();
                    mEthernetInfo.dns = new String[]{info.getDns1()};
                    mDhcpEnabled = false;
                    return reply(cmd, CmdResult.RES_SUCCESS);
                case "GetSupportPictureMode":
                    return reply(cmd, mPictureModes);
                case "Settings.Global.putInt":
                case "Settings.System.putInt":
                    putInt(cmd, JsonParser.parse(jsonCmd, PutInt.class));
                    return reply(cmd, CmdResult.RES_SUCCESS);
                case "GetHdmiSourceList":
                    return reply(cmd, mHdmiSources);
                case "GetCurrentHdmi":
                    return reply(cmd, mCurrentSource);
                case "SetHdmiSource":
                    selectSource(cmd, JsonParser.parse(jsonCmd, SetHdmiSource.class).msg);
                    return reply(cmd, CmdResult.RES_SUCCESS);
                case "GoHome":
                    selectSource(cmd, android());
                    return reply(cmd, CmdResult.RES_SUCCESS);
                default:
                    return reply(cmd, CmdResult.RES_NO_CMD);
            }
        }

        @Override
        public void registerObserver(IObserver observer) {
            mObservers.add(observer);
        }

        @Override
        public void unregisterObserver(IObserver observer) {
            mObservers.removeIf(o -> o.asBinder() == observer.asBinder());
        }
    };

    @Override
    public IAdaController getController() {
        return mController;
    }

    private void putInt(String cmd, PutInt put) {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        if (cmd.startsWith("Settings.Global")) {
            Settings.Global.putInt(resolver, put.msg.key, put.msg.value);
        } else {
            Settings.System.putInt(resolver, put.msg.key, put.msg.value);
        }
    }

    private void selectSource(String cmd, SDKSourceItem source) {
        mCurrentSource = source;
        for (IObserver observer : new ArrayList<>(mObservers)) {
            try {
                if ((observer.getTag() & ISubjectTag.TAG_SOURCE_CHANGED) != 0) {
                    observer.response(ISubjectTag.TAG_SOURCE_CHANGED, reply(cmd, source));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private static SDKSourceItem android() {
        SDKSourceItem item = new SDKSourceItem();
        item.label = "Android";
        return item;
    }

    private static String reply(String cmd, Object msg) {
        return new ACmd<>(cmd, msg).toString();
    }

    private static class SetEthernetStatic extends ACmd<SDKDhcpInfo> {
        SetEthernetStatic(SDKDhcpInfo msg) {
            super(msg);
        }
    }

    private static class SetHdmiSource extends ACmd<SDKSourceItem> {
        SetHdmiSource(SDKSourceItem msg) {
            super(msg);
        }
    }

    private static class PutInt extends SettingsCmd<Integer> {
        PutInt(String cmd, SettingsBean<Integer> msg) {
            super(cmd, msg);
        }
    }
}
