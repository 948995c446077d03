/*
 * Lists and switches input sources as one flat list, with "Android" at position 0 followed by the
 * HDMI sources. The HDMI list comes from a "GetHdmiSourceList" command sent through
 * AdaPManager.excCmd and is cached in mSourceList. getAvailableSourceModelList and changeSource
 * both index into that cached list, offset by the leading Android entry.
 */
package com.evratia.helper;

import com.lannedor.manager.cmd.ACmd;
import com.lannedor.manager.cmd.EmptyCmd;
import com.lannedor.pmanager.AdaPManager;
import com.lannedor.pmanager.utils.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class SDKSourceHelper {
    /**
     * Set by the first successful fetch and never cleared, so each instance requests the HDMI list
     * at most once after a success.
     */
    private ArrayList<SDKSourceItem> mSourceList;

    private List<SDKSourceItem> getHdmiList() {
        if (mSourceList != null) {
            return mSourceList;
        }
        try {
            EmptyCmd getHdmiSourceListCmd = new EmptyCmd("GetHdmiSourceList");
            String s = AdaPManager.getInstance().excCmd(getHdmiSourceListCmd.toString());
            GetHdmiSourceList res = JsonParser.parse(s, GetHdmiSourceList.class);
            mSourceList = res.msg;
            return mSourceList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<String> getAvailableSourceModelList() {
        try {
            List<SDKSourceItem> hdmiList = getHdmiList();
            if (hdmiList == null) {
                return null;
            }
            // Positions in the returned list match the indexes changeSource accepts; e.g. with two
            // HDMI sources, index 2 is the second HDMI label.
            ArrayList<String> list = new ArrayList<>();
            // 总是添加android
            list.add("Android");
            for (SDKSourceItem sdkSourceItem : hdmiList) {
                list.add(sdkSourceItem.label);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @param index 位置，android+外部设备作为一个平铺的列表
     */
    public void changeSource(int index) {
        try {

            // Any index other than 0 is shifted down by one, because the flat list starts with
            // Android. For example, 1 selects the first HDMI source.
            if (index == 0) {
                // 跳转到android
                EmptyCmd emptyCmd = new EmptyCmd("GoHome");
                AdaPManager.getInstance().excCmd(emptyCmd.toString());
            } else {
                // With no HDMI list, or an index past its end, this throws and is caught, so the
                // call returns without sending a command.
                SDKSourceItem sdkSourceItem = getHdmiList().get(index - 1);
                // The item exactly as received in the cached list is sent as the command's msg.
                ACmd<SDKSourceItem> cmd = new ACmd<>("SetHdmiSource", sdkSourceItem);
                AdaPManager.getInstance().excCmd(cmd.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SDKSourceItem getCurrentSource() {

        try {
            List<SDKSourceItem> list = getHdmiList();
            if (list == null) {
                // Without an HDMI list the current source is reported as Android: an item with
                // only its label set and every other field at its default.
                SDKSourceItem item = new SDKSourceItem();
                item.label = "Android";
                return item;
            }
            EmptyCmd cmd = new EmptyCmd("GetCurrentHdmi");
            String json = AdaPManager.getInstance().excCmd(cmd.toString());
            GetCurrentHdmi parse = JsonParser.parse(json, GetCurrentHdmi.class);
            return parse.msg;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static class GetHdmiSourceList extends ACmd<ArrayList<SDKSourceItem>> {
        public GetHdmiSourceList(ArrayList<SDKSourceItem> msg) {
            super(msg);
        }
    }

    private static class GetCurrentHdmi extends ACmd<SDKSourceItem> {
        public GetCurrentHdmi(SDKSourceItem msg) {
            super(msg);
        }
    }
}
