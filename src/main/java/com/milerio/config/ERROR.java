/*
 * Maps the one-byte status code in a device reply to a readable message. The named constants cover
 * general command results. format switches over them and over numeric codes for tag inventory,
 * read, write, lock and kill failures. Named codes get English text and numeric codes get Chinese
 * text. Every code not listed falls to a generic unknown-error message, so the method returns a
 * non-null string for every byte.
 */
package com.milerio.config;

public class ERROR {
	/**
	 * These byte values, 0x00 and 0x80, match HEAD.RET_SUCCESS and HEAD.RET_FAILURE.
	 */
	public static final byte SUCCESS			= (byte)0x00;//命令执行成功
	public static final byte FAIL	        	= (byte)0x80;//命令执行失败
	public static final byte INVALID_CMD	    = (byte)0x81;//命令错误，不合法的命令格式
	public static final byte BCC_ERROR			= (byte)0x82;//BCC校验错
	  /**
	   * Holds no state; the empty initial string never survives, because every branch, default
	   * included, assigns before leaving.
	   */
	  public static String format(byte btErrorCode)
	  {  	   
		  String strErrorCode="";  
			switch (btErrorCode)
			{
			case SUCCESS:
				strErrorCode="Command execution succeeded";
				break;
			case FAIL:
				strErrorCode="Command execution failed";
				break;
			case INVALID_CMD:
				strErrorCode="Command error, invalid command";
				break;
			case BCC_ERROR:
				strErrorCode="BCC check error";
				break;
			
			      // Small literals such as 0x17 lie within the byte range 0 to 127, so they work
			      // as byte case labels without a cast.
			      case 0x17:{
			    	  strErrorCode="命令帧中指令代码错误";
					break;
				}
		        
				case 0x16:{
					strErrorCode="访问标签失败,有可能是访问密码Password不对";
					break;
					}
				case 0x15:{
					strErrorCode="轮询操作失败,没有标签返回或者返回数据CRC校验错误";
					break;
				}
				case 0x13:{
					strErrorCode="锁定标签数据存数区失败,标签没有返回或者返回数据CRC校验错误";
					break;
				}
				case 0x12:{
					strErrorCode="灭活标签失败,标签没有返回或者返回数据CRC校验错误";
					break;
				}
				case 0x10:{
					strErrorCode="写标签数据存数区失败,标签没有返回或者返回数据CRC校验错误";
					break;
				}
				case 0x09:{
					strErrorCode="读标签数据存数区失败,标签没有返回或者返回数据CRC校验错误";
					break;
				    }
			case 0x21:{
					strErrorCode="参数不匹配";
					break;
				    }
			case 0x22:{
					strErrorCode="标签响应的CRC错误";
					break;
				    }
			case 0x23:{
					strErrorCode="无标签回复";
					break;
				    }
			case 0x24:{
					strErrorCode="密码无效";
					break;
				    }
			case 0x25:{
					strErrorCode="Kill密码为0";
					break;
				    }
			case 0x26:{
					strErrorCode="标签丢失";
					break;
				    }    
			case 0x27:{
					strErrorCode="命令格式错误";
					break;
				    }
			case 0x28:{
					strErrorCode="长度无效";
					break;
				    }
			case 0x29:{
					strErrorCode="操作失败,请确认密码是否正确";
					break;
				    }    
					
			  // Codes from 0x80 up need the cast because Java bytes are signed: (byte)0xA0 is -96,
			  // the value a received 0xA0 byte holds.
			  case (byte)0xA0 ://读标签错误,未知错误
					strErrorCode="读标签数据存储区错误,未知错误";
					break;
			            case (byte)0xA3 ://读标签错误,存储区不存在或不支持该长度的EPC
					strErrorCode="读标签数据存储区错误,指定的标签数据存储区不存在或者该标签不支持指定长度的EPC";
					break;
					   case (byte)0xA4 ://读标签错误,指定的标签数据存储区被锁定
					strErrorCode="读标签数据存储区错误,指定的标签数据存储区被锁定并且或者是永久锁定,而且锁定状态为不可写或不可读";
					break;
			   case (byte)0XAB ://读标签错误,标签能量不足
					strErrorCode="读标签数据存储区错误,标签没有收到足够的能量来进行写操作";
					break;
			
					
			   case (byte)0xAF ://读标签错误,标签不支持特定错误码
					strErrorCode="标签不支持特定于错误的代码";
					break;
			   // Each of the A0, B0, C0 and D0 groups uses the same low digit for the same kind of
			   // failure: 0 unknown, 3 missing area or EPC length, 4 locked, B too little power, F
			   // no specific code.
			   case (byte)0xB0 ://写标签错误,未知错误
					strErrorCode="写标签数据存储区错误,未知错误";
					break;
			   case (byte)0xB3 ://写标签错误,存储区不存在或不支持该长度的EPC
					strErrorCode="写标签数据存储区错误,指定的标签数据存储区不存在或者该标签不支持指定长度的EPC";
					break;
			   case (byte)0xB4 ://写标签错误,指定的标签数据存储区被锁定
					strErrorCode="写标签数据存储区错误,指定的标签数据存储区被锁定并且或者是永久锁定,而且锁定状态为不可写或不可读";
					break;
			   case (byte)0XBB ://写标签错误,标签能量不足
					strErrorCode="写标签数据存储区错误,标签没有收到足够的能量来进行写操作";
					break;
			   case (byte)0xBF ://写标签错误,标签不支持特定错误码
					strErrorCode="标签不支持特定于错误的代码";
					break;
			
			   case (byte)0xC0 ://锁标签错误,未知错误
					strErrorCode="锁标签错误,未知错误";
					break;
			   case (byte)0xC3 ://锁标签错误,存储区不存在或不支持该长度的EPC
					strErrorCode="锁标签错误,指定的标签数据存储区不存在或者该标签不支持指定长度的EPC";
					break;
			   case (byte)0xc4 ://锁标签错误,指定的标签数据存储区被锁定
					strErrorCode="锁标签错误,指定的标签数据存储区被锁定并且或者是永久锁定,而且锁定状态为不可写或不可读";
					break;
			   case (byte)0XCB ://锁标签错误,标签能量不足
					strErrorCode="锁标签错误,标签没有收到足够的能量来进行写操作";
					break;
			
			   case (byte)0xCF ://锁标签错误,标签不支持特定错误码
					strErrorCode="标签不支持特定于错误的代码";
					break;
			   case (byte)0xD0 ://Kill标签错误,未知错误
					strErrorCode="Kill标签错误,未知错误";
					break;
			   case (byte)0xD3 ://Kill标签错误,存储区不存在或不支持该长度的EPC
					strErrorCode="Kill标签错误,指定的标签数据存储区不存在或者该标签不支持指定长度的EPC";
					break;
			   case (byte)0xD4 ://Kill标签错误,指定的标签数据存储区被锁定
					strErrorCode="Kill标签错误,指定的标签数据存储区被锁定并且或者是永久锁定,而且锁定状态为不可写或不可读";
					break;
			   case (byte)0XDB ://Kill标签错误,标签能量不足
					strErrorCode="Kill标签错误,标签没有收到足够的能量来进行写操作";
					break;
					
			   case (byte)0xDF ://Kill标签错误,标签不支持特定错误码
					strErrorCode="标签不支持特定于错误的代码";
					break;
			// Any other byte, such as 0x01, gets the generic text.
			default:
				strErrorCode="未知错误";
			    break;
			}
			
			return strErrorCode;
		} 
}
