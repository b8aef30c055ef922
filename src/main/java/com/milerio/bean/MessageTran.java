package com.milerio.bean;

import com.milerio.config.HEAD;

/**
 * One frame, in both directions: HEAD | LEN | READ_ID | CMD | DATA... | BCC. LEN counts the
 * bytes after itself, and BCC is the XOR of every byte from HEAD up to the last DATA byte.
 */
public class MessageTran {
	private byte[] btAryTranData;	//完整数据包
	private byte[] btAryData;		//数据

	/**
	 * Builds a frame to send with no data.
	 */
	public MessageTran(byte btReadId, byte btCmd)
	{
		this(btReadId, btCmd, new byte[0]);
	}

	/**
	 * Builds a frame to send around the data.
	 */
	public MessageTran(byte btReadId, byte btCmd, byte[] btAryData)
	{
		int nLen = btAryData.length;
		this.btAryData = btAryData.clone();
		btAryTranData = new byte[nLen + 5];
		btAryTranData[0] = HEAD.HEAD;
		btAryTranData[1] = (byte)(nLen + 3);
		btAryTranData[2] = btReadId;
		btAryTranData[3] = btCmd;
		System.arraycopy(btAryData, 0, btAryTranData, 4, nLen);
		btAryTranData[nLen + 4] = checkSum(btAryTranData, nLen + 4);
	}

	/**
	 * Takes one whole received frame, from HEAD to BCC.
	 */
	public MessageTran(byte[] btAryTranData)
	{
		int nLen = btAryTranData.length;
		this.btAryTranData = btAryTranData.clone();
		btAryData = new byte[nLen - 5];
		System.arraycopy(btAryTranData, 4, btAryData, 0, nLen - 5);
	}

	/**
	 * XOR of the first nLen bytes of the frame.
	 */
	private static byte checkSum(byte[] btAryBuffer, int nLen)
	{
		byte btSum = 0;
		for (int i = 0; i < nLen; i++)
		{
			btSum ^= btAryBuffer[i];
		}
		return btSum;
	}

	/**
	 * 0 when LEN fits the frame and the BCC matches; 1 for a wrong LEN, 2 for a wrong BCC.
	 */
	public int CheckReciveDataFlag()
	{
		int nLen = btAryTranData.length;
		if ((btAryTranData[1] & 0xFF) != nLen - 2)
		{
			return 1;
		}
		if (btAryTranData[nLen - 1] != checkSum(btAryTranData, nLen - 1))
		{
			return 2;
		}
		return 0;
	}

	public byte[] getAryTranData()
	{
		return btAryTranData;
	}

	public byte getPacketType()
	{
		return btAryTranData[0];
	}

	public byte getReadId()
	{
		return btAryTranData[2];
	}

	public byte getCmd()
	{
		return btAryTranData[3];
	}

	public byte[] getAryData()
	{
		return btAryData;
	}
}
