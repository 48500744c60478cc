/*
 * Copies files to and from HDFS and streams a file at a given URI into an output stream. The
 * filesystem address comes from the dfs.path system property. main is a throughput test: eight
 * pooled tasks each upload the same local file 10240 times into their own directory, and the
 * elapsed milliseconds are printed once all tasks finish. Each helper builds a fresh
 * Configuration, sets the default filesystem and wraps IOException in RuntimeException.
 */
package com.belvalin.cmc.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.hadoop.conf.Configuration;
import org.apache.hadoop.fs.FSDataInputStream;
import org.apache.hadoop.fs.FileSystem;
import org.apache.hadoop.fs.Path;
import org.apache.hadoop.io.IOUtils;

public class DfsUtils {

	/**
	 * Files per upload task; with eight tasks, main writes 8 x 10240 = 81920 files.
	 */
	private static final int FILECOUNT = 1024 * 10;
	private static final String FILENAME = "SBSQD";

	/**
	 * Read once when the class loads, so changing the property later has no effect.
	 */
	private static String DFS_PATH = System.getProperty("dfs.path", "hdfs://dfs-test.example:8020");

	public static void main(String[] args) throws FileNotFoundException {
		final Path localPath = new Path("e:\\WD_QP_1-07_QR_01计算机设备申请采购通知单_XGJ.doc");
		final Configuration conf = new Configuration();
		// Every task shares this configuration, so each FileSystem.get below resolves the same
		// cluster.
		conf.set("fs.default.name", DFS_PATH);

		// Eight threads match the eight tasks and the latch count, so all uploads run at the same
		// time.
		ExecutorService es = Executors.newScheduledThreadPool(8);
		// Each task counts down once after its full loop, so await returns only when all eight
		// loops finish; a task that throws never counts down.
		final CountDownLatch latch = new CountDownLatch(8);

		// Start time for the elapsed total printed at the end.
		long t = System.currentTimeMillis();
		es.submit(new Runnable() {
			public void run() {
				for (int i = 0; i < FILECOUNT; i++) {
					try {
						// Names run from /data/d01/SBSQD_0 to /data/d01/SBSQD_10239; the other
						// tasks differ only in the directory number.
						String remoteFileName = String.format("/data/d01/%s_%d", FILENAME, i);
						Path remotePath = new Path(remoteFileName);
						// FileSystem.get returns Hadoop's cached instance for the same scheme,
						// authority and user, so repeated calls do not reconnect.
						FileSystem dfs = FileSystem.get(conf);
						// An IOException here escapes the loop and ends this task before its
						// countDown.
						dfs.copyFromLocalFile(localPath, remotePath);
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				}
				latch.countDown();
			}
		});

		es.submit(new Runnable() {
			public void run() {
				for (int i = 0; i < FILECOUNT; i++) {
					try {
						String remoteFileName = String.format("/data/d02/%s_%d", FILENAME, i);
						Path remotePath = new Path(remoteFileName);
						FileSystem dfs = FileSystem.get(conf);
						dfs.copyFromLocalFile(localPath, remotePath);
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				}
				latch.countDown();
			}
		});

		es.submit(new Runnable() {
			public void run() {
				for (int i = 0; i < FILECOUNT; i++) {
					try {
						String remoteFileName = String.format("/data/d03/%s_%d", FILENAME, i);
						Path remotePath = new Path(remoteFileName);
						FileSystem dfs = FileSystem.get(conf);
						dfs.copyFromLocalFile(localPath, remotePath);
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				}
				latch.countDown();
			}
		});

		es.submit(new Runnable() {
			public void run() {
				for (int i = 0; i < FILECOUNT; i++) {
					try {
						String remoteFileName = String.format("/data/d04/%s_%d", FILENAME, i);
						Path remotePath = new Path(remoteFileName);
						FileSystem dfs = FileSystem.get(conf);
						dfs.copyFromLocalFile(localPath, remotePath);
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				}
				latch.countDown();
			}
		});

		es.submit(new Runnable() {
			public void run() {
				for (int i = 0; i < FILECOUNT; i++) {
					try {
						String remoteFileName = String.format("/data/d05/%s_%d", FILENAME, i);
						Path remotePath = new Path(remoteFileName);
						FileSystem dfs = FileSystem.get(conf);
						dfs.copyFromLocalFile(localPath, remotePath);
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				}
				latch.countDown();
			}
		});

		es.submit(new Runnable() {
			public void run() {
				for (int i = 0; i < FILECOUNT; i++) {
					try {
						String remoteFileName = String.format("/data/d06/%s_%d", FILENAME, i);
						Path remotePath = new Path(remoteFileName);
						FileSystem dfs = FileSystem.get(conf);
						dfs.copyFromLocalFile(localPath, remotePath);
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				}
				latch.countDown();
			}
		});

		es.submit(new Runnable() {
			public void run() {
				for (int i = 0; i < FILECOUNT; i++) {
					try {
						String remoteFileName = String.format("/data/d07/%s_%d", FILENAME, i);
						Path remotePath = new Path(remoteFileName);
						FileSystem dfs = FileSystem.get(conf);
						dfs.copyFromLocalFile(localPath, remotePath);
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				}
				latch.countDown();
			}
		});

		es.submit(new Runnable() {
			public void run() {
				for (int i = 0; i < FILECOUNT; i++) {
					try {
						String remoteFileName = String.format("/data/d08/%s_%d", FILENAME, i);
						Path remotePath = new Path(remoteFileName);
						FileSystem dfs = FileSystem.get(conf);
						dfs.copyFromLocalFile(localPath, remotePath);
					} catch (IOException e) {
						throw new RuntimeException(e);
					}
				}
				latch.countDown();
			}
		});

		try {
			// An interruption is printed, and the elapsed time is still reported afterwards.
			latch.await();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.out.println(String.format("time:%d", System.currentTimeMillis() - t));
	}

	/**
	 * Uploads one local file to remoteFileName on the cluster named by DFS_PATH.
	 */
	public static void putFile(String localFileName, String remoteFileName) {
		Configuration conf = new Configuration();
		Path localPath = new Path(localFileName);
		Path remotePath = new Path(remoteFileName);
		try {
			// Hadoop treats fs.default.name as an alias of fs.defaultFS, the key that getFile
			// sets.
			conf.set("fs.default.name", DFS_PATH);
			FileSystem dfs = FileSystem.get(conf);
			dfs.copyFromLocalFile(localPath, remotePath);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Downloads remoteFileName from the cluster to localFileName.
	 */
	public static void getFile(String remoteFileName, String localFileName) {
		Configuration conf = new Configuration();
		Path localPath = new Path(localFileName);
		Path remotePath = new Path(remoteFileName);
		try {
			conf.set("fs.defaultFS", DFS_PATH);
			FileSystem dfs = FileSystem.get(conf);
			dfs.copyToLocalFile(remotePath, localPath);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Streams the file at harUri into output; the URI's scheme and authority pick the filesystem,
	 * and DFS_PATH is the default only when the URI lacks them. output is closed only when
	 * closeBeforeFinish is true, otherwise the caller keeps it open.
	 */
	public static void copyArchiveFile(String harUri, OutputStream output, boolean closeBeforeFinish) {
		Configuration conf = new Configuration();
		conf.set("fs.default.name", DFS_PATH);
		FileSystem dfs = null;
		FSDataInputStream input = null;
		try {
			dfs = FileSystem.get(URI.create(harUri), conf);
			input = dfs.open(new Path(harUri));
			// Uses a 4096-byte buffer, and false leaves both streams open so the finally block
			// decides what gets closed.
			IOUtils.copyBytes(input, output, 4096, false);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			// closeStream ignores null, so a failure in get or open still closes whatever was
			// already opened.
			IOUtils.closeStream(input);
			IOUtils.closeStream(dfs);
			if (closeBeforeFinish)
				IOUtils.closeStream(output);
		}
	}
}
