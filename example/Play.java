/*
 * Starts the engine with args[0] as log path, prints a play URL per further argument, then stops.
 */
import com.zalnera.p2p.P2PEngine;

public class Play {
	public static void main(String[] args) {
		System.out.println("start: " + P2PEngine.start(args[0], "key", "pid", "cid"));
		for (int i = 1; i < args.length; i++)
			System.out.println(P2PEngine.getVideoUrlM3u8(args[i]));
		System.out.println("stop: " + P2PEngine.stop());
	}
}
