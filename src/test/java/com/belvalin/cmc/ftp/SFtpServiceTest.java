/*
 * Starts an embedded SSH server whose SFTP subsystem is rooted at a temporary folder, and connects
 * to it with JSch by password. It checks that SFtpService uploads bytes and reads them back
 * unchanged. It also checks that downloading a missing file throws a RuntimeException whose cause
 * is the SftpException. The session is closed and the server stopped in finally, even when an
 * assertion fails.
 */
package com.belvalin.cmc.ftp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.Collections;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.google.common.io.ByteStreams;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

public class SFtpServiceTest {
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void uploadThenDownload() throws Exception {
		SshServer sshd = SshServer.setUpDefaultServer();
		sshd.setHost("127.0.0.1");
		sshd.setPort(0);
		// A host key generated at startup is enough because the client below does not check host
		// keys.
		sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
		sshd.setPasswordAuthenticator((user, password, session) -> "cmc".equals(user) && "secret".equals(password));
		sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
		// Maps the SFTP root to the temporary folder, so a.bin is written there.
		sshd.setFileSystemFactory(new VirtualFileSystemFactory(home.getRoot().toPath()));
		sshd.start();
		Session session = new JSch().getSession("cmc", "127.0.0.1", sshd.getPort());
		try {
			session.setPassword("secret");
			// The generated host key is unknown to the client, so strict checking would abort the
			// connect.
			session.setConfig("StrictHostKeyChecking", "no");
			// Timeout in milliseconds, so a stalled handshake fails the test instead of hanging.
			session.connect(10000);
			ChannelSftp channel = (ChannelSftp) session.openChannel("sftp");
			channel.connect(10000);
			byte[] data = "sftp 文件 \r\n\0".getBytes("UTF-8");

			SFtpService service = new SFtpService(channel);
			service.upload("a.bin", new ByteArrayInputStream(data));
			assertArrayEquals(data, ByteStreams.toByteArray(service.download("a.bin")));
			try {
				service.download("missing.bin");
				fail("missing file downloaded");
			} catch (RuntimeException e) {
				// The service must keep the SFTP error as the cause rather than replace it.
				assertTrue(e.getCause() instanceof SftpException);
			}
		} finally {
			session.disconnect();
			sshd.stop();
		}
	}
}
