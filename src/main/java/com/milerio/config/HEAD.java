/*
 * Defines the frame-start byte and the success and failure return bytes.
 */
package com.milerio.config;

public class HEAD {
	public static final byte HEAD		 = (byte) 0x1B;//帧头
	public static final byte RET_SUCCESS = (byte) 0x00;//命令执行成功
	public static final byte RET_FAILURE = (byte) 0x80;//命令执行失败
}
