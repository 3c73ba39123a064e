/*
 * Wraps a native P2P library. start initialises it with a log directory, writes a config file
 * there, then starts the engine, stopping and retrying once if that fails. getVideoUrlM3u8 turns a
 * scheme-prefixed link into a local HTTP playlist URL.
 */
package com.zalnera.p2p;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

public class P2PEngine {
	static {
		System.loadLibrary("pplivep2p-jni");
	}
	
	private native static int init(String path);
	private native static long startP2PEngine(String key, String pid, String cid);
	private native static long stopP2PEngine();
	
	public static long start(String logpath, String key, String pid, String cid) {
		init(logpath);
		
		do {
			String content = "[Logger]\nstream_counter=1\n\n[LogStream0]\nlevel=5\nappend=false\n\n[RtspManager]\naddr=:5054";
			String filename = logpath + "/ppbox.conf";
			
			// The config is overwritten on every start; write errors are only printed, so the
			// engine still starts.
			try (FileOutputStream outputStream = new FileOutputStream(filename)) {
				outputStream.write(content.getBytes());     
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}     
		} while (false);
		
		long ret = startP2PEngine(key, pid, cid);
		
		// A return code of 2 is treated as success
		if (ret == 2) ret = 0;
		
		// On failure, restart the engine once
		if (ret != 0) {
			stopP2PEngine();
			// The retry's code is returned unchanged, so a 2 here is not mapped to 0.
			ret = startP2PEngine(key, pid, cid);
		}
		
		return ret;
	}
	
	public static long stop() {
		return stopP2PEngine();
	}
	
	public static String getVideoUrlM3u8(String link) {
		
		String playlink = link;
		String type = "ppvod";
		
		if (playlink.startsWith("ppvod://"))
			playlink = playlink.replace("ppvod://", "");
		if (playlink.startsWith("zalnera://")) {
			playlink = playlink.replace("zalnera://", "");
			type = "zalnera";
		}
		if (playlink.startsWith("zalnera2://")) {
			playlink = playlink.replace("zalnera2://", "");
			type = "zalnera2";
		}
		
		// This single-argument encode uses the platform default charset.
		String playlinkEncode = URLEncoder.encode(playlink);
		String prefix = "http://127.0.0.1:9006/play.m3u8?type=";
		
        String url = prefix + type + "&playlink=" + playlinkEncode;

        return url;
	}
}
