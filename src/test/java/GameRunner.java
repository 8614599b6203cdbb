import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet through MicroEmulator's Headless runner, in this JVM, and hands its
 * canvas to the tests. The loop thread is stopped so that a test moves the game frame by frame.
 */
final class GameRunner {

	static ChickenInvaders midlet;

	static GameCanvas start(String... extraArgs) throws Exception {
		System.setProperty("java.awt.headless", "true");
		// Two fixed options go first and the MIDlet class name last, so the array needs three
		// slots beyond the extras.
		String[] args = new String[extraArgs.length + 3];
		args[0] = "--appclassloader";
		args[1] = "system";
		System.arraycopy(extraArgs, 0, args, 2, extraArgs.length);
		args[args.length - 1] = "ChickenInvaders";
		Headless.main(args);
		midlet = (ChickenInvaders) MIDletBridge.getCurrentMIDlet();
		GameCanvas game = midlet.game;
		// Clearing the flag stops the loop thread. The sleep gives it three frames to notice and
		// leave, so the tests can step the game alone.
		game.looping = false;
		Thread.sleep(3 * GameCanvas.FRAME_TIME);
		return game;
	}

	static void frames(GameCanvas game, int n) {
		for (int i = 0; i < n; i++) {
			game.step();
		}
	}

	static void press(GameCanvas game, int action) {
		game.keyPressed(game.getKeyCode(action));
	}

	static void release(GameCanvas game, int action) {
		game.keyReleased(game.getKeyCode(action));
	}
}
