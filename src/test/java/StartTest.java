import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartTest {

	static GameCanvas game;

	@BeforeClass
	public static void startMidlet() throws Exception {
		game = GameRunner.start();
	}

	@Test
	public void startsOnTheMainMenu() {
		assertTrue(GameCanvas.screenWidth > 0);
		assertEquals(GameCanvas.MENU, game.screen);
		assertArrayEquals(new String[] {"Play", "Options", "Exit"}, game.menuLabels());
		System.out.println("size " + GameCanvas.screenWidth + "x" + GameCanvas.screenHeight + " sound " + game.soundAvailable);
	}
}
