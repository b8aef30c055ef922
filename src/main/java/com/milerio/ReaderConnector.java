package com.milerio;

import com.milerio.bean.MessageTran;
import com.milerio.config.HEAD;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Joins a reader on the network to the library: commands go out through the returned helper, and
 * each reply frame is handed to the helper's observers (add an RXObserver with addObserver).
 */
public class ReaderConnector {
	private Socket mSocket;

	public RFIDReaderHelper connectNet(String host, int port) throws IOException
	{
		mSocket = new Socket(host, port);
		final RFIDReaderHelper helper = new RFIDReaderHelper();
		helper.setOutputStream(mSocket.getOutputStream());
		final DataInputStream inStream = new DataInputStream(mSocket.getInputStream());
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run()
			{
				try
				{
					while (true)
					{
						// skip bytes up to the frame head, then read LEN and the LEN bytes after it
						if (inStream.readByte() != HEAD.HEAD)
						{
							continue;
						}
						int nLen = inStream.readUnsignedByte();
						byte[] btAryTranData = new byte[nLen + 2];
						btAryTranData[0] = HEAD.HEAD;
						btAryTranData[1] = (byte)nLen;
						inStream.readFully(btAryTranData, 2, nLen);
						helper.notifyObservers(new MessageTran(btAryTranData));
					}
				}
				catch (IOException e)
				{
					// the socket closed: the reading ends
				}
			}
		});
		thread.setDaemon(true);
		thread.start();
		return helper;
	}

	public void disconnect() throws IOException
	{
		mSocket.close();
	}
}
