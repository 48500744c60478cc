/*
 * Starts an embedded FTP server on a local port with one user whose home is a temporary folder. It
 * then checks three things over one client. FtpService uploads bytes and downloads them back
 * unchanged. A second download after closing the first stream still works. An upload into a folder
 * that does not exist throws rather than passing quietly. The finally block closes the client and
 * stops the server even when an assertion fails.
 */
package com.belvalin.cmc.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Collections;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.common.io.ByteStreams;

public class FtpServiceTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void uploadThenDownload() throws Exception {
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		// Port 0 lets the system choose a free port; the actual port is read back from the
		// listener when connecting.
		listenerFactory.setPort(0);
		serverFactory.addListener("default", listenerFactory.createListener());
		BaseUser user = new BaseUser();
		user.setName("cmc");
		user.setPassword("secret");
		user.setHomeDirectory(home.getRoot().getAbsolutePath());
		// Without WritePermission the user could log in but not store files.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		serverFactory.getUserManager().save(user);
		FtpServer server = serverFactory.createServer();
		server.start();
		FTPClient client = new FTPClient();
		try {
			client.connect("127.0.0.1", serverFactory.getListener("default").getPort());
			assertTrue(client.login("cmc", "secret"));
			// Binary mode keeps the CR LF in the data from being rewritten as an ASCII-mode
			// transfer would.
			client.setFileType(FTP.BINARY_FILE_TYPE);
			// Passive mode has the client open the data connection, so the server never has to
			// connect back.
			client.enterLocalPassiveMode();
			byte[] data = "ftp 文件 \r\n\0".getBytes("UTF-8");

			FtpService service = new FtpService(client);
			service.upload("a.bin", new ByteArrayInputStream(data));
			// Two rounds check that closing the first stream leaves the client able to run another
			// transfer.
			for (int i = 0; i < 2; i++) {
				InputStream in = service.download("a.bin");
				byte[] back = ByteStreams.toByteArray(in);
				in.close();
				assertArrayEquals(data, back);
			}
			try {
				service.upload("missing/b.bin", new ByteArrayInputStream(data));
				fail("upload into a missing folder shown as done");
			} catch (RuntimeException e) {
				// refused
			}
		} finally {
			client.disconnect();
			server.stop();
		}
	}
}
