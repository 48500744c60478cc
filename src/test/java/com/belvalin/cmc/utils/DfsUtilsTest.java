/*
 * Runs a one-datanode HDFS mini cluster for the whole class and checks DfsUtils. Putting a local
 * file and getting it back yields the same bytes. copyArchiveFile streams the file to an output
 * and closes that output only when asked. Getting a missing file throws a RuntimeException caused
 * by FileNotFoundException. The cluster address is set as the dfs.path system property before any
 * test runs.
 */
package com.belvalin.cmc.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.hdfs.MiniDFSCluster;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DfsUtilsTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();

	private static MiniDFSCluster cluster;
	private static String dfsPath;

	@BeforeClass
	public static void startCluster() throws Exception {
		Configuration conf = new Configuration();
		// Keeps the cluster's storage under the class's temporary folder, which JUnit deletes
		// after the class.
		conf.set(MiniDFSCluster.HDFS_MINIDFS_BASEDIR, tmp.newFolder("dfs").getAbsolutePath());
		cluster = new MiniDFSCluster.Builder(conf).numDataNodes(1).build();
		cluster.waitActive();
		dfsPath = "hdfs://127.0.0.1:" + cluster.getNameNodePort();
		// putFile and getFile below get bare paths such as /cmc/a.bin, while copyArchiveFile gets
		// the full URL built here.
		System.setProperty("dfs.path", dfsPath);
	}

	@AfterClass
	public static void stopCluster() {
		cluster.shutdown();
	}

	@Test
	public void putGetAndCopy() throws Exception {
		byte[] data = "hdfs 文件\r\n\0".getBytes("UTF-8");
		File local = tmp.newFile("in.bin");
		Files.write(local.toPath(), data);
		File back = new File(tmp.getRoot(), "back.bin");

		DfsUtils.putFile(local.getAbsolutePath(), "/cmc/a.bin");
		DfsUtils.getFile("/cmc/a.bin", back.getAbsolutePath());
		assertArrayEquals(data, Files.readAllBytes(back.toPath()));

		ClosingStream out = new ClosingStream();
		DfsUtils.copyArchiveFile(dfsPath + "/cmc/a.bin", out, false);
		assertArrayEquals(data, out.toByteArray());
		assertEquals(0, out.closed);
		// reset empties the buffer but leaves the close count at 0, so the next check sees only
		// the second call.
		out.reset();
		DfsUtils.copyArchiveFile(dfsPath + "/cmc/a.bin", out, true);
		assertArrayEquals(data, out.toByteArray());
		assertEquals(1, out.closed);

		try {
			DfsUtils.getFile("/cmc/missing.bin", back.getAbsolutePath());
			fail("missing file copied");
		} catch (RuntimeException e) {
			assertTrue(e.getCause() instanceof FileNotFoundException);
		}
	}

	/**
	 * Counts close calls so the test can tell whether copyArchiveFile closed the stream; the bytes
	 * stay readable either way.
	 */
	private static class ClosingStream extends ByteArrayOutputStream {
		int closed;

		@Override
		public void close() {
			closed++;
		}
	}
}
