/*
 * Mutable result of one tag operation. Strings start empty, and the length, antenna and command
 * values start at zero.
 */
package com.milerio.rxobserver.bean;

public class RXOperationTag {

    /**
     * PC+CRC+UII数据
     */
    public String strPC = "";
    /**
     * Rssi
     */
    public String strRSSI = "";
    /**
     * 读写标签时的Epc号
     */
    public String strEPC = "";
    /**
     * 标签返回的数据
     */
    public String strData = "";

    public int nDataLen = 0;

    public byte btAntId = 0x00;

    public byte cmd = 0x00;



}
