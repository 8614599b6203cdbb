/*
 * Drives the main menu, Options and the pause on one shared game that has no catalogue address.
 * Each test starts from the main menu with the cursor on the first item.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The start, the main menu, Options and the pause, without a catalogue address. */
public class MenuTest {

	static GameCanvas game;

	@BeforeClass
	public static void startMidlet() throws Exception {
		game = GameRunner.start();
	}

	@Before
	public void backToTheMenu() {
		game.screen = GameCanvas.MENU;
		game.cursor = 0;
	}

	@Test
	public void startsOnTheMainMenuWithoutMoreGames() {
		assertEquals(176, GameCanvas.screenWidth);
		assertEquals(5, GameCanvas.catalogMode);
		assertNull(ChickenInvaders.moreGames);
		assertArrayEquals(new String[] {"Play", "Options", "Exit"}, game.menuLabels());
		GameRunner.press(game, Canvas.DOWN);
		GameRunner.press(game, Canvas.DOWN);
		// The cursor wraps: three DOWN presses on three items return it to 0, and UP from 0 goes
		// to the last item.
		GameRunner.press(game, Canvas.DOWN);
		assertEquals(0, game.cursor);
		GameRunner.press(game, Canvas.UP);
		assertEquals(2, game.cursor);
	}

	@Test
	public void optionsSwitchTheSoundAndTheLanguage() {
		GameRunner.press(game, Canvas.DOWN);
		GameRunner.press(game, Canvas.FIRE);
		assertEquals(GameCanvas.OPTIONS, game.screen);
		assertEquals("Sound: on", game.menuLabels()[0]);
		// Each FIRE on the sound item flips it, so two presses restore it.
		GameRunner.press(game, Canvas.FIRE);
		assertFalse(game.soundEnabled);
		assertEquals("Sound: off", game.menuLabels()[0]);
		GameRunner.press(game, Canvas.FIRE);
		assertTrue(game.soundEnabled);
		GameRunner.press(game, Canvas.DOWN);
		GameRunner.press(game, Canvas.FIRE);
		assertEquals("German", GameTables.languages[game.language]);
		assertEquals("Überhitzt!", game.texts[153]);
		assertEquals("Spielen", game.texts[0]);
		// After length - 1 RIGHT presses, every language passed on the way must have the overheat
		// text, and the one reached shows it as "Overheat!".
		for (int i = 1; i < GameTables.languages.length; i++) {
			GameRunner.press(game, Canvas.RIGHT);
			assertNotNull(game.texts[153]);
		}
		assertEquals("Overheat!", game.texts[153]);
		// The raw key code -7 leaves Options and goes back to the main menu.
		game.keyPressed(-7);
		assertEquals(GameCanvas.MENU, game.screen);
	}

	@Test
	public void hidingPausesUntilAKey() {
		game.newGame();
		GameRunner.frames(game, 5);
		Foe boss = (Foe) game.foes.elementAt(0);
		int y = boss.posY;
		// While the game is hidden, frames still run, but the level 0 boss must stay where it is.
		game.hideNotify();
		assertFalse(game.effectsEnabled);
		GameRunner.frames(game, 10);
		assertEquals(y, boss.posY);
		// Any key, here LEFT, ends the pause and turns the effects back on.
		GameRunner.press(game, Canvas.LEFT);
		assertFalse(game.paused);
		assertTrue(game.effectsEnabled);
		GameRunner.frames(game, 2);
		assertTrue(boss.posY > y);
	}
}
