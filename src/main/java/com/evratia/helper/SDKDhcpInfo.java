package com.evratia.helper;

import com.lannedor.manager.net.SimpleEthernetInfo;

/**
 * One wired network setup, as SDKNetworkHelper reads and writes it.
 */
public class SDKDhcpInfo extends SimpleEthernetInfo {
    public SDKDhcpInfo(String mac, String ip, String mask, String gateway, String dns1) {
        super(mac, ip, mask, gateway, dns1);
    }
}
