/*
 * Checks that the images and sounds the game names are there and usable. Nothing may be printed
 * while any level loads and runs. The image strips must cover every region cut from them, and each
 * sound file must start with the header its extension calls for.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/** Every image and sound the code names is there, and large enough for the regions cut from it. */
public class ResourcesTest {

	static GameCanvas game;

	@BeforeClass
	public static void startMidlet() throws Exception {
		game = GameRunner.start();
	}

	@Test
	public void everyLevelLoadsAndDrawsWithoutALoaderError() {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Anything printed while a level loads or runs counts as an error, so the output is
		// captured and must stay empty.
		System.setOut(new PrintStream(log, true));
		try {
			game.newGame();
			for (int level = 0; level <= 120; level++) {
				game.startLevel(level);
				// Makes the spawn due at once, so the level's foes are made within the three
				// frames.
				game.spawnTimer = game.spawnGap;
				GameRunner.frames(game, 3);
				assertEquals("level " + level, "", log.toString());
			}
		} finally {
			System.setOut(out);
		}
	}

	@Test
	public void regionsCutFromTheStripsLieInsideThem() {
		game.newGame();
		game.startLevel(30);
		assertInside(PlayerShip.images[6], GameTables.blastFrames);
		assertInside(EggRocket.images[1], GameTables.blastFrames);
		for (int i = 0; i < GameTables.clothSpec.length; i += 4) {
			// clothSpec is a flat array read in groups of four, one region per group.
			assertInside(EggRocket.images[2], new short[][] {{GameTables.clothSpec[i], GameTables.clothSpec[i + 1], GameTables.clothSpec[i + 2], GameTables.clothSpec[i + 3]}});
		}
		game.startLevel(41);
		assertInside(Foe.images[0], GameTables.cometFrames);
	}

	static void assertInside(Image image, short[][] regions) {
		for (int i = 0; i < regions.length; i++) {
			// Regions are {x, y, width, height}. For example, {10, 0, 20, 16} fits a 32-wide,
			// 16-high image, since 30 ≤ 32 and 16 ≤ 16.
			assertTrue("region " + i, regions[i][0] + regions[i][2] <= image.getWidth() && regions[i][1] + regions[i][3] <= image.getHeight());
		}
	}

	@Test
	public void everySoundIsAFileOfItsType() throws Exception {
		String[] magic = {"#!AMR\n", "MThd", "RIFF"};
		for (int i = 0; i < SoundManager.soundPaths.length; i++) {
			InputStream in = getClass().getResourceAsStream(SoundManager.soundPaths[i]);
			assertNotNull(SoundManager.soundPaths[i], in);
			String path = SoundManager.soundPaths[i];
			// .amr files must start with the AMR header, .mid files with MThd, and any other file
			// with RIFF.
			String expected = magic[path.endsWith(".amr") ? 0 : path.endsWith(".mid") ? 1 : 2];
			byte[] head = new byte[expected.length()];
			assertEquals(head.length, in.read(head));
			// ISO-8859-1 turns each byte into one character, so the header is compared byte for
			// byte.
			assertEquals(path, expected, new String(head, "ISO-8859-1"));
		}
	}
}
