/*
 * Checks the engine's static start, stop and play-URL methods, using a fresh temporary folder per
 * test as log directory. Start must write ppbox.conf there and return 0, and it fails when the
 * directory does not exist. Play URLs take the link's scheme as type, defaulting to ppvod.
 */
package com.zalnera.p2p;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class P2PEngineTest {
	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	
	@Test
	public void startWritesConfAndTakesTwoAsSuccess() throws Exception {
		String logpath = dir.getRoot().getPath();
		assertEquals(0, P2PEngine.start(logpath, "key", "pid", "cid"));
		String conf = new String(Files.readAllBytes(new File(logpath, "ppbox.conf").toPath()));
		assertTrue(conf.startsWith("[Logger]\n") && conf.endsWith("[RtspManager]\naddr=:5054"));
		// Repeating start on the same path returns 0 as well.
		assertEquals(0, P2PEngine.start(logpath, "key", "pid", "cid"));
	}
	
	@Test
	public void stopReturnsZero() {
		assertEquals(0, P2PEngine.stop());
	}
	
	@Test
	public void startFailsWithoutLogDirectory() {
		// Stops first so state left by another test cannot affect this start.
		P2PEngine.stop();
		assertNotEquals(0, P2PEngine.start(new File(dir.getRoot(), "missing").getPath(), "key", "pid", "cid"));
	}
	
	@Test
	public void playUrlForEachScheme() {
		String prefix = "http://127.0.0.1:9006/play.m3u8?type=";
		// Spaces become + and slashes become %2F in the encoded link.
		assertEquals(prefix + "ppvod&playlink=a+b%2Fc", P2PEngine.getVideoUrlM3u8("ppvod://a b/c"));
		assertEquals(prefix + "zalnera&playlink=x", P2PEngine.getVideoUrlM3u8("zalnera://x"));
		assertEquals(prefix + "zalnera2&playlink=x", P2PEngine.getVideoUrlM3u8("zalnera2://x"));
		assertEquals(prefix + "ppvod&playlink=x", P2PEngine.getVideoUrlM3u8("x"));
	}
}
