package com.milerio.config;

/**
 * Command codes are single bytes sent in a frame. Each value must stay unique, because format
 * switches on them and duplicate case labels do not compile.
 */
public class CMD {
	//config
	public static final byte CMD_SET_FREED_DEVICE_CONTROL			    = (byte)0x01  ;//set freed device IO control
	public static final byte CMD_GET_DEVICE_FIRMWARE_VERSION			= (byte)0x02  ;//get device firmware version
	public static final byte CMD_GET_DEVICE_IDName			            = (byte)0x03  ;//get device idName
	public static final byte CMD_SET_DEVICE_IDName 	          			= (byte)0x04  ;//set device idName
	public static final byte CMD_GET_DEVICE_CURRENT_TIME 			    = (byte)0x05  ;//get device current time
	public static final byte CMD_SET_DEVICE_CURRENT_TIME 			    = (byte)0x06  ;//set device current time
	public static final byte CMD_SET_DO1_STATUS 			            = (byte)0x07  ;//control DO1 on or off
	public static final byte CMD_SET_DO2_STATUS 			            = (byte)0x08  ;//control DO2 on or off
	public static final byte CMD_GET_DI1_STATUS 			            = (byte)0x09  ;//get DI1 status
	public static final byte CMD_GET_DI2_STATUS 			            = (byte)0x0a  ;//get DI2 status
	public static final byte CMD_SET_DEVICE_MAC 			            = (byte)0x0b  ;//set device mac info
	public static final byte CMD_GET_DEVICE_MAC 			            = (byte)0x0c  ;//get device mac info
	public static final byte CMD_REST_DEVICE 			                = (byte)0x0d  ;//restart device
	public static final byte CMD_GET_DI_STATUS			                = (byte)0x0e  ;//get DI status
	public static final byte CMD_CTL_BEEP_STATUS			            = (byte)0x0f  ;//control beep on or off
	public static final byte CMD_SET_USER_CONFIG			            = (byte)0x1a  ;//set user config
	public static final byte CMD_GET_USER_CONFIG			            = (byte)0x1b  ;//get user config
	public static final byte CMD_SET_NETWIFI_CONFIG			            = (byte)0x1c  ;//set wifi config
	public static final byte CMD_GET_NETWIFI_CONFIG			            = (byte)0x1d  ;//get wifi config
	public static final byte CMD_SET_GPRS_CONFIG			            = (byte)0x1e  ;//set GPRS APN config
	public static final byte CMD_GET_GPRS_CONFIG			            = (byte)0x1f  ;//get GPRS APN config
	public static final byte CMD_DEVICE_ALIVE_PACKAGE 					= (byte)0x20  ;//device alive package
	public static final byte CMD_SET_USER_ONEADDR_PAR 					= (byte)0x21  ;//set device OneAddr config
	public static final byte CMD_GET_USER_ONEADDR_PAR 					= (byte)0x22  ;//get device OneAddr config
	
	//RFID EPC OPERATOR
	public static final byte CMD_SET_RFANT_ONEADDR_PAR 					= (byte)0x31  ;//set device rfantenna OneAddr parameter
	public static final byte CMD_GET_RFANT_ONEADDR_PAR 					= (byte)0x32  ;//get device rfantenna OneAddr parameter
	public static final byte CMD_SET_RFANT_CONFIG 						= (byte)0x33  ;//set device rfantenna configuration
	public static final byte CMD_GET_RFANT_CONFIG 						= (byte)0x34  ;//get device rfantenna configuration
	public static final byte CMD_READ_TAGDATA							= (byte)0x35  ;//read EPC tag data
	public static final byte CMD_WRITE_TAGDATA							= (byte)0x36  ;//write EPC tag data
	public static final byte CMD_LOCK_TAGDATA							= (byte)0x37  ;//lock EPC tag data
	public static final byte CMD_KILL_TAGDATA							= (byte)0x38  ;//kill EPC tag data
	public static final byte CMD_INVENTORY_ONCE							= (byte)0x39  ;//inventory tag at once
	public static final byte CMD_SPECIFIC_PARA_INVENTORY				= (byte)0x3a  ;//specific parameter inventory
	public static final byte CMD_STOP_INVENTORY							= (byte)0x3b  ;//stop inventory	
	public static final byte CMD_SELECT_MATCH_TAG						= (byte)0x3e  ;//select matched tag
	public static final byte CMD_CANCEL_MATCH_TAG						= (byte)0x3f  ;//cancel matched tag
	
	/**
	 * Returns a readable name for a command byte. Only the firmware version command is named;
	 * every other byte, including the codes above, falls to the default text. The result is never
	 * null.
	 */
	public static String format(byte btCmd)
	{  	   
		// Every branch overwrites this value, so the empty string is never returned.
		String strCmd="";  
		// Switching on a byte works only because each case is a compile-time byte constant. A new
		// case that is a field must stay static final and in byte range.
		switch (btCmd)
		{
		case CMD.CMD_GET_DEVICE_FIRMWARE_VERSION:
			strCmd = "Get firmware version.";
			break;
		// The default text is shared by unknown and unlisted commands, so callers cannot tell
		// those two apart from this result.
		default:
			strCmd = "Unknown error.";
		    break;
		}
		
		return strCmd;
	}
}
