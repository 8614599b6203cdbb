import java.io.InputStreamReader;
import java.util.Random;
import java.util.Vector;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Runs the game: the screen, the loop thread, the keys, the menus, the levels, the collisions
 * between the entities, the score and the sounds. Every entity updates itself inside its own
 * paint/draw/render call, so each frame is painted once, by the loop thread, into an off-screen
 * buffer that paint() shows.
 */
public final class GameCanvas extends Canvas implements Runnable, GameTables {

	//screen size, read by every entity
	public static int screenWidth, screenHeight;
	//6 when the 'more games' catalogue address is set, otherwise 5
	public static int catalogMode = 5;

	//screens
	static final int MENU = 0, OPTIONS = 1, PLAY = 2, GAMEOVER = 3;
	//main menu entries, in their order on screen
	static final int ITEM_PLAY = 0, ITEM_OPTIONS = 1, ITEM_MORE = 2, ITEM_EXIT = 3;
	//options entries
	static final int ITEM_SOUND = 0, ITEM_LANGUAGE = 1, ITEM_BACK = 2;
	//indices in texts
	static final int TXT_SOUND_ON = 4, TXT_SOUND_OFF = 5, TXT_LANGUAGE = 6, TXT_BACK = 7, TXT_SCORE = 8,
			TXT_LIVES = 9, TXT_LEVEL = 10, TXT_MISSILES = 11, TXT_GAME_OVER = 12, TXT_PAUSED = 13;
	/**
	 * At 60 ms a frame the game runs at about 16 frames a second, so LEVEL_PAUSE is about 2.4 s
	 * and HEAT_LIMIT about 3.6 s of continuous fire.
	 */
	static final int FRAME_TIME = 60, LEVEL_PAUSE = 40, HEAT_LIMIT = 60;
	//the last level, the yolk boss; the game goes on from level 1 after it
	static final int LAST_LEVEL = 120;
	//base health of the UFO bosses of levels 10, 40, 70 and 100
	static final int[] UFO_HEALTH = {30000, 80000, 110000, 180000};

	public ChickenInvaders midlet;
	public SoundManager sound;
	public boolean soundAvailable = false, soundEnabled = true, effectsEnabled = true;
	public String[] texts;
	public int language = 0;
	public Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	//loop and screens
	public boolean looping = true, paused = false;
	/**
	 * cursor indexes menuItems() and is reset to 0 on every screen change, since the menus differ
	 * in length.
	 */
	public int screen = MENU, cursor = 0;
	private Image buffer;
	private final Random random = new Random();

	//the game
	public PlayerShip playerShip;
	public Image playerImage;
	/**
	 * multiplier starts at 1 and rises by one each time the game goes round past LAST_LEVEL.
	 */
	public int score, level, difficulty, multiplier = 1, weaponLevel = 1;
	public int moveDirection = 0;
	//fire key held: the player is shooting, and the beam weapons stay on
	public boolean firing = false;
	public int heat = 0;
	public Vector foes = new Vector(), pickups = new Vector();
	public Boss boss;
	public EggRocket rocket;
	//foes of a stream still to come, and the frames between two of them
	public int spawnLeft, spawnGap, spawnTimer, levelEndTimer;
	//frames since the level started
	public int levelFrame;

	//formation parameters, read by Foe's patterns
	public int ringSize, rotation;
	/**
	 * Null on levels whose pattern does not set them.
	 */
	public int[] phases, centerXs, centerYs, speeds, sides;

	public GameCanvas(ChickenInvaders midlet) {
		this.midlet = midlet;
		// Full-screen mode is set before the size is read, so the size covers the whole display.
		setFullScreenMode(true);
		screenWidth = getWidth();
		screenHeight = getHeight();
		if (catalogMode == 6) {
			ChickenInvaders.moreGames = midlet.getAppProperty("UNITYGAMECATALOGURL");
		}
		loadTexts(0);
		//created in the body, so that no field initialiser overwrites the soundAvailable it sets
		try {
			sound = new SoundManager(this);
		} catch (Throwable t) {
			soundAvailable = false;
		}
		playEffect(12);
		// The loop thread starts last, once texts and sound exist, since its first frame draws the
		// menu from texts.
		new Thread(this).start();
	}

	/** Fills texts from the UTF-8 resource of the language, one text a line. */
	public final void loadTexts(int lang) {
		// At most 154 lines are read: later lines are ignored and missing ones stay null. Only a
		// line ended by a newline is stored.
		String[] loaded = new String[154];
		try {
			InputStreamReader in = new InputStreamReader(getClass().getResourceAsStream("/lang/" + languages[lang] + ".txt"), "UTF-8");
			StringBuffer line = new StringBuffer();
			int n = 0;
			for (int c = in.read(); c != -1 && n < loaded.length; c = in.read()) {
				if (c == '\n') {
					loaded[n++] = line.toString();
					line.setLength(0);
				} else if (c != '\r') {
					line.append((char) c);
				}
			}
			in.close();
			// texts and language change only after the whole file has been read. A failure leaves
			// the previous language in place, and on the first call leaves texts null.
			texts = loaded;
			language = lang;
		} catch (Exception e) {
			System.out.println("GameCanvas initResources : " + e.toString());
		}
	}

	//-------------------------------------------------------
	//                   Loop and screen

	public final void run() {
		while (looping) {
			long start = System.currentTimeMillis();
			step();
			repaint();
			// Waits until paint has shown the buffer, so the frame time includes the copy to the
			// screen.
			serviceRepaints();
			// A frame that took 45 ms sleeps 15 ms. One that took 70 ms still sleeps 1 ms, so
			// other threads still get a turn.
			long wait = FRAME_TIME - (System.currentTimeMillis() - start);
			try {
				Thread.sleep(wait > 0 ? wait : 1);
			} catch (InterruptedException e) {
			}
		}
	}

	/** Paints one frame into the buffer; in play this also moves everything once. */
	public final synchronized void step() {
		// The buffer is remade whenever sizeChanged has changed the screen size.
		if (buffer == null || buffer.getWidth() != screenWidth || buffer.getHeight() != screenHeight) {
			buffer = Image.createImage(screenWidth, screenHeight);
		}
		Graphics g = buffer.getGraphics();
		g.setFont(font);
		// While paused, nothing moves and the screen is not cleared: the paused text is drawn over
		// the last frame.
		if (paused) {
			drawCentred(g, texts[TXT_PAUSED], screenHeight / 2, 0xFFFFFF);
			return;
		}
		g.setColor(0);
		g.fillRect(0, 0, screenWidth, screenHeight);
		switch (screen) {
			case MENU:
			case OPTIONS:
				String[] labels = menuLabels();
				for (int i = 0; i < labels.length; i++) {
					// Rows are two font heights apart and the block is centred: a 208 px screen, a
					// 13 px font and 4 entries put the rows at y 52, 78, 104 and 130.
					drawCentred(g, labels[i], (screenHeight - labels.length * 2 * font.getHeight()) / 2 + i * 2 * font.getHeight(), i == cursor ? 0xFFD700 : 0xFFFFFF);
				}
				break;
			case PLAY:
				playFrame(g);
				break;
			case GAMEOVER:
				drawCentred(g, texts[TXT_GAME_OVER], screenHeight / 2 - font.getHeight(), 0xFF4040);
				drawCentred(g, texts[TXT_SCORE] + " " + score, screenHeight / 2 + font.getHeight(), 0xFFFFFF);
				break;
		}
	}

	/**
	 * Before the first step there is no buffer, and nothing is drawn.
	 */
	protected final void paint(Graphics g) {
		if (buffer != null) {
			g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

	protected final void sizeChanged(int w, int h) {
		screenWidth = w;
		screenHeight = h;
	}

	private void drawCentred(Graphics g, String text, int y, int color) {
		g.setColor(color);
		g.drawString(text, screenWidth / 2, y, Graphics.TOP | Graphics.HCENTER);
	}

	/** The entries of the menu on screen: the main menu shows "More games" only in catalogue mode 6. */
	public final int[] menuItems() {
		if (screen == OPTIONS) {
			return new int[] {ITEM_SOUND, ITEM_LANGUAGE, ITEM_BACK};
		}
		return catalogMode == 6 ? new int[] {ITEM_PLAY, ITEM_OPTIONS, ITEM_MORE, ITEM_EXIT} : new int[] {ITEM_PLAY, ITEM_OPTIONS, ITEM_EXIT};
	}

	public final String[] menuLabels() {
		int[] items = menuItems();
		String[] labels = new String[items.length];
		for (int i = 0; i < items.length; i++) {
			if (screen == OPTIONS) {
				switch (items[i]) {
					case ITEM_SOUND: labels[i] = texts[soundEnabled ? TXT_SOUND_ON : TXT_SOUND_OFF]; break;
					case ITEM_LANGUAGE: labels[i] = texts[TXT_LANGUAGE] + ": " + languages[language]; break;
					default: labels[i] = texts[TXT_BACK]; break;
				}
			} else {
				// On the main menu, each ITEM_ value is also the index of its text, 0 to 3.
				labels[i] = texts[items[i]];
			}
		}
		return labels;
	}

	//-------------------------------------------------------
	//                   Keys

	protected final synchronized void keyPressed(int keyCode) {
		// The key that ends a pause only resumes the game; it is not acted on.
		if (paused) {
			paused = false;
			effectsEnabled = true;
			if (screen == MENU || screen == OPTIONS) {
				playEffect(12);
			}
			return;
		}
		int action = getGameAction(keyCode);
		switch (screen) {
			case MENU:
			case OPTIONS:
				int[] items = menuItems();
				if (action == UP) {
					// Adding items.length keeps the value non-negative: from 0 with 3 entries, it
					// wraps to 2.
					cursor = (cursor + items.length - 1) % items.length;
				} else if (action == DOWN) {
					cursor = (cursor + 1) % items.length;
				} else if (action == FIRE) {
					choose(items[cursor]);
				} else if (screen == OPTIONS && (action == LEFT || action == RIGHT) && items[cursor] == ITEM_LANGUAGE) {
					choose(ITEM_LANGUAGE);
				} else if (screen == OPTIONS && keyCode < 0 && action == 0) {
					//a soft key goes back
					screen = MENU;
					cursor = 0;
				}
				break;
			case PLAY:
				// The pound key is tested before the game action, so it always launches a missile.
				if (keyCode == KEY_POUND) {
					launchMissile();
				} else if (action == FIRE) {
					firing = true;
				} else if (action == LEFT || action == RIGHT || action == UP || action == DOWN) {
					// moveDirection is 1 for left, 2 right, 3 up, 4 down and 0 for none. A release
					// clears only boosting, so the last direction stays.
					moveDirection = action == LEFT ? 1 : action == RIGHT ? 2 : action == UP ? 3 : 4;
					playerShip.boosting = true;
				}
				break;
			case GAMEOVER:
				enterMenu();
				break;
		}
	}

	protected final synchronized void keyReleased(int keyCode) {
		if (screen == PLAY) {
			int action = getGameAction(keyCode);
			if (action == FIRE) {
				firing = false;
			} else if (action == LEFT || action == RIGHT || action == UP || action == DOWN) {
				playerShip.boosting = false;
			}
		}
	}

	private void choose(int item) {
		if (screen == OPTIONS) {
			switch (item) {
				case ITEM_SOUND:
					soundEnabled = !soundEnabled;
					if (soundEnabled) {
						playEffect(12);
					} else {
						stopSounds();
					}
					break;
				case ITEM_LANGUAGE:
					loadTexts((language + 1) % languages.length);
					break;
				default:
					screen = MENU;
					cursor = 0;
					break;
			}
			return;
		}
		switch (item) {
			case ITEM_PLAY:
				newGame();
				break;
			case ITEM_OPTIONS:
				screen = OPTIONS;
				cursor = 0;
				break;
			case ITEM_MORE:
				try {
					//MIDP 2 serves the request once the MIDlet has exited
					if (midlet.platformRequest(ChickenInvaders.moreGames)) {
						// Exits only when platformRequest returns true; otherwise the menu stays.
						exit();
					}
				} catch (Exception e) {
					System.out.println("moreGames : " + e.toString());
				}
				break;
			case ITEM_EXIT:
				exit();
				break;
		}
	}

	public final void exit() {
		// Cleared first, so the loop thread ends after its current frame.
		looping = false;
		stopSounds();
		midlet.exitMIDlet();
	}

	protected final synchronized void hideNotify() {
		paused = true;
		effectsEnabled = false;
		stopSounds();
		// Held keys are cleared here, so nothing stays held when the screen comes back.
		moveDirection = 0;
		firing = false;
		if (playerShip != null) {
			playerShip.boosting = false;
		}
	}

	//-------------------------------------------------------
	//                   Sound

	/** Plays SoundManager's clip n, 0..12. */
	public final void playEffect(int n) {
		if (sound == null) {
			return;
		}
		switch (n) {
			case 0: sound.playMissileExplosion(); break;
			case 1: sound.playOverheat(); break;
			case 2: sound.playEating(); break;
			case 3: sound.playCoin(); break;
			case 4: sound.playSmallExplosion(); break;
			case 5: sound.playSplat(); break;
			case 6: sound.playPlayerExplosion(); break;
			case 7: sound.playChickenDie(); break;
			case 8: sound.playChickenBossDie(); break;
			case 9: sound.playBossExplosion(); break;
			case 10: sound.playRock(); break;
			case 11: sound.playWeaponPowerup(); break;
			case 12: sound.playMenu(); break;
		}
	}

	private void stopSounds() {
		//stopAll expects every player to exist, which holds only when sound is available
		if (sound != null && soundAvailable) {
			sound.stopAll();
		}
	}

	//-------------------------------------------------------
	//                   Shared helpers

	/** Random number from min up to, but not including, max; min when the range is empty. */
	public final int randomBetween(int min, int max) {
		// randomBetween(3, 3) and randomBetween(5, 2) return min; randomInt(0, 2) gives 0, 1 or 2.
		return max <= min ? min : min + random.nextInt(max - min);
	}

	/** Random number from min to max, both included. */
	public final int randomInt(int min, int max) {
		return randomBetween(min, max + 1);
	}

	/** Sine of an angle in degrees, times 256. */
	public static int sin(int degrees) {
		// Java's % keeps the sign, so -30 stays -30, becomes 330 and reads -sinTable[30].
		degrees %= 360;
		if (degrees < 0) {
			degrees += 360;
		}
		if (degrees <= 90) {
			return sinTable[degrees];
		}
		// Mirrors into the 0-90 table: 135 reads sinTable[45], and 200 reads -sinTable[20].
		if (degrees <= 180) {
			return sinTable[180 - degrees];
		}
		if (degrees <= 270) {
			return -sinTable[degrees - 180];
		}
		return -sinTable[360 - degrees];
	}

	public static int cos(int degrees) {
		return sin(degrees + 90);
	}

	/** Draws the w x h region at (srcX, srcY) of img with its top-left corner at (x, y). */
	public static void drawFrame(Graphics g, int x, int y, Image img, int srcX, int srcY, int w, int h) {
		g.drawRegion(img, srcX, srcY, w, h, 0, x, y, Graphics.TOP | Graphics.LEFT);
	}

	/** True when the rectangle lies at least partly on the screen. */
	public static boolean hitTest(int x, int y, int w, int h) {
		// A rectangle that only touches an edge, such as one with x + w == 0, counts as off
		// screen.
		return x + w > 0 && y + h > 0 && x < screenWidth && y < screenHeight;
	}

	//-------------------------------------------------------
	//                   Game and levels

	private void enterMenu() {
		screen = MENU;
		cursor = 0;
		playEffect(12);
	}

	public final void newGame() {
		stopSounds();
		score = 0;
		difficulty = 0;
		multiplier = 1;
		// Ship images are loaded before playerImage and the ship are made from them.
		PlayerShip.loadResources(1);
		if (Pickup.images == null) {
			Pickup.loadImages(0);
		}
		playerImage = PlayerShip.images[0];
		playerShip = new PlayerShip(this);
		playerShip.reset();
		playerShip.posX = (screenWidth - PlayerShip.getFrameWidth()) / 2;
		playerShip.posY = screenHeight - PlayerShip.playerHeight;
		playerShip.lives = 3;
		firing = false;
		heat = 0;
		rocket = null;
		pickups.removeAllElements();
		startLevel(0);
		screen = PLAY;
	}

	/** Called from the ship's paint when the last life is lost; runs once however often it is called. */
	public final void gameOver() {
		// A second call, or one after the game has left PLAY, does nothing.
		if (screen != PLAY) {
			return;
		}
		screen = GAMEOVER;
		firing = false;
		stopSounds();
	}

	public final void addScore(int points) {
		score += points;
	}

	/** Drops a pickup of the kind; Boss calls it from its own threads. */
	public final synchronized void dropItem(int x, int y, byte kind) {
		pickups.addElement(new Pickup(x, y, kind, (byte) 0, this));
	}

	public final void startLevel(int newLevel) {
		level = newLevel;
		// Foe's static counters belong to one level and are reset before its images and foes are
		// made.
		Foe.escapes = 0;
		Foe.bonusDropped = false;
		Foe.giftCount = 0;
		Foe.stage = 0;
		Foe.loadImages(level);
		Enemy.loadImages(level);
		EggRocket.loadResources(level);
		// 1 on levels 0-39, 2 on 40-79, 3 on 80-119 and 4 on 120.
		weaponLevel = level / 40 + 1;
		foes.removeAllElements();
		boss = null;
		spawnLeft = 0;
		spawnTimer = 0;
		levelEndTimer = 0;
		levelFrame = 0;
		switch (level) {
			case 0: case 60: case 90:
				addFoe(0);
				break;
			case 20:
				addFoe(8);
				break;
			case 30: case 80: case 110:
				addFoe(10);
				break;
			case 50:
				addFoe(9);
				break;
			case 10: case 40: case 70: case 100: case 120:
				buildBoss();
				break;
			default:
				//streams: a fixed number over the level, one every spawnGap frames
				switch (streamType()) {
					case 0:
						buildFormation();
						break;
					case 2: case 6:
						// The last foe of a stream appears spawnLeft * spawnGap frames in: 8 * 40
						// = 320, 12 * 25 = 300, 20 * 15 = 300.
						spawnLeft = 8;
						spawnGap = 40;
						break;
					case 7:
						spawnLeft = 12;
						spawnGap = 25;
						break;
					default:
						spawnLeft = 20;
						spawnGap = 15;
						break;
				}
				break;
		}
	}

	/** The foe type that a stream level sends, or 0 on the other levels. */
	private int streamType() {
		// Fixed levels are tested first and the ranges before the endings, so level 46 sends 12
		// rather than 4, and 49 sends 12 rather than 5.
		switch (level) {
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
		if (level % 10 == 6 && level != 16) {
			return 4;
		}
		return level % 10 == 9 ? 5 : 0;
	}

	private Foe addFoe(int type) {
		Foe foe = new Foe(this, (byte) type);
		foes.addElement(foe);
		return foe;
	}

	/** The next foe of a stream, placed where its move code expects it. */
	private void spawnStreamFoe() {
		int type = streamType();
		Foe foe = addFoe(type);
		int w = Foe.widthOf((short) type, foe.subtype), h = Foe.heightOf((short) type, foe.subtype);
		switch (type) {
			case 4: case 11: case 12:
				//4 moves down, right, left, down-left or down-right; 11 and 12 also up (5)
				foe.direction = randomBetween(0, type == 4 ? 5 : 6);
				switch (foe.direction) {
					// Each start lies just outside the edge the foe enters from.
					case 1: foe.posX = -w; foe.posY = randomBetween(0, screenHeight / 2); break;
					case 2: foe.posX = screenWidth; foe.posY = randomBetween(0, screenHeight / 2); break;
					case 3: foe.posX = randomBetween(screenWidth / 2, screenWidth); foe.posY = -h; break;
					case 4: foe.posX = randomBetween(-w, screenWidth / 2); foe.posY = -h; break;
					case 5: foe.posX = randomBetween(0, screenWidth - w); foe.posY = screenHeight; break;
					default: foe.posX = randomBetween(0, screenWidth - w); foe.posY = -h; break;
				}
				break;
			case 5:
				foe.posX = randomBetween(0, screenWidth - w);
				foe.posY = -h;
				break;
			case 7:
				foe.posX = -w;
				foe.posY = randomBetween(0, screenHeight / 2);
				break;
			case 6:
				if (level == 72) {
					//path 0 rises on the left and fires right, path 1 on the right and fires left
					int path = spawnLeft % 2;
					foe.setPosition(path == 0 ? 0 : screenWidth - w, screenHeight + h, path);
				}
				break;
		}
	}

	private void buildBoss() {
		try {
			if (level == LAST_LEVEL) {
				Image surface = Image.createImage("/120/yolkSurface.png");
				// The yolk surface spans the screen and starts just above it, at minus its own
				// height.
				boss = new Boss(this, (byte) 12, 0, -surface.getHeight(), screenWidth, surface.getHeight(), (byte) 2, (byte) 0, (byte) 2, 400000);
			} else {
				//the UFO strip holds five frames
				Image ufo = Image.createImage("/10/ufo.png");
				// Here the image serves only for its size, and w is one of its five frames.
				int w = ufo.getWidth() / 5, h = ufo.getHeight();
				// Type, the 2 + level / 40 argument and health all follow the level: level 70
				// gives type 7, 3 and UFO_HEALTH[2] = 110000.
				boss = new Boss(this, (byte) (level / 10), (screenWidth - w) / 2, -h, w, h, (byte) (2 + level / 40), (byte) 0, (byte) 3, UFO_HEALTH[level / 30]);
			}
		} catch (Exception e) {
			// If the image cannot be read, boss stays null, and with no foes either, the level
			// ends after the usual pause.
			System.out.println("GameCanvas initResources : " + e.toString());
		}
	}

	/** Lays out the formation chickens (type 1) of the level as its pattern in Foe expects them. */
	private void buildFormation() {
		int w = Foe.widthOf((short) 1, 0), h = Foe.heightOf((short) 1, 0), top = h / 2;
		//chickens side by side (at most the 8 of a row), the ship's row, and the centre that rings and grids turn round
		int across = Math.min(8, screenWidth / w), bottom = screenHeight - PlayerShip.playerHeight;
		// With a 176 px screen and 20 px chickens, across is 8 and margin is (176 - 160) / 2 = 8.
		// cy is halfway down to the ship's row, and span is the largest radius that fits on both
		// axes.
		int cx = (screenWidth - w) / 2, cy = (bottom - h) / 2, span = Math.min(cx, cy), margin = (screenWidth - across * w) / 2;
		int n, i, g, ox;
		boolean fromLeft;
		ringSize = 0;
		rotation = 0;
		phases = centerXs = centerYs = speeds = sides = null;
		switch (level) {
			case 1: case 11: case 21: case 31: case 51: case 61: case 71: case 81: case 101: case 111:
				//columns of 4, in one line along the bottom from the side opposite the arc they turn up on
				fromLeft = (level - 1) % 20 == 0;
				for (i = 0; i < 4 * across; i++) {
					formationFoe(i, fromLeft ? -w * (i + 1) : screenWidth + w * i, screenHeight - w, margin + i / 4 * w, top);
				}
				break;
			case 2: case 35: case 115:
				//one group of ringSize for each parabola (originX 1..4); its two roses sit on opposite sides
				ringSize = 6;
				n = 4;
				int rose = screenWidth / 2 - 2 * h;
				phases = new int[2 * n];
				centerXs = new int[2 * n];
				centerYs = new int[2 * n];
				speeds = new int[2 * n];
				for (i = 0; i < 2 * n; i++) {
					g = i / 2;
					//sin(2t) is 0 at the start angle, so each rose starts at its centre; 4 degrees a step give one whole rose in 45 steps
					phases[i] = (g * 90 + i % 2 * 180) % 360;
					speeds[i] = 4;
					centerXs[i] = (g + i) % 2 == 0 ? rose : screenWidth - w - rose;
					centerYs[i] = i % 2 == 0 ? rose + top : bottom - h - rose;
				}
				for (i = 0; i < n * ringSize; i++) {
					// Each group enters 18 widths after the one before: its 6 side by side, then a
					// gap of 12 widths.
					formationFoe(i, screenWidth + w * (i % ringSize + i / ringSize * 3 * ringSize), 0, i / ringSize + 1, 0);
				}
				break;
			case 4: case 14: case 24: case 34: case 54: case 64: case 74: case 84: case 104: case 114:
				//4 rows of 8 slots, of which the screen holds 'across'; rows 0 and 2 come in from the left, 1 and 3 from the right
				for (i = 0; i < 4 * across; i++) {
					g = i / across;
					// Slots are numbered 8 to a row even when fewer fit, so slot / 8 is always the
					// row: with across 6, the fourth of row 2 is slot 19.
					formationFoe(g * 8 + i % across, g % 2 == 0 ? -w * (i % across + 1) : screenWidth + w * (i % across), top + g * h, margin, top + g * h);
				}
				break;
			case 7: case 17: case 27: case 37: case 57: case 67: case 77: case 87: case 107: case 117:
				//columns of 4: slots below 16 come in from the left to the left-hand columns, from 16 on from the right
				n = (across + 1) / 2;
				for (i = 0; i < 4 * across; i++) {
					g = i / 4;
					// Right-hand columns always start at slot 16: with across 5, the 3 left
					// columns take slots 0-11, the right ones 16-23, and 12-15 stay empty.
					formationFoe(g < n ? i : 16 + i - 4 * n, g < n ? -w * (g + 1) : screenWidth + w * (g - n), top + i % 4 * h, margin + g * w, top);
				}
				break;
			case 8: case 52: case 105:
				//rings of 8, 12, 16 and 20 (radius size*h/6) round one centre, as many as fit; slots 8-19 come in from the left
				n = 0;
				// With 18 px chickens the radii are 24, 36, 48 and 60. A span of 60 takes all four
				// rings: 56 chickens in slots 0-7, 8-19, 20-35 and 36-55.
				for (g = 8; g <= 20 && g * h / 6 <= span; g += 4) {
					n += g;
				}
				for (i = 0; i < n; i++) {
					fromLeft = i >= 8 && i < 20;
					formationFoe(i, fromLeft ? -w * (i - 7) : screenWidth + w * (i % 20), i >= 20 && i < 36 ? 0 : screenHeight / 2 - 20, cx, cy);
				}
				break;
			case 12: case 82:
				//4 groups of 12 from the top corners, 0-11 and 24-35 on the left, 12-23 and 36-47 on the right
				for (i = 0; i < 48; i++) {
					formationFoe(i, i / 12 % 2 == 0 ? -w * (i % 12 + 1) : screenWidth + w * (i % 12), 0, 0, 0);
				}
				break;
			case 13: case 73: case 103:
				//2 groups of 6 (two triangles), one above the other, pointing down and up; from the left and the right
				phases = new int[] {90, 270};
				for (i = 0; i < 12; i++) {
					g = i / 6;
					// With 18 px chickens and top 9, the groups sit at y 27 and 72.
					formationFoe(i, g == 0 ? -w * (i + 1) : screenWidth + w * (i - 6), top + h + g * 5 * h / 2, cx, top + h + g * 5 * h / 2);
				}
				break;
			case 18: case 75:
				//a ring of 8 that spirals in round the centre: originX is each one's angle, originY 1 the turn
				n = 8;
				sides = new int[] {level == 18 ? 0 : 2};
				centerXs = new int[] {cx};
				centerYs = new int[] {cy};
				phases = new int[] {span};
				for (i = 0; i < n; i++) {
					// The angles run 0, 45, ..., 315, and each chicken starts at the height it
					// will have on the ring.
					formationFoe(i, sides[0] < 2 ? -w : screenWidth, cy + span * sin(i * 360 / n) / 255, i * 360 / n, 1);
				}
				break;
			case 22: case 38: case 63:
				//two rings of ringSize round one centre, phases holds their radii; they come down from above it
				ringSize = 6;
				phases = new int[] {span, span / 2};
				for (i = 0; i < 2 * ringSize; i++) {
					formationFoe(i, cx, -h * (i + 1), cx, cy);
				}
				break;
			case 28: case 58: case 102: case 118:
				//one grid of ringSize round the centre; 102's 6x2 grid only fits upright, so two of them side by side
				ringSize = level == 28 ? 9 : level == 118 ? 16 : 12;
				n = level == 102 ? 2 : 1;
				phases = new int[n];
				for (i = 0; i < n * ringSize; i++) {
					g = i / ringSize;
					phases[g] = level == 102 ? 90 : 0;
					// With a 176 px screen and 20 px chickens, the two grids of level 102 sit at x
					// 34 and 122.
					ox = n == 1 ? cx : (2 * g + 1) * screenWidth / 4 - w / 2;
					formationFoe(i, ox, -h * (i % ringSize + 1), ox, cy);
				}
				break;
			case 32: case 65: case 113:
				//8 chasers in a line above the screen, one after another
				for (i = 0; i < 8; i++) {
					// Spread from x 0 to screenWidth - w: with 176 and 20 px, about 22 px apart,
					// the last at 156.
					formationFoe(i, i * (screenWidth - w) / 7, -h * (i + 1), 0, 0);
				}
				break;
			case 33: case 68: case 83:
				//2 groups of 6 (two triangles), one above the other, coming down from above
				for (i = 0; i < 12; i++) {
					formationFoe(i, cx, -h * (i + 1), cx, w / 2 + i / 6 * (3 * w / 2 + h));
				}
				break;
			case 5: case 53: case 62: case 88:
				//6 lines across the screen above the top, two heights apart; they fall at speeds[0]
				speeds = new int[] {2 + level / 40};
				for (i = 0; i < 6 * across; i++) {
					// Row r starts at -h - 2rh, so the rows enter one after another with a
					// row-height gap.
					formationFoe(i, margin + i % across * w, -h - i / across * 2 * h, 0, 0);
				}
				break;
		}
		//one chequered chicken a formation
		if (foes.size() > 0) {
			((Foe) foes.elementAt(randomBetween(0, foes.size()))).frameRow = 55;
		}
	}

	/** A formation chicken with its slot, start position and origin; its body colour and variant follow the slot. */
	private void formationFoe(int slot, int x, int y, int ox, int oy) {
		Foe foe = addFoe(1);
		foe.slot = slot;
		foe.posX = x;
		foe.posY = y;
		foe.originX = ox;
		foe.originY = oy;
		// The body row changes every 4 slots and shifts with the level: slot 9 on level 21 uses
		// row (2 + 21) % 8 = 7.
		foe.frameRow = (slot / 4 + level) % 8;
		foe.frameCol = randomBetween(0, 3);
		foe.variant = slot % 3;
	}

	/** Per-frame duties of the formation patterns that Foe leaves to the game. */
	private void moveFormation() {
		switch (level) {
			case 8: case 52: case 105: case 22: case 38: case 63:
				// At 2 degrees a frame, the ring makes one turn every 180 frames, about 11 s.
				rotation = (rotation + 2) % 360;
				break;
			case 12: case 82:
				//a group of 12 every 50 frames
				Foe.stage = Math.min(3, levelFrame / 50);
				break;
			case 5: case 53: case 62: case 88:
				for (int i = 0; i < foes.size(); i++) {
					Foe foe = (Foe) foes.elementAt(i);
					// A chicken that has fallen past the bottom is retired to state 4 without a
					// hit, so it no longer holds the level open.
					if (foe.alive && foe.posY >= screenHeight) {
						foe.alive = false;
						foe.state = 4;
					}
				}
				break;
		}
	}

	public final void nextLevel() {
		int next = level + 1;
		// Level 16 is never reached this way. After 120 the game goes back to 1, not 0, with
		// difficulty and multiplier one higher.
		if (next == 16) {
			next = 17;
		}
		if (next > LAST_LEVEL) {
			next = 1;
			difficulty++;
			multiplier++;
		}
		startLevel(next);
	}

	//-------------------------------------------------------
	//                   One frame of play

	private void playFrame(Graphics g) {
		PlayerShip ship = playerShip;
		levelFrame++;
		// The first foe of a stream comes spawnGap frames into the level.
		if (spawnLeft > 0 && ++spawnTimer >= spawnGap) {
			spawnTimer = 0;
			spawnStreamFoe();
			spawnLeft--;
		}
		moveFormation();
		// The level is done only when no stream foe is left to spawn, every foe is in state 4 and
		// there is no boss. Pickups never hold it open.
		boolean done = spawnLeft == 0;
		for (int i = 0; i < foes.size(); i++) {
			Foe foe = (Foe) foes.elementAt(i);
			if (foe.state != 4) {
				done = false;
				foe.paint(g);
				// Only a live foe in state 0 rams the ship, and it takes its own hit only when
				// explodeShip started an explosion. A foe touching a ship that is already
				// exploding is spared.
				if (foe.alive && foe.state == 0 && BossWeapon.overlaps(foeX(foe), foeY(foe), Foe.widthOf(foe.type, foe.subtype), Foe.heightOf(foe.type, foe.subtype), ship.posX, ship.posY, PlayerShip.getFrameWidth(), PlayerShip.getFrameHeight()) && explodeShip()) {
					foe.takeHit(1);
				}
			}
			// The shots of a foe in state 4 still fly and still hit; only the foe itself stops
			// being drawn and counted.
			Enemy[] shots = foe.projectiles;
			for (int s = 0; shots != null && s < shots.length; s++) {
				if (shots[s] != null && shots[s].active) {
					shots[s].render(g, foe.posX, foe.posY);
					hitShip(shots[s], foe);
				}
			}
		}
		if (boss != null) {
			done = false;
			boss.draw(g);
			if (boss.exited) {
				boss = null;
			} else if (boss.active && BossWeapon.overlaps(bossX(), bossY(), boss.width, boss.height, ship.posX, ship.posY, PlayerShip.getFrameWidth(), PlayerShip.getFrameHeight())) {
				explodeShip();
			}
		}
		//step() holds the lock that dropItem takes, so Boss's threads add no pickup meanwhile
		for (int i = pickups.size() - 1; i >= 0; i--) {
			Pickup p = (Pickup) pickups.elementAt(i);
			if (p.active) {
				p.paint(g);
			}
			if (p.active && ship.state != 1 && BossWeapon.overlaps(p.posX, p.posY, p.widthOf(p.kind), p.heightOf(p.kind), ship.posX, ship.posY, PlayerShip.getFrameWidth(), PlayerShip.getFrameHeight())) {
				ship.applyPowerup(p.kind, p.phase);
				p.active = false;
			}
			if (!p.active) {
				pickups.removeElementAt(i);
			}
		}
		for (int b = 0; b < ship.bullets.length; b++) {
			for (int m = 0; m < ship.bullets[b].length; m++) {
				Enemy shot = ship.bullets[b][m];
				if (shot != null && shot.active) {
					shot.render(g, ship.posX, ship.posY);
					// render can switch the shot off, so it is tested again before it can hit.
					if (shot.active) {
						hitTargets(shot);
					}
				}
			}
		}
		//the gun heats while fire is held; past the limit it stops, showing the warning, until it has cooled
		if (firing && !ship.showingWarning && ship.state != 1) {
			ship.fire();
			// Heat rises one a frame while fire is held, and the 61st frame sets the warning. From
			// then on, holding fire neither shoots nor cools, so the gun recovers only once fire
			// is released and heat has counted back down to 0.
			if (++heat > HEAT_LIMIT) {
				ship.showingWarning = true;
				playEffect(1);
			}
		} else if (!firing && heat > 0 && --heat == 0) {
			ship.showingWarning = false;
		}
		g.setFont(font);
		ship.paint(g);
		// The ship's paint may have called gameOver, in which case the HUD and the level end are
		// skipped this frame.
		if (screen != PLAY) {
			return;
		}
		if (rocket != null && rocket.active) {
			rocket.draw(g);
		}
		//score and level, then lives and missiles: the four do not fit one line of a 176 px screen
		g.setColor(0xFFFFFF);
		g.drawString(texts[TXT_SCORE] + " " + score, 1, 1, Graphics.TOP | Graphics.LEFT);
		g.drawString(texts[TXT_LEVEL] + " " + level, screenWidth - 1, 1, Graphics.TOP | Graphics.RIGHT);
		g.drawString(texts[TXT_LIVES] + " " + ship.lives, 1, 1 + font.getHeight(), Graphics.TOP | Graphics.LEFT);
		g.drawString(texts[TXT_MISSILES] + " " + ship.bonusCount, screenWidth - 1, 1 + font.getHeight(), Graphics.TOP | Graphics.RIGHT);
		// levelEndTimer grows only on done frames, so the next level starts on the 41st of them,
		// about 2.5 s at FRAME_TIME.
		if (done && ++levelEndTimer > LEVEL_PAUSE) {
			nextLevel();
		}
	}

	//type 9 is drawn centred on its position
	private static int foeX(Foe foe) {
		return foe.type == 9 ? foe.posX - Foe.widthOf((short) 9, foe.subtype) / 2 : foe.posX;
	}

	private static int foeY(Foe foe) {
		return foe.type == 9 ? foe.posY - Foe.heightOf((short) 9, foe.subtype) / 2 : foe.posY;
	}

	//the bouncing yolk (13) is drawn centred on its position
	private int bossX() {
		return boss.bossType == 13 ? boss.posX - boss.width / 2 : boss.posX;
	}

	private int bossY() {
		return boss.bossType == 13 ? boss.posY - boss.height / 2 : boss.posY;
	}

	/** Starts the ship's explosion if it can be hit (state 0); true when it did. */
	private boolean explodeShip() {
		// State 0 is the only state that can be hit, so a second hit in the same frame does
		// nothing.
		if (playerShip.state != 0) {
			return false;
		}
		playerShip.state = 1;
		playEffect(6);
		return true;
	}

	/** Tests a foe's shot against the ship. */
	private void hitShip(Enemy shot, Foe foe) {
		int x = shot.posX, y = shot.posY, w = Enemy.frameWidth(shot.type, shot.direction), h = Enemy.frameHeight(shot.type, shot.direction);
		switch (shot.type) {
			case 7:
			case 9:
				if (shot.phase != 0) {
					return;
				}
				break;
			case 8:
				//a horizontal beam from the drone's side to the screen edge
				x = shot.direction == 0 ? shot.posX + Foe.widthOf((short) 6, 0) : 0;
				w = shot.length;
				break;
			case 11:
				//direction 0 crosses the screen horizontally, 1 vertically
				if (shot.direction == 0) {
					x = 0;
					w = screenWidth;
				} else {
					y = 0;
					h = screenHeight;
				}
				break;
		}
		if (BossWeapon.overlaps(x, y, w, h, playerShip.posX, playerShip.posY, PlayerShip.getFrameWidth(), PlayerShip.getFrameHeight()) && explodeShip()) {
			// Types 9 and 10 vanish on hitting the ship, and the others go to phase 1. A shot that
			// touches a ship not in state 0 is left as it is.
			if (shot.type == 9 || shot.type == 10) {
				shot.active = false;
			} else {
				shot.phase = 1;
			}
		}
	}

	/**
	 * Tests one of the ship's shots against the foes and the boss. Types 0, 1 and 3 are spent on
	 * the first target; the beams (2 and 4) reach up to the nearest target in their column.
	 */
	private void hitTargets(Enemy shot) {
		boolean beam = shot.type == 2 || shot.type == 4;
		if (!beam && shot.phase != 0) {
			return;
		}
		int w = Enemy.frameWidth(shot.type, shot.direction);
		// A beam tests its whole column, from the top of the screen down to the ship's top edge;
		// other shots test only their own frame.
		int y = beam ? 0 : shot.posY, h = beam ? playerShip.posY : Enemy.frameHeight(shot.type, shot.direction);
		Foe target = null;
		int bottom = Integer.MIN_VALUE;
		for (int i = 0; i < foes.size(); i++) {
			Foe foe = (Foe) foes.elementAt(i);
			int fh = Foe.heightOf(foe.type, foe.subtype);
			// Of all the foes the shot overlaps, the target is the one whose bottom edge is
			// lowest, that is, nearest the ship.
			if (foe.alive && foeY(foe) + fh > bottom && BossWeapon.overlaps(shot.posX, y, w, h, foeX(foe), foeY(foe), Foe.widthOf(foe.type, foe.subtype), fh)) {
				target = foe;
				bottom = foeY(foe) + fh;
			}
		}
		// The boss wins over that foe only when its bottom edge is lower still; only one of them
		// takes damage per shot per frame.
		boolean onBoss = boss != null && boss.active && bossY() + boss.height > bottom && BossWeapon.overlaps(shot.posX, y, w, h, bossX(), bossY(), boss.width, boss.height);
		if (onBoss) {
			bottom = bossY() + boss.height;
			boss.takeDamage(shot.type, playerShip.powerLevel, shot.direction);
		} else if (target != null) {
			target.takeDamage(shot.type, playerShip.powerLevel, shot.direction);
		} else {
			// Nothing is in reach: a beam is marked detached, and any other shot flies on.
			shot.attached = false;
			return;
		}
		if (beam) {
			shot.attached = true;
			// The beam stops at the target's bottom edge: with the ship at y 150 and a target
			// ending at y 90, it is 60 long. It is never negative.
			shot.length = Math.max(0, playerShip.posY - bottom);
		} else {
			// Phase 1 marks a non-beam shot as spent, and the test at the top skips it from then
			// on.
			shot.phase = 1;
		}
	}

	/** The missile key: spends one bonus on a rocket that flies to the screen centre. */
	public final void launchMissile() {
		// One rocket at a time: a key press while it flies spends no bonus.
		if (playerShip.bonusCount > 0 && (rocket == null || !rocket.active)) {
			playerShip.bonusCount--;
			rocket = new EggRocket(playerShip.posX + PlayerShip.getFrameWidth() / 2, playerShip.posY, (byte) 11, (byte) 0, this);
		}
	}

	/** The missile has reached the screen centre: it hits every live foe and the boss. */
	public final void onEggLanded() {
		playEffect(0);
		playerShip.shaking = true;
		for (int i = 0; i < foes.size(); i++) {
			Foe foe = (Foe) foes.elementAt(i);
			if (foe.alive) {
				foe.takeHit(0);
			}
		}
		if (boss != null && boss.active) {
			boss.takeHit(0);
		}
	}
}
