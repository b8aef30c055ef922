/*
 * Stand-in for the StringTool helper of the reader link library, which no registry serves.
 */
package com.util;

public class StringTool {
	/**
	 * The nLen bytes from nIndex as upper-case two-digit hex separated by spaces, "" for none.
	 */
	public static String byteArrayToString(byte[] btAryHex, int nIndex, int nLen)
	{
		StringBuilder strBuilder = new StringBuilder();
		for (int i = nIndex; i < nIndex + nLen; i++)
		{
			if (i > nIndex)
			{
				strBuilder.append(' ');
			}
			strBuilder.append(String.format("%02X", btAryHex[i]));
		}
		return strBuilder.toString();
	}
}
