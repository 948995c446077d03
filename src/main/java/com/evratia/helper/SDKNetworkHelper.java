/*
 * Queries and changes Ethernet settings by sending JSON commands to AdaPManager.excCmd and parsing
 * the JSON it returns. getEthernetInfo is the shared lookup behind getDhcpInfo, setDhcpInfo and
 * getMac. Failures are logged and turned into false, null or a fixed MAC instead of being thrown.
 */
package com.evratia.helper;

import android.os.RemoteException;

import com.lannedor.manager.cmd.ACmd;
import com.lannedor.manager.cmd.BooleanCmd;
import com.lannedor.manager.cmd.EmptyCmd;
import com.lannedor.manager.net.EthernetInfo;
import com.lannedor.pmanager.AdaPManager;
import com.lannedor.pmanager.utils.JsonParser;

/**
 * 网络工具类
 */
public class SDKNetworkHelper {
    public SDKNetworkHelper() {

    }

    public boolean isDhcpEnable() {
        // EmptyCmd.toString and JsonParser.toJson both serialize through
        // com.lannedor.util.JsonParser, so either form sends the same JSON. Here that JSON has
        // only the cmd field.
        String cmd = new EmptyCmd("IsDhcpEnable").toString();
        try {
            String json = AdaPManager.getInstance().excCmd(cmd);
            BooleanCmd parse = JsonParser.parse(json, BooleanCmd.class);
            // A null parse result and any thrown exception both report DHCP as disabled.
            if (parse == null) return false;
            return parse.msg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setDhcpEnable(boolean enabled) {
        BooleanCmd cmd = new BooleanCmd("SetDhcpEnable", enabled);
        try {
            AdaPManager.getInstance().excCmd(JsonParser.toJson(cmd));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    //获取ip地址相关信息
    private EthernetInfo getEthernetInfo() {
        try {
            EmptyCmd cmd = new EmptyCmd("GetEthernetInfo");
            String jsonValue = AdaPManager.getInstance().excCmd(JsonParser.toJson(cmd));
            // The reply's msg field is deserialized as EthernetInfo. A null reply leads to an
            // exception, which is caught, so the method returns null.
            GetEthernetInfo parse = JsonParser.parse(jsonValue, GetEthernetInfo.class);
            return parse.msg;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public SDKDhcpInfo getDhcpInfo() {
        try {
            EthernetInfo ethernetInfo = getEthernetInfo();
            if (ethernetInfo == null) return null;
            // Only the first DNS entry is kept. If the DNS array is null or empty, the exception
            // is caught and the method returns null.
            return new SDKDhcpInfo(ethernetInfo.getMacAddress(), ethernetInfo.getIpv4Address(),
                    ethernetInfo.getNetMask(), ethernetInfo.getGateway(), ethernetInfo.getDns()[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setDhcpInfo(SDKDhcpInfo info) {
        try {
            EthernetInfo ethernetInfo = getEthernetInfo();
            if (ethernetInfo == null) return;
            // The command is sent only when the current Ethernet info could be read. Its msg
            // carries the caller's SDKDhcpInfo unchanged.
            ACmd<SDKDhcpInfo> setEthStaticCmd = new ACmd<>("SetEthernetStatic", info);
            AdaPManager.getInstance().excCmd(setEthStaticCmd.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getMac() {
        EthernetInfo ethernetInfo = getEthernetInfo();
        // Returned when the lookup fails, so callers always get a non-null string.
        if (ethernetInfo == null) return "0:0:0:0:0:0";
        return ethernetInfo.getMacAddress();
    }


    public static class GetEthernetInfo extends ACmd<EthernetInfo> {

        public GetEthernetInfo(EthernetInfo msg) {
            super(msg);
        }
    }
}
