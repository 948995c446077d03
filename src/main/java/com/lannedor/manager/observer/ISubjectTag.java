package com.lannedor.manager.observer;

/**
 * 订阅标记
 */
public interface ISubjectTag {

    /**
     * 输入源切换
     */
    int TAG_SOURCE_CHANGED = 1;

    /**
     * 画中画模式切换
     */
    int TAG_PIP_PBP_UPDATE = 2;

    /**
     * HDMI节点检测
     */
    int TAG_HDMI_DETECT = 4;

}
