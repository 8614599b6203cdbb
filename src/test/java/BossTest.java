/*
 * Tests the bosses against a shared GameCanvas that is started once and reset by newGame before
 * each test: a boss shot on the ship, beam damage on the level 10 UFO, and scoring after a boss or
 * big chicken dies.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The bosses: their shots against the ship, the player's damage on them, their start. */
public class BossTest {

	static GameCanvas game;

	@BeforeClass
	public static void startMidlet() throws Exception {
		game = GameRunner.start();
	}

	@Before
	public void newGame() {
		game.newGame();
	}

	@Test
	public void aBossShotOnTheShipsPositionEndsItsLife() {
		game.startLevel(10);
		PlayerShip ship = game.playerShip;
		ship.posX = 20;
		ship.posY = 150;
		Boss boss = game.boss;
		// The 6x6 shot sits 10 px inside the ship's top-left corner, so it overlaps the ship on
		// the next frame.
		boss.shots.addElement(new BossWeapon(game, (byte) 3, ship.posX + 10, ship.posY + 10, 6, 6, (byte) 0, (byte) 0));
		GameRunner.frames(game, 1);
		// State 1 is the exploding state that explodeShip sets.
		assertEquals(1, ship.state);
	}

	@Test
	public void aLightningShotStillFlyingAfterAWeaponChangeDamagesTheBossByItsOwnRow() {
		game.startLevel(10);
		PlayerShip ship = game.playerShip;
		PlayerShip.weaponType = 4;
		ship.powerLevel = 5;
		ship.applyPowerup((byte) 1, 2);
		assertEquals(2, PlayerShip.weaponType);
		Boss boss = game.boss;
		int health = boss.health;
		boss.takeDamage((short) 4, ship.powerLevel, 2);
		// weaponType is static, so it is put back before an assertion failure could leave it set
		// for later tests.
		PlayerShip.weaponType = 0;
		assertEquals(health - GameTables.shotDamage[4][5], boss.health);
	}

	@Test
	public void aDeadBossScoresNoMoreFromLaterHits() {
		game.startLevel(10);
		Boss ufo = game.boss;
		ufo.health = 1;
		ufo.takeHit(0);
		int score = game.score;
		assertTrue(score > 0);
		ufo.takeHit(0);
		assertEquals(score, game.score);
		// Level 60 adds a single type 0 foe, so element 0 is the big chicken.
		game.startLevel(60);
		Foe chicken = (Foe) game.foes.elementAt(0);
		chicken.health = 1;
		chicken.takeDamage((short) 0, 0, 0);
		assertEquals(score + 200000, game.score);
		chicken.takeDamage((short) 0, 0, 0);
		assertEquals(score + 200000, game.score);
	}

	@Test
	public void theBigChickenOfLevelsSixtyAndNinetyStartsAtFullHealth() {
		game.startLevel(60);
		Foe boss = (Foe) game.foes.elementAt(0);
		assertEquals(0, boss.type);
		assertEquals(boss.maxHealth, boss.health);
	}
}
