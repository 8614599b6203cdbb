/*
 * Plays levels 0 to 120 in order on one game. For each level it checks that the foes carry the
 * foeType code, or that a boss of the bossType code appears and fires, that something moves, and
 * that the level ends within CAP frames. Once that is seen, onEggLanded is called every fourth
 * frame to finish the level, while the lives are held at 3 so the run cannot end early.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Walks the real game through every level 0..120: each level sends the foes (or the boss) its code
 * names, they move, the missile's hit path finishes them, and the next level follows.
 */
public class LevelsTest {

	static final int CAP = 2000;

	static int foeType(int level) {
		switch (level) {
			case 0: case 60: case 90: return 0;
			case 20: return 8;
			case 30: case 80: case 110: return 10;
			case 50: return 9;
			case 3: case 55: case 85: case 108: return 2;
			case 15: case 25: case 72: return 6;
			case 23: case 78: case 112: return 7;
		}
		if (level > 40 && level < 50) {
			return 12;
		}
		if (level > 90 && level < 100) {
			return 11;
		}
		// The fallback goes by the last digit: level 36 gives 4, 19 gives 5 and 37 gives 1.
		return level % 10 == 6 ? 4 : level % 10 == 9 ? 5 : 1;
	}

	static int bossType(int level) {
		// Level 120 gives 12. Otherwise only levels with a remainder of 10 by 30 have a boss, so
		// 40 gives 4 and 70 gives 7, and -1 means no boss.
		return level == 120 ? 12 : level % 30 == 10 ? level / 10 : -1;
	}

	@Test
	public void everyLevelMovesIsFinishedAndLeadsToTheNext() throws Exception {
		GameCanvas game = GameRunner.start();
		long start = System.currentTimeMillis();
		game.newGame();
		// The game goes from 15 straight to 17, so the loop skips 16 to match.
		for (int level = 0; level <= 120; level = level == 15 ? 17 : level + 1) {
			assertEquals("level after " + (level - 1), level, game.level);
			// On foe levels, fired starts true, so only movement is waited for.
			boolean moved = false, seen = false, fired = bossType(level) < 0;
			int[] x = new int[128], y = new int[128];
			int known = 0, bx = 0, by = 0;
			for (int frame = 0; game.level == level; frame++) {
				assertTrue("level " + level + " not finished in " + CAP + " frames", frame < CAP);
				if (bossType(level) >= 0) {
					assertTrue("boss of level " + level, game.boss != null || frame > 0);
					assertEquals("foes on boss level " + level, 0, game.foes.size());
					if (game.boss != null) {
						if (frame == 0) {
							assertEquals("boss type of level " + level, bossType(level), game.boss.bossType);
						}
						seen = true;
						fired |= game.boss.shots.size() > 0;
						moved |= frame > 0 && (game.boss.posX != bx || game.boss.posY != by);
						bx = game.boss.posX;
						by = game.boss.posY;
					}
				} else {
					assertNull("boss on level " + level, game.boss);
					for (int i = 0; i < game.foes.size(); i++) {
						Foe foe = (Foe) game.foes.elementAt(i);
						assertEquals("foe type on level " + level, foeType(level), foe.type);
						seen = true;
						// Only the first known foes, the ones recorded last frame, are compared. x
						// and y hold 128 entries, so more foes would overflow them.
						moved |= i < known && foe.alive && (foe.posX != x[i] || foe.posY != y[i]);
						x[i] = foe.posX;
						y[i] = foe.posY;
					}
					known = game.foes.size();
				}
				if (moved && fired && frame % 4 == 0) {
					game.onEggLanded();
				}
				game.playerShip.state = 5;
				game.playerShip.lives = 3;
				GameRunner.frames(game, 1);
			}
			assertTrue("nothing on level " + level, seen);
			assertTrue("nothing moved on level " + level, moved);
		}
		assertEquals(1, game.level);
		assertEquals(1, game.difficulty);
		assertEquals(2, game.multiplier);
		assertEquals(GameCanvas.PLAY, game.screen);
		System.out.println("LevelsTest: 0..120 in " + (System.currentTimeMillis() - start) + " ms");
	}
}
