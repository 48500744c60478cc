/*
 * Uploads and downloads files over an already open JSch SFTP channel, wrapping SftpException in
 * RuntimeException.
 */
package com.belvalin.cmc.ftp;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.SftpException;

import java.io.InputStream;

public class SFtpService {
	private final ChannelSftp channelSftp;

	public SFtpService(ChannelSftp channelSftp) {
		this.channelSftp = channelSftp;
	}

	public void upload(String path, InputStream inputStream) {
		try {
			channelSftp.put(inputStream, path);
		} catch (SftpException e) {
			throw new RuntimeException(e);
		}
	}

	public InputStream download(String path) {
		try {
			// The returned stream reads from the channel, so the channel must stay open until
			// reading ends.
			return channelSftp.get(path);
		} catch (SftpException e) {
			throw new RuntimeException(e);
		}
	}
}
