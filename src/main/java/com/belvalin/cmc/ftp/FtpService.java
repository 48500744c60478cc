/*
 * Wraps a commons-net FTPClient to upload and download files by path, turning failures into
 * unchecked exceptions.
 */
package com.belvalin.cmc.ftp;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTPClient;

public class FtpService {
	private final FTPClient ftpClient;

	public FtpService(FTPClient ftpClient) {
		this.ftpClient = ftpClient;
	}

	public void upload(String path, InputStream inputStream) {
		try {
			// storeFile reports failure by returning false, so the server reply becomes the
			// exception message; the caller still owns inputStream and must close it.
			if (!ftpClient.storeFile(path, inputStream)) {
				throw new IOException(ftpClient.getReplyString());
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public InputStream download(String path) {
		try {
			InputStream inputStream = ftpClient.retrieveFileStream(path);
			// A null result means the transfer could not start, for example because the file is
			// missing, so callers must check for it.
			if (inputStream == null) {
				return null;
			}
			// 关闭时完成本次传输
			return new FilterInputStream(inputStream) {
				@Override
				public void close() throws IOException {
					super.close();
					// The client needs completePendingCommand after a stream download before its
					// next command, so callers must close this stream before any further FTP call.
					if (!ftpClient.completePendingCommand()) {
						throw new IOException(ftpClient.getReplyString());
					}
				}
			};
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
