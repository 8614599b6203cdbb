/*
 * Each test starts a game through the Play item, sets up the ship, foes or items directly, and
 * then runs frames until an expected state is reached. until keeps these waits bounded, so a stuck
 * game fails instead of hanging.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** A game from Play: the ship, its shots and weapons, pickups, the missile, lives and levels. */
public class PlayTest {

	static GameCanvas game;
	PlayerShip ship;

	@BeforeClass
	public static void startMidlet() throws Exception {
		game = GameRunner.start();
	}

	@Before
	public void play() {
		game.screen = GameCanvas.MENU;
		game.cursor = 0;
		GameRunner.press(game, Canvas.FIRE);
		// FIRE is released at once so it is not held into the test.
		GameRunner.release(game, Canvas.FIRE);
		ship = game.playerShip;
		assertEquals(GameCanvas.PLAY, game.screen);
		//the level 0 boss holds its eggs, so that none hits the ship by chance
		((Foe) game.foes.elementAt(0)).attackTimer = -100000;
	}

	/** Runs frames until the condition holds, at most max; false if it never did. */
	static boolean until(int max, java.util.concurrent.Callable<Boolean> condition) throws Exception {
		// The condition is checked before each frame and once more after the last, so a condition
		// that is already true costs no frames.
		for (int i = 0; i < max && !condition.call(); i++) {
			game.step();
		}
		return condition.call();
	}

	@Test
	public void playStartsANewGameWithTheShipAtTheBottom() {
		assertEquals(0, game.level);
		assertEquals(0, game.score);
		assertEquals(3, ship.lives);
		assertEquals(GameCanvas.screenHeight, ship.posY + PlayerShip.playerHeight);
		assertEquals(GameCanvas.screenWidth / 2, ship.posX + PlayerShip.getFrameWidth() / 2, 1);
	}

	@Test
	public void directionKeysMoveTheShipWhichStopsByItselfOnRelease() {
		int x = ship.posX;
		GameRunner.press(game, Canvas.LEFT);
		GameRunner.frames(game, 8);
		assertTrue(ship.posX < x - 20);
		GameRunner.release(game, Canvas.LEFT);
		// Ten frames let the ship coast to a stop, and the next five must leave it still.
		GameRunner.frames(game, 10);
		x = ship.posX;
		GameRunner.frames(game, 5);
		assertEquals(x, ship.posX);
		assertEquals(0, game.moveDirection);
		GameRunner.press(game, Canvas.UP);
		GameRunner.frames(game, 3);
		assertTrue(ship.posY < GameCanvas.screenHeight - PlayerShip.playerHeight);
	}

	@Test
	public void aShotKillsAFoeAndRaisesTheScore() throws Exception {
		game.startLevel(9);
		assertTrue(until(100, () -> game.foes.size() > 0));
		final Foe chest = (Foe) game.foes.elementAt(0);
		assertTrue(until(30, () -> chest.posY > 0));
		// Centres the ship under the chest. Type 5 is the foe type of level 9.
		ship.posX = chest.posX + Foe.widthOf((short) 5, chest.subtype) / 2 - PlayerShip.getFrameWidth() / 2;
		GameRunner.press(game, Canvas.FIRE);
		assertTrue(until(40, () -> !chest.alive));
		GameRunner.release(game, Canvas.FIRE);
		assertTrue(game.score >= 1000);
	}

	@Test
	public void aPickupThatMeetsTheShipIsTaken() throws Exception {
		// The item is dropped 40 pixels above the ship and must reach it within 20 frames. Kind 0
		// raises the power by one and scores 100.
		game.dropItem(ship.posX, ship.posY - 40, (byte) 0);
		assertTrue(until(20, () -> game.pickups.isEmpty()));
		assertEquals(1, ship.powerLevel);
		assertEquals(100, game.score);
	}

	@Test
	public void aFoesShotCostsALifeAndTheLastEndsTheGame() throws Exception {
		Foe foe = (Foe) game.foes.elementAt(0);
		ship.posY -= 30;
		// A foe shot is planted 20 pixels above the ship, 4 pixels in from its left edge.
		foe.projectiles[0] = new Enemy(game, (short) 1, (short) 7, 5, ship.posX + 4, ship.posY - 20);
		assertTrue(until(10, () -> ship.state == 1));
		assertEquals(1, foe.projectiles[0].phase);
		// State 1 appears on the hit, and state 5 once the life has been taken.
		assertTrue(until(20, () -> ship.state == 5));
		assertEquals(2, ship.lives);
		ship.lives = 1;
		// With one life left and the ship back in state 0, the next hit ends the game. Game over
		// must then stay on screen until FIRE is pressed.
		ship.state = 0;
		foe.projectiles[0] = new Enemy(game, (short) 1, (short) 7, 5, ship.posX + 4, ship.posY - 20);
		assertTrue(until(40, () -> game.screen == GameCanvas.GAMEOVER));
		GameRunner.frames(game, 3);
		assertEquals(GameCanvas.GAMEOVER, game.screen);
		GameRunner.press(game, Canvas.FIRE);
		assertEquals(GameCanvas.MENU, game.screen);
	}

	@Test
	public void theMissileFliesDrawnToTheCentreAndHitsEveryFoe() throws Exception {
		Foe boss = (Foe) game.foes.elementAt(0);
		ship.bonusCount = 1;
		game.keyPressed(Canvas.KEY_POUND);
		final EggRocket rocket = game.rocket;
		assertEquals(0, ship.bonusCount);
		GameRunner.frames(game, 4);
		Image screen = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
		game.paint(screen.getGraphics());
		int[] pixel = new int[1];
		// Compares the pixel at the rocket's position with the top-left pixel of the rocket image,
		// which shows the rocket is drawn where it is.
		screen.getRGB(pixel, 0, 1, rocket.x, rocket.y, 1, 1);
		int[] rocketPixel = new int[1];
		EggRocket.images[0].getRGB(rocketPixel, 0, 1, 0, 0, 1, 1);
		assertEquals(rocketPixel[0], pixel[0]);
		assertTrue(until(100, () -> rocket.state != 0));
		// One missile takes a tenth of the boss's health: with integer division, a maxHealth of
		// 250 leaves 225.
		assertEquals(boss.maxHealth * 9 / 10, boss.health);
		assertTrue(ship.shaking);
	}

	@Test
	public void holdingFireOverheatsTheGunUntilItCools() throws Exception {
		GameRunner.press(game, Canvas.FIRE);
		GameRunner.frames(game, GameCanvas.HEAT_LIMIT + 1);
		assertTrue(ship.showingWarning);
		assertEquals("Overheat!", game.texts[153]);
		for (int b = 0; b < ship.bullets.length; b++) {
			// Clearing the bullets shows whether the overheated gun fires again over the next
			// three frames.
			ship.bullets[b][0] = null;
		}
		GameRunner.frames(game, 3);
		assertNull(ship.bullets[0][0]);
		GameRunner.release(game, Canvas.FIRE);
		assertTrue(until(GameCanvas.HEAT_LIMIT + 2, () -> !ship.showingWarning));
	}

	@Test
	public void lasersFireAtPowerTwentyAndAboveOneVolleyAtATime() {
		PlayerShip.weaponType = 2;
		ship.powerLevel = 20;
		GameRunner.press(game, Canvas.FIRE);
		GameRunner.frames(game, 3);
		Enemy first = ship.bullets[0][0], second = ship.bullets[1][0];
		GameRunner.release(game, Canvas.FIRE);
		// weaponType is static, so it is reset before the asserts; a failed assert can no longer
		// leave lasers on for later tests.
		PlayerShip.weaponType = 0;
		assertNotNull(first);
		assertEquals(2, first.type);
		assertEquals(3, first.direction);
		assertNull(second);
	}

	@Test
	public void aClearedLevelMovesToTheNext() throws Exception {
		game.startLevel(1);
		ship.bonusCount = 1;
		// With bonusCount at 1, KEY_POUND launches the missile, which must clear level 1.
		game.keyPressed(Canvas.KEY_POUND);
		assertTrue(until(100, () -> game.level == 2));
		assertTrue(game.foes.size() > 0);
	}
}
