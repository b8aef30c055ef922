/*
 * Decodes reply packets from a reader or control board that arrive through the java.util Observer
 * mechanism, and turns them into state updates and callbacks. update accepts only MessageTran
 * objects and hands them to analyData. analyData drops packets with the wrong header or a nonzero
 * receive-check result, then switches on the command byte to one handler. Handlers check the
 * payload length, copy fields into the three parameter objects held by this observer, and then
 * call a refresh hook followed by onExeCMDStatus; tag replies instead become an object passed to
 * onInventoryTag or onOperationTag. Every hook has an empty body here, so a subclass must override
 * them to see any result.
 */
package com.milerio.rxobserver;

import com.milerio.bean.MessageTran;
import com.milerio.config.CMD;
import com.milerio.config.ERROR;
import com.milerio.config.HEAD;
import com.milerio.rxobserver.bean.RXInventoryTag;
import com.milerio.rxobserver.bean.RXOperationTag;
import com.util.StringTool;

import java.util.Observable;
import java.util.Observer;

/**
 * Nothing is returned to the caller: every outcome leaves through the protected hooks, which run
 * synchronously inside update, on whatever thread notifies the Observable.
 */
public class RXObserver implements Observer 
{	
	
	/**
	 * Objects obtained from getInstance. Handlers overwrite their fields in place and then pass
	 * the same object to the matching refresh hook, so a hook sees the object that was just
	 * updated. The activity object collects single values such as read id, version, name, time, DI
	 * states, MAC and one-address reads.
	 */
	public ReaderParameter.ReaderActivityParameter m_curReaderActivityParameter;
	public ReaderParameter.ReaderUserAreaParameter m_curReaderUserAreaParameter;
	public ReaderParameter.ReaderRfAntParameter m_curReaderRfAntParameter;
	
	
	/**
	 * The references are taken once here, and every later reply writes into these same objects.
	 */
	public RXObserver()
	{	
		m_curReaderActivityParameter = ReaderParameter.ReaderActivityParameter.getInstance();		
		m_curReaderUserAreaParameter = ReaderParameter.ReaderUserAreaParameter.getInstance();
		m_curReaderRfAntParameter = ReaderParameter.ReaderRfAntParameter.getInstance();
	}
	
	/**
	 * Any argument that is not a MessageTran is ignored, including null, because instanceof is
	 * false for null.
	 */
	@Override
	public final void update(Observable observable, Object data) {
		if(data instanceof MessageTran)
		{
			analyData((MessageTran)data);
		}
	}
	
	/**
	 * Filtering happens before dispatch, so a rejected packet produces no callback at all, not
	 * even an error status. Commands without a case fall to default and are dropped silently as
	 * well.
	 */
	private void analyData(MessageTran msgTran)
	{
	
		if(msgTran.getPacketType() != HEAD.HEAD)
		{
			return;
		}
		// A nonzero result from CheckReciveDataFlag drops the packet before the command byte is
		// looked at.
		if(msgTran.CheckReciveDataFlag() != 0)
		{
			return;
		}
		// Each case forwards the same MessageTran, and handlers read the command back from it, so
		// status callbacks carry the reply's own command byte.
		switch(msgTran.getCmd())
		{
			case CMD.CMD_SET_FREED_DEVICE_CONTROL:
			{
				//设置实验台控制板API : (1个字节错误码)
				processSetFreedDeviceControl(msgTran);
				break;
			}
			case CMD.CMD_GET_DEVICE_FIRMWARE_VERSION:
			{
				//获取实验台控制板固件版本 : (2个字节版本号)
				processGetDeviceFirmwareVersion(msgTran);
				break;
			}
			case CMD.CMD_GET_DEVICE_IDName:
			{
				//获取设备名: 字符串
				processGetDeviceIDName(msgTran);
				break;
			}
			case CMD.CMD_SET_DEVICE_IDName:
			{
				//设置设备名 : (1个字节错误码) 
				processSetDeviceIDName(msgTran);
				break;
			}
			case CMD.CMD_GET_DEVICE_CURRENT_TIME:
			{
				//获取设备时间
				processGetDeviceTime(msgTran);
				break;
			}
			case CMD.CMD_SET_DEVICE_CURRENT_TIME:
			{
				//设置设备时间 : (1个字节错误码)
				processSetDeviceTime(msgTran);
				break;
			}
			case CMD.CMD_SET_DO1_STATUS:
			{
				//设置设备DIO1 : (1个字节错误码)
				processSetDeviceDO1Status(msgTran);
				break;
			}
			case CMD.CMD_SET_DO2_STATUS:
			{
				//设置设备DIO2 : (1个字节错误码)
				processSetDeviceDO2Status(msgTran);
				break;
			}
			case CMD.CMD_GET_DI1_STATUS:
			{
				//获取设备DI状态 : (1个字节DI状态)
				processGetDeviceDI1Status(msgTran);
				break;
			}
			case CMD.CMD_GET_DI2_STATUS:
			{
				//获取设备DI状态 : (1个字节DI状态)
				processGetDeviceDI2Status(msgTran);
				break;
			}
			case CMD.CMD_SET_DEVICE_MAC:
			{
				//设置MAC地址 : (1个字节错误码)
				processSetDeviceMacAddress(msgTran);
				break;
			}
			case CMD.CMD_GET_DEVICE_MAC:
			{
				//获取MAC地址 : (6个字节MAC地址)
				processGetDeviceMacAddress(msgTran);
				break;
			}
			case CMD.CMD_REST_DEVICE:		
			{
				//设置复位 : (1个字节错误码)
				processSetDeviceReset(msgTran);
				break;
			}
			case CMD.CMD_GET_DI_STATUS:

			{
				//获取设备DIO状态 : (1个字节DIO状态)
				processGetDeviceDIStatus(msgTran);
				break;
			}
			case CMD.CMD_CTL_BEEP_STATUS:
			{
				//设置控制板蜂鸣器 : (1个字节错误码)
				processSetControlDeviceBeepStatus(msgTran);
				break;
			}			
			case CMD.CMD_SET_USER_CONFIG:
			{
				//设置默认参数区域 : (1个字节错误码)
				processSetDeviceUserAreaParameter(msgTran);
				break;
			}
			case CMD.CMD_GET_USER_CONFIG:
			{
				//获取默认参数区域 : (64个字节)
				processGetDeviceUserAreaParameter(msgTran);
				break;
			}
			case CMD.CMD_DEVICE_ALIVE_PACKAGE:
			{
				//心跳包 : (1个字节错误码)
				processGetDeviceAlivePackage(msgTran);
				break;
			}
			case CMD.CMD_SET_USER_ONEADDR_PAR:
			{
				//设置默认参数区域单独地址位置 : (1个字节错误码)
				processSetDeviceUserAreaOneAddrParameter(msgTran);
				break;
			}
			case CMD.CMD_GET_USER_ONEADDR_PAR:
			{
				//获取默认参数区域单独地址位置 : (2个字节地址位置数据)
				processGetDeviceUserAreaOneAddrParameter(msgTran);
				break;
			}
			case CMD.CMD_SET_RFANT_ONEADDR_PAR:
			{
				//设置射频天线参数区域单独地址位置 : (1个字节错误码)
				processSetDeviceRfAntAreaOneAddrParameter(msgTran);
				break;
			}
			case CMD.CMD_GET_RFANT_ONEADDR_PAR:
			{
				//获取射频天线参数区域单独地址位置 : (2个字节地址位置数据)
				processGetDeviceRfAntAreaOneAddrParameter(msgTran);
				break;
			}
			case CMD.CMD_SET_RFANT_CONFIG:
			{
				//设置射频天线参数
				processSetDeviceRfAntParameter(msgTran);
				break;
			}
			case CMD.CMD_GET_RFANT_CONFIG:
			{
				//获取射频天线参数 : (64个字节)
				processGetDeviceRfAntParameter(msgTran);
				break;
			}
			// Read and write replies can be short scan notices as well as results, so their
			// handlers branch on payload length.
			case CMD.CMD_READ_TAGDATA:
			{
				//读标签
				processReadTagData(msgTran);
				break;
			}
			case CMD.CMD_WRITE_TAGDATA:
			{
				//写标签
				processWriteTagData(msgTran);
				break;
			}
			// Lock replies skip all length checks and go straight to onExeCMDEnd with the raw
			// payload.
			case CMD.CMD_LOCK_TAGDATA:
			{
				//执行命令结束
				processExeCMDEnd(msgTran);
				break;
			}		
			case CMD.CMD_INVENTORY_ONCE:
			{
				//盘存标签
				processInventoryOnce(msgTran);
				break;
			}	
			case CMD.CMD_STOP_INVENTORY:
			{
				//停止连续动作
				ProcessStopRfInventory(msgTran);
				break;
			}
		
			default:
			{
				break;
			}
	
		}
	}
	
	/**
	 * Shared by every command whose reply is a single status byte. A one-byte payload of 0 records
	 * the read id, refreshes the activity parameters and reports ERROR.SUCCESS. Any other single
	 * byte is forwarded unchanged as the status. Any other length, including an empty payload,
	 * reports ERROR.INVALID_CMD. For example, a payload {0x05} reports status 0x05 and leaves the
	 * activity object untouched.
	 */
	private void processSet(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length == 1)
		{
			if(btAryData[0] == 0)
			{
				// On this path the read id is written only on success, so after a failed set the
				// object still holds the id from the last accepted reply.
				m_curReaderActivityParameter.btReadId = msgTran.getReadId();
				refreshReaderActivityParameter(m_curReaderActivityParameter);
				onExeCMDStatus(btCmd, ERROR.SUCCESS);		//设置成功										
			}
			else
			{
				onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
			}				
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
		}
	}

	private void processSetFreedDeviceControl(MessageTran msgTran)
	{
		processSet(msgTran);
		
	}
	
	/**
	 * Any payload of two or more bytes counts as the version and is stored whole, not cut to two
	 * bytes; exactly one byte is taken as an error status. clone keeps the stored array separate
	 * from the message's array.
	 */
	private void processGetDeviceFirmwareVersion(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length >= 2)
		{
			// The read id is set before the refresh hook runs, so the hook sees which reader
			// answered.
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
			m_curReaderActivityParameter.btAryDeviceVersion = btAryData.clone();
			refreshReaderActivityParameter(m_curReaderActivityParameter);
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读成功
		}
		else if(btAryData.length == 1)
		{			
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
		}
	}

	/**
	 * Same length rule as the firmware reply: a one-byte payload is always read as a status, so a
	 * stored name is at least two bytes long.
	 */
	private void processGetDeviceIDName(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length >= 2)
		{
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
			m_curReaderActivityParameter.btAryDeviceIDName = btAryData.clone();
			refreshReaderActivityParameter(m_curReaderActivityParameter);									
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读成功
		}
		else if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
		}
	}

	private void processSetDeviceIDName(MessageTran msgTran)
	{
		processSet(msgTran);
	}

	/**
	 * The time reply follows the same rule, and its raw bytes are stored without being decoded
	 * into fields.
	 */
	private void processGetDeviceTime(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length >= 2)
		{
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
			m_curReaderActivityParameter.btAryDeviceTime = btAryData.clone();
			refreshReaderActivityParameter(m_curReaderActivityParameter);									
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读成功
		}
		else if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
		}
	}

	private void processSetDeviceTime(MessageTran msgTran)
	{
		processSet(msgTran);
	}

	private void processSetDeviceDO1Status(MessageTran msgTran)
	{
		processSet(msgTran);
	}

	private void processSetDeviceDO2Status(MessageTran msgTran)
	{
		processSet(msgTran);
	}

	private void processGetDeviceDI1Status(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		// Only a value of 0 or 1 is stored and reported. Any other single byte is an error code.
		if(btAryData.length == 1 && (btAryData[0] & 0xFF) <= 1)
		{
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
			m_curReaderActivityParameter.btDI1Status = btAryData[0];
			refreshReaderActivityParameter(m_curReaderActivityParameter);
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读成功							
		}
		else if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);		//数据长度不一致
		}
	}

	/**
	 * Same acceptance rule as DI1, but the value is written to btDI2Status.
	 */
	private void processGetDeviceDI2Status(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length == 1 && (btAryData[0] & 0xFF) <= 1)
		{
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
			m_curReaderActivityParameter.btDI2Status = btAryData[0];
			refreshReaderActivityParameter(m_curReaderActivityParameter);
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读成功							
		}
		else if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);		//数据长度不一致
		}
	}

	/**
	 * Unlike the DI1 and DI2 handlers, this one accepts any single byte except ERROR.FAIL, so
	 * values above 1 are stored too.
	 */
	private void processGetDeviceDIStatus(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		// The stored DI byte goes to btDIStatus; a single 0x80 is the error code instead.
		if(btAryData.length == 1 && btAryData[0] != ERROR.FAIL)
		{
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
			m_curReaderActivityParameter.btDIStatus = btAryData[0];
			refreshReaderActivityParameter(m_curReaderActivityParameter);
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读成功							
		}
		else if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);		//数据长度不一致
		}
	}

	private void processSetDeviceMacAddress(MessageTran msgTran)
	{
		processSet(msgTran);
	}

	/**
	 * The MAC must be exactly six bytes. Five or seven bytes report ERROR.INVALID_CMD instead of
	 * being stored.
	 */
	private void processGetDeviceMacAddress(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length == 6)
		{
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
			m_curReaderActivityParameter.btAryDeviceMAC = btAryData.clone();
			refreshReaderActivityParameter(m_curReaderActivityParameter);
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读成功			
		}
		else if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
		}
	}

	private void processSetDeviceReset(MessageTran msgTran)
	{
		processSet(msgTran);
	}

	private void processSetControlDeviceBeepStatus(MessageTran msgTran)
	{
		processSet(msgTran);
	}
	
	/**
	 * Exactly 64 bytes are required, but only bytes 0 through 35 are copied, one per field in
	 * order; bytes 36 to 63 are read by nothing here. The read id goes into the activity object,
	 * yet only the user-area refresh hook is called, so that id change is not announced through
	 * refreshReaderActivityParameter.
	 */
	private void processGetDeviceUserAreaParameter(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length == 64)
		{
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
															
			m_curReaderUserAreaParameter.U00_ValidDO1Time = btAryData[0];
			m_curReaderUserAreaParameter.U01_ValidDO2Time = btAryData[1];
			m_curReaderUserAreaParameter.U02_InvalidDO1Time = btAryData[2];
			m_curReaderUserAreaParameter.U03_InvalidDO2Time = btAryData[3];
			m_curReaderUserAreaParameter.U04_RecordInterval0 = btAryData[4];
			m_curReaderUserAreaParameter.U05_RecordInterval1 = btAryData[5];
			m_curReaderUserAreaParameter.U06_u8ReadTagInterval = btAryData[6];
			m_curReaderUserAreaParameter.U07_u8TagDataType = btAryData[7];
			m_curReaderUserAreaParameter.U08_u8DeviceWorkMode = btAryData[8];
			m_curReaderUserAreaParameter.U09_u8SaveDataFlag = btAryData[9];
			m_curReaderUserAreaParameter.U10_u8DataOutPort = btAryData[10];
			m_curReaderUserAreaParameter.U11_u8BeepEn = btAryData[11];

			m_curReaderUserAreaParameter.U12_u8TagDataCtlEn = btAryData[12];
			m_curReaderUserAreaParameter.U13_u8TagCtlStWord1 = btAryData[13];
			m_curReaderUserAreaParameter.U14_u8TagCtlWordData1 = btAryData[14];
			m_curReaderUserAreaParameter.U15_u8TagCtlStWord2 = btAryData[15];
			m_curReaderUserAreaParameter.U16_u8TagCtlWordData2 = btAryData[16];
			m_curReaderUserAreaParameter.U17_u8TagCtlNo = btAryData[17];
			m_curReaderUserAreaParameter.U18_u8TagCtlWorkTimer = btAryData[18];
			m_curReaderUserAreaParameter.U19_u8WgType = btAryData[19];
			
			m_curReaderUserAreaParameter.U20_u8WGPosion = btAryData[20];
			m_curReaderUserAreaParameter.U21_u8WgPulseWidth = btAryData[21];
			m_curReaderUserAreaParameter.U22_u8WgPulseCycle = btAryData[22];
			m_curReaderUserAreaParameter.U23_u8WgDataInterval = btAryData[23];
			
			m_curReaderUserAreaParameter.U24_u8Reversed1 = btAryData[24];
			m_curReaderUserAreaParameter.U25_u8Reversed2 = btAryData[25];
			m_curReaderUserAreaParameter.U26_u8Reversed3 = btAryData[26];				
		
			m_curReaderUserAreaParameter.U27_u8UsbDataFormat = btAryData[27];				
			
			m_curReaderUserAreaParameter.U28_u8DeviceWT1 = btAryData[28];				
			m_curReaderUserAreaParameter.U29_u8DeviceWT2 = btAryData[29];
			
			m_curReaderUserAreaParameter.U30_u8DataFormatTimeEn = btAryData[30];
			
			m_curReaderUserAreaParameter.U31_u8TriggerWorkDelay = btAryData[31];
			
			m_curReaderUserAreaParameter.U32_u8DeviceAddr = btAryData[32];
			m_curReaderUserAreaParameter.U33_u8MultiTagMode = btAryData[33];
			m_curReaderUserAreaParameter.U34_u8AlivePackage = btAryData[34];
			m_curReaderUserAreaParameter.U35_u8DisabledAntPackage = btAryData[35];
			
			// The refresh runs before the status callback, so a listener reacting to success
			// already finds the new values in the object.
			refreshReaderUserAreaParameter(m_curReaderUserAreaParameter);
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读写成功											
		}
		else if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
		}

	}

	private void processSetDeviceUserAreaParameter(MessageTran msgTran)
	{
		processSet(msgTran);
	}

	
	/**
	 * The heartbeat reply is handled like a set command's one-byte status, so a zero byte also
	 * stores the read id and refreshes the activity parameters.
	 */
	private void processGetDeviceAlivePackage(MessageTran msgTran)
	{
		processSet(msgTran);
	}
	
	
	private void processSetDeviceUserAreaOneAddrParameter(MessageTran msgTran)
	{
		processSet(msgTran);
	}
	
	
	/**
	 * Needs exactly two bytes: byte 0 goes to btUserAreaOneAddress and byte 1 to
	 * btUserAreaOneData. One byte is a status; any other length reports ERROR.INVALID_CMD.
	 */
	private void processGetDeviceUserAreaOneAddrParameter(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length == 2)
		{
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
			m_curReaderActivityParameter.btUserAreaOneAddress = btAryData[0];
			m_curReaderActivityParameter.btUserAreaOneData = btAryData[1];
			refreshReaderActivityParameter(m_curReaderActivityParameter);									
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读成功											
		}
		else if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
		}
	}	
	
	
	private void processSetDeviceRfAntAreaOneAddrParameter(MessageTran msgTran)
	{
		processSet(msgTran);
	}

	/**
	 * Same two-byte layout as the user-area one-address reply. The values are kept in the RF
	 * antenna fields of the activity object, not in the RF antenna parameter object.
	 */
	private void processGetDeviceRfAntAreaOneAddrParameter(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length == 2)
		{
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
			m_curReaderActivityParameter.btRfAntAreaOneAddress = btAryData[0];
			m_curReaderActivityParameter.btRfAntAreaOneData = btAryData[1];
			refreshReaderActivityParameter(m_curReaderActivityParameter);									
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读成功											
		}
		else if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
		}
	}
	
	/**
	 * Exactly 64 bytes. Bytes 0 to 47 are sixteen groups of three (enabled, power, work timer) for
	 * antennas one to sixteen, so antenna n starts at index 3*(n-1); for example, antenna 5 starts
	 * at 12. Bytes 48 to 51 fill four trailing fields and bytes 52 to 63 are not read.
	 */
	private void processGetDeviceRfAntParameter(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length == 64)
		{
			m_curReaderActivityParameter.btReadId = msgTran.getReadId();
														
			m_curReaderRfAntParameter.A00_u8Ant01Enabled = btAryData[0];
			m_curReaderRfAntParameter.A01_u8Ant01Power = btAryData[1];
			m_curReaderRfAntParameter.A02_u8Ant01WorkTimer = btAryData[2];
			m_curReaderRfAntParameter.A03_u8Ant02Enabled = btAryData[3];
			m_curReaderRfAntParameter.A04_u8Ant02Power = btAryData[4];
			m_curReaderRfAntParameter.A05_u8Ant02WorkTimer = btAryData[5];
			
			m_curReaderRfAntParameter.A06_u8Ant03Enabled = btAryData[6];
			m_curReaderRfAntParameter.A07_u8Ant03Power = btAryData[7];
			m_curReaderRfAntParameter.A08_u8Ant03WorkTimer = btAryData[8];
			m_curReaderRfAntParameter.A09_u8Ant04Enabled = btAryData[9];
			m_curReaderRfAntParameter.A10_u8Ant04Power = btAryData[10];
			m_curReaderRfAntParameter.A11_u8Ant04WorkTimer = btAryData[11];

			m_curReaderRfAntParameter.A12_u8Ant05Enabled = btAryData[12];
			m_curReaderRfAntParameter.A13_u8Ant05Power = btAryData[13];
			m_curReaderRfAntParameter.A14_u8Ant05WorkTimer = btAryData[14];
			m_curReaderRfAntParameter.A15_u8Ant06Enabled = btAryData[15];
			m_curReaderRfAntParameter.A16_u8Ant06Power = btAryData[16];
			m_curReaderRfAntParameter.A17_u8Ant06WorkTimer = btAryData[17];
			
			m_curReaderRfAntParameter.A18_u8Ant07Enabled = btAryData[18];
			m_curReaderRfAntParameter.A19_u8Ant07Power = btAryData[19];
			m_curReaderRfAntParameter.A20_u8Ant07WorkTimer = btAryData[20];
			m_curReaderRfAntParameter.A21_u8Ant08Enabled = btAryData[21];
			m_curReaderRfAntParameter.A22_u8Ant08Power = btAryData[22];
			m_curReaderRfAntParameter.A23_u8Ant08WorkTimer = btAryData[23];

			m_curReaderRfAntParameter.A24_u8Ant09Enabled = btAryData[24];
			m_curReaderRfAntParameter.A25_u8Ant09Power = btAryData[25];
			m_curReaderRfAntParameter.A26_u8Ant09WorkTimer = btAryData[26];				
			m_curReaderRfAntParameter.A27_u8Ant10Enabled = btAryData[27];				
			m_curReaderRfAntParameter.A28_u8Ant10Power = btAryData[28];				
			m_curReaderRfAntParameter.A29_u8Ant10WorkTimer = btAryData[29];
			
			m_curReaderRfAntParameter.A30_u8Ant11Enabled = btAryData[30];
			m_curReaderRfAntParameter.A31_u8Ant11Power = btAryData[31];
			m_curReaderRfAntParameter.A32_u8Ant11WorkTimer = btAryData[32];
			m_curReaderRfAntParameter.A33_u8Ant12Enabled = btAryData[33];
			m_curReaderRfAntParameter.A34_u8Ant12Power = btAryData[34];
			m_curReaderRfAntParameter.A35_u8Ant12WorkTimer = btAryData[35];

			m_curReaderRfAntParameter.A36_u8Ant13Enabled = btAryData[36];
			m_curReaderRfAntParameter.A37_u8Ant13Power = btAryData[37];
			m_curReaderRfAntParameter.A38_u8Ant13WorkTimer = btAryData[38];		
			
			m_curReaderRfAntParameter.A39_u8Ant14Enabled = btAryData[39];
			m_curReaderRfAntParameter.A40_u8Ant14Power = btAryData[40];
			m_curReaderRfAntParameter.A41_u8Ant14WorkTimer = btAryData[41];		
			
			m_curReaderRfAntParameter.A42_u8Ant15Enabled = btAryData[42];
			m_curReaderRfAntParameter.A43_u8Ant15Power = btAryData[43];
			m_curReaderRfAntParameter.A44_u8Ant15WorkTimer = btAryData[44];		
			
			m_curReaderRfAntParameter.A45_u8Ant16Enabled = btAryData[45];
			m_curReaderRfAntParameter.A46_u8Ant16Power = btAryData[46];
			m_curReaderRfAntParameter.A47_u8Ant16WorkTimer = btAryData[47];		
			
			// The trailing fields start at index 48, which is 16 antennas times 3 bytes.
			m_curReaderRfAntParameter.A48_u8Region = btAryData[48];
			m_curReaderRfAntParameter.A49_u8FrequencyStart = btAryData[49];
			m_curReaderRfAntParameter.A50_u8FrequencyEnd = btAryData[50];
			m_curReaderRfAntParameter.A51_u8AntWorkTimerXms = btAryData[51];
			
			refreshReaderRfAntParameter(m_curReaderRfAntParameter);
			onExeCMDStatus(btCmd, ERROR.SUCCESS);	//读写成功			
			
		}
		else if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
		}

	}

	/**
	 * RF antenna set replies are a single status byte, like the other set commands.
	 */
	private void processSetDeviceRfAntParameter(MessageTran msgTran)
	{
		processSet(msgTran);
	}
	
	/**
	 * Payload length selects the meaning: one byte is a status, three bytes go to
	 * onExeAntScanFinish, and more than three bytes are a tag record. Lengths 0 and 2 lead to no
	 * callback.
	 */
	private void processReadTagData(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else if (btAryData.length == 3)
		{
			// The three bytes are passed unchanged, with their count cast to a byte.
			onExeAntScanFinish(btCmd,btAryData, (byte)btAryData.length);
		}
		else if (btAryData.length > 3)
		{
			int nLength = btAryData.length;
			
			// Byte 0 minus 4 is the EPC length, so byte 0 is also the index just past the EPC,
			// where the antenna byte sits. Example: byte 0 = 16 gives a 12-byte EPC at indices 4
			// to 15, the antenna at 16 and data from 17; a 21-byte payload then has nDataLen 4.
			int nEpcLength = btAryData[0] - 4;				
			// Rejects a byte 0 below 4, which includes bytes at or above 0x80 because they are
			// negative in Java. Also rejects a record too short to hold the antenna byte; the data
			// part may still be empty.
			if(nEpcLength < 0 || nEpcLength + 5 > nLength)
			{
				onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
				return;
			}
			String strPC = StringTool.byteArrayToString(btAryData, 2,2);
			String strEPC = StringTool.byteArrayToString(btAryData, 4, nEpcLength);
			
			

			String strData  =  StringTool.byteArrayToString(btAryData, nEpcLength + 5, nLength-(nEpcLength+5));//可能是空的
			int nDataLen = nLength-(nEpcLength+5);
			String strRSSI = "";
			double dRSSI = 0; 
			int nRSSI;
			
			// The byte is sign-extended when widened to int, but the masks below keep only the low
			// eight bits, so a negative byte splits the same way as its unsigned value.
			nRSSI =  btAryData[1];
			// The RSSI byte holds a 3-bit mantissa in its low bits and a 5-bit exponent above it.
			int RSSI_M = nRSSI & 0x07;
			int RSSI_E = (nRSSI & 0xF8) >> 3;

			//************************* RSSI信号强度计算*********************************
			dRSSI = -( 110 - 20*Math.log10(Math.pow(2, RSSI_E)*(1 + (RSSI_M/Math.pow(2, 3))))   );
			strRSSI =  dRSSI + "";

			
			// Only the first three characters of the decimal text are kept, so -77.13 becomes -77
			// and the final string reads -77dBm.
			strRSSI = strRSSI.substring(0,3 );
			strRSSI = strRSSI + "dBm";

			
			// The antenna byte comes right after the EPC. Adding 1 turns the zero-based index into
			// a one-based id, so 0 becomes 1.
			byte btAntId = (byte)(btAryData[nEpcLength + 4] + 1);//天线ID	
			
			
			RXOperationTag Tag = new RXOperationTag();
			Tag.strPC = strPC;
			Tag.strRSSI = strRSSI;
			Tag.strEPC = strEPC;
			Tag.strData = strData;
			// nDataLen is the count of bytes after the antenna byte, and it is 0 when no data
			// follows.
			Tag.nDataLen = nDataLen;				
			Tag.btAntId = btAntId;
			Tag.cmd = msgTran.getCmd();
			onOperationTag(Tag);

			
		}
	}	
	
	/**
	 * Only one-byte and three-byte replies produce a callback; write replies of any other length
	 * are dropped.
	 */
	private void processWriteTagData(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else if (btAryData.length == 3)
		{
			onExeAntScanFinish(btCmd,btAryData, (byte)btAryData.length);
		}
	}	
	
	/**
	 * Passes the payload and its length cast to a byte; a length over 127 wraps, so 200 arrives as
	 * -56.
	 */
	private void processExeCMDEnd(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		onExeCMDEnd(btCmd,btAryData, (byte)btAryData.length);
	}
	
	
	
	/**
	 * Replies of up to four bytes, including empty ones, are treated as the end of a scan and
	 * passed to onExeAntScanFinish; longer replies are tag records. Here byte 0 is itself the
	 * index of the antenna byte, and the EPC spans indices 4 to byte0 - 1.
	 */
	private void processInventoryOnce(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if (btAryData.length <= 4)
		{
			onExeAntScanFinish(btCmd,btAryData, (byte)btAryData.length);
		}
		else if (btAryData.length > 4)
		{			
			int nLength = btAryData.length;				
			int nEpcLength = btAryData[0];
			// Rejects a byte 0 below 4, or one at or past the end, so the antenna read at index
			// nEpcLength stays in range. Example: byte 0 = 16 in an 18-byte payload gives a
			// 12-byte EPC at 4 to 15, the antenna at 16 and one more byte at 17.
			if(nEpcLength < 4 || nEpcLength >= nLength)
			{
				onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
				return;
			}
			String strEPC = StringTool.byteArrayToString(btAryData, 4, nEpcLength - 4);		
			String strPC = StringTool.byteArrayToString(btAryData, 2,2);
											
			//数据状态,放一些返回过来的数据的类型
			String strDataType = "";				
			// The last byte is read as a type byte only when 2 or 10 bytes remain from the antenna
			// byte on. Otherwise strDataType holds nothing but the read id prefix added below.
			if((nLength - nEpcLength) == 2 || (nLength - nEpcLength) == 10)
			{
				// The low nibble picks a mode prefix for values 0 to 3; any other value leaves the
				// prefix empty.
				switch(btAryData[nLength - 1] & 0x0F)
				{
					case 0:
					{
						strDataType = "\u5b9a\u65f6\u6a21\u5f0f\u76d8\u5b58\u6570\u636e:";
						break;
					}
					case 1:
					{
						strDataType = "\u5916\u90e8\u89e6\u53d11(\u8fdb\u95e8) \u76d8\u5b58\u6570\u636e:";
						break;
					}
					case 2:
					{
						strDataType = "\u5916\u90e8\u89e6\u53d12(\u51fa\u95e8) \u76d8\u5b58\u6570\u636e:";
						break;
					}
					case 3:
					{
						strDataType = "\u4e3b\u4ece\u6a21\u5f0f\u76d8\u5b58\u6570\u636e:";
						break;
					}
					default:
					{
						break;
					}
				
				}
				// The high nibble appends a content label for values 0 to 7. For example, a last
				// byte of 0x21 gives the case-1 prefix followed by EPC+TID(12BYTE).
				switch((btAryData[nLength - 1] & 0xF0) >> 4)
				{
					case 0:
					{
						strDataType = strDataType + "EPC";
						break;
					}
					case 1:
					{
						strDataType = strDataType + "TID";
						break;
					}
					case 2:
					{
						strDataType = strDataType + "EPC+TID(12BYTE)";
						break;
					}
					case 3:
					{
						strDataType = strDataType + "USER(4BYTE)";
						break;
					}
					case 4:
					{
						strDataType = strDataType + "EPC+USER(4BYTE)";
						break;
					}
					case 5:
					{
						strDataType = strDataType + "EPC+VIP";
						break;
					}
					case 6:
					{
						strDataType = strDataType + "USER(4BYTE)+VIP";
						break;
					}
					case 7:
					{
						strDataType = strDataType + "EPC+USER(4BYTE)+VIP";
						break;
					}
					default:
					{
						break;
					}
				
				}
			
			}
			
			// The read id always comes first, as two uppercase hex digits and a slash. Formatter
			// adds 256 to a negative Byte, so id 0xA0 prints as A0.
			strDataType = String.format("%02X", msgTran.getReadId()) + "/" + strDataType;
			
			String strRSSI = "";
			double dRSSI = 0;
			int nRSSI;
			nRSSI =  btAryData[1];
			// Same split of the RSSI byte as in processReadTagData.
			int RSSI_M = nRSSI & 0x07;
			int RSSI_E = (nRSSI & 0xF8) >> 3;

			//************************* RSSI信号强度计算*********************************
			dRSSI = -( 110 - 20*Math.log10(Math.pow(2, RSSI_E)*(1 + (RSSI_M/Math.pow(2, 3))))   );
			//***********************************************RSSI*****************************
			strRSSI = dRSSI + "";
			
			
			// Same three-character cut as in processReadTagData, for example -77dBm.
			strRSSI = strRSSI.substring(0,3 );
			strRSSI = strRSSI + "dBm";

			// As in processReadTagData, the antenna byte sits at the index given by byte 0.
			byte btAntId = btAryData[(nEpcLength)];//天线ID

			// strTime is always empty in the tags built here.
			String strTime = "";
			
			RXInventoryTag Tag = new RXInventoryTag();
			Tag.strPC = strPC;
			Tag.strRSSI = strRSSI;
			Tag.strEPC = strEPC;
			Tag.strDataType = strDataType;
			Tag.strTime = strTime;
			Tag.btAntId = (byte) (btAntId+1);//前端显示ANT1~ANT16
			onInventoryTag(Tag);								
		}
	}
	
	/**
	 * A stop reply carries only a status byte, which is passed on as is; every other length
	 * reports ERROR.INVALID_CMD.
	 */
	private void ProcessStopRfInventory(MessageTran msgTran)
	{
		byte btCmd = msgTran.getCmd();
		byte [] btAryData = msgTran.getAryData();
		if(btAryData.length == 1)
		{												
			onExeCMDStatus(btCmd, btAryData[0]);	//得到错误状态
		}
		else
		{
			onExeCMDStatus(btCmd, ERROR.INVALID_CMD);	//数据长度不一致
		}
	}
	

	
	
	/*
	 * @param ReaderActivityParameter
	 * 刷新读写器通用参数控制板参数区
	 * */
	protected void refreshReaderActivityParameter(ReaderParameter.ReaderActivityParameter ReaderActivityParameter)
	{
		
	}
	/*
	 * @param ReaderUserAreaParameter
	 * 刷新读写器默认参数区域参数
	 * */
	protected void refreshReaderUserAreaParameter(ReaderParameter.ReaderUserAreaParameter ReaderUserAreaParameter)
	{
		
	}

	/*
	 * @param ReaderRfAntParameter
	 * 刷新读写器射频天线参数
	 * */
	protected void refreshReaderRfAntParameter(ReaderParameter.ReaderRfAntParameter ReaderRfAntParameter)
	{
		
	}
	
	/*
	 * @param btCmd
	 * @param btStatus
	 * 通知执行命令完成
	 * */
	protected void onExeCMDStatus(byte btCmd,byte btStatus)
	{
		
	}
	/*
	 * @param btAntData
	 * @param DataLen
	 * 通知返回完整性
	 * */
	protected void onExeAntScanFinish(byte btCmd,byte [] btAntData, byte DataLen)
	{
		
	}
	/*
	 * @param btReturnData
	 * @param DataLen
	 * 返回除了盘存指令，其他指令返回数据
	 * */
	protected void onExeCMDEnd(byte btCmd, byte [] btReturnData , byte DataLen)
	{
		
	}	
	/*
	 * @param tag
	 * 通知返回盘存数据
	 * */
	protected void onInventoryTag(RXInventoryTag tag)
	{
		
	}
	/*
	 * @param tag
	 * 通知返回读写器操作数据
	 * */
	protected void onOperationTag(RXOperationTag tag)
	{
		
	}
}
