/*
 * Turns each reader command into a byte payload and sends it: every public method packs its
 * arguments into a fixed byte layout and passes that to one of the two private sendMessage
 * overloads. sendMessage wraps the reader id, command code and payload in a MessageTran and gives
 * the framed bytes to sendCommand, which is inherited from ReaderHelper. Variable-length inputs
 * such as names, times, MAC addresses, parameter areas and passwords are cut or zero-padded to
 * fixed widths, so the device always gets a payload of the expected size. No fields are declared
 * here, and each command is built separately from the others.
 */
package com.milerio;

import com.module.interaction.ReaderHelper;
import com.milerio.bean.MessageTran;
import com.milerio.config.CMD;

//all public command function 

public class RFIDReaderHelper extends ReaderHelper {
	
	/**
	 * The constructor is package-private, so only code in com.milerio can create this helper.
	 */
	RFIDReaderHelper()
	{ }
	

	
	/**
	 * Overload for commands with no payload, where MessageTran is built from only the reader id
	 * and the command code.
	 */
	private int sendMessage(byte btReadId, byte btCmd)
	{
		MessageTran msgTran = new MessageTran(btReadId, btCmd);
		// The framed bytes go to the inherited sendCommand, and every public method here passes
		// its int result back unchanged.
		return sendCommand(msgTran.getAryTranData());
	}

	/**
	 * Overload for commands with a payload; each caller builds btAryData in the exact byte order
	 * its command expects.
	 */
	private int sendMessage(byte btReadId, byte btCmd, byte[] btAryData)
	{
		MessageTran msgTran = new MessageTran(btReadId, btCmd, btAryData);
		return sendCommand(msgTran.getAryTranData());
	}
	
	
	//============================= RFID protocol ===============================//
	
	/**发送DTR启动，设备主控上电与二次上电控制命令**/
	public final int setFreedDeviceControl(byte btReadId) {
	    return sendMessage(btReadId, CMD.CMD_SET_FREED_DEVICE_CONTROL);
	}
	/**获取RFID射频模块固件版本命令**/
	public final int getFirmwareVersion(byte btReadId) {
	    return sendMessage(btReadId, CMD.CMD_GET_DEVICE_FIRMWARE_VERSION);
	}

	/**获取RFID射频模块模组名称命令**/
	public final int getDeviceIDName(byte btReadId) {
	    return sendMessage(btReadId, CMD.CMD_GET_DEVICE_IDName);
	}
	/**设置模块模组名称命令**/
	public final int setDeviceIDName(byte btReadId, byte[] btAryDeviceIDName) {
	    // The name field is fixed at 16 bytes. A 20-byte name is cut to its first 16 bytes, and a
	    // 5-byte name is sent followed by 11 zero bytes.
	    byte []btAryBuffer = new byte[16];
	    // The branch sets the copy length to the smaller of the two sizes, so arraycopy never
	    // reads or writes past either array. A null array throws NullPointerException here.
	    if (btAryDeviceIDName.length > btAryBuffer.length)
	    {
	    	System.arraycopy(btAryDeviceIDName, 0, btAryBuffer, 0, btAryBuffer.length);
	    }
	    else
	    {
	    	System.arraycopy(btAryDeviceIDName, 0, btAryBuffer, 0, btAryDeviceIDName.length);
	    }
	    return sendMessage(btReadId, CMD.CMD_SET_DEVICE_IDName, btAryBuffer);
	}
	/**实时时钟获取命令**/
	public final int getDeviceTime(byte btReadId) {
	    return sendMessage(btReadId, CMD.CMD_GET_DEVICE_CURRENT_TIME);
	}
	/**实时时钟设置命令**/
	public final int setDeviceTime(byte btReadId, byte[] btAryDeviceTime) {
	    // The time field is always 7 bytes, and the caller decides the order of the time parts
	    // inside it.
	    byte []btAryBuffer = new byte[7];
	    if (btAryDeviceTime.length > btAryBuffer.length)
	    {
	    	System.arraycopy(btAryDeviceTime, 0, btAryBuffer, 0, btAryBuffer.length);
	    }
	    else
	    {
	    	System.arraycopy(btAryDeviceTime, 0, btAryBuffer, 0, btAryDeviceTime.length);
	    }
	    return sendMessage(btReadId, CMD.CMD_SET_DEVICE_CURRENT_TIME, btAryBuffer);
	}
	/**数字输出1控制命令**/
	public final int setDeviceDO1Status(byte btReadId, byte btGpioValue, byte OnTime, byte ReturnStatus) {
	    // The payload order is value, on-time, then return status. DO2 below uses the same layout
	    // and differs only in its command code.
	    byte []btAryData = new byte[3];
	    btAryData[0] = btGpioValue;
	    btAryData[1] = OnTime;
	    btAryData[2] = ReturnStatus;
	    return sendMessage(btReadId, CMD.CMD_SET_DO1_STATUS, btAryData);
	}
	/**数字输出2控制命令**/
	public final int setDeviceDO2Status(byte btReadId, byte btGpioValue, byte OnTime, byte ReturnStatus) {
	    byte []btAryData = new byte[3];
	    btAryData[0] = btGpioValue;
	    btAryData[1] = OnTime;
	    btAryData[2] = ReturnStatus;
	    return sendMessage(btReadId, CMD.CMD_SET_DO2_STATUS, btAryData);
	}

	/**数字信号输入状态1获取命令**/
	public final int getDeviceDI1Status(byte btReadId) {
	    return sendMessage(btReadId, CMD.CMD_GET_DI1_STATUS);
	}
	/**数字信号输入2状态获取命令**/
	public final int getDeviceDI2Status(byte btReadId) {
	    return sendMessage(btReadId, CMD.CMD_GET_DI2_STATUS);
	}
	/**数字信号输入状态获取命令**/
	public final int getDeviceDIStatus(byte btReadId) {
	    return sendMessage(btReadId, CMD.CMD_GET_DI_STATUS);
	}
	/**设备MAC地址设置命令**/
	public final int setDeviceMacAddress(byte btReadId, byte[] btAryDeviceMacAddress) {
	    // The MAC field is fixed at 6 bytes, so shorter input is padded with zeros and longer
	    // input is cut.
	    byte []btAryBuffer = new byte[6];
	    if (btAryDeviceMacAddress.length > btAryBuffer.length)
	    {
	    	System.arraycopy(btAryDeviceMacAddress, 0, btAryBuffer, 0, btAryBuffer.length);
	    }
	    else
	    {
	    	System.arraycopy(btAryDeviceMacAddress, 0, btAryBuffer, 0, btAryDeviceMacAddress.length);
	    }
	    return sendMessage(btReadId, CMD.CMD_SET_DEVICE_MAC, btAryBuffer);
	}
	/**设备MAC地址获取命令**/
	public final int getDeviceMacAddress(byte btReadId) {
	    return sendMessage(btReadId, CMD.CMD_GET_DEVICE_MAC);
	}
	/**设置模块重启命令**/
	public final int setDeviceReset(byte btReadId) {
	    return sendMessage(btReadId, CMD.CMD_REST_DEVICE);
	}
	/**蜂鸣器控制命令**/
	public final int setControlDeviceBeepStatus(byte btReadId, byte btSoundLength, byte btPauseTime, byte btCount) {
	    // The payload is sound length, pause time and count, in that order.
	    byte []btAryData = new byte[3];
	    btAryData[0] = btSoundLength;
	    btAryData[1] = btPauseTime;
	    btAryData[2] = btCount;
	    return sendMessage(btReadId, CMD.CMD_CTL_BEEP_STATUS, btAryData);
	}
	/**获取用户区数据命令**/
	public final int getDeviceUserAreaParameter(byte btReadId) {
	    // As with the other getters, the request has no payload.
	    return sendMessage(btReadId, CMD.CMD_GET_USER_CONFIG);
	}
	/**设置用户区数据命令**/
	public final int setDeviceUserAreaParameter(byte btReadId, byte[] btAryDeviceUserAreaParameter) {
	    // The set code 0x1A is one below the get code 0x1B. The RF pair below follows the same
	    // pattern, with set at 0x33 and get at 0x34.
	    // The whole 64-byte user area is always sent, so any bytes the caller does not supply are
	    // written as zero.
	    byte []btAryBuffer = new byte[64];
	    if (btAryDeviceUserAreaParameter.length > btAryBuffer.length)
	    {
	    	System.arraycopy(btAryDeviceUserAreaParameter, 0, btAryBuffer, 0, btAryBuffer.length);
	    }
	    else
	    {
	    	System.arraycopy(btAryDeviceUserAreaParameter, 0, btAryBuffer, 0, btAryDeviceUserAreaParameter.length);
	    }
	    return sendMessage(btReadId, CMD.CMD_SET_USER_CONFIG, btAryBuffer);
	}
	/**指定地址写用户区数据1个字节命令**/
	public final int setDeviceUserAreaOneAddrParameter(byte btReadId, byte btAddress, byte btParameter) {
	    // The two-byte payload puts the address first and then the byte to write; the matching
	    // read below sends only the address.
	    byte []btAryData = new byte[2];
	    btAryData[0] = btAddress;
	    btAryData[1] = btParameter;
	    return sendMessage(btReadId, CMD.CMD_SET_USER_ONEADDR_PAR, btAryData);
	}
	/**指定地址读用户区数据1个字节命令**/
	public final int getDeviceUserAreaOneAddrParameter(byte btReadId, byte btAddress) {
	    byte []btAryData = new byte[1];
	    btAryData[0] = btAddress;
	    return sendMessage(btReadId, CMD.CMD_GET_USER_ONEADDR_PAR, btAryData);
	}
	/**获取配置中射频的参数命令**/
	public final int getDeviceRfAntParameter(byte btReadId) {
	    return sendMessage(btReadId, CMD.CMD_GET_RFANT_CONFIG);
	}
	/**设置射频参数命令**/
	public final int setDeviceRfAntParameter(byte btReadId, byte[] btAryDeviceRfAntParameter) {
	    // The same 64-byte pad-or-cut rule as the user area applies, so any RF parameter bytes the
	    // caller leaves out are written as zero.
	    byte []btAryBuffer = new byte[64];
	    if (btAryDeviceRfAntParameter.length > btAryBuffer.length)
	    {
	    	System.arraycopy(btAryDeviceRfAntParameter, 0, btAryBuffer, 0, btAryBuffer.length);
	    }
	    else
	    {
	    	System.arraycopy(btAryDeviceRfAntParameter, 0, btAryBuffer, 0, btAryDeviceRfAntParameter.length);
	    }
	    return sendMessage(btReadId, CMD.CMD_SET_RFANT_CONFIG, btAryBuffer);
	}
	/**设置射频区指定地址参数**/
	public final int setDeviceRfAntAreaOneAddrParameter(byte btReadId, byte btAddress, byte btParameter) {
	    // This uses the same address-then-value layout as the single-byte user-area write, but
	    // with the RF command code.
	    byte []btAryData = new byte[2];
	    btAryData[0] = btAddress;
	    btAryData[1] = btParameter;
	    return sendMessage(btReadId, CMD.CMD_SET_RFANT_ONEADDR_PAR, btAryData);
	}
	/**获取射频区指定地址参数**/
	public final int getDeviceRfAntAreaOneAddrParameter(byte btReadId, byte btAddress) {
	    byte []btAryData = new byte[1];
	    btAryData[0] = btAddress;
	    return sendMessage(btReadId, CMD.CMD_GET_RFANT_ONEADDR_PAR, btAryData);
	}
	/**读指定bank命令**/
	public final int ReadTagData(byte btReadId, byte btBank, byte btOffset, byte btLen, byte[] btPassword, byte btAntNo) {
	    // The payload layout is bank, offset, length, four password bytes at offsets 3 to 6, then
	    // the antenna at offset 7.
	    byte []btAryData = new byte[8];
	    btAryData[0] = btBank;
	    btAryData[1] = btOffset;
	    btAryData[2] = btLen;
	    // Only the first four password bytes are used. A 2-byte password fills offsets 3 and 4 and
	    // leaves offsets 5 and 6 as zero.
	    if (btPassword.length > 4)
	    {
	    	System.arraycopy(btPassword, 0, btAryData, 3, 4);
	    }
	    else
	    {
	    	System.arraycopy(btPassword, 0, btAryData, 3,btPassword.length);
	    }
	    btAryData[7] = btAntNo;
	    return sendMessage(btReadId, CMD.CMD_READ_TAGDATA, btAryData);
	}
	/**写指定bank命令**/
	public final int WriteTagData(byte btReadId, byte btBank, byte btOffset, byte btLen, byte[] btPassword, byte btAntNo, byte[] btAryData) {
	    // This is the same 8-byte header as ReadTagData followed by the data to write, so 4 data
	    // bytes give a 12-byte payload with the data at offsets 8 to 11.
	    byte []btAryBuffer = new byte[8 + btAryData.length];
	    btAryBuffer[0] = btBank;
	    btAryBuffer[1] = btOffset;
	    // btLen is sent as given, while the buffer size comes only from btAryData.length.
	    btAryBuffer[2] = btLen;
	    if (btPassword.length > 4)
	    {
	    	System.arraycopy(btPassword, 0, btAryBuffer, 3, 4);
	    }
	    else
	    {
	    	System.arraycopy(btPassword, 0, btAryBuffer, 3, btPassword.length);
	    }
	    btAryBuffer[7] = btAntNo;
	    System.arraycopy(btAryData, 0, btAryBuffer, 8, btAryData.length);
	    return sendMessage(btReadId, CMD.CMD_WRITE_TAGDATA, btAryBuffer);
	}
	/**锁定bank区命令**/
	public final int LockTagData(byte btReadId, byte btLockBank, byte btLockStatus, byte btAntNo, byte[] btPassword) {
	    // Here the antenna comes before the password: lock bank, lock status, antenna, then four
	    // password bytes at offsets 3 to 6.
	    byte []btAryData = new byte[7];
	    btAryData[0] = btLockBank;
	    btAryData[1] = btLockStatus;
	    btAryData[2] = btAntNo;
	    if (btPassword.length > 4)
	    {
	    	System.arraycopy(btPassword, 0, btAryData, 3, 4);
	    }
	    else
	    {
	    	System.arraycopy(btPassword, 0, btAryData, 3, btPassword.length);
	    }
	    return sendMessage(btReadId, CMD.CMD_LOCK_TAGDATA, btAryData);
	}
	/**灭活命令**/
	public final int KillTagData(byte btReadId, byte btAntNo, byte[] btPassword) {
	    // Kill puts the antenna first and the four password bytes at offsets 1 to 4, unlike read
	    // and write, where the antenna comes last.
	    byte []btAryData = new byte[5];
	    btAryData[0] = btAntNo;
	    if (btPassword.length > 4)
	    {
	    	System.arraycopy(btPassword, 0, btAryData, 1, 4);
	    }
	    else
	    {
	    	System.arraycopy(btPassword, 0, btAryData, 1, btPassword.length);
	    }
	    return sendMessage(btReadId, CMD.CMD_KILL_TAGDATA, btAryData);
	}
	/**快速盘存电子标签，返回标签相关信息**/
	public final int InventoryOnce(byte btReadId) {
	    // There is no payload; the reader id and command code alone make the request.
	    return sendMessage(btReadId, CMD.CMD_INVENTORY_ONCE);
	}
	/**停止盘存命令**/
	public final int StopRfInventory(byte btReadId, byte StopMode) {
	    // The one-byte payload carries the stop mode as given.
	    byte []btAryData = new byte[1];
	    btAryData[0] = StopMode;
	    return sendMessage(btReadId, CMD.CMD_STOP_INVENTORY, btAryData);
	}
	
	
	
}
