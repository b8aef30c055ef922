/*
 * Stand-in for the RFID reader device, which is not rebuilt here: a plain TCP server that answers
 * the library's command frames from a few stored bytes and a list of tags, so that the library's
 * code can run without a reader attached.
 */
package standin;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReaderStandIn {
	private static final byte HEAD = (byte)0x1B;
	private static final byte[] VERSION = {0x01, 0x00};

	/**
	 * A tag's four banks (reserved, EPC, TID, user) and whether each refuses writes.
	 */
	private static class Tag
	{
		final byte[][] btAryBanks = new byte[4][];
		final boolean[] bLocked = new boolean[4];

		Tag(byte[] btAryEpc, int nIndex)
		{
			btAryBanks[0] = new byte[8];
			btAryBanks[1] = new byte[4 + btAryEpc.length];
			btAryBanks[1][2] = (byte)((btAryEpc.length / 2) << 3);
			System.arraycopy(btAryEpc, 0, btAryBanks[1], 4, btAryEpc.length);
			btAryBanks[2] = new byte[] {(byte)0xE2, 0x00, 0x34, 0x12, 0, 0, 0, 0, 0, 0, 0, (byte)nIndex};
			btAryBanks[3] = new byte[16];
		}

		/**
		 * The status that refuses a read, write, lock or kill of this tag, or 0.
		 */
		byte check(byte btCmd, byte[] btAryData)
		{
			if (btCmd == 0x38)
			{
				byte[] btAryKill = Arrays.copyOfRange(btAryBanks[0], 0, 4);
				if (Arrays.equals(btAryKill, new byte[4]))
				{
					return 0x25;
				}
				return Arrays.equals(btAryKill, Arrays.copyOfRange(btAryData, 1, 5)) ? 0 : (byte)0x16;
			}
			byte[] btAryAccess = Arrays.copyOfRange(btAryBanks[0], 4, 8);
			if (!Arrays.equals(btAryAccess, new byte[4]) && !Arrays.equals(btAryAccess, Arrays.copyOfRange(btAryData, 3, 7)))
			{
				return 0x16;
			}
			if (btCmd == 0x37)
			{
				return 0;
			}
			int nBank = btAryData[0] & 0xFF;
			if (nBank > 3 || 2 * ((btAryData[1] & 0xFF) + (btAryData[2] & 0xFF)) > btAryBanks[nBank].length)
			{
				return btCmd == 0x35 ? (byte)0xA3 : (byte)0xB3;
			}
			return btCmd == 0x36 && bLocked[nBank] ? (byte)0xB4 : 0;
		}

		/**
		 * 4+n, RSSI, PC, EPC: the head of a tag's reply frame.
		 */
		byte[] head()
		{
			byte[] btAryHead = btAryBanks[1].clone();
			btAryHead[0] = (byte)btAryHead.length;
			btAryHead[1] = (byte)0x64;
			return btAryHead;
		}
	}

	private final byte[] btAryName = new byte[16];
	private final byte[] btAryTime = new byte[7];
	private final byte[] btAryMac = new byte[6];
	private final byte[] btAryUser = new byte[64];
	private final byte[] btAryRfAnt = new byte[64];
	private byte btDO1;
	private byte btDO2;
	private final List<Tag> lstTags = new ArrayList<Tag>();
	private OutputStream mOutStream;

	/**
	 * Listens on the port (0 picks a free one) with the tags of these hex EPCs in its field, serves
	 * one client at a time in a daemon thread, and returns the bound port.
	 */
	public static int start(int port, String... epcs) throws IOException
	{
		final ReaderStandIn reader = new ReaderStandIn();
		for (String strEpc : epcs)
		{
			byte[] btAryEpc = new byte[strEpc.length() / 2];
			for (int i = 0; i < btAryEpc.length; i++)
			{
				btAryEpc[i] = (byte)Integer.parseInt(strEpc.substring(2 * i, 2 * i + 2), 16);
			}
			reader.lstTags.add(new Tag(btAryEpc, reader.lstTags.size()));
		}
		final ServerSocket server = new ServerSocket(port);
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run()
			{
				while (true)
				{
					try (Socket socket = server.accept())
					{
						reader.serve(socket);
					}
					catch (IOException e)
					{
						// the client went away: wait for the next one
					}
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
		return server.getLocalPort();
	}

	public static void main(String[] args) throws Exception
	{
		System.out.println(start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length)));
		Thread.sleep(Long.MAX_VALUE);
	}

	private void serve(final Socket socket) throws IOException
	{
		mOutStream = socket.getOutputStream();
		DataInputStream inStream = new DataInputStream(socket.getInputStream());
		Thread alive = new Thread(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					Thread.sleep(1000);
					if (!socket.isClosed())
					{
						send((byte)0xFF, (byte)0x20, (byte)0x00);	// alive package
					}
				}
				catch (Exception e)
				{
					// the client went away first
				}
			}
		});
		alive.setDaemon(true);
		alive.start();
		while (true)
		{
			if (inStream.readByte() != HEAD)
			{
				continue;
			}
			byte[] btAryFrame = new byte[inStream.readUnsignedByte() + 2];
			btAryFrame[0] = HEAD;
			btAryFrame[1] = (byte)(btAryFrame.length - 2);
			inStream.readFully(btAryFrame, 2, btAryFrame.length - 2);
			byte btBcc = 0;	// with its BCC, a whole frame XORs to zero
			for (byte bt : btAryFrame)
			{
				btBcc ^= bt;
			}
			byte[] btAryData = Arrays.copyOfRange(btAryFrame, 4, btAryFrame.length - 1);
			int nLen = dataLength(btAryFrame[3], btAryData);
			if (btBcc != 0)
			{
				send(btAryFrame[2], btAryFrame[3], (byte)0x82);
			}
			else if (nLen < 0)
			{
				send(btAryFrame[2], btAryFrame[3], (byte)0x81);
			}
			else if (btAryData.length != nLen)
			{
				send(btAryFrame[2], btAryFrame[3], (byte)0x28);
			}
			else
			{
				answer(btAryFrame[2], btAryFrame[3], btAryData);
			}
		}
	}

	/**
	 * The data length a command takes, or -1 for an unknown command.
	 */
	private static int dataLength(byte btCmd, byte[] btAryData)
	{
		switch (btCmd)
		{
		case 0x01: case 0x02: case 0x03: case 0x05: case 0x09: case 0x0A: case 0x0C:
		case 0x0D: case 0x0E: case 0x1B: case 0x34: case 0x39:
			return 0;
		case 0x22: case 0x32: case 0x3B:
			return 1;
		case 0x21: case 0x31:
			return 2;
		case 0x07: case 0x08: case 0x0F:
			return 3;
		case 0x38:
			return 5;
		case 0x0B:
			return 6;
		case 0x06: case 0x37:
			return 7;
		case 0x35:
			return 8;
		case 0x36:
			return btAryData.length < 8 ? 8 : 8 + 2 * (btAryData[2] & 0xFF);
		case 0x04:
			return 16;
		case 0x1A: case 0x33:
			return 64;
		default:
			return -1;
		}
	}

	private void answer(byte btReadId, byte btCmd, byte[] btAryData) throws IOException
	{
		switch (btCmd)
		{
		case 0x02: send(btReadId, btCmd, VERSION); break;
		case 0x03: send(btReadId, btCmd, btAryName); break;
		case 0x04: store(btReadId, btCmd, btAryData, btAryName); break;
		case 0x05: send(btReadId, btCmd, btAryTime); break;
		case 0x06: store(btReadId, btCmd, btAryData, btAryTime); break;
		case 0x07: btDO1 = btAryData[0]; send(btReadId, btCmd, (byte)0x00); break;
		case 0x08: btDO2 = btAryData[0]; send(btReadId, btCmd, (byte)0x00); break;
		case 0x09: send(btReadId, btCmd, btDO1); break;
		case 0x0A: send(btReadId, btCmd, btDO2); break;
		case 0x0B: store(btReadId, btCmd, btAryData, btAryMac); break;
		case 0x0C: send(btReadId, btCmd, btAryMac); break;
		case 0x0E: send(btReadId, btCmd, (byte)(btDO1 | btDO2 << 1)); break;
		case 0x1A: store(btReadId, btCmd, btAryData, btAryUser); break;
		case 0x1B: send(btReadId, btCmd, btAryUser); break;
		case 0x21: case 0x22: oneAddr(btReadId, btCmd, btAryData, btAryUser); break;
		case 0x31: case 0x32: oneAddr(btReadId, btCmd, btAryData, btAryRfAnt); break;
		case 0x33: store(btReadId, btCmd, btAryData, btAryRfAnt); break;
		case 0x34: send(btReadId, btCmd, btAryRfAnt); break;
		case 0x35: case 0x36: case 0x37: case 0x38: case 0x39: tags(btReadId, btCmd, btAryData); break;
		default: send(btReadId, btCmd, (byte)0x00); break;
		}
	}

	private void store(byte btReadId, byte btCmd, byte[] btAryData, byte[] btAryStore) throws IOException
	{
		System.arraycopy(btAryData, 0, btAryStore, 0, btAryStore.length);
		send(btReadId, btCmd, (byte)0x00);
	}

	/**
	 * 0x21/0x31 store the byte at the address, 0x22/0x32 answer address and byte.
	 */
	private void oneAddr(byte btReadId, byte btCmd, byte[] btAryData, byte[] btAryArea) throws IOException
	{
		int nAddress = btAryData[0] & 0xFF;
		if (nAddress >= btAryArea.length)
		{
			send(btReadId, btCmd, (byte)0x21);
		}
		else if (btAryData.length == 2)
		{
			btAryArea[nAddress] = btAryData[1];
			send(btReadId, btCmd, (byte)0x00);
		}
		else
		{
			send(btReadId, btCmd, btAryData[0], btAryArea[nAddress]);
		}
	}

	private void tags(byte btReadId, byte btCmd, byte[] btAryData) throws IOException
	{
		if (lstTags.isEmpty())
		{
			send(btReadId, btCmd, (byte)0x23);
			return;
		}
		for (Tag tag : lstTags)
		{
			byte btStatus = btCmd == 0x39 ? 0 : tag.check(btCmd, btAryData);
			if (btStatus != 0)
			{
				send(btReadId, btCmd, btStatus);
				return;
			}
		}
		byte btAnt = btCmd == 0x37 ? btAryData[2] : btAryData.length > 7 ? btAryData[7] : 0;
		byte[] btAryCount = {btAnt, (byte)(lstTags.size() >> 8), (byte)lstTags.size()};
		if (btCmd == 0x37)
		{
			for (Tag tag : lstTags)
			{
				tag.bLocked[btAryData[0] & 0x03] = btAryData[1] != 0;
			}
			send(btReadId, btCmd, (byte)0x00);
		}
		else if (btCmd == 0x38)
		{
			lstTags.clear();
			send(btReadId, btCmd, (byte)0x00);
		}
		else
		{
			for (Tag tag : lstTags)
			{
				byte[] btAryHead = tag.head();
				if (btCmd == 0x39)
				{
					send(btReadId, btCmd, Arrays.copyOf(btAryHead, btAryHead.length + 2));	// antenna 00, data type 00
					continue;
				}
				byte[] btAryBank = tag.btAryBanks[btAryData[0]];
				int nOffset = 2 * (btAryData[1] & 0xFF);
				int nLen = 2 * (btAryData[2] & 0xFF);
				if (btCmd == 0x36)
				{
					System.arraycopy(btAryData, 8, btAryBank, nOffset, nLen);
					continue;
				}
				byte[] btAryTag = Arrays.copyOf(btAryHead, btAryHead.length + 1 + nLen);
				btAryTag[btAryHead.length] = btAnt;
				System.arraycopy(btAryBank, nOffset, btAryTag, btAryHead.length + 1, nLen);
				send(btReadId, btCmd, btAryTag);
			}
			send(btReadId, btCmd, btAryCount);
		}
	}

	private synchronized void send(byte btReadId, byte btCmd, byte... btAryData) throws IOException
	{
		byte[] btAryFrame = new byte[btAryData.length + 5];
		btAryFrame[0] = HEAD;
		btAryFrame[1] = (byte)(btAryData.length + 3);
		btAryFrame[2] = btReadId;
		btAryFrame[3] = btCmd;
		System.arraycopy(btAryData, 0, btAryFrame, 4, btAryData.length);
		for (int i = 0; i < btAryFrame.length - 1; i++)
		{
			btAryFrame[btAryFrame.length - 1] ^= btAryFrame[i];
		}
		mOutStream.write(btAryFrame);
		mOutStream.flush();
	}
}
