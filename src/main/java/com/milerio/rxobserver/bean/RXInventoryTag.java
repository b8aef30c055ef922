/*
 * Mutable record for one tag from an inventory result. Every string starts empty rather than null,
 * and the antenna byte starts at zero.
 */
package com.milerio.rxobserver.bean;

/**
 * 该类封装了调用inventory操作之后返回的标签数据。
 */
public class RXInventoryTag {
    /**
     * Epc号
     */
    public String strEPC;
    public byte btAntId = 0x00;
    /**
     * RSSI值
     */
    public String strRSSI;
    /**
     * PC值
     */
    public String strPC = "";
    /**
     * 命令的执行时间
     */
    public String strTime;
    /**
     * 标签数据类型
     */
    public String strDataType = "";

    public RXInventoryTag() {
        strEPC = "";
        btAntId = 0;
        strRSSI = "";
        strTime = "";
    }
}
