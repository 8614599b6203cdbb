/*
 * Drives one on-screen enemy: its type and game.level pick how it moves, fires, is drawn, takes
 * damage and drops items. The constructor stores the shared GameCanvas and builds a blast sprite
 * for some types. It then calls reset() for per-level health and start position, and
 * initTypeState() for the first attack delay and shot capacity. Each paint(g) call first advances
 * movement and firing through tickAttack while alive, then draws by state: 0 is the live foe, 1 a
 * death or blast animation that ends by setting state 4, after which nothing is drawn. takeDamage
 * and takeHit lower health or kill outright, and a kill calls dropLoot, adds score and moves to
 * state 1. The static images array is shared by every Foe, so loadImages must run for the current
 * level before any Foe is built or measured.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Implementing GameTables is what lets timings, shotDamage, scores, blastFrames, cometFrames and
 * clothOffsets be read here without a qualifier. Lookups into them are indexed by game.level, a
 * foe type, a shot kind or a subtype, so those tables need an entry for every value used below.
 */
public final class Foe implements GameTables {

	// Localização e Movimento
	public  int posX, posY;
	/**
	 * Formation anchor for the carousel, geometry, huddle, square-dance, double and treble
	 * routines, which place the foe at an offset from it. moveAcrobatics instead reads originX as
	 * a shape selector from 1 to 4 and uses originY as a step counter. moveSurrounded uses originX
	 * as the spiral's angle offset and originY as its angle multiplier.
	 */
	public  int originX = 0, originY = 0;
	/**
	 * timer is a per-routine frame counter: the wander period, the chase delay or the wave angle
	 * in degrees. frameTick paces animation so sheets advance every second or third paint. For
	 * types 0, 8, 9 and 10 each damaging hit sets frameTick back to 0; for type 0 that restarts
	 * the hit flash drawn in paint.
	 */
	public  int timer = 0, frameTick = 0;
	/**
	 * Nothing in this class changes type after construction. state 0 is alive and drawn normally,
	 * 1 plays the death or blast animation, and 4 is finished: paint draws nothing for 4 and
	 * tickAttack only acts in state 0. movePhase is the step within whichever move routine the
	 * type uses; takeDamage and takeHit also set it to steer falling or exit paths.
	 */
	public  byte type, state = 0, movePhase = 0;
	/**
	 * Variant within a type: asteroid size, saucer size, drone facing, comet row or which sheet
	 * type 5 draws. Type 9 rewrites it on every paint to the piece being shown, so widthOf and
	 * heightOf follow that animation.
	 */
	public  byte subtype = 0;
	/**
	 * Frame counter used by moveWander for types 0 and 10: while exploding, a spark is added on
	 * every second call, when the count passes 1 and is set back to 0.
	 */
	private byte spawnTicks;
	/**
	 * Shared flag with several meanings. The bosses set it true in reset so moveWander can force
	 * the level 50 descent. fireShots sets it when no shot of the foe is active or when a type is
	 * allowed to shoot, and canFire returns it after recomputing it.
	 */
	private boolean ready;

	// Saúde e Dano
	public  int maxHealth = 0, health = 0;

	// Ataque e Comportamento
	public  boolean alive = false;
	/**
	 * Type 0 draws its death sheet from images[2] while this is true. paint sets it while
	 * frameTick is under 3, which holds on the first two paints after construction and after each
	 * hit that resets frameTick. takeHit also sets it for types 0, 8, 9 and 10. Only reset()
	 * clears it.
	 */
	public  boolean exploding = false;
	private boolean reached;
	/**
	 * Counts paints until the next volley; tickAttack fires once it exceeds timings[game.level].
	 * initTypeState seeds it so foes in one wave do not all start at the same count. Type 6 also
	 * uses it to draw a flash image during the last five counts before a shot.
	 */
	public  int attackTimer = 0;
	/**
	 * Pool of ten spark effects. addSpark writes into the first entry that is null or no longer
	 * alive, so at most ten sparks play at once and extra requests are dropped.
	 */
	private AClosure[] sparks = new AClosure[10];
	/**
	 * Shots owned by this foe. The array length caps how many can be in play at once; reset sizes
	 * it for some levels and initTypeState resizes it again for types 1 to 5, 7, 11 and 12.
	 * fireShots fills entries either by resetting an existing Enemy or by creating a new one.
	 */
	public  Enemy[] projectiles = new Enemy[6];

	// Sprites e Animação
	public  Sprite mainSprite, secondarySprite;
	/**
	 * frameRow and frameCol pick the body cell of type 1 inside the 3-column by 8-row sheet
	 * images[2]; they are set outside this class. frameIndex and flapFrame are wrap-around
	 * animation counters, and burstStep is the row of blastFrames used during a death burst.
	 */
	public  int frameRow, frameCol, frameIndex = 0, burstStep, flapFrame = 0;
	/**
	 * Scratch value reused by several methods: the wander turn period, the straight-line speed,
	 * the damage taken so far on the cloth boss, and the random shot kind in fireShots.
	 */
	private int tempValue = 0;

	/**
	 * Static, so every Foe shares one GameCanvas and each constructor overwrites it with the core
	 * it is given.
	 */
	public  static GameCanvas game;
	/**
	 * pending is the number of balloons still attached for type 2: paint draws one balloon image
	 * per value and each hit pops one. moveWander and moveZigzag reuse it as their pixel step.
	 * radius is the orbit radius the formation routines compute before turning an angle into destX
	 * and destY.
	 */
	public  int speed = 0, destX, destY, radius = 0, pending = 0;
	/**
	 * In moveAcrobatics, the first of two consecutive entries in game.centerXs, centerYs, phases
	 * and speeds; the foe loops around entry pathIndex and then around entry pathIndex + 1.
	 */
	public  int pathIndex = 0;
	/**
	 * Per-paint velocity chosen by moveToward. Callers add it to posX and posY while moveToward
	 * returns false; being bytes, steps stay small, at most 12 pixels for the speeds used here.
	 */
	private byte stepX, stepY;

	/**
	 * Detachable pieces of the cloth boss on levels 30, 80 and 110. They exist only when reset ran
	 * for those levels, and the damage bands in takeDamage and takeHit pick which piece to launch.
	 */
	private EggRocket[] cloths;
	private int clothCount;

	/**
	 * Position of this foe within its wave. The formation routines derive its ring, segment, row,
	 * column and angle from it, and moveByPattern uses it to release zigzag groups.
	 */
	public  int slot = 0;
	/**
	 * Heading chosen per routine: 0 to 7 in moveWander, 0 to 5 in moveStraight and 0 to 4 in
	 * moveLinear, and 0 for left-to-right or anything else for right-to-left in moveWave.
	 */
	public  int direction = 0;
	/**
	 * Overloaded small integer: the smoke sheet and frame column of type 5, the sprite transform
	 * for a death burst, the last cloth piece launched, the volley size of type 8 in fireShots,
	 * the zigzag turning height, and the value canFire tests.
	 */
	public  int variant = 0;
	private int distX = 0;        //distancia aa posicao do alvo 				
	private int distY = 0;
	private int angle = 0;       //angulo a movimentar dependendo do metodo da trigonometria a aplicar
	/**
	 * Index within a group, usually slot modulo the group size; moveChase reuses it as the
	 * per-slot delay multiplier.
	 */
	private int segment = 0;

	// Controles gerais
	public static boolean bonusDropped = false;     
	/**
	 * Number of extra zigzag groups released on levels 12 and 82: slots 12 to 23 move once stage
	 * is above 0, 24 to 35 above 1 and 36 to 47 above 2.
	 */
	public static int stage = 0;       
	/**
	 * escapes counts foes that reached state 4 by leaving the screen or by finishing a blast
	 * animation in paint. giftCount is shared by all foes and limits drops of item 1.
	 */
	public static short escapes = 0, giftCount = 0;     
	/**
	 * Scratch coordinates for blast placement. After a kill targetX also holds the number of
	 * random blast copies, from randomBetween(2, 5), that paint draws per frame in state 1.
	 */
	private int targetX, targetY;
	/**
	 * Sheet array for the current level, filled by loadImages. Its layout differs by level, so an
	 * index such as images[4] means different art on different levels.
	 */
	public  static Image[] images;

	/**
	 * game must be stored first, because reset and initTypeState read game.level and
	 * game.difficulty.
	 */
	public Foe(GameCanvas core, byte foeType) {
		game = core;
		type = foeType;
		alive = true;
		state = 0;
		// Types listed here get their blast sprite now, each cut from a 9-frame horizontal strip,
		// so a 270-pixel strip gives 30-pixel frames. Types 0, 9 and 10 draw their burst from
		// blastFrames instead, and type 8 draws images[1] whole.
		switch (type) {
			case 0: frameIndex = 0; flapFrame = 0; burstStep = 0; break;
			case 1: frameIndex = 0; secondarySprite = new Sprite(images[1], images[1].getWidth() / 9, images[1].getHeight()); break;
			case 2: secondarySprite = new Sprite(images[5], images[5].getWidth() / 9, images[5].getHeight()); flapFrame = 0; break;
			case 4: case 11: case 12: secondarySprite = new Sprite(images[3], images[3].getWidth() / 9, images[3].getHeight()); break;
			case 5: secondarySprite = new Sprite(images[1], images[1].getWidth() / 9, images[1].getHeight()); break;
			case 6: secondarySprite = new Sprite(images[1], images[1].getWidth() / 9, images[1].getHeight()); break;
			case 7: secondarySprite = new Sprite(images[3], images[3].getWidth() / 9, images[3].getHeight()); break;
			case 9: burstStep = 0; break;
			case 10: frameIndex = 0; flapFrame = 0; burstStep = 0; break;
		}

		// Order matters: initTypeState replaces the projectiles array that reset sized, so the
		// per-type sizes win over the per-level ones for the types it lists.
		reset();
		initTypeState();
	}

	/**
	 * Loads the image set for the level; each group of levels has its own array
	 * layout, so the indexes used elsewhere depend on this table. Load errors are only printed,
	 * leaving images partly filled.
	 */
	public static void loadImages(int level) {
		try {
			switch (level) {
			// Each case lists every level that shares one layout; a level in no list gets the
			// default chicken set.
			case 0: case 60: case 90: 
				images = null;
				images = new Image[5];
				images[0] = Image.createImage("/0_30/big_chicken_30.png");
				images[1] = Image.createImage("/chicken_blast.png");
				images[2] = Image.createImage("/0_30/big_chicken_die.png");
				images[3] = Image.createImage("/feathers-strip.png");
			break;
			case 3: case 55: case 85: case 108:
				images = null;
				images = new Image[9];
				images[0] = Image.createImage("/3/balloon_chicken.png");
				images[1] = Image.createImage("/3/balloons-1.png");
				images[2] = Image.createImage("/3/balloons-2.png");
				images[3] = Image.createImage("/feathers-strip.png");
				images[4] = Image.createImage("/3/rotate-balloonChicken.png");
				images[5] = Image.createImage("/smoke-strip.png");
				images[6] = Image.createImage("/3/balloons-3.png");
				images[7] = Image.createImage("/3/balloons-4.png");
				images[8] = Image.createImage("/3/balloons-5.png");
			break;
			case 6: case 26: case 36: case 56:
			case 66: case 76: case 86: case 106: case 116: 
				images = null;
				images = new Image[4];
				images[0] = Image.createImage("/6/asteroid-01.png");
				images[1] = Image.createImage("/6/asteroid-02.png");
				images[2] = Image.createImage("/6/asteroid-03.png");
				images[3] = Image.createImage("/smoke-strip.png");
			break;
			case 15: case 25: case 72: 
				images = null;
				images = new Image[3];
				images[0] = Image.createImage("/15/egg-drone.png");
				images[1] = Image.createImage("/smoke-strip.png");
				images[2] = Image.createImage("/15/cyanblue.png");
				break;
			case 23: case 78: case 112:
				images = null;
				images = new Image[4];
				images[0] = Image.createImage("/23/flyingsaucer_small.png");
				images[1] = Image.createImage("/23/flyingsaucer_med.png");
				// This layout leaves index 2 null, and the comet layout below leaves 1 and 2 null.
				images[3] = Image.createImage("/smoke-strip.png");
				break;
			case 30: case 80: case 110:
				images = null;
				images = new Image[5];
				images[0] = Image.createImage("/0_30/big_chicken_30.png");
				images[1] = Image.createImage("/chicken_blast.png");
				images[2] = Image.createImage("/0_30/big_chicken_die.png");
				images[3] = Image.createImage("/feathers-strip.png");
				images[4] = Image.createImage("/0_30/nude.png");
				break;
			case 41: case 42: case 43: case 44: case 45:
			case 46: case 47: case 48: case 49: 
				images = null;
				images = new Image[4];
				images[0] = Image.createImage("/41/comet.png");          
				images[3] = Image.createImage("/smoke-strip.png");      
				break;
			case 20:
				images = null;
				images = new Image[3];
				images[0] = Image.createImage("/20/BossMotherHen_Egg1.png");
				images[1] = Image.createImage("/egg-screen_milky_hen.png");
				images[2] = Image.createImage("/20/BossMotherHen_Egg2.png");
				break;
			case 9: case 19: case 29:
			case 39: case 59: case 69:
			case 79:  case 89: case 109: case 119: 
				images = null;
				images = new Image[7];
				images[0] = Image.createImage("/9/treasure_chest_1.png");
				images[1] = Image.createImage("/smoke-strip.png");
				images[2] = Image.createImage("/9/smoke_red.png");
				images[3] = Image.createImage("/9/smoke_yellow.png");
				images[4] = Image.createImage("/9/smoke_green.png");
				images[5] = Image.createImage("/9/treasure_chest_2.png");
				images[6] = Image.createImage("/9/treasure_chest_3.png");
				break;
			case 50:
				images = null;
				images = new Image[2];
				images[0] = Image.createImage("/50/boss-sphere.png");
				images[1] = Image.createImage("/chicken_blast.png");
				break;
			case 91: case 92: case 93: case 94: case 95:
			case 96: case 97: case 98: case 99:
				images = null;
				images = new Image[4];
				images[0] = Image.createImage("/91/Red_asteroid-01.png");
				images[1] = Image.createImage("/91/Red_asteroid-02.png");
				images[2] = Image.createImage("/91/Red_asteroid-03.png");
				images[3] = Image.createImage("/smoke-strip.png");
				break;
			default:
				images = null;
				images = new Image[5]; 
				images[0] = Image.createImage("/chicken_wings.png");
				images[1] = Image.createImage("/smoke-strip.png");
				images[2] = Image.createImage("/chickens_body.png");
				images[3] = Image.createImage("/feathers-strip.png");
				images[4] = Image.createImage("/chicken_chequer.png");
				break;
			}
			
			
		} catch (Exception e) {
			// A failed load stops at that entry: images keeps the new array with the remaining
			// entries null, and the exception is only printed.
			System.out.println("Foe initResources : "+e.toString());
			e.printStackTrace();
		}
	}
	/**
	 * Clears motion and life state, then sets health, start position and shot capacity from
	 * game.level. Regular-wave health scales with game.difficulty and game.multiplier: multiplier
	 * 2 and difficulty 1 give 2 * (100 + 100) = 400. Fields of a level in no case stay as cleared
	 * here.
	 */
	public final void reset() {
		movePhase = 0;
		state = 0;
		posX = 0;
		posY = 0;
		originX = 0;
		timer = 0;
		frameTick = 0;
		slot = 0;
		direction = 0;
		pending = 0;
		alive = true;
		exploding = false;

		
		switch (game.level) {
		case 0:
			direction = 3;
			// Boss-scale health that ignores the multiplier: difficulty 1 gives 50000 + 50000 =
			// 100000.
			maxHealth = (50000 + (game.difficulty * 50000));
			health = maxHealth;
			// Starts at a random x that keeps the whole frame on screen, and one frame height
			// above the top edge so it enters from outside.
			posX = game.randomBetween(0, GameCanvas.screenWidth - widthOf((short) 0, subtype));
			posY = -heightOf((short) 0, 0);
			projectiles = new Enemy[3];
			ready = true;
			break;
		//regular foes
		case 1: case 2: case 4: case 5: case 7:
		case 8: case 11: case 12: case 13: case 14:
		case 17: case 18: case 21: case 22: case 24:
		case 27: case 28: case 31: case 32: case 34:
		case 35: case 37: case 51: case 52: case 53:
		case 54: case 57: case 58: case 61: case 62:
		case 64: case 65: case 67: case 71: case 73:
		case 74: case 75: case 77: case 81: case 82:
		case 84: case 87: case 88:
		case 101: case 102: case 103: case 104: case 107:
		case 111: case 113: case 114: case 115: case 117: case 118:
			maxHealth = game.multiplier * (100 + (game.difficulty * 100)); 
			health = maxHealth; 
			break;
		//balloon chicken
		case 3: case 55: case 85: case 108:
			switch (game.level) {
			// pending is the balloon count; each level has a wider random range, plus one so at
			// least one balloon is attached.
			case 3: pending = game.randomBetween(0, 2) + 1; break;
			case 55: pending = game.randomBetween(0, 3) + 1; break;
			case 85: pending = game.randomBetween(0, 4) + 1; break;
			case 108:pending = game.randomBetween(0, 5) + 1; break;
			}
			direction = game.randomBetween(0, 2);
			// Each balloon adds 100 health: difficulty 0 with pending 2 gives 100 + 0 + 200 = 300.
			maxHealth = 100 + (game.difficulty * 100) + (pending * 100); 
			health = maxHealth; 
			break;
		//asteroid
		case 6: case 26: case 36: case 56:
		case 66: case 76: case 86: case 106:
		case 116: case 91: case 92: case 93: 
		case 94: case 95: case 96: case 97:
		case 98: case 99: 
			// subtype picks one of the three asteroid sheets; larger sheets get more health, for
			// example subtype 2 at difficulty 1 and multiplier 1 gives 300 + 300 = 600.
			subtype = (byte) game.randomBetween(0, 3);
			switch (subtype) {
			case 0: 
				maxHealth = (100 + (game.difficulty * 100)) * game.multiplier; 
				mainSprite = new Sprite(images[0], images[0].getWidth() / 5, images[0].getHeight()); break;
			case 1: 
				maxHealth = (200 + (game.difficulty * 200)) * game.multiplier; 
				mainSprite = new Sprite(images[1], images[1].getWidth() / 5, images[1].getHeight()); break;
			case 2: 
				maxHealth = (300 + (game.difficulty * 300)) * game.multiplier; 
				mainSprite = new Sprite(images[2], images[2].getWidth() / 5, images[2].getHeight()); break;
			}
			health = maxHealth;
			// Ping-pong sequence over the five frames, so the rock animates 0 to 4 and back
			// without a jump.
			mainSprite.setFrameSequence(new int[]{0, 1, 2, 3, 4, 3, 2, 1});
			mainSprite.setFrame(0); 
			break;
		//treasure chest
		case 9: case 19: case 29:
		case 39: case 59: case 69:
		case 79: case 89: case 109: case 119: 
			subtype = (byte) game.randomBetween(0, 3);
			variant = game.randomBetween(0, 3);
			maxHealth = 100; 
			health = maxHealth;
			// variant picks the red, yellow or green smoke strip, each cut into 6 frames; the same
			// variant later picks the frame column that paint draws for type 5.
			switch (variant) {
			case 0: secondarySprite = new Sprite(images[2], images[2].getWidth() / 6, images[2].getHeight()); break;
			case 1: secondarySprite = new Sprite(images[3], images[3].getWidth() / 6, images[3].getHeight()); break;
			case 2: secondarySprite = new Sprite(images[4], images[4].getWidth() / 6, images[4].getHeight()); break;
			}
			secondarySprite.setFrameSequence(new int[]{0, 1, 2, 3, 4, 5, 4, 3, 2, 1});
			secondarySprite.setFrame(0); 
			break;
		//flying saucer
		case 23: case 78: case 112:
			// Two saucer sizes with 7-frame sheets; subtype 1 has two and a half times the health
			// of subtype 0.
			subtype = (byte) game.randomBetween(0, 2);
			switch (subtype) {
			case 0: 
				maxHealth = (100 + (game.difficulty * 100)) * game.multiplier;
				mainSprite = new Sprite(images[0], images[0].getWidth() / 7, images[0].getHeight()); break;
			case 1: 
				maxHealth = (250 + (game.difficulty * 250)) * game.multiplier;
				mainSprite = new Sprite(images[1], images[1].getWidth() / 7, images[1].getHeight()); break;
			}
			health = maxHealth; 
			mainSprite.setFrame(0); 
			break;
		//egg drones
		case 15: case 25: case 72:
			// Drones have a single shot slot. Level 15 starts them two frame heights below the
			// screen and level 25 two heights above it, matching moveVertical, which moves level
			// 15 up and level 25 down.
			maxHealth = (500 + (game.difficulty * 500)) * game.multiplier;
			health = maxHealth;
			projectiles = new Enemy[1];
			switch (game.level) {
			case 15: posX = game.randomBetween(0, GameCanvas.screenWidth - widthOf(type, subtype)); posY = GameCanvas.screenHeight + (heightOf(type, subtype) * 2); setPosition(posX, posY, 0); break;
			case 25: posX = game.randomBetween(0, GameCanvas.screenWidth - widthOf(type, subtype)); posY = -heightOf(type, subtype) * 2; setPosition(posX, posY, 0); break;
			// Level 72 leaves the position at 0; setPosition later chooses subtype from its path
			// argument.
			case 72: posX = 0; posY = 0; break;
			} 
			break;
		//bosses
		case 20:
			// Starts horizontally from the screen centre, one frame height above the top, heading
			// down, with eight shot slots for fireShots' growing volleys.
			direction = 3;
			maxHealth = (40000 + (game.difficulty * 40000));
			health = maxHealth;
			posX = GameCanvas.screenWidth / 2;
			posY = -heightOf(type, subtype);
			projectiles = new Enemy[8];
			ready = true;
			break;
		case 30: case 80: case 110:
			switch (game.level) {
			case 30: maxHealth = (63000 + (game.difficulty * 63000)); break;
			case 80: maxHealth = (121500 + (game.difficulty * 121500)); break;
			case 110: maxHealth = (209000 + (game.difficulty * 209000)); break;
			}
			direction = 3;
			health = maxHealth;
			posX = GameCanvas.screenWidth / 2;
			posY = -heightOf(type, subtype);
			projectiles = new Enemy[10]; 
			// Nine pieces, indexes 0 to 8, which are the indexes the band tables launch.
			clothCount = 9; 
			cloths = new EggRocket[clothCount];
			ready = true;
			// The nine cloths are built at the boss's start position; later launches move them
			// from the current posX.
			for (int i = 0; i < cloths.length; i++) {
				cloths[i] = new EggRocket(posX, posY, (byte) 10, (byte) i, game);
			}
			break;
		case 50:
			// No direction is set here: while ready stays true and the foe is still near the top,
			// moveWander forces it downward.
			maxHealth = (50000 + (game.difficulty * 50000));
			health = maxHealth; 
			posX = GameCanvas.screenWidth / 2;
			posY = -heightOf(type, subtype);
			projectiles = new Enemy[2];
			ready = true;
			break;
		case 60: case 90:
			direction = 3;
			maxHealth = (120000 + (game.difficulty * 120000)); 
			health = maxHealth;
			// Random x between one fifth of the screen width and the last position where the frame
			// still fits.
			posX = game.randomBetween(GameCanvas.screenWidth / 5, GameCanvas.screenWidth - widthOf((short) 0, subtype));
			posY = -heightOf((short) 0, 0); 
			projectiles = new Enemy[3];
			ready = true;
			break;
		case 41: case 42: case 43: case 44: case 45:
		case 46: case 47: case 48: case 49: 
			// Levels 45 to 49 draw from two comet rows of cometFrames instead of three.
			if (game.level >= 45) subtype = (byte) game.randomBetween(0, 2);
			else subtype = (byte) game.randomBetween(0, 3);
			maxHealth = 300 + (game.difficulty * 300);
			health = maxHealth;
			break;
		}
	}
//fim reset
	private void initTypeState() {
		// Asteroid, treasure and comet levels keep attackTimer at its field value; level 20 starts
		// ten counts short of firing; every other level starts at a random count so foes fire at
		// staggered times.
		switch (game.level) {
		case 6: case 26: case 36: 
		case 56: case 66: case 76:
		case 86: case 106: case 116:
		case 91: case 92: case 93: case 94:
		case 95: case 96: case 97: case 98:
		case 99: case 9: case 19: case 29:
		case 39: case 59: case 69: case 79:
		case 89: case 109: case 119:
		case 41: case 42: case 43: case 44: case 45:
		case 46: case 47: case 48: case 49:
		break;
		// Example: with timings 60 the boss starts at 50 and tickAttack fires on the eleventh
		// paint, when the count first exceeds 60.
		case 20: attackTimer = timings[game.level] - 10; break;
		default: attackTimer = game.randomBetween(0, timings[game.level]); break;	
		}
		
		// Types 1 and 2 hold one shot, type 7 three, and types 3, 4, 5, 11 and 12 none; other
		// types keep the size set in reset or the field default of six.
		switch (type) {
		case 1: case 2:
			if (projectiles != null) {
				projectiles = null;
			}
			projectiles = new Enemy[1];
			break; 
		case 3: case 4: case 5: case 11: case 12:
			if (projectiles != null) {
				projectiles = null;
			}
			// An empty array is enough because tickAttack never counts attackTimer for these
			// types, so fireShots is not reached.
			projectiles = new Enemy[0];
			break; 
		case 7: projectiles = new Enemy[3]; break; 
		}
	}
	/**
	 * Frame width for a foe type; subtype picks the variant where a type has several sheets.
	 * Unknown types or variants give 0.
	 */
	public static int widthOf(short foeType, int subtype) {
		switch (foeType) {
		case 0:  case 10: return images[0].getWidth() / 7;
		case 1:  return images[0].getWidth() / 4;
		case 2:  return images[0].getWidth();
		case 3:  return images[0].getWidth() / 3;
		case 4:  case 11: 
			switch (subtype) {
			case 0:  return images[0].getWidth() / 5;
			case 1:  return images[1].getWidth() / 5;
			case 2:  return images[2].getWidth() / 5;
			} break;
		case 5:
			switch (subtype) {
			case 0:  return images[0].getWidth() / 3;
			case 1:  return images[5].getWidth() / 3;
			case 2:  return images[6].getWidth() / 3;
			} break;
		case 6:  return images[0].getWidth();
		case 7:
			switch (subtype) {
			case 0:  return images[0].getWidth() / 7;
			case 1:  return images[1].getWidth() / 7;
			} break;
		case 8:  return images[0].getWidth();
		case 9:
			switch (subtype) {
			// The type 9 sheet is split at x = 33 into two pieces; paint draws subtypes 2 and 3
			// with transform 5, a quarter turn, which is why subtype 2 reports the image height as
			// its width.
			case 0:  return 33;
			case 1:  case 3:   return images[0].getWidth() - 33;
			case 2:  return images[0].getHeight();
			} break;
		// Each cometFrames row holds the source x, y, width and height of one comet cell, the same
		// four values paint passes to drawRegion.
		case 12: return cometFrames[subtype][2];
		}
		return 0;
	}
	//fim widthOf
	public static int heightOf(short foeType, int subtype) {
		// Height companion to widthOf with the same cases; type 9 reports the full image height
		// for subtype 0 and the cut width 33 for subtypes 1 to 3, and unknown cases give 0.
		switch (foeType) {
		case 0:  case 10: return images[0].getHeight();
		case 1:  return images[0].getHeight();
		case 2:  return images[0].getHeight();
		case 3:  return images[0].getHeight();
		case 4:  case 11:
			switch (subtype) {
			case 0:  return images[0].getHeight();
			case 1:  return images[1].getHeight();
			case 2:  return images[2].getHeight();
			} break;
		case 5:
			switch (subtype) {
			case 0:  return images[0].getHeight();
			case 1:  return images[5].getHeight();
			case 2:  return images[6].getHeight();
			}
		break;
		case 6:  return images[0].getHeight();
		case 7:
			switch (subtype) {
			case 0:  return images[0].getHeight();
			case 1:  return images[1].getHeight();
			} break;
		case 8:  return images[0].getHeight();
		case 9:
			switch (subtype) {
			case 0:  return images[0].getHeight();
			case 1:  
			case 2:  
			case 3:  return 33;
			} break;
		case 12: return cometFrames[subtype][3];
		}

		return 0;
	}
	//fim heightOf
	public final void setPosition(int px, int py, int path) {
		// Places the foe and, on drone levels, picks its facing: levels 15 and 25 use which half
		// of the screen x falls in, and level 72 uses the path argument.
		posX = px;
		posY = py;
		switch (game.level) {
		case 15: case 25:
		if (posX < GameCanvas.screenWidth / 2)	subtype = 0;
		else subtype = 1;
		break;
		case 72:
			if (path == 0) subtype = 0;
			else if (path == 1) subtype = 1;
		break;
		}
	}
	//fim setPosition
	private void tickAttack() {
		// Moves the foe by type, then for every type except 3, 4, 5, 11 and 12 counts attackTimer
		// and fires once it passes timings[game.level]; outside state 0 nothing happens.
		switch (state) {
		case 0:
			switch (type) {
			case 0: case 8: case 10: moveWander(); break;
			case 1: moveByPattern(); break;
			case 2: moveWave(); break;
			case 4: moveLinear(); break;
			case 5: moveFall(); break;
			case 6: moveVertical(); break;
			case 7: moveHorizontal(); break;
			case 9: moveWander(); break;
			case 11: case 12: moveStraight(); break; 
			}

			switch (type) {
			case 3: case 4: case 5: case 11: case 12:
				break;
			default: 
				attackTimer++;	
				// The count must exceed the table value, so timings 60 fires on the 61st count
				// after a reset to 0.
				if (attackTimer > timings[game.level]) {
					if (alive) {
						fireShots();
						attackTimer = 0;
					}
				}
				break;
			}
			break;
		}
	}
	//fim tickAttack
	public final void paint(Graphics g) {
		// Drawing and simulation share this call: each paint advances movement and firing once, so
		// paint must be called exactly once per game frame.
		if (alive) tickAttack();
		switch (state) {
		case 0:
			switch (type) {
			case 0: 
				frameTick++;
				// frameTick is 1 and then 2 on the two paints after a hit sets it to 0, so each
				// hit adds two sparks and turns on the damaged sheet.
				if (frameTick < 3) {
					addSpark();
					exploding = true;
				}
				if (exploding) {
					flapFrame += 1;
					// Seven steps map to columns 0, 1, 2, 3, 3, 2, 1 of the four-column death
					// sheet, a ping-pong that advances on every paint.
					flapFrame = (flapFrame >= 7 ? 0 : flapFrame);
					switch (flapFrame) {
					case 0: g.drawRegion(images[2], flapFrame *(images[2].getWidth() / 4), 0, images[2].getWidth() / 4, images[2].getHeight(), 0, posX, posY, 0); break;
					case 1: case 6: g.drawRegion(images[2], 1 *(images[2].getWidth() / 4), 0, images[2].getWidth() / 4, images[2].getHeight(), 0, posX, posY, 0); break;
					case 2: case 5:g.drawRegion(images[2], 2 *(images[2].getWidth() / 4), 0, images[2].getWidth() / 4, images[2].getHeight(), 0, posX, posY, 0); break;
					case 3: case 4: g.drawRegion(images[2], 3 *(images[2].getWidth() / 4), 0, images[2].getWidth() / 4, images[2].getHeight(), 0, posX, posY, 0); break;
					}
				} else {
					frameIndex += 1;
					// Twelve steps map to columns 0 to 6 and back to 1 of the seven-column sheet,
					// so the flap swings both ways without a jump.
					frameIndex = (frameIndex >= 12 ? 0 : frameIndex);
					switch (frameIndex) {
					case 0: g.drawRegion(images[0], 0, 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
					case 1: case 11: g.drawRegion(images[0], 1 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
					case 2: case 10: g.drawRegion(images[0], 2 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
					case 3: case 9: g.drawRegion(images[0], 3 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
					case 4: case 8: g.drawRegion(images[0], 4 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
					case 5: case 7: g.drawRegion(images[0], 5 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
					case 6: g.drawRegion(images[0], 6 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
					}
				}
				
				paintSparks(g);
				break;
			case 1:	
				frameTick += 1;
				// The wing frame changes on every second paint; six steps map to columns 0, 1, 2,
				// 3, 2, 1 of the four-column wing sheet, and the body is drawn on top.
				if (frameTick > 1) {
					frameIndex += 1;
					frameIndex = (frameIndex >= 6 ? 0 : frameIndex);
					frameTick = 0;
				}
				switch (frameIndex) {
				case 0: g.drawRegion(images[0], 0, 0, images[0].getWidth() / 4, images[0].getHeight(), 0, posX, posY, 0); break;
				case 1: case 5: g.drawRegion(images[0], 1 *(images[0].getWidth() / 4), 0, images[0].getWidth() / 4, images[0].getHeight(), 0, posX, posY, 0); break;
				case 2: case 4: g.drawRegion(images[0], 2 *(images[0].getWidth() / 4), 0, images[0].getWidth() / 4, images[0].getHeight(), 0, posX, posY, 0); break;
				case 3: g.drawRegion(images[0], 3 *(images[0].getWidth() / 4), 0, images[0].getWidth() / 4, images[0].getHeight(), 0, posX, posY, 0); break;		
				}
				switch (frameRow) {
				// frameRow 55 marks the special chicken drawn from images[4]; dropLoot drops
				// three of item 42 for it below level 110.
				case 55: g.drawImage(images[4], posX, posY, 0); break;
				default: g.drawRegion(images[2], frameCol * (images[2].getWidth() / 3), frameRow * (images[2].getHeight() / 8), images[2].getWidth() / 3, images[2].getHeight() / 8, 0, posX, posY, 0); break; //frames dos corpos 
				}
				
				paintSparks(g);	
				break;
			
			case 2:
				// With balloons left the body hangs under the balloon image for the current count,
				// drawn directly above it. With none, the spin sheet images[4] is shown in halves
				// with rotations and mirrors, changing every third paint.
				switch (pending) {
				case 0:
					frameTick += 1;
					if (frameTick > 2) {
						flapFrame += 1;
						frameTick = 0;
					}
					flapFrame = (flapFrame >= 8 ? 0 : flapFrame);
					switch (flapFrame) {
					case 0: g.drawRegion(images[4], 0, 0, images[4].getWidth() / 2, images[4].getHeight(), 0, posX, posY, 0); break;
					case 1: g.drawRegion(images[4], images[4].getWidth() / 2, 0, images[4].getWidth() / 2, images[4].getHeight(), 0, posX, posY, 0); break;
					case 2: g.drawRegion(images[4], 0, 0, images[4].getWidth() / 2, images[4].getHeight(), 5, posX, posY, 0); break;
					case 3: g.drawRegion(images[4], images[4].getWidth() / 2, 0, images[4].getWidth() / 2, images[4].getHeight(), 5, posX, posY, 0); break;
					case 4: g.drawRegion(images[4], 0, 0, images[4].getWidth() / 2, images[4].getHeight(), 3, posX, posY, 0); break;
					case 5: g.drawRegion(images[4], images[4].getWidth() / 2, 0, images[4].getWidth() / 2, images[4].getHeight(), 7, posX, posY, 0); break;
					case 6: g.drawRegion(images[4], 0, 0, images[4].getWidth() / 2, images[4].getHeight(), 7, posX, posY, 0); break;
					case 7: g.drawRegion(images[4], images[4].getWidth() / 2, 0, images[4].getWidth() / 2, images[4].getHeight(), 1, posX, posY, 0); break;
					}
					break;
				case 1: g.drawImage(images[0], posX, posY, 0); g.drawImage(images[1], posX, posY - images[1].getHeight(), 0); break;
				case 2: g.drawImage(images[0], posX, posY, 0); g.drawImage(images[2], posX, posY - images[2].getHeight(), 0); break;			
				case 3: g.drawImage(images[0], posX, posY, 0); g.drawImage(images[6], posX, posY - images[6].getHeight(), 0); break;
				case 4: g.drawImage(images[0], posX, posY, 0); g.drawImage(images[7], posX, posY - images[7].getHeight(), 0); break;
				case 5: g.drawImage(images[0], posX, posY, 0); g.drawImage(images[8], posX, posY - images[8].getHeight(), 0); break;
				}
				
				paintSparks(g);	
				break;			
			case 4: case 11:
				// Asteroids advance their sprite sequence every third paint; the sprite is only
				// repositioned here, at draw time.
				frameTick += 1;
				if (frameTick > 2) {
					mainSprite.nextFrame();
					frameTick = 0;
				}
				mainSprite.setPosition(posX, posY);
				mainSprite.paint(g);
				break;
			case 5:
				// subtype picks one of the sheets images[0], [5] or [6], each three columns wide,
				// and variant picks the column to draw.
				switch (subtype) {
				case 0:
					switch (variant) {
					case 0: GameCanvas.drawFrame(g, posX, posY, images[0], 0, 0, images[0].getWidth() / 3, images[0].getHeight()); break;
					case 1: GameCanvas.drawFrame(g, posX, posY, images[0], 1 * images[0].getWidth() / 3, 0, images[0].getWidth() / 3, images[0].getHeight()); break;
					case 2: GameCanvas.drawFrame(g, posX, posY, images[0], 2 * images[0].getWidth() / 3, 0, images[0].getWidth() / 3, images[0].getHeight()); break;
					} 
					break;
				case 1:
					switch (variant) {
					case 0: GameCanvas.drawFrame(g, posX, posY, images[5], 0, 0, images[5].getWidth() / 3, images[5].getHeight()); break;
					case 1: GameCanvas.drawFrame(g, posX, posY, images[5], 1 * images[5].getWidth() / 3, 0, images[5].getWidth() / 3, images[5].getHeight()); break;
					case 2: GameCanvas.drawFrame(g, posX, posY, images[5], 2 * images[5].getWidth() / 3, 0, images[5].getWidth() / 3, images[5].getHeight()); break;
					} 
					break;
				case 2:
					switch (variant) {
					case 0: GameCanvas.drawFrame(g, posX, posY, images[6], 0, 0, images[6].getWidth() / 3, images[6].getHeight()); break;
					case 1: GameCanvas.drawFrame(g, posX, posY, images[6], (images[6].getWidth() / 3), 0, images[6].getWidth() / 3, images[6].getHeight()); break;
					case 2: GameCanvas.drawFrame(g, posX, posY, images[6], 2 * images[6].getWidth() / 3, 0, images[6].getWidth() / 3, images[6].getHeight()); break;
					} 
					break;
				}
				break;
			case 6:
				switch (subtype) {
				case 0:
					g.drawRegion(images[0], 0, 0, images[0].getWidth(), images[0].getHeight(), 0, posX, posY, 0);
					// The flash image is drawn only in the last five counts before tickAttack
					// fires; the outer test alone would not show it.
					if (attackTimer > timings[game.level] - 10) {
						if (attackTimer > timings[game.level] - 5) { g.drawImage(images[2], posX - 4 + 1, posY - 18 - 3 + 8, 0); }
					}
				break;
				case 1:
					// Transform 2 mirrors the drone for subtype 1, and the flash is placed at a
					// different offset to match the mirrored shape.
					g.drawRegion(images[0], 0, 0, images[0].getWidth(), images[0].getHeight(), 2, posX, posY, 0);
					if (attackTimer > timings[game.level] - 10) {
						if (attackTimer > timings[game.level] - 5) { g.drawImage(images[2], posX + 9 - 3, posY - 17 - 3 + 7, 0); }
					}
				break;
				}
				
				break;
			case 7:
				// Saucers advance one sprite frame on every paint, faster than the asteroids.
				mainSprite.nextFrame();
				mainSprite.setPosition(posX, posY);
				mainSprite.paint(g);
				break;
			case 8:
				// Switches to the second sheet once health falls to half: with maxHealth 40000
				// that happens at 20000.
				if (health <= (maxHealth / 2)) {
					g.drawImage(images[2], posX, posY, 0);
				} else {
					g.drawImage(images[0], posX, posY, 0);
				}
				break;
				
			case 9:
				// Sixteen steps changing every third paint cycle through four pieces. Anchor 3 is
				// HCENTER|VCENTER, so this type is drawn centred on posX and posY, and subtype is
				// updated to the piece shown.
				frameTick += 1;
				if (frameTick > 2) {
					frameTick = 0;
					frameIndex += 1;
					frameIndex = (frameIndex >= 16 ? 0 : frameIndex);
				}
				switch (frameIndex) {
				case 0: case 4: case 8: case 12: subtype = 0; g.drawRegion(images[0], 0, 0, 33, images[0].getHeight(), 0, posX, posY, 3); break;
				case 1: case 5: case 11: case 15: subtype = 1; g.drawRegion(images[0], 33, 0, images[0].getWidth() - 33, images[0].getHeight(), 0, posX, posY, 3); break;
				case 2: case 6: case 10: case 14: subtype = 2; g.drawRegion(images[0], 0, 0, 33, images[0].getHeight(), 5, posX, posY, 3); break;
				case 3: case 7: case 9: case 13: subtype = 3; g.drawRegion(images[0], 33, 0, images[0].getWidth() - 33, images[0].getHeight(), 5, posX, posY, 3); break;
				}
					
				
				break;
			case 10:
				// The cloth boss advances its seven-column sheet on every paint, ping-ponging like
				// type 0, then draws the body image at the offset from clothOffsets entries 16 and
				// 17.
				frameIndex += 1;
				frameIndex = (frameIndex >= 12 ? 0 : frameIndex);
				switch (frameIndex) {
				case 0: g.drawRegion(images[0], 0, 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
				case 1: case 11: g.drawRegion(images[0], 1 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
				case 2: case 10: g.drawRegion(images[0], 2 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
				case 3: case 9: g.drawRegion(images[0], 3 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
				case 4: case 8: g.drawRegion(images[0], 4 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
				case 5: case 7: g.drawRegion(images[0], 5 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
				case 6: g.drawRegion(images[0], 6 *(images[0].getWidth() / 7), 0, images[0].getWidth() / 7, images[0].getHeight(), 0, posX, posY, 0); break;
				}
				
				// Pieces still attached (state 0) are drawn before launched ones (state 1), so
				// launched pieces appear on top.
				g.drawImage(images[4], posX + clothOffsets[16], posY + clothOffsets[17], 0);
				for (int i = 0; i < cloths.length; i++) {
					if (cloths[i].state == 0) {
						cloths[i].drawCloth(g, posX, posY, frameIndex);
					}
				}
				// Cloth piece 0 is drawn again between the two passes so it sits above the state-0
				// cloths and below the launched ones.
				cloths[0].drawCloth(g, posX, posY, frameIndex);
		
				for (int i = 0; i < cloths.length; i++) {
					if (cloths[i].state == 1) {
						cloths[i].drawCloth(g, posX, posY, frameIndex);
					}
				}
				
				paintSparks(g);
				
				break;
			case 12:
				g.drawRegion(images[0], cometFrames[subtype][0], cometFrames[subtype][1], cometFrames[subtype][2], cometFrames[subtype][3], Sprite.TRANS_NONE, posX, posY, 0);
			break;
			}

		break;	
		case 1:
			switch (type) {
			case 0:  case 9: case 10:
				// One burst row per paint; six blasts are scattered at random points inside the
				// foe's box, shrunk by half a blast so they stay mostly within it.
				burstStep += 1;
				for (int i = 0; i < 6; i++) {
					targetX = game.randomBetween(posX, posX + widthOf(type, subtype) - (images[1].getWidth() / 2));
					targetY = game.randomBetween(posY, posY + heightOf(type, subtype) - (images[1].getHeight() / 2));
					// burstStep indexes blastFrames; state becomes 4 after step 4, so blastFrames
					// needs rows 1 to 4.
					g.drawRegion(images[1], blastFrames[burstStep][0], blastFrames[burstStep][1], blastFrames[burstStep][2], blastFrames[burstStep][3], variant, targetX, targetY, 0);
				}
				state = (burstStep == 4 ? (byte) 4 : state);
			break;
			case 1: case 2: case 6: case 7:
				// The blast ends on the sprite's last frame, 8 for 9-frame sheets; state 4 means
				// finished, and escapes is counted here too.
				if (secondarySprite.getFrame() == 8) {
					state = 4;
					escapes++;
				} else {
					secondarySprite.nextFrame();
				}
			break;
			case 3: case 4: case 11: case 12:
				if (secondarySprite.getFrame() == 8) {
					state = 4;
					escapes++;
				} else {
					secondarySprite.nextFrame();
				}
			break;
			// This blast strip has six frames, so the animation ends on frame 5 instead of 8.
			case 5:
				if (secondarySprite.getFrame() == 5) {
					state = 4;
					escapes++;
				} else {
					secondarySprite.nextFrame();
				}
			break;
			// Falls 10 pixels per paint and finishes once below the screen, drawing images[1] at
			// its current position.
			case 8:
				if (posY > GameCanvas.screenHeight) {
					state = 4;
					escapes++;
				} else {
					posY += 10;
				}
				
			break;
			}
			
			// Draws the blast five times: once centred over the foe, then at four diagonal offsets
			// of a quarter sprite size.
			if (type == 5) {
				targetX = posX + Math.abs(secondarySprite.getWidth() - widthOf(type, subtype)) / 2; //middle sprite
				targetY = posY + Math.abs(secondarySprite.getHeight() - heightOf(type, subtype)) / 2;
				secondarySprite.setPosition(targetX, targetY);
				secondarySprite.paint(g);
				secondarySprite.setPosition(targetX - (secondarySprite.getWidth() / 4), targetY - (secondarySprite.getHeight() / 4)); //primeira sprite
				secondarySprite.paint(g);
				secondarySprite.setPosition(targetX + (secondarySprite.getWidth() / 4), targetY - (secondarySprite.getHeight() / 4)); //segunda sprite
				secondarySprite.paint(g);
				secondarySprite.setPosition(targetX + (secondarySprite.getWidth() / 4), targetY + (secondarySprite.getHeight() / 4)); //terceira sprite
				secondarySprite.paint(g);
				secondarySprite.setPosition(targetX - (secondarySprite.getWidth() / 4), targetY + (secondarySprite.getHeight() / 4)); //quarta sprite
				secondarySprite.paint(g);
			} else {
				switch (type) {
				case 0: case 9: case 10: break;
				case 8: 
					g.drawImage(images[1], posX, posY, 0);
				break;
				default:
					// targetX was set at the kill to a count from randomBetween(2, 5); that many
					// copies are drawn at fresh random spots inside the foe every paint.
					for (int i = 0; i < targetX; i++) {				
						secondarySprite.setPosition(game.randomBetween(posX, posX + widthOf(type, subtype) - (secondarySprite.getWidth() / 2)), game.randomBetween(posY, posY + heightOf(type, subtype) - (secondarySprite.getHeight() / 2)));
						secondarySprite.paint(g);
					}
				break;
				}
				
			}
			
		
			paintSparks(g);
		}

	}//fim paint
	/**
	 * Draws every live spark in pool order; null or finished entries are skipped, so the pool may
	 * have gaps.
	 */
	private void paintSparks(Graphics g) {					
		for (int i = 0; i < sparks.length; i++) {			
			if (sparks[i] != null && sparks[i].alive) {		
				sparks[i].paint(g);							
			}													
		}														
	}															
	/**
	 * Applies one shot of kind shotType to this foe and returns the remaining health. Shot kinds 0 to
	 * 4 are handled; any other kind leaves health unchanged. Kind 4 looks damage up by power (0
	 * to 9 direct, 10 to 19 uses entry 10, 20 or more uses entry 11); other kinds index
	 * shotDamage by damageIndex.
	 */
	public final int takeDamage(short shotType, int power, int damageIndex) {
		// Every branch uses the same power table for shot kind 4; the branches differ in what
		// counts as death, the score added and whether a second hit after death is ignored.
		switch (this.type) {
		case 0:
			switch (shotType) {
			case 0:  case 1:  case 2: case 3: case 4:  
				if (shotType == 4) {
					if (power >= 20) {
						health -= shotDamage[4][11];
					} else if (power >= 10) {
						health -= shotDamage[4][10];
					} else {
						health -= shotDamage[4][power];
					}
				} else {
					health -= shotDamage[shotType][damageIndex];
				}
				
				// Restarts the hit flash: paint sees frameTick 1 and 2 on the next two calls.
				frameTick = 0;
				
				if (health <= 0) {
					// The alive check keeps the death effects, the score and the drops from firing
					// twice when extra hits land while the burst animation plays.
					if (alive) { 
						dropLoot();
						state = 1;
						variant = game.randomBetween(0, 7); //randomize frame do burst
						alive = false;
						switch (game.level) {
						case 0: game.addScore(scores[this.type]); break;
						case 60: case 90: game.addScore(200000); break;
						}
					}
				}
			break;
			}
		break;
		case 1:
			switch (shotType) {
			case 0:  case 1:  case 2: case 3: case 4:  
				if (shotType == 4) {
					if (power >= 20) {
						health -= shotDamage[4][11];
					} else if (power >= 10) {
						health -= shotDamage[4][10];
					} else {
						health -= shotDamage[4][power];
					}
				} else {
					health -= shotDamage[shotType][damageIndex];
				}
				
				if (health <= 0) {
					if (alive) { 
						dropLoot();
						state = 1;
						alive = false;
						// Levels 12, 62 and 82 use movePhase 3 after death and the other levels
						// use 4, so the move routine leaves its normal phases.
						if (game.level == 12 || game.level == 62 || game.level == 82) {
							movePhase = 3;
						} else {
							movePhase = 4;
						}
						// Score grows with the wave multiplier: multiplier 3 adds (3 - 1) * 100 =
						// 200 to the table score.
						game.addScore(scores[this.type] + ((game.multiplier - 1) * 100));
						secondarySprite.setFrame(0);
			 			// A random transform from 0 to 7 rotates or mirrors the blast, so repeated
			 			// deaths look different.
			 			secondarySprite.setTransform(game.randomBetween(0, 7));
			 			targetX = game.randomBetween(2, 5); //randomize enxame size
					}
				}
				break;
			}
			break;
		
		case 2:
			switch (shotType) {
			case 0:  case 1:  case 2: case 3: case 4:  
				// With no balloons left any hit kills, whatever the health; with balloons, each
				// hit pops one and takes damage. Example: pending 2 takes a hit to 1, the next hit
				// to 0, and a third hit kills.
				switch (pending) {
				case 0: 
					alive = false;
					game.addScore(scores[this.type] + ((game.multiplier - 1) * 1000));
					dropLoot();
					state = 1;
					movePhase = 4;
					secondarySprite.setFrame(0);
		 			secondarySprite.setTransform(game.randomBetween(0, 7));
		 			targetX = game.randomBetween(2, 5); //randomize enxame size
			 		break;
				// Falls through into the damage code: popping the last balloon sets movePhase 2,
				// which makes moveWave drop the foe straight down.
				case 1: movePhase = 2; 
				case 2: case 3: case 4: case 5:
					if (shotType == 4) {
						if (power >= 20) {
							health -= shotDamage[4][11];
						} else if (power >= 10) {
							health -= shotDamage[4][10];
						} else {
							health -= shotDamage[4][power];
						}
					} else {
						health -= shotDamage[shotType][damageIndex];
					}
				addSpark();
				pending -= 1;
				break;
				}
				break;
			}
			break;
		case 4:  
		case 11:
			switch (shotType) {
			case 0:  case 1:  case 2: case 3: case 4:
				// Small asteroids (subtype 0) die on any hit; larger ones need health at or below
				// 0 and score 400 or 700. No alive check guards these branches.
				switch (subtype) {
				case 2: 
					if (shotType == 4) {
						if (power >= 20) {
							health -= shotDamage[4][11];
						} else if (power >= 10) {
							health -= shotDamage[4][10];
						} else {
							health -= shotDamage[4][power];
						}
					} else {
						health -= shotDamage[shotType][damageIndex];
					}
					if (health <= 0) {
						dropLoot();
						alive = false;
						game.addScore(700);
						state = 1;
						secondarySprite.setFrame(0);
			 			secondarySprite.setTransform(game.randomBetween(0, 7));
			 			targetX = game.randomBetween(2, 5); //randomize enxame size
					}
					break;
				case 1: 
					if (shotType == 4) {
						if (power >= 20) {
							health -= shotDamage[4][11];
						} else if (power >= 10) {
							health -= shotDamage[4][10];
						} else {
							health -= shotDamage[4][power];
						}
					} else {
						health -= shotDamage[shotType][damageIndex];
					}
					if (health <= 0) {
						dropLoot();
						alive = false;
						game.addScore(400);
						state = 1;
						secondarySprite.setFrame(0);
			 			secondarySprite.setTransform(game.randomBetween(0, 7));
			 			targetX = game.randomBetween(2, 5); //randomize enxame size
					}
					break;
				case 0: 
					dropLoot();
					alive = false;
					game.addScore(scores[this.type]);
					state = 1;
					secondarySprite.setFrame(0);
		 			secondarySprite.setTransform(game.randomBetween(0, 7));
		 			targetX = game.randomBetween(2, 5); //randomize enxame size
					break;								   			   
				}
		}
		break;
		case 5:
			switch (shotType) {
			// Type 5 dies on the first hit of any handled kind, without touching health.
			case 0:  case 1:  case 2: case 3: case 4:
				dropLoot();
				alive = false;			
				movePhase = 4;
				game.addScore(scores[this.type]);
				state = 1;
				secondarySprite.setFrame(0);
	 			secondarySprite.setTransform(game.randomBetween(0, 7));
	 			targetX = game.randomBetween(2, 5); //randomize enxame size
	 			break;
				}
			break;
		// Drones and saucers take full damage and die at 0 health with the table score.
		case 6:
			switch (shotType) {
			case 0:  case 1:  case 2: case 3: case 4:
				if (shotType == 4) {
					if (power >= 20) {
						health -= shotDamage[4][11];
					} else if (power >= 10) {
						health -= shotDamage[4][10];
					} else {
						health -= shotDamage[4][power];
					}
				} else {
					health -= shotDamage[shotType][damageIndex];
				}
				if (health <= 0) {
					dropLoot();
					alive = false;			
					game.addScore(scores[this.type]);
					secondarySprite.setFrame(0);
		 			secondarySprite.setTransform(game.randomBetween(0, 7));
		 			targetX = game.randomBetween(2, 5); //randomize enxame size
		 			state = 1;
				}
				break;
			}
		break;
		case 7:
			switch (shotType) {
			case 0:  case 1:  case 2: case 3: case 4:
				if (shotType == 4) {
					if (power >= 20) {
						health -= shotDamage[4][11];
					} else if (power >= 10) {
						health -= shotDamage[4][10];
					} else {
						health -= shotDamage[4][power];
					}
				} else {
					health -= shotDamage[shotType][damageIndex];
				}
				if (health <= 0) {
					dropLoot();
					alive = false;			
					game.addScore(scores[this.type]);
					secondarySprite.setFrame(0);
		 			secondarySprite.setTransform(game.randomBetween(0, 7));
		 			targetX = game.randomBetween(2, 5); //randomize enxame size
		 			state = 1;
				}
				break;
			}
		break;
		case 8:
		case 9: //treasure chests
			switch (shotType) {
			case 0:  case 1:  case 2: case 3: case 4:
				if (shotType == 4) {
					if (power >= 20) {
						health -= shotDamage[4][11];
					} else if (power >= 10) {
						health -= shotDamage[4][10];
					} else {
						health -= shotDamage[4][power];
					}
				} else {
					health -= shotDamage[shotType][damageIndex];
				}
				// Restarts frameTick for the flash and animation of these types.
				frameTick = 0;
				
				if (health <= 0) {
					if (alive) { 
						game.addScore(scores[this.type]);
						dropLoot();
						state = 1;
						variant = game.randomBetween(0, 7); //randomize frame do burst
						alive = false;
					}
				}
			break;
			}
		break;
		case 10:
			switch (shotType) {
			case 0:  case 1:  case 2: case 3: case 4:  
				if (shotType == 4) {
					if (power >= 20) {
						health -= shotDamage[4][11];
					} else if (power >= 10) {
						health -= shotDamage[4][10];
					} else {
						health -= shotDamage[4][power];
					}
				} else {
					health -= shotDamage[shotType][damageIndex];
				}
				
				frameTick = 0;
				
				// tempValue is the damage taken so far; each band of maxHealth/6, /8 or /10 picks
				// one cloth piece to launch. Example for level 30 with maxHealth 63000: damage from
				// 10500 up to 20999 launches cloths[0].
				tempValue = maxHealth - health;
				int band = 0;
				switch (game.level) {
				// At level 30 damage in the last sixth launches piece 7; pieces 4, 5 and 6 are not
				// launched here. Each hit that lands inside a band calls launch for that piece
				// again.
				case 30:
					if (tempValue >= maxHealth / 6 && tempValue < (maxHealth / 6) * 2) {
						variant = 0;
						cloths[variant].launch(posX);
					} else if (tempValue >= (maxHealth / 6) * 2 && tempValue < (maxHealth / 6) * 3) {
						variant = 1;
						cloths[variant].launch(posX);
					} else if (tempValue >= (maxHealth / 6) * 3 && tempValue < (maxHealth / 6) * 4) {
						variant = 2;
						cloths[variant].launch(posX);
					} else if (tempValue >= (maxHealth / 6) * 4 && tempValue < (maxHealth / 6) * 5) {
						variant = 3;
						cloths[variant].launch(posX);
					} else if (tempValue >= (maxHealth / 6) * 5 && tempValue < (maxHealth / 6) * 6) {
						variant = 7;
						cloths[variant].launch(posX);
					} else if (tempValue < 0) {
						variant = 8;
						cloths[variant].launch(posX);
					}
					
					// Killing the level 30 cloth boss adds a fixed 75000; levels 80 and 110 add
					// 300000 and 600000.
					if (health <= 0) {
						if (alive) { 
							game.addScore(75000);
							dropLoot();
							state = 1;
							variant = game.randomBetween(0, 7);
							alive = false;
						}
					}
				break;
				case 80:
					// band is one eighth of maxHealth, the band width for level 80;
					// level 110 uses tenths with cloths 4 and 5 added at the end.
					band = maxHealth / 8;
					if (tempValue >= band && tempValue < band * 2) {
						variant = 0;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 2 && tempValue < band * 3) {
						variant = 1;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 3 && tempValue < band * 4) {
						variant = 2;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 4 && tempValue < band * 5) {
						variant = 3;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 5 && tempValue < band * 6) {
						variant = 7;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 6 && tempValue < band * 7) {
						variant = 8;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 7 && tempValue < band * 8) {
						variant = 6;
						cloths[variant].launch(posX);
					} else if (tempValue < 0) {
						variant = 6;
						cloths[variant].launch(posX);
					}
					
					if (health <= 0) {
						if (alive) { 
							game.addScore(300000);
							dropLoot();
							state = 1;
							variant = game.randomBetween(0, 7);
							alive = false;
						}
					}
					break;
				case 110:
					// Example with maxHealth 209000: band is 20900, so damage from 167200 up to
					// 188099 launches piece 4.
					band = maxHealth / 10;
					if (tempValue >= band && tempValue < band * 2) {
						variant = 0;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 2 && tempValue < band * 3) {
						variant = 1;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 3 && tempValue < band * 4) {
						variant = 2;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 4 && tempValue < band * 5) {
						variant = 3;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 5 && tempValue < band * 6) {
						variant = 7;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 6 && tempValue < band * 7) {
						variant = 8;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 7 && tempValue < band * 8) {
						variant = 6;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 8 && tempValue < band * 9) {
						variant = 4;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 9 && tempValue < band * 10) {
						variant = 5;
						cloths[variant].launch(posX);
					} else if (tempValue < 0) {
						variant = 5;
						cloths[variant].launch(posX);
					}
					
					if (health <= 0) {
						if (alive) { 
							game.addScore(600000);
							dropLoot();
							state = 1;
							variant = game.randomBetween(0, 7);
							alive = false;
						}
					}
					break;
				}
			 
					
			break;
			}
		break;
		
		case 12:
			switch (shotType) {
			case 0:  case 1:  case 2: case 3: case 4:
				switch (subtype) {
				case 2: 
					if (shotType == 4) {
						if (power >= 20) {
							health -= shotDamage[4][11];
						} else if (power >= 10) {
							health -= shotDamage[4][10];
						} else {
							health -= shotDamage[4][power];
						}
					} else {
						health -= shotDamage[shotType][damageIndex];
					}
					if (health <= 0) {
						dropLoot();
						alive = false;
						game.addScore(700);
						state = 1;
						secondarySprite.setFrame(0);
			 			secondarySprite.setTransform(game.randomBetween(0, 7));
			 			targetX = game.randomBetween(2, 5); //randomize enxame size
					}
					break;
				case 1: 
					if (shotType == 4) {
						if (power >= 20) {
							health -= shotDamage[4][11];
						} else if (power >= 10) {
							health -= shotDamage[4][10];
						} else {
							health -= shotDamage[4][power];
						}
					} else {
						health -= shotDamage[shotType][damageIndex];
					}
					if (health <= 0) {
						dropLoot();
						alive = false;
						game.addScore(400);
						state = 1;
						secondarySprite.setFrame(0);
			 			secondarySprite.setTransform(game.randomBetween(0, 7));
			 			targetX = game.randomBetween(2, 5); //randomize enxame size
					}
					break;
				case 0: 
					dropLoot();
					alive = false;
					game.addScore(scores[this.type]);
					state = 1;
					secondarySprite.setFrame(0);
		 			secondarySprite.setTransform(game.randomBetween(0, 7));
		 			targetX = game.randomBetween(2, 5); //randomize enxame size
					break;								   			   
				}
		}
		break; 	  
		default: break;
		}
		// For type 2 with no balloons, type 5 and small asteroids the returned health may still be
		// positive even though the foe just died, since those branches kill without testing it;
		// alive shows the outcome.
		return health;
	}
	/**
	 * Applies a non-shot hit. Types 0, 8, 9 and 10 lose health by mode: 0 removes a tenth of
	 * maxHealth and 1 removes 10000, clamped at 0. Every other type handled here dies at once, and
	 * type 6 also turns off its shots.
	 */
	public final void takeHit(int mode) {
		switch (type) { 
			case 0: case 8: case 9:
				exploding = true;
				frameTick = 0;
				switch (mode) {
				case 0:
					// Example: maxHealth 100000 loses 10000 per mode 0 hit, so the tenth hit
					// reaches 0; if less than a tenth remains, health goes straight to 0.
					if (health < (maxHealth * 10) / 100) {
						health = 0;
					} else {
						health -= (maxHealth * 10) / 100;
					}
					break;
				case 1:
					if (health < 10000) {
						health = 0;
					} else {
						health -= 10000;
					}
					break;
				}

				if (health <= 0) {
					game.addScore(scores[type]);
					dropLoot();
					state = 1;
					variant = game.randomBetween(0, 7); //randomize frame do burst
					alive = false;
				}
			break;
			// Same death path as a killing shot on type 1, including the level-dependent
			// movePhase, but scored with the plain table value.
			case 1:
				alive = false;			
				game.addScore(scores[type]);
				if (game.level == 12 || game.level == 62 || game.level == 82) {
					movePhase = 3;
				} else {
					movePhase = 4;
				}
				dropLoot();
				secondarySprite.setFrame(0);
				state = 1;
	 			secondarySprite.setTransform(game.randomBetween(0, 7));
	 			targetX = game.randomBetween(2, 5); //randomize enxame size
	 			break;
			case 2: case 3: case 4: case 5: case 7: case 11: case 12:
				alive = false;			
				game.addScore(scores[type]);
				movePhase = 4;
				dropLoot();
				secondarySprite.setFrame(0);
				state = 1;
	 			secondarySprite.setTransform(game.randomBetween(0, 7));
	 			targetX = game.randomBetween(2, 5); //randomize enxame size
			break;				
			case 6:
				// Drones also switch off every shot they own, so a beam does not outlive its
				// drone.
				for (int i = 0; i < projectiles.length; i++) {
					if (projectiles[i] != null) {
						projectiles[i].active = false;
					}
				}
				alive = false;			
				game.addScore(scores[type]);
				movePhase = 4;
				dropLoot();
				secondarySprite.setFrame(0);
				state = 1;
	 			secondarySprite.setTransform(game.randomBetween(0, 7));
	 			targetX = game.randomBetween(2, 5); //randomize enxame size
	 			break; 	 
			// Cloth boss hits take health the same way as types 0, 8 and 9 before the band table
			// decides which piece to launch.
			case 10:
				exploding = true;
				frameTick = 0;
				switch (mode) {
				case 0:
					if (health < (maxHealth * 10) / 100) {
						health = 0;
					} else {
						health -= (maxHealth * 10) / 100;
					}
					break;
				case 1:
					if (health < 10000) {
						health = 0;
					} else {
						health -= 10000;
					}
					break;
				}
				// Same band table as in takeDamage, so the bomb hit (takeHit) and normal shots
				// launch the same cloths for the same damage; both tables must change
				// together.
				tempValue = maxHealth - health;
				int band = 0;
				switch (game.level) {
				case 30:
					if (tempValue >= maxHealth / 6 && tempValue < (maxHealth / 6) * 2) {
						variant = 0;
						cloths[variant].launch(posX);
						
					} else if (tempValue >= (maxHealth / 6) * 2 && tempValue < (maxHealth / 6) * 3) {
						variant = 1;
						cloths[variant].launch(posX);
					} else if (tempValue >= (maxHealth / 6) * 3 && tempValue < (maxHealth / 6) * 4) {
						variant = 2;
						cloths[variant].launch(posX);
					} else if (tempValue >= (maxHealth / 6) * 4 && tempValue < (maxHealth / 6) * 5) {
						variant = 3;
						cloths[variant].launch(posX);
					} else if (tempValue >= (maxHealth / 6) * 5 && tempValue < (maxHealth / 6) * 6) {
						variant = 7;
						cloths[variant].launch(posX);
					} else if (tempValue < 0) {
						variant = 8;
						cloths[variant].launch(posX);
					}
					break;
				case 80: 
					band = maxHealth / 8;
					if (tempValue >= band && tempValue < band * 2) {
						variant = 0;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 2 && tempValue < band * 3) {
						variant = 1;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 3 && tempValue < band * 4) {
						variant = 2;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 4 && tempValue < band * 5) {
						variant = 3;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 5 && tempValue < band * 6) {
						variant = 7;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 6 && tempValue < band * 7) {
						variant = 8;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 7 && tempValue < band * 8) {
						variant = 6;
						cloths[variant].launch(posX);
					} else if (tempValue < 0) {
						variant = 6;
						cloths[variant].launch(posX);
					}
					break;
				case 110: 
					band = maxHealth / 10;
					if (tempValue >= band && tempValue < band * 2) {
						variant = 0;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 2 && tempValue < band * 3) {
						variant = 1;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 3 && tempValue < band * 4) {
						variant = 2;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 4 && tempValue < band * 5) {
						variant = 3;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 5 && tempValue < band * 6) {
						variant = 7;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 6 && tempValue < band * 7) {
						variant = 8;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 7 && tempValue < band * 8) {
						variant = 6;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 8 && tempValue < band * 9) {
						variant = 4;
						cloths[variant].launch(posX);
					} else if (tempValue >= band * 9 && tempValue < band * 10) {
						variant = 5;
						cloths[variant].launch(posX);
					} else if (tempValue < 0) {
						variant = 5;
						cloths[variant].launch(posX);
					}
					break;
				}
				
				// This death adds the table score rather than the fixed boss amounts used by
				// takeDamage.
				if (health <= 0) {
					game.addScore(scores[type]);
					dropLoot();
					state = 1;
					alive = false;
				}
		break;
		}
		
	}
	//fim takeHit
	private void addSpark() {
		// Fills the first free pool entry and stops; setting i to the length ends the loop after
		// one spark.
		for (int i = 0; i < sparks.length; i++) {
			if (sparks[i] == null || !sparks[i].alive) {
				sparks[i] = new AClosure(this, posX, posY);
				i = sparks.length;
			}
		}
	}
	//fim addSparks
	private void dropLoot() {
		// Plays a sound and spawns items at the foe; what drops depends on type, level and random
		// draws. Item 0 drops only while the static bonusDropped is false, and item 1 only while
		// giftCount is below 2, so both limits hold across all foes until something outside resets
		// them.
		switch (type) {
		case 0:
			game.playEffect(8);
			addSpark();

			spawnItem(posX, posY, (byte) 6);
			spawnItem(posX, posY, (byte) 7);
			// Level 0 drops 2 + 15 = 17 items; levels 60 and 90 drop fewer, with a chance of a
			// second item 1 on level 90.
			switch (game.level) {
			case 0: 
				for (int i = 0; i < 5; i++) spawnItem(posX, posY, (byte) 9);
				for (int i = 0; i < 5; i++) spawnItem(posX, posY, (byte) 8);
				for (int i = 0; i < 5; i++) spawnItem(posX, posY, (byte) 9);
			break;
			case 60: 
				spawnItem(posX, posY, (byte) 1);
				for (int i = 0; i < 5; i++) spawnItem(posX, posY, (byte) 9);
				spawnItem(posX, posY, (byte) 8);
				spawnItem(posX, posY, (byte) 5);
			break;
			case 90: 
				spawnItem(posX, posY, (byte) 1);
				if (game.randomBetween(0, 1000) <= 500) {
					spawnItem(posX, posY, (byte) 1);
					giftCount++;
				}
				for (int i = 0; i < 3; i++) spawnItem(posX, posY, (byte) 9);
				spawnItem(posX, posY, (byte) 8);
			break;
			}
		break;
		case 1: 
			game.playEffect(7);
			addSpark();
			if (game.level <110 && frameRow == 55) {
				spawnItem(posX, posY, (byte) 42);
				spawnItem(posX, posY, (byte) 42);
				spawnItem(posX, posY, (byte) 42);
			} else {
				// Each test in this chain draws a fresh number from randomBetween(0, 1000), so the
				// later tests only run when the earlier draws miss.
				if (game.randomBetween(0, 1000) <= 20) {
					if (!bonusDropped) spawnItem(posX, posY, (byte) 0);
					bonusDropped = true;
				} else if (game.randomBetween(0, 1000) <= 20) {
					// giftCount is static and caps item 1 at two drops across all foes.
					if (giftCount < 2) {
						spawnItem(posX, posY, (byte) 1);
						giftCount++;
					}
				} else if (game.randomBetween(0, 1000) <= 15) {
					spawnItem(posX, posY, (byte) 2);
				}
				if (game.randomBetween(0, 1000) <= 50) {
					spawnItem(posX, posY, (byte) 8);
				} 
				if (game.randomBetween(0, 1000) <= 800) {
					spawnItem(posX, posY, (byte) 9);
				}
			}
		break;
		case 2:
			addSpark();
			game.playEffect(7);
			if (game.randomBetween(0, 1000) <= 16) spawnItem(posX, posY, (byte) 6);
			if (game.randomBetween(0, 1000) <= 25) spawnItem(posX, posY, (byte) 7);
			if (game.randomBetween(0, 1000) <= 50) spawnItem(posX, posY, (byte) 8);
			spawnItem(posX, posY, (byte) 9);
		break;
		case 4:
		case 11:
		case 12:
			game.playEffect(10);
			if (game.randomBetween(0, 1000) <= 15) {
				if (!bonusDropped) {
					spawnItem(posX, posY, (byte) 0);
					bonusDropped = true;
				}
			} else if (game.randomBetween(0, 1000) <= 15) {
				if (giftCount < 2) {
					spawnItem(posX, posY, (byte) 1);
					giftCount++;
				}
			}
			// Subtype 0 may drop one item 40; subtypes 1 and 2 first pass the same draw, then add
			// one or two further picks that try item 41, then 42, and otherwise give 40.
			switch (subtype) {
			case 0:  if (game.randomBetween(0, 1000) <= 100) { spawnItem(posX, posY, (byte) 40); } break;
			case 1: 
				if (game.randomBetween(0, 1000) <= 100) {
					spawnItem(posX, posY, (byte) 40); // bronze
					if (game.randomBetween(0, 1000) <= 250) { spawnItem(posX, posY, (byte) 41); //silver
					} else { if (game.randomBetween(0, 1000) <= 62) { spawnItem(posX, posY, (byte) 42); //gold 
					} else { spawnItem(posX, posY, (byte) 40); //bronze
				}} }
				break;
			case 2: if (game.randomBetween(0, 1000) <= 100) { 
				spawnItem(posX, posY, (byte) 40); // bronze
				if (game.randomBetween(0, 1000) <= 250) { spawnItem(posX, posY, (byte) 41); //silver
				} else { if (game.randomBetween(0, 1000) <= 62) { spawnItem(posX, posY, (byte) 42); //gold
				} else { spawnItem(posX, posY, (byte) 40); //bronze
			}}
				if (game.randomBetween(0, 1000) <= 250) { spawnItem(posX, posY, (byte) 41); //silver
				} else { if (game.randomBetween(0, 1000) <= 62) { spawnItem(posX, posY, (byte) 42); //gold
				} else { spawnItem(posX, posY, (byte) 40); //bronze
			} } break; }
			}
		break; //fim desovar bomba bronze silver gold
		case 5: 
			game.playEffect(10);
			// bonusDropped is set even when item 0 was already given, which has no further effect.
			if (game.randomBetween(0, 1000) <= 16) {
				if (!bonusDropped) {
					spawnItem(posX, posY, (byte) 0);
				}
				bonusDropped = true;
			} else if (game.randomBetween(0, 1000) <= 30) {
				if (giftCount < 2) {
					spawnItem(posX, posY, (byte) 1);
					giftCount++;
				}
			}
			 // Fixed drops per sheet: subtype 0 gives 3 items, subtype 1 gives 8 and subtype 2
			 // gives 14.
			 switch (subtype) {
			 case 0:
				spawnItem(posX, posY, (byte) 40); // bronze
				spawnItem(posX, posY, (byte) 40); // bronze
				spawnItem(posX, posY, (byte) 40); // bronze
			 break;
			 case 1:
				spawnItem(posX, posY, (byte) 40); // bronze
				spawnItem(posX, posY, (byte) 40); // bronze
				spawnItem(posX, posY, (byte) 40); // bronze
				spawnItem(posX, posY, (byte) 41); // silver
				spawnItem(posX, posY, (byte) 41); // silver
				spawnItem(posX, posY, (byte) 42); // gold
				spawnItem(posX, posY, (byte) 42); // gold
				spawnItem(posX, posY, (byte) 40); // bronze
			 break;
			 case 2:
				spawnItem(posX, posY, (byte) 40); // bronze
				spawnItem(posX, posY, (byte) 40); // bronze
				spawnItem(posX, posY, (byte) 40); // bronze
				spawnItem(posX, posY, (byte) 40); // bronze
				spawnItem(posX, posY, (byte) 41); // silver
				spawnItem(posX, posY, (byte) 41); // silver
				spawnItem(posX, posY, (byte) 42); // gold
				spawnItem(posX, posY, (byte) 42); // gold
				spawnItem(posX, posY, (byte) 40); // bronze
				spawnItem(posX, posY, (byte) 41); // silver
				spawnItem(posX, posY, (byte) 41); // silver
				spawnItem(posX, posY, (byte) 42); // gold
				spawnItem(posX, posY, (byte) 42); // gold
				spawnItem(posX, posY, (byte) 40); // bronze
			 break;
			 }
		
		break;
		// Types 8 and 9 play their sound and fall into the type 6 block; the inner switch then
		// gives type 8 item 1 and type 9 item 0, the latter without the bonusDropped limit.
		case 8: case 9:
			game.playEffect(9);
		case 6:
			if (type == 6) game.playEffect(4);
			switch (type) {
			case 6:
				if (game.randomBetween(0, 1000) <= 30) {
					if (!bonusDropped) {
						spawnItem(posX, posY, (byte) 0);
					}
					bonusDropped = true;
				} 
				break;
			case 8:
				spawnItem(posX, posY, (byte) 1);
				break;
			case 9:
				spawnItem(posX, posY, (byte) 0);
				break;
			}
		break;
		case 7:
			game.playEffect(9);
			if (game.randomBetween(0, 1000) <= 30) {
				if (!bonusDropped) {
					spawnItem(posX, posY, (byte) 0);
				}
				bonusDropped = true;
			} else if (game.randomBetween(0, 1000) <= 30) {
				if (giftCount < 2) {
					spawnItem(posX, posY, (byte) 1);
					giftCount++;
				}
			}
			// Saucers pass one draw, then get item 40 plus three picks from the 41, 42, 40 chain.
			if (game.randomBetween(0, 1000) <= 100) {
				spawnItem(posX, posY, (byte) 40); // bronze
				if (game.randomBetween(0, 1000) <= 250) { spawnItem(posX, posY, (byte) 41); //silver
				} else { if (game.randomBetween(0, 1000) <= 62) { spawnItem(posX, posY, (byte) 42); //gold
				} else { spawnItem(posX, posY, (byte) 40); //bronze
			}}
				if (game.randomBetween(0, 1000) <= 250) { spawnItem(posX, posY, (byte) 41); //silver
				} else { if (game.randomBetween(0, 1000) <= 62) { spawnItem(posX, posY, (byte) 42); //gold
				} else { spawnItem(posX, posY, (byte) 40); //bronze
			}}
				if (game.randomBetween(0, 1000) <= 250) { spawnItem(posX, posY, (byte) 41); //silver
				} else { if (game.randomBetween(0, 1000) <= 62) { spawnItem(posX, posY, (byte) 42); //gold
				} else { spawnItem(posX, posY, (byte) 40); //bronze
			} } }
		break;
		case 10:
			game.playEffect(8);
			addSpark();
			// The cloth boss drops item 0 if still available, then 18 fixed items: fifteen of 8
			// and 9 plus one each of 6, 7 and 5.
			if (!bonusDropped) spawnItem(posX, posY, (byte) 0);
			bonusDropped = true;

			for (int i = 0; i < 5; i++) spawnItem(posX, posY, (byte) 9);
			spawnItem(posX, posY, (byte) 6);
			for (int i = 0; i < 5; i++) spawnItem(posX, posY, (byte) 8);
			spawnItem(posX, posY, (byte) 7);
			for (int i = 0; i < 5; i++) spawnItem(posX, posY, (byte) 9);
			spawnItem(posX, posY, (byte) 5);
		break;
		}
	}
	/**
	 * On level 0 items spread at random across the foe's width along its top edge; elsewhere they
	 * start from the foe's centre.
	 */
	private void spawnItem(int dropx, int dropy, byte index) {
		if (game.level == 0) {
			game.dropItem(dropx + game.randomBetween(0, widthOf(type, subtype)), dropy, index);
		} else {
			game.dropItem(dropx + (widthOf(type, subtype) / 2), dropy + (heightOf(type, subtype) / 2), index);
		}
		
	}
	/**
	 * Moves straight down by game.speeds[0] per paint; any exception, such as an empty speeds
	 * array, is printed and the frame is skipped.
	 */
	private void moveSinusoidalDescent() {
		
		try {
			posY += game.speeds[0];
		} catch (Exception e) {
			System.out.println("err in moveSinusoidalDescent>>" + e);
		}

	}
	/**
	 * Six-phase flight: enter toward the top-right corner, swoop along a parabola to the first
	 * centre, trace a looping curve, fly to the second centre, loop again, then swoop out and
	 * finish. Parabola signs depend on originX, and the two loops each last 45 paints.
	 */
	private void moveAcrobatics() {
		try {
			angle = 0;
			// Each ring of game.ringSize foes shares one pair of path entries: slot 5 with
			// ringSize 4 gives pathIndex 2, so it uses entries 2 and 3.
			segment = slot % game.ringSize;
			pathIndex = (slot / game.ringSize) * 2;
			switch (movePhase) {
			// Reaching the corner starts the parabola with destX at half the screen width, counted
			// down by 10 per paint.
			case 0: if (moveToward(posX, posY, GameCanvas.screenWidth, 0, 3)) { 
				movePhase = 1; 
				destX = GameCanvas.screenWidth / 2; } 
				else { posX += stepX; posY += stepY; }
			break;
			case 1:
				// y is destX squared over half the screen width: with width 240, destX 120 gives
				// an offset of 120 and destX 60 gives 30. originX 1 and 4 subtract it, 2 and 3 add
				// it, and 3 and 4 also mirror x.
				if (originX == 1) {
					posX = destX + game.centerXs[pathIndex];
					posY = -(destX * destX) / (GameCanvas.screenWidth >> 1) + game.centerYs[pathIndex];
				} else if (originX == 2) {
					posX = destX + game.centerXs[pathIndex];
					posY = (destX * destX) / (GameCanvas.screenWidth >> 1) + game.centerYs[pathIndex];
				} else if (originX == 3) {
					posX = -destX + game.centerXs[pathIndex];
					posY = -destX * -destX / (GameCanvas.screenWidth >> 1) + game.centerYs[pathIndex];
				}
				if (originX == 4) {
					posX = -destX + game.centerXs[pathIndex];
					posY = -(-destX * -destX) / (GameCanvas.screenWidth >> 1) + game.centerYs[pathIndex];
				}
				destX -= 10;
				if (destX < 0) {
					originY = 0;
					movePhase = 2;
				}
			break;
			case 2:
				// The curve is r·cos(t)·sin(2t), r·sin(t)·sin(2t) with r = half the width minus
				// two frame heights; each trig factor is scaled by 255, hence the two divisions.
				// originY advances 2 per paint, so the loop ends after 45 paints.
				if (originY < 90) {
					destX = ((GameCanvas.screenWidth >> 1) - heightOf(type, subtype) * 2) * GameCanvas.cos((game.phases[pathIndex] + (originY * game.speeds[pathIndex]))) * GameCanvas.sin((2 * (game.phases[pathIndex] + (originY * game.speeds[pathIndex]))) % 360) / 255 / 255 + game.centerXs[pathIndex];
					destY = ((GameCanvas.screenWidth >> 1) - heightOf(type, subtype) * 2) * GameCanvas.sin((game.phases[pathIndex] + (originY * game.speeds[pathIndex]))) * GameCanvas.sin((2 * (game.phases[pathIndex] + (originY * game.speeds[pathIndex]))) % 360) / 255 / 255 + game.centerYs[pathIndex];
					posX = destX;
					posY = destY;
					originY += 2;
				} else {
					originY = 0;
					movePhase = 3;
				}
			break;
			case 3: 
				// After the first loop the foe moves at speed 3 to the second centre before
				// starting the second loop.
				if (moveToward(posX, posY, game.centerXs[pathIndex + 1], game.centerYs[pathIndex + 1], 3)) {
					movePhase = 4;
					originY = 0; }
				else { posX += stepX; posY += stepY; }
			break;
			case 4:
				if (originY < 90) {
					destX = ((GameCanvas.screenWidth >> 1) - heightOf(type, subtype) * 2) * GameCanvas.cos((game.phases[pathIndex + 1] + (originY * game.speeds[pathIndex + 1])) % 360) * GameCanvas.sin((2 * (game.phases[pathIndex + 1] + (originY * game.speeds[pathIndex + 1]))) % 360) / 255 / 255 + game.centerXs[pathIndex + 1];
					destY = ((GameCanvas.screenWidth >> 1) - heightOf(type, subtype) * 2) * GameCanvas.sin((game.phases[pathIndex + 1] + (originY * game.speeds[pathIndex + 1])) % 360) * GameCanvas.sin((2 * (game.phases[pathIndex + 1] + (originY * game.speeds[pathIndex + 1]))) % 360) / 255 / 255 + game.centerYs[pathIndex + 1];
					posX = destX;
					posY = destY;
					originY += 2;
				} else {
					destX = 0;
					movePhase = 5;
				}
			break;
			case 5:
				// Exit parabola with the signs of the entry parabola reversed; destX runs from 0
				// down by 10 per paint.
				if (originX == 1) {
					posX = destX + game.centerXs[pathIndex + 1];
					posY = (destX * destX) / (GameCanvas.screenWidth >> 1) + game.centerYs[pathIndex + 1];
				} else if (originX == 2) {
					posX = destX + game.centerXs[pathIndex + 1];
					posY = -(destX * destX) / (GameCanvas.screenWidth >> 1) + game.centerYs[pathIndex + 1];
				} else if (originX == 3) {
					posX = -destX + game.centerXs[pathIndex + 1];
					posY = -(-destX * -destX) / (GameCanvas.screenWidth >> 1) + game.centerYs[pathIndex + 1];
				}
				if (originX == 4) {
					posX = -destX + game.centerXs[pathIndex + 1];
					posY = -destX * -destX / (GameCanvas.screenWidth >> 1) + game.centerYs[pathIndex + 1];
				}

				destX -= 10;
				// The foe finishes once destX passes minus half the screen width; this exit does
				// not add to escapes.
				if (destX < -(GameCanvas.screenWidth / 2)) {
					movePhase = 6;
					alive = false;
					state = 4;
				}
			break;
			}
		} catch (Exception e) {
			System.out.println("err in moveAcrobatics>>" + e);
		}

	}
	/**
	 * Places the foe on one of four concentric rotating rings: slots 0 to 7 on 8 spots, 8 to 19 on
	 * 12, 20 to 35 on 16, the rest on 20. game.rotation turns all rings together, and phase 2
	 * follows the moving spot every paint.
	 */
	private void moveCarousel() {
		try {
			angle = 0;
			// Example with frame height 24 and slot 3: radius 8 * 24 / 6 = 32 and angle 3 * 360 /
			// 8 = 135 plus the rotation.
			if (slot < 8) {
				radius = (8 * heightOf(type, subtype)) / 6;
				angle = ((slot * 360 / 8) + game.rotation) % 360;
				destX = (radius * GameCanvas.cos(angle)) / 255 + originX;
				destY = (radius * GameCanvas.sin(angle)) / 255 + originY;
			} else if (slot < 20) {
				radius = (12 * heightOf(type, subtype)) / 6;
				angle = ((slot * 360 / 12) + game.rotation) % 360;
				destX = (radius * GameCanvas.cos(angle)) / 255 + originX;
				destY = (radius * GameCanvas.sin(angle)) / 255 + originY;
			} else if (slot < 36) {
				radius = (16 * heightOf(type, subtype)) / 6;
				angle = ((slot * 360 / 16) + game.rotation) % 360;
				destX = (radius * GameCanvas.cos(angle)) / 255 + originX;
				destY = (radius * GameCanvas.sin(angle)) / 255 + originY;
			} else {
				radius = (20 * heightOf(type, subtype)) / 6;
				angle = ((slot * 360 / 20) + game.rotation) % 360;
				destX = (radius * GameCanvas.cos(angle)) / 255 + originX;
				destY = (radius * GameCanvas.sin(angle)) / 255 + originY;
			}
			// Each ring first flies to its own entry point, a screen edge at mid-height or the
			// top-right corner, then to its spot on the ring.
			switch (movePhase) {
			case 0: 
				if (slot < 8) {
					if (moveToward(posX, posY, GameCanvas.screenWidth - widthOf(type, subtype), (GameCanvas.screenHeight / 2) - 20, 4)) {
						movePhase = 1;
					} else { posX += stepX; posY += stepY; }
				} else if (slot < 20) {
					if (moveToward(posX, posY, 0, (GameCanvas.screenHeight / 2) - 20, 4)) {
						movePhase = 1;
					} else { posX += stepX; posY += stepY; }
				} else if (slot < 36) {
					if (moveToward(posX, posY, GameCanvas.screenWidth - widthOf(type, subtype), 0, 4)) {
						movePhase = 1;
					} else { posX += stepX; posY += stepY; }
				} else {
					if (moveToward(posX, posY, GameCanvas.screenWidth - widthOf(type, subtype), (GameCanvas.screenHeight / 2) - 20, 4)) {
						movePhase = 1;
					} else { posX += stepX; posY += stepY; }
				}
			break;
			case 1:
				if (moveToward(posX, posY, destX, destY, 4)) { 
					movePhase = 2; 
				} else { posX += stepX; posY += stepY; }
			break;
			case 2: posX = destX; posY = destY; break;
			}
		} catch (Exception e) {
			System.out.println("err in moveCarousel>>" + e);
		}

	}
	/**
	 * Groups of six: the first three sit on an inner triangle of radius half a frame height, the
	 * other three on an outer triangle at twice that radius turned 60 degrees. game.phases for the
	 * group sets its rotation.
	 */
	private void moveGeometry() {
		try {
			angle = 0;
			segment = slot % 6;
			radius = (3 * heightOf(type, subtype)) / 6;
			// Example with height 30 and slot 4: segment 4 uses the outer ring, radius 30, angle
			// (480 + phase + 60) mod 360.
			if (segment < 3) {
				angle = ((slot * 360 / 3) + game.phases[(slot / 6)]) % 360;
				destX = (radius * GameCanvas.cos(angle)) / 255 + originX;
				destY = (radius * GameCanvas.sin(angle)) / 255 + originY;
			} else {
				angle = ((slot * 360 / 3) + game.phases[(slot / 6)] + 60) % 360;
				destX = (2 * radius * GameCanvas.cos(angle)) / 255 + originX;
				destY = (2 * radius * GameCanvas.sin(angle)) / 255 + originY;
			}
			switch (movePhase) {
			case 0: 
				if (moveToward(posX, posY, destX, destY, 4)) { 
					movePhase = 1; 
				} else { posX += stepX; posY += stepY; }
			break;
			case 1: posX = destX; posY = destY; break;
			}
		} catch (Exception e) {
			System.out.println("err in moveGeometry>>" + e);
		}

	}
	/**
	 * Spaces each ring of game.ringSize foes evenly around the origin and spins them with
	 * game.rotation; here game.phases holds the ring radius, not an angle.
	 */
	private void moveHuddle() {
		try {
			angle = 0;
			angle = ((slot * 360 / game.ringSize) + game.rotation) % 360;
			// Example with ringSize 6 and slot 8: ring 1 uses phases[1] as radius, angle (8 * 60 +
			// rotation) mod 360.
			destX = (game.phases[(slot / game.ringSize)] * GameCanvas.cos(angle)) / 255 + originX;
			destY = (game.phases[(slot / game.ringSize)] * GameCanvas.sin(angle)) / 255 + originY;
			switch (movePhase) {
			case 0: 
				if (moveToward(posX, posY, destX, destY, 4)) { 
					movePhase = 1; } 
				else { posX += stepX; posY += stepY; }
			break;
			case 1: posX = destX; posY = destY; break;
			case 2: posX = destX; posY = destY; break;
			}
		} catch (Exception e) {
			System.out.println("err in moveHuddle>>" + e);
		}

	}
	/**
	 * Homes in on the player ship with a per-level delay. Each re-aim calls moveToward at speed 1
	 * and halves the result; the return value is ignored, and when already within one step
	 * moveToward keeps the previous step.
	 */
	private void moveChase() {
		 
		switch (movePhase) {
		case 0: timer = game.randomBetween(0, 10); movePhase = 1; break;
		case 1: 
			timer++;
			switch (game.level) {
			case 32: segment = 50; break;
			case 65: segment = 45; break;
			case 113: segment = 40; break;
			}
			// The delay grows with slot: level 32 with slot 3 re-aims after 50 * 3 = 150 paints,
			// while slot 0 re-aims on every paint.
			if (timer > segment * slot) {
				destX = game.playerShip.posX;
				destY = game.playerShip.posY;
				moveToward(posX, posY, destX, destY, 1);
				stepX = (byte) (stepX / 2);
				stepY = (byte) (stepY / 2);
				timer = 0;
			}
			// When GameCanvas.hitTest reports false for the foe's box, the foe re-aims at once,
			// without halving, so it comes back at full step.
			if (!GameCanvas.hitTest(posX, posY, widthOf(type, subtype), heightOf(type, subtype))) {
				timer = 0;
				destX = game.playerShip.posX;
				destY = game.playerShip.posY;
				moveToward(posX, posY, destX, destY, 1);
			}
			posX += stepX; posY += stepY;
		break;
		}
		

	}
	/**
	 * Square-dance formations per level: each level splits a ring of game.ringSize into segments,
	 * each with its own radius as a multiple of the frame height and its own angle offset; phases
	 * per ring turn the whole pattern.
	 */
	private void moveSquareDancing() {
		try {
			angle = 0;
			segment = slot % game.ringSize;
			// Example for level 28 with height 30: segments 0 to 3 sit at radius 30 at 90-degree
			// steps, segments 4 to 7 at radius 30 * 141 / 100 = 42 turned 45 degrees.
			switch (game.level) {
			case 28:
				if (segment < 4) {
					radius = heightOf(type, subtype) * 1;
					angle = ((slot * 360 / 4) + game.phases[(slot / game.ringSize)]) % 360;
				} else if (segment < 8) {
					radius = (heightOf(type, subtype) * 141) / 100;
					angle = ((slot * 360 / 4) + game.phases[(slot / game.ringSize)] + 45) % 360;
				} else {
					destX = originX;
					destY = originY;
				}
			break;
			case 58:
				if (segment < 2) {
					radius = heightOf(type, subtype) * 1 / 2;
					angle = ((slot * 360 / 2) + game.phases[(slot / game.ringSize)]) % 360;
				} else if (segment < 4) {
					radius = (heightOf(type, subtype) * 111) / 100;
					angle = ((slot * 360 / 2) + game.phases[(slot / game.ringSize)] + 63) % 360;
				} else if (segment < 6) {
					radius = (heightOf(type, subtype) * 111) / 100;
					angle = ((slot * 360 / 2) + game.phases[(slot / game.ringSize)] + 117) % 360;
				} else if (segment < 8) {
					radius = heightOf(type, subtype) * 3 / 2;
					angle = ((slot * 360 / 2) + game.phases[(slot / game.ringSize)]) % 360;
				} else if (segment < 10) {
					radius = heightOf(type, subtype) * 18 / 10;
					angle = ((slot * 360 / 2) + game.phases[(slot / game.ringSize)] + 33) % 360;
				} else if (segment < 12) {
					radius = heightOf(type, subtype) * 18 / 10;
					angle = ((slot * 360 / 2) + game.phases[(slot / game.ringSize)] + 147) % 360;
				}
			break;
			case 102:
				if (segment < 4) {
					radius = (heightOf(type, subtype) * 100) / 141;
					angle = ((slot * 360 / 4) + game.phases[(slot / game.ringSize)] + 45) % 360;
				} else if (segment < 6) {
					radius = (heightOf(type, subtype) * 158) / 100;
					angle = ((slot * 360 / 2) + game.phases[(slot / game.ringSize)] + 18) % 360;
				} else if (segment < 8) {
					radius = (heightOf(type, subtype) * 158) / 100;
					angle = ((slot * 360 / 2) + game.phases[(slot / game.ringSize)] + 162) % 360;
				} else if (segment < 10) {
					radius = (heightOf(type, subtype) * 255) / 100;
					angle = ((slot * 360 / 2) + game.phases[(slot / game.ringSize)] + 11) % 360;
				} else if (segment < 12) {
					radius = (heightOf(type, subtype) * 255) / 100;
					angle = ((slot * 360 / 2) + game.phases[(slot / game.ringSize)] + 169) % 360;
				}
			break;
			case 118:
				if (segment < 4) {
					radius = (heightOf(type, subtype) * 100) / 141;
					angle = ((slot * 360 / 4) + game.phases[(slot / game.ringSize)] + 45) % 360;
				} else if (segment < 8) {
					radius = (heightOf(type, subtype) * 158) / 100;
					angle = ((slot * 360 / 4) + game.phases[(slot / game.ringSize)] + 18) % 360;
				} else if (segment < 12) {
					radius = (heightOf(type, subtype) * 158) / 100;
					angle = ((slot * 360 / 4) + game.phases[(slot / game.ringSize)] + 72) % 360;
				} else if (segment < 16) {
					radius = (heightOf(type, subtype) * 212) / 100;
					angle = ((slot * 360 / 4) + game.phases[(slot / game.ringSize)] + 45) % 360;
				}
			break;
			}
			// destX and destY use whatever radius and angle the level case left; a segment past
			// all cases keeps angle 0 and the radius from the previous call.
			destX = (radius * GameCanvas.cos(angle)) / 255 + originX;
			destY = (radius * GameCanvas.sin(angle)) / 255 + originY;
			// The foe first flies to the formation centre, then out to its spot, then follows the
			// spot as phases turn it.
			switch (movePhase) {
			case 0: if (moveToward(posX, posY, originX, originY, 4)) {
				movePhase = 1;
			} else {
				posX += stepX;
				posY += stepY;
			}
			break;
			case 1: if (moveToward(posX, posY, destX, destY, 4)) {
				movePhase = 2;
			} else {
				posX += stepX;
				posY += stepY;
			}
			break;
			case 2: posX = destX; posY = destY; break;
			}
		} catch (Exception e) {
			System.out.println("err in moveSquareDancing>>" + e);
		}


	}
	/**
	 * Groups of six: three on an inner ring of radius half a frame width, three on an outer ring
	 * of one width. Slots divisible by 3 fly straight to their spot; other even slots come in from
	 * the left edge at mid-screen and odd ones from the right.
	 */
	private void moveReinforcements() {
		try {
			angle = 0;
			segment = slot % 6;
			if (segment < 3) {		
				radius = widthOf(type, subtype) / 2;
				angle = ((slot * 360 / 3) + 270) % 360;
				destX = (radius * GameCanvas.cos(angle)) / 255 + originX;
				destY = (radius * GameCanvas.sin(angle)) / 255 + originY;
			} else {                                     
				radius = widthOf(type, subtype);
				angle = ((slot * 360 / 3) + 90) % 360;
				destX = (radius * GameCanvas.cos(angle)) / 255 + originX;
				destY = (radius * GameCanvas.sin(angle)) / 255 + originY;		
			}
			// Phase 0 approaches the spot or an edge point, phase 1 reaches the spot, and phase 2
			// follows it.
			switch (movePhase) {
			case 0:  
				if (slot % 3 == 0) {
					if (moveToward(posX, posY, destX, destY, 4)) { 
						movePhase = 1; 
					} else { posX += stepX; posY += stepY; }
				} else if ((slot % 2 == 0)) {
					if (moveToward(posX, posY, 0, GameCanvas.screenHeight / 2, 4)) {
						movePhase = 1;
					} else { posX += stepX; posY += stepY; }
				} else {
					if (moveToward(posX, posY, GameCanvas.screenWidth - widthOf(type, subtype), GameCanvas.screenHeight / 2, 4)) {
						movePhase = 1;
					} else { posX += stepX; posY += stepY; }	
				}
			break;
			case 1:
				if (slot % 3 == 0) { 
					posX = destX; posY = destY;
					movePhase = 2;
				} else if (slot % 2 == 0) {
					if (moveToward(posX, posY, destX, destY, 4)) {
						movePhase = 2;
					} else { posX += stepX; posY += stepY; }
				} else {
					if (moveToward(posX, posY, destX, destY, 4)) {
						movePhase = 2;
					} else { posX += stepX; posY += stepY; }
				}
			break;
			case 2: posX = destX; posY = destY; break;
			}
		} catch (Exception e) {
			System.out.println("err in moveReinforcements>>" + e);
		}

	}
	/**
	 * Flies beside the centre on the side given by game.sides[0], spirals inward around it, then
	 * leaves the opposite way and finishes without adding to escapes.
	 */
	private void moveSurrounded() {
		try {
			radius = 0;
			switch (movePhase) {
			case 0:
				switch (game.sides[0]) {
				case 0: case 1: destX = game.centerXs[0] + widthOf((short) 1, 0) / 2; break;
				case 2: case 3: destX = game.centerXs[0] - widthOf((short) 1, 0) / 2; break;
				}
				if (moveToward(posX, posY, destX, posY, 3)) { 
					movePhase = 1; 
					destX = 0; } 
				else { posX += stepX; posY += stepY; }
			break;
			case 1:
				// The spiral speeds up as it goes: destX 0 adds 5 per paint and destX 360 adds 10;
				// it ends after 720. The radius shrinks from phases[0] by 1.5 frame widths times
				// destX / 720, about 22 pixels less at destX 360 with width 30.
				destX += 5 + (10 * destX / 720);
				radius = (game.phases[0] - (((widthOf((short) 1, 0) * 3) / 2) * destX / 720));
				if (destX > 720) movePhase = 2;
				posX = ((radius * GameCanvas.cos(((destX * originY) + originX) % 360)) / 255) + game.centerXs[0];
				posY = ((radius * GameCanvas.sin(((destX * originY) + originX) % 360)) / 255) + game.centerYs[0];
				
			break;
			case 2:
				switch (game.sides[0]) {
					case 0: case 1: destX = GameCanvas.screenWidth + widthOf((short) 1, 0) * 2; break;
					case 2: case 3: destX = -widthOf((short) 1, 0) * 3; break;
				}
				if (moveToward(posX, posY, destX, posY, 4)) { 
					movePhase = 3; 
					state = 4;
					alive = false;
					destX = 0; } 
				else { posX += stepX; posY += stepY; }
			break;
			}
		
		
		} catch (Exception e) {
			System.out.println("err in moveSurrounded>>" + e);
		}

	}
	/**
	 * Classic invasion: enter sideways, sweep a quarter circle of radius three frame widths in a
	 * lower corner, then fly to a column spot four rows high and stay there.
	 */
	private void moveClassicInvasion() {
		try {
			segment = slot % 4;
			radius = (widthOf((short) 1, 0) * 3);
			angle = 0;	
			switch (movePhase) {
			case 0: 
				// Levels where (level - 1) % 20 is 0, such as 1, 21, 61, 81 and 101, use the right
				// side; the others, such as 11 and 31, use the left.
				if ((game.level - 1) % 20 == 0) {
					if (moveToward(posX, posY, GameCanvas.screenWidth - radius, posY, 4)) {
						movePhase = 1;
						destX = 0;
					} else {
						posX += stepX;
						posY += stepY;
					}
				} else {
					if (moveToward(posX, posY, radius - widthOf((short) 1, 0), posY, 4)) {
						movePhase = 1;
						destX = 0;
					} else {
						posX += stepX;
						posY += stepY;
					}
				}	
			break;
			case 1: 
				if ((game.level - 1)% 20 == 0) {
					// destX runs 0, 6, 12 and so on; the arc ends once it passes 90, after 16
					// paints. The right-side angle runs from 90 down to 0 and the left-side angle
					// from 90 up to 180.
					angle = (90 - (destX)) % 360;
					posX = ((radius * GameCanvas.cos(angle)) / 255) + GameCanvas.screenWidth - radius - widthOf((short) 1, 0);
					posY = ((radius * GameCanvas.sin(angle)) / 255) + GameCanvas.screenHeight - widthOf((short) 1, 0) - radius;
				} else {
					angle = (90 + (destX)) % 360;
					posX = ((radius * GameCanvas.cos(angle)) / 255) + radius;
					posY = ((radius * GameCanvas.sin(angle)) / 255) + GameCanvas.screenHeight - widthOf((short) 1, 0) - radius;
				}
				
				destX += 6;
				if (destX > 90) movePhase = 2;
			break;
			case 2: 
				// Row is slot % 4, so slots 0 to 3 stack one frame height apart below originY.
				destX = originX;
				destY = (segment * heightOf((short) 1, 0)) + originY;
				if (moveToward(posX, posY, destX, destY, 4)) { 
					movePhase = 3;
				} else {
					posX += stepX;
					posY += stepY;
				}
			break;
			case 3: 
				destX = originX;
				destY = (segment * heightOf((short) 1, 0)) + originY;
				posX = destX; posY = destY; break;
			}
		} catch (Exception e) {
			System.out.println("err in moveClassicInvasion>>" + e);
		}

	}
	/**
	 * Rows of eight: the column is slot % 8, one frame width apart from originX. Slots 0 to 7 and
	 * 16 to 23 enter from the left, the others from the right.
	 */
	private void moveDoubleTrouble() {
		try {
			segment = slot % 8;
			destX = originX + (segment * widthOf(type, subtype));
			destY = originY;
			switch (movePhase) {
			case 0: 
				// Entry ends two frame widths in from the chosen side before the foe heads to its
				// row spot.
				if (slot < 8 || slot > 15 && slot < 24) {
					if (moveToward(posX, posY, widthOf(type, subtype) * 2, posY, 4)) {
						movePhase = 1;
					} else {
						posX += stepX;
						posY += stepY;
					}
				} else {
					if (moveToward(posX, posY, GameCanvas.screenWidth - widthOf(type, subtype) * 2, posY, 4)) { 
						movePhase = 1; 
					} else { 
						posX += stepX; posY += stepY; 
					}
				}
			break;
			case 1:
				if (moveToward(posX, posY, destX, destY, 4)) { 
					movePhase = 2; 
				} else { posX += stepX; posY += stepY; }
			break;
			case 2: posX = destX; posY = destY; break;
			}
		} catch (Exception e) {
			System.out.println("err in moveDoubleTrouble>>" + e);
		}

	}
	/**
	 * Columns of four: the row is slot % 4, one frame height apart from originY. Slots below 16
	 * first reach one frame width from the left edge, the others the same distance from the right,
	 * all at speed 3.
	 */
	private void moveTrebleTrouble() {
		
		try {
			segment = slot % 4;
			destX = originX;
			destY = (segment * heightOf(type, subtype)) + originY;
			switch (movePhase) {
			case 0:
				if (slot < 16) {
					if (moveToward(posX, posY, widthOf(type, subtype), posY, 3)) { 
						movePhase = 1; 
					} else {
						posX += stepX; 
						posY += stepY; 
					}
				} else {
					if (moveToward(posX, posY, GameCanvas.screenWidth - widthOf(type, subtype), posY, 3)) { 
						movePhase = 1; 
					} else { 
						posX += stepX; 
						posY += stepY; 
					}
				}
			break;
			case 1: 
				if (moveToward(posX, posY, destX, destY, 3)) { 
					movePhase = 2; 
				} else { 
					posX += stepX; 
					posY += stepY; 
				}
			break;
			case 2: posX = destX; posY = destY; break;
			}
		} catch (Exception e) {
			System.out.println("err in moveTrebleTrouble>>" + e);
		}
	}
	// zigzag across the screen; variant holds the current turning height
	private void moveZigzag() {
		
		// Each call moves 7 pixels across and 9 up or down; a leg ends once y has moved seven
		// frame heights from the turning height. With height 20 that is 140 pixels, 16 calls, and
		// moveByPattern makes two calls per paint.
		speed = 7;
		pending = 9;
		if (slot < 12 || (slot >= 24 && slot < 36)) {
			switch (movePhase) {
			case 0: 
				posX += 10; 
				// The first phase moves 10 pixels per call until the foe's right edge enters the
				// screen, then records its y as the first turning height.
				if (posX > -widthOf(type, subtype)) {
					variant = posY;
					movePhase = 1;
				}
				break;
			case 1: 
				posX += speed; 
				posY += pending; 
				// Four legs alternate down and up; the fourth finishes the foe and counts it in
				// escapes.
				if (posY >= variant + (heightOf(type, subtype) * speed)) {
					variant += (heightOf(type, subtype) * speed);
					movePhase = 2;
				}
				break;
			case 2: 
				posX += speed; 
				posY -= pending; 
				if (posY <= variant - (heightOf(type, subtype) * speed)) {
					variant -= (heightOf(type, subtype) * speed); 
					movePhase = 3;
				}
				break;
			case 3: 
				posX += speed;  
				posY += pending; 
				if (posY >= variant + (heightOf(type, subtype) * speed)) {
					variant += (heightOf(type, subtype) * speed);
					movePhase = 4;
				}
				break;
			case 4: 
				posX += speed;  
				posY -= pending;
				if (posY <= variant - (heightOf(type, subtype) * speed)) {
					variant -= (heightOf(type, subtype) * speed); 
					alive = false;
					state = 4;
					escapes++;
					movePhase = 5;
				} 
				break;
			}
		} else if (slot < 24 || (slot >= 36 && slot < 48)) {
			switch (movePhase) {
			case 0: 
				posX -= 10;  
				if (posX < GameCanvas.screenWidth) {
					variant = posY;
					movePhase = 1;
				}
				break;
			case 1: 
				posX -= speed; 
				posY += pending; 
				if (posY >= variant + (heightOf(type, subtype) * speed)) { 
					variant += (heightOf(type, subtype) * speed);
					movePhase = 2;
				}
				break;
			case 2: 
				posX -= speed; 
				posY -= pending; 
				if (posY <= variant - (heightOf(type, subtype) * speed)) {
					variant -= (heightOf(type, subtype) * speed); 
					movePhase = 3;
				}
				break;
			case 3: 
				posX -= speed; 
				posY += pending; 
				if (posY >= variant + (heightOf(type, subtype) * speed)) { 
					variant += (heightOf(type, subtype) * speed);
					movePhase = 4;
				}
				break;
			case 4: 
				posX -= speed; 
				posY -= pending; 
				if (posY <= variant - (heightOf(type, subtype) * speed)) {
					variant -= (heightOf(type, subtype) * speed); 
				    alive = false;
					escapes++;
					state = 4;
					movePhase = 5;
				} 
				break;
			}
		}
		
		
	}
	/**
	 * Random wandering inside the screen: every tempValue paints a new direction from 0 to 7 is
	 * drawn. Directions 0 to 3 are left, right, up and down, and 4 to 7 diagonals; hitting an edge
	 * reverses the direction and undoes that step.
	 */
	private void moveWander() {
		
		switch (type) {
		case 0: 
		case 10:
			spawnTicks++;
			if (exploding && spawnTicks > 1) {
				spawnTicks = 0;
				addSpark();
			}
		break; 
		}

		pending = 2;
		switch (type) {
		case 0:
			tempValue = 55;
		break; 
		case 8:
			tempValue = 55;
		break;
		case 9:
			tempValue = 55;
			// Type 9 stays still while any of its shots reports attached.
			for (int i = 0; i < projectiles.length; i++) {
				if (projectiles[i] != null && projectiles[i].attached) {
					return;
				}
			}
		break;
		case 10:
			switch (game.level) {
			case 30:
				tempValue = 55;
			break;
			case 80:
				tempValue = 75;
			break;
			case 110:
				tempValue = 75;
			break;
			}
		break;
				
		}
		
		// On level 50 the foe is forced downward while ready holds and it is within one frame
		// height of the top; timer is kept above the period so a random direction is drawn as soon
		// as this ends. Once the else branch runs, ready stays false.
		if (game.level == 50 && ready && posY <= heightOf(type, subtype)) {
			direction = 3;
			timer = tempValue + 1;
		} else {
			ready = false;
			timer++;	
			if (timer > tempValue) {
				timer = 0;
				direction = game.randomBetween(0, 8);
			}
		}

		// pending is 2 here, so the foe moves 2 pixels per axis per paint.
		switch (direction) { 
		case 0: 
			posX -= pending; 
			if (posX < widthOf(type, subtype) / 3) {
				direction = 1;
				posX += pending;
			}
			break;
		case 1: 
			posX += pending; 
			if (posX >= GameCanvas.screenWidth - widthOf(type, subtype) / 2) {
				direction = 0;
				posX -= pending;
			}
			break;
		case 2: 
			posY -= pending; 
			if (posY < heightOf(type, subtype) / 2) {
				direction = 3;
				posY += pending;
			}
			break;
		case 3: 
			posY += pending; 
			// The lower limit keeps the whole images[0] frame above the player's strip at the
			// bottom of the screen.
			if (posY + images[0].getHeight() > GameCanvas.screenHeight - PlayerShip.playerHeight) {
				direction = 2;
				posY -= pending;
			}
			break;
		case 4: 
			posX -= pending; 
			if (posX < widthOf(type, subtype) / 3) {
				direction = 5;
				posX += pending;
			}
			posY -= pending; 
			if (posY < heightOf(type, subtype) / 3) {
				direction = 5;
				posY += pending;
			}
			break;
		case 5: 
			posX += pending; 
			if (posX >= GameCanvas.screenWidth - widthOf(type, subtype)) {
				direction = 4;
				posX -= pending;
			}
			posY += pending; 
			if (posY + images[0].getHeight() > GameCanvas.screenHeight - PlayerShip.playerHeight) {
				direction = 4;
				posY -= pending;
			}
			break;
		case 6: 
			posX += pending; 
			if (posX >= GameCanvas.screenWidth - widthOf(type, subtype)) {
				direction = 7;
				posX -= pending;
			}
			posY -= pending; 
			if (posY < 0) {
				direction = 7;
				posY += pending;
			}
			break;
		case 7: 
			posX -= pending; 
			if (posX < 0) {
				direction = 6;
				posX += pending;
			}
			posY += pending; 
			if (posY + images[0].getHeight() > GameCanvas.screenHeight - PlayerShip.playerHeight) {
				direction = 6;
				posY -= pending;
			}
			break;
		}


	}


	/**
	 * Straight flight for red asteroids and comets, with speed growing with the level and
	 * finishing once the foe leaves the screen on its side.
	 */
	private void moveStraight() {
		
		switch (type) {
		// Type 11 on level 91 moves 2 + 11 / 9 = 3 pixels, on level 99 2 + 11 = 13; type 12 on
		// level 41 moves 3 and on level 49 18. Direction 0 adds 4 more downward.
		case 11: tempValue = 2 + (((game.level - 90) * 11) / 9); break;
		case 12: tempValue = 2 + (((game.level - 40) * 16) / 9); break;
		}
		switch (direction) { 
		case 0: posY += tempValue + 4; if (posY > GameCanvas.screenHeight) { alive = false; escapes++; state = 4; } break;
		case 1: posX += tempValue; if (posX > GameCanvas.screenWidth) { alive = false; escapes++; state = 4; } break;
		case 2: posX -= tempValue; if (posX < -widthOf(type, subtype)) { alive = false; escapes++; state = 4; } break;
		case 3: 
			posX -= tempValue; posY += tempValue; 
			if (posX < -widthOf(type, subtype) || posY > GameCanvas.screenHeight) {
				alive = false;
				escapes++;
				state = 4;
			} 
		break;
		case 4: 
			posX += tempValue; posY += tempValue; 
			if (posX > GameCanvas.screenWidth || posY > GameCanvas.screenHeight) {
				alive = false;
				escapes++;
				state = 4;
			} 
		break;
		case 5: posY -= tempValue; if (posY < -heightOf(type, subtype)) { alive = false; escapes++; state = 4; } break;
		}
	}
	/**
	 * Chooses the formation routine for type 1 from game.level; levels not listed leave the foe
	 * where it is.
	 */
	private void moveByPattern() {  
		switch (game.level) {
		case 1: case 11: case 21:
		case 31: case 51: case 61:
		case 71: case 81: case 101:
		case 111: 
			moveClassicInvasion();
		break;  
		case 2: case 35: case 115:
			moveAcrobatics();
		break;  
		case 4: case 14: case 24: 
		case 34: case 54: case 64: 
		case 74: case 84: case 104: case 114: 
			moveDoubleTrouble();
		break; 
		case 5: case 53: case 62: case 88:	
			moveSinusoidalDescent();
		break;  
		case 7: case 17: case 27: case 37:
		case 57: case 67: case 77: 
		case 87: case 107: case 117: 
			moveTrebleTrouble();
		break;  
		case 8: case 52: case 105:
			moveCarousel();
		break;  
		case 12: case 82:
			// Each group calls moveZigzag twice per paint, doubling its speed, and groups beyond
			// the first wait until stage releases them.
			if (slot < 12) {
				moveZigzag(); 
				moveZigzag();
			} else if (slot < 24) {
				if (stage > 0) {
							moveZigzag(); 
							moveZigzag();
				}
			} else if (slot < 36) {
				if (stage > 1) {
							moveZigzag(); 
							moveZigzag();
				}
			} else if (slot < 48) {
			if (stage > 2) {
						moveZigzag(); 
						moveZigzag();
			}
			}
		return;
		case 13: case 73: case 103: 	
			moveGeometry();
		break;  
		case 18: case 75: 	
			moveSurrounded();
		break;  
		case 22: case 63: case 38:
			moveHuddle();
		break;  
		case 28:
		case 58: case 102: case 118: 
			moveSquareDancing();
		break;  
		case 32: case 65: case 113:
			moveChase();
		break;  
		case 33: case 68: case 83:
			moveReinforcements();
		break;       
		}
	}
	/**
	 * Balloon flight: enter at a random height from the side set by direction, weave across with a
	 * small sine wobble, and finish once off the far edge. Phase 2, set when the last balloon
	 * pops, drops the foe straight down.
	 */
	private void moveWave() {
		switch (movePhase) {
		case 0: 
			movePhase = 1;
			posY = game.randomBetween(0, GameCanvas.screenHeight - (heightOf((short) 2, subtype) + images[1].getHeight()) * 3);
			timer = 0;  
			if (direction == 0) {
				posX = -widthOf(type, subtype);
			} else {
				posX = GameCanvas.screenWidth + widthOf(type, subtype);
			}
		break; 
		case 1: //sine weave
			switch (direction) {
			case 0:
				if (timer < 180) {
					
				}
				// The y step is 2·cos(timer)/255 with cos scaled by 255, so it stays within 2
				// pixels; timer advances 3 degrees per paint and wraps at 360.
				posY += (2 * GameCanvas.cos(timer)) / 255;
				posX += 3; timer += 3;
				timer %= 360;
				if (timer % 360 == 359) timer = 0;
				if (posX > GameCanvas.screenWidth) {
					escapes++;
					alive = false;
					state = 4;
				}
			break;
			case 1: 
				if (timer < 180) {
					
				}
				posY += (2 * GameCanvas.cos(timer)) / 255;
				posX -= 3; timer += 3;
				timer %= 360;
				if (timer % 360 == 359) timer = 0;
				if (posX < -widthOf(type, subtype)) {
					escapes++;
					alive = false;
					state = 4;
				}
			break;
			}
		break;
		// Falling balloons drop 3 pixels per paint and count as an escape once below the screen.
		case 2: 
			posY += 3; 
			if (posY > GameCanvas.screenHeight) {
				alive = false;
				state = 4;
				escapes++;
			}
		break;
		}

	}
	/**
	 * Asteroid paths: direction 0 falls 7 pixels per paint, 1 and 2 move 5 sideways, and 3 and 4
	 * move 5 on both axes diagonally downward.
	 */
	private void moveLinear() {
		switch (direction) {
		case 0: posY += 7; if (posY > GameCanvas.screenHeight) { alive = false; escapes++; state = 4; } break;
		case 1: posX += 5; if (posX > GameCanvas.screenWidth) { alive = false; escapes++; state = 4; } break;
		case 2: posX -= 5; if (posX < -widthOf(type, subtype)) { alive = false; escapes++; state = 4; } break;
		case 3: 
			posX -= 5; posY += 5;  
			if (posX < -widthOf(type, subtype) || posY > GameCanvas.screenHeight) {
				alive = false;
				escapes++;
				state = 4;
			} 
		break;
		case 4: 
			posX += 5; posY += 5;  
			if (posX > GameCanvas.screenWidth || posY > GameCanvas.screenHeight) {
				alive = false;
				escapes++;
				state = 4;
			}
		break;
		}
	}
	/**
	 * Falls 3 pixels per paint while alive, finishing once below the screen.
	 */
	private void moveFall() {
		if (!alive) return;
		posY += 3;
		if (posY > GameCanvas.screenHeight) {
			alive = false;
			escapes++;
			state = 4;
		}                         
        
	}
	/**
	 * Drones rise 2 pixels per paint on levels 15 and 72 and sink 2 on level 25; other levels
	 * leave them still.
	 */
	private void moveVertical() {
		if (!alive) return;
		switch (game.level) {
		case 15: 
		case 72: 
			posY -= 2; 
			if (posY <= -heightOf(type, subtype)) {
				alive = false;
				escapes++;
				state = 4;
			}                                       
		break;
		case 25:
			posY += 2; 
			if (posY > GameCanvas.screenHeight) {
				alive = false;
				escapes++;
				state = 4;
			}                                       
		break;
		}

	}
	/**
	 * Moves right 5 pixels per paint until off the right edge.
	 */
	private void moveHorizontal() {
		if (!alive) return;
		posX += 5;
		if (posX > GameCanvas.screenWidth) {
			alive = false;
			escapes++;
			state = 4;
		}                                       
        
	}

	/**
	 * Fires a volley for this type into the projectiles array; most branches reuse an entry with
	 * reset(...) or create a new Enemy where the entry is empty.
	 */
	private void fireShots() {
		switch (type) {
		case 6:
			// Drones fire only once on screen. Subtype 0 fires a beam from its right edge to the
			// screen's right edge, subtype 1 one from x = 0 to its left edge; length is the beam's
			// span.
			if (posY < 0) return;
			switch (subtype) {
			case 0:
				if (projectiles[0] != null && projectiles[0].active) {
					projectiles[0].reset((short) 8, subtype, posX + widthOf(type, subtype), posY);
				} else {
					projectiles[0] = new Enemy(game, (short) 1, (short) 8, subtype, posX + widthOf(type, subtype), posY);
				}
				projectiles[0].length = GameCanvas.screenWidth - posX;
			break;
			case 1:
				if (projectiles[0] != null && projectiles[0].active) {
					projectiles[0].reset((short) 8, subtype, 0, posY);
				} else {
					projectiles[0] = new Enemy(game, (short) 1, (short) 8, subtype, 0, posY);
				}
				projectiles[0].length = posX;
			break;
			}
		break;
		case 8:
			// Fires only when none of its shots is active, then sends variant + 1 shots. variant
			// grows by one per call up to 7, so the first volley has 1 shot and later ones up to
			// 8, the size reset gives this boss.
			ready = true;
			for (int i = 0; i < projectiles.length; i++) {
				if (projectiles[i] != null && projectiles[i].active) {
					ready = false;
					i = projectiles.length;
				}
			}
			if (ready) {
				for (int i = 0; i <= variant; i++) {
					if (projectiles[i] == null) {
						projectiles[i] = new Enemy(game, (short) 1, (short) 10, i, posX + (widthOf(type, subtype) / 2) - (Enemy.frameWidth((short) 10, i) / 2), posY + (heightOf(type, subtype) / 2) - (Enemy.frameHeight((short) 10, i) / 2));
						projectiles[i].length = variant;
					} else {
						projectiles[i].reset((short) 10, i, posX + (widthOf(type, subtype) / 2) - (Enemy.frameWidth((short) 10, i) / 2), posY + (heightOf(type, subtype) / 2) - (Enemy.frameHeight((short) 10, i) / 2));
						projectiles[i].length = variant;
					}
				}
			} 
			if (variant < 7) variant += 1; 
		break;
		case 9:
			// Refills every empty or inactive slot with a kind 11 shot at posX, posY.
			for (int i = 0; i < projectiles.length; i++) {
				if (projectiles[i] == null || !projectiles[i].active) {
					if (projectiles[i] == null) {
						projectiles[i] = new Enemy(game, (short) 1, (short) 11, i, posX, posY);
					} else {
						projectiles[i].reset((short) 11, i, posX, posY);
					}
				} 
			}
		break;
		case 10:
			// Fires only when none of its shots is active, then fills every slot with a kind 7
			// shot of a random variant, each centred on the foe using Enemy.frameWidth and
			// frameHeight.
			ready = true;
			for (int i = 0; i < projectiles.length; i++) {
				if (projectiles[i] != null && projectiles[i].active) {
					ready = false;
					i = projectiles.length;
				}
			}
			if (ready) {
				for (int i = 0; i < projectiles.length; i++) {
					tempValue = game.randomBetween(0, 8);
					if (projectiles[i] == null) {
						projectiles[i] = new Enemy(game, (short) 1, (short) 7, tempValue, posX + (widthOf(type, subtype) / 2) - (Enemy.frameWidth((short) 7, tempValue) / 2), posY + (heightOf(type, subtype) / 2) - (Enemy.frameHeight((short) 7, tempValue) / 2));
					} else {
						projectiles[i].reset((short) 7, tempValue, posX + (widthOf(type, subtype) / 2) - (Enemy.frameWidth((short) 7, tempValue) / 2), posY + (heightOf(type, subtype) / 2) - (Enemy.frameHeight((short) 7, tempValue) / 2));
					}
				}
			} 
		break;
		default:
			// Finds the first empty or inactive slot. Types 0 and 2 fire from it at once, type 1
			// only when its formation phase allows, and type 7 fires its own shot kind; setting i
			// to 100 ends the loop, so at most one shot per call.
			for (int i = 0; i < projectiles.length; i++) {
				if (projectiles[i] == null || !projectiles[i].active) {
					ready = false;
					switch (type) {
					case 0:  ready = true; break;
					case 1:
						// Type 1 fires only once settled: phase 3 for classic-invasion levels,
						// phase 1 for the listed acrobatic and zigzag levels, and phase 2 for the
						// formation levels.
						switch (game.level) {
						case 1: case 11: case 21: 
						case 31: case 51: case 61: 
						case 71: case 81: case 101: case 111:
							if (movePhase == 3) ready = true;
						break;                            
						case 2: case 12: case 13:
						case 32: case 35: case 62:
						case 65: case 82: case 113:
							if (movePhase == 1) ready = true;
						break;
						case 4: case 7: case 8:
						case 14: case 17: case 18: 
						case 22: case 24: case 27: case 28: 
						case 34: case 37: case 38: 
						case 52: case 54: case 57: case 58: case 63:
						case 64: case 67: case 74: case 75: 
						case 77: case 84: case 87: case 102: 
						case 104: case 107: case 114: case 117: 
							if (movePhase == 2) ready = true;
						break;
						}
					break;
					case 2: ready = true; break;
					case 7:
						if (projectiles[i] == null) {
							projectiles[i] = new Enemy(game, (short) 1, (short) 9, 0, posX + (widthOf(type, subtype) / 2) - (Enemy.frameWidth((short) 9, 0) / 2), posY + (heightOf(type, subtype) / 2) - (Enemy.frameHeight((short) 9, 0) / 2));
						} else {
							projectiles[i].reset((short) 9, 0, posX + (widthOf(type, subtype) / 2) - (Enemy.frameWidth((short) 9, 0) / 2), posY + (heightOf(type, subtype) / 2) - (Enemy.frameHeight((short) 9, 0) / 2));
						}
						i = 100;
					break;
					}
					if (ready) {
						if (projectiles[i] == null) {
							projectiles[i] = new Enemy(game, (short) 1, (short) 7, 5, posX + (widthOf(type, subtype) / 2), posY + (widthOf(type, subtype) / 9));
						} else {
							projectiles[i].reset((short) 7, 5, posX + (widthOf(type, subtype) / 2), posY + (widthOf(type, subtype) / 9));
						}
						i = 100; 
					}
					
				}
			}
		break;
		}
		
		
	}
	/**
	 * Sets stepX and stepY to a coarse direction toward (tx, ty) and returns true once the source
	 * is within one step on both axes. That test uses the step from the previous call, and on true
	 * the step is left unchanged, so callers snap to the target or change phase.
	 */
	private boolean moveToward(int sourceX, int sourceY, int tx, int ty, int speed) {
		boolean result = false;
		reached = false;
		// Step multiplier: speed 1 or 2 uses itself, 3 uses 2 and 4 uses 3.
		int pixel = speed < 3 ? speed : speed - 1;
		distX = Math.abs(sourceX - tx);
		distY = Math.abs(sourceY - ty);
		// With a zero step left from earlier, only an exact match on both axes returns true.
		if (distX <= Math.abs(stepX * pixel) && distY <= Math.abs(stepY * pixel)) {
			result = true;
		} else {
			stepX = 0; stepY = 0;
			// The step ratio depends on the distances: equal distances give 3:3, a minor axis
			// above a tenth of the major gives 3:2, a smaller but nonzero minor gives 4:1, and
			// zero gives 4:0. Example at speed 4 from (0, 0) to (100, 30): 30 exceeds 10, so the
			// step is 9 by 6.
			if (distX == distY) {
				stepX = stepY = (byte) (3 * pixel);
			} else if (distX > distY) {
				if (distY > (distX / 10)) {
					stepX = (byte) (3 * pixel);
					stepY = (byte) (2 * pixel);
				} else {
					if (distY != 0) {
						stepX = (byte) (4 * pixel);
						stepY = (byte) (1 * pixel);
					} else {
						stepX = (byte) (4 * pixel);
						stepY = (byte) (0 * pixel);
					}
				}
			} else {
				if (distX > (distY / 10)) {
					stepY = (byte) (3 * pixel);
					stepX = (byte) (2 * pixel);
				} else {
					if (distX != 0) {
						stepY = (byte) (4 * pixel);
						stepX = (byte) (1 * pixel);
					} else {
						stepY = (byte) (4 * pixel);
						stepX = (byte) (0 * pixel);
					}
				}
			}
			// Signs follow the quadrant of the target; a target straight above or on the same
			// column counts as rightward, so stepX keeps its sign.
			if (tx >= sourceX && ty <= sourceY) {
				stepX *= 1;
				stepY *= -1;
			} else if (tx >= sourceX && ty >= sourceY) {
				stepX *= 1;
				stepY *= 1;
			} else if (tx <= sourceX && ty >= sourceY) {
				stepX *= -1;
				stepY *= 1;
			} else if (tx <= sourceX && ty <= sourceY) {
				stepX *= -1;
				stepY *= -1;
			}
		}
		return result;
	}
	/**
	 * Returns whether a type 1 foe on a formation level may shoot: double-trouble levels need
	 * variant other than 0, treble levels need variant other than 0 or 1, level 105 always may,
	 * and all other levels may not. It overwrites ready with the answer.
	 */
	public final boolean canFire() {
		ready = false;
		switch (game.level) {
		case 4: case 14: case 24: case 34:
		case 52: case 54: case 64: case 74:
		case 84: case 104: case 114:
			ready = (variant != 0);
		break;
		case 7: case 8: case 17: case 27: case 37:
		case 57: case 67: case 77: case 87:
		case 107: case 117:
			ready = (variant == 0 ? false : (variant != 1));
		break;
		case 105:
			ready = true;
		break;
		}
		return ready;
	}
	//fim canfire
}
