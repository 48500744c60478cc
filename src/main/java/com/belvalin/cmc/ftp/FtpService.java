package com.belvalin.cmc.ftp;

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
			ftpClient.storeFile(path, inputStream);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public InputStream download(String path) {
		try {
			return ftpClient.retrieveFileStream(path);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
