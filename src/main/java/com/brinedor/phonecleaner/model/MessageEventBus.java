/*
 * Event payload posted through EventBus. The type field selects one of the code constants, and the
 * remaining fields carry that event's data.
 */
package com.brinedor.phonecleaner.model;

/**
 * 实体类，通过EventBus 传递数据
 */
public class MessageEventBus {
    //  0：原生广告加载完成
    // 1. 原生广告加载失败
    // 2：onAdClicked 原生广告点击
    // 3 : 本地广告触发
    // 4：服务类广告数据到达
    // 5. 手指触摸到广告后：
    // 6. 清理一键CPU加速后
    public final int onAdLoaded=0;
    public final int onError=1;
    public final int onAdClicked=2;
    public final int localAd=3;
    public final int serverAd=4;
    public final int onTouchAd=5;
    public final int cpuCool=6;
    /**
     * Codes 7 to 9 have no entry in the list above; they continue the same numbering.
     */
    public final int cputempscanover=7;
    public final int NotificationOpen=8;
    public final int NotificationClose=9;

    /**
     * Starts at 0 unless set, which matches onAdLoaded.
     */
    public int type;
    public String receiveName;
    public int coolhowmuch;
    public long boostnewdata;
    public float scanovercputemp;
}
