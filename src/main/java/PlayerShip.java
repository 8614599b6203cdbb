/*
 * Drives one player ship through a per-frame cycle. paint() first calls update(), which applies
 * movement, boost decay, the shield countdown, exhaust particle spawns and the shake. It then
 * draws the ship for its state, and the explosion branch hands over to loseLife(), which either
 * respawns the ship shielded in place or calls engine.gameOver(). fire() switches on the shared
 * weaponType and fills the first idle row of the bullets pool with Enemy objects that serve as
 * player shots, shaped by powerLevel. applyPowerup() feeds score, power, weapon choice and the
 * food-to-bonus counter, and the engine supplies screen size, direction input, texts, font, sounds
 * and random numbers.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The player ship handles movement, shield and explosion states, exhaust particles, weapon volleys
 * and pickups. Images, sprites, playerHeight and weaponType are static and shared by every
 * instance, so loadResources() must run before reset() or paint(). blastFrames comes from
 * GameTables.
 */
public final class PlayerShip implements GameTables {

    /**
     * Top-left corner of the ship frame on screen. paint() places the ship sprite here and the
     * exhaust at a fixed offset of 8, 18 from it, and every volley the fire methods build is
     * positioned relative to this point.
     */
    public int posX;
    public int posY;
    /**
     * Static, so one value serves every ship: ship image height plus exhaust image height, set at
     * the end of loadResources(). update() uses it instead of the frame height so that moving down
     * stops before the exhaust leaves the bottom of the screen.
     */
    public static int playerHeight;
    /**
     * Lowered only by loseLife() in this class. A death with lives at 1 or less ends the game
     * instead of respawning, so 0 and 1 behave the same at that point.
     */
    public int lives = 0;
    /**
     * Raised by applyPowerup() by one for every 50 food collected; nothing in this class lowers
     * it.
     */
    public int bonusCount = 0;
    /**
     * Selects the volley shape in every fire method and the in-flight cap in fire(). It rises by
     * one per power pickup or repeated weapon pickup and is cut by loseLife(); the fire methods
     * treat 10 to 19 and 20 and up as shared bands.
     */
    public int powerLevel = 0;
    /**
     * Collected food below the next bonus; applyPowerup() folds every full 50 into bonusCount and
     * keeps it between 0 and 49.
     */
    public int food = 0;
    public short state = 0; // 0:normal, 1:exploding, 5:shielded after respawn
    /**
     * Static, so it carries over between ship instances. fire() switches on it: 0 calls
     * fireStraight(), 1 fireNeutrons(), 2 fireLasers(), 3 fireSpread(), and 4 is handled inline in
     * fire(). Each value equals the Enemy type its shots are created with, which is what
     * applyPowerup() and loseLife() test.
     */
    public static short weaponType = 0;
    public static Image[] images = new Image[7]; // 0:ship, 1:exhaust, 3:big particle, 4:small particle, 5:shield, 6:chicken blast
    /**
     * Three-frame sprite cut from images[0]: frame 0 is set when level, 1 while moving left and 2
     * while moving right. reset() replaces it with a new sprite.
     */
    public static Sprite shipSprite;
    /**
     * Two-frame sprite cut from images[1]; paint() advances it once per call in states 0 and 5, so
     * it alternates between its two frames.
     */
    public static Sprite exhaustSprite;
    /**
     * Shot pool of 10 rows by 5 members, one volley per row. Most fire paths take the first row
     * whose five members are all null or inactive; the single-shot paths check only member 0. A
     * slot is created with new Enemy the first time and mostly reused through reset() afterwards.
     */
    public Enemy[][] bullets = new Enemy[10][5];
    /**
     * Exhaust effect pool of five slots, refilled by update() every third tick into the first dead
     * slot and drawn by paint() in states 0 and 5.
     */
    public FlashEffect[] particles = new FlashEffect[5];
    /**
     * Set by the constructor and cleared only when loseLife() runs out of lives, just before
     * engine.gameOver() is called.
     */
    public boolean alive = false;
    /**
     * When set, update() moves the ship 3 pixels down and then back up over two ticks and clears
     * the flag on the third, using flashPhase as the step counter.
     */
    public boolean shaking = false;
    /**
     * Read only by the state 0 branch of paint(), which then draws engine.texts[153] beside the
     * ship on whichever side of the screen has more room.
     */
    public boolean showingWarning = false;
    private GameCanvas engine;
    /**
     * Scratch flag shared by the fire methods while they scan a row for active members; its value
     * carries no meaning between calls.
     */
    private boolean slotFree = false;
    /**
     * Extra downward start offset in pixels for the flank shots of spread and neutron volleys, so
     * they start a little below the centre shot.
     */
    private byte spacing = 5;
    /**
     * Shared counter. In states 0 and 5, update() uses it for the shield, which drops back to
     * state 0 on the 51st tick. In state 1, paint() uses it to step the explosion every second
     * paint. loseLife() clears it on respawn so the shield gets its full count.
     */
    private byte frameTimer = 0;
    /**
     * Counts ticks between particle spawns in update().
     */
    private byte particleTimer = 0;
    /**
     * Shared as well: the step counter of the shake in update(), and in state 1 the transform
     * passed to drawRegion for the blast pieces, where the valid transform values run from 0 to 7.
     */
    private byte flashPhase = 0;
    /**
     * Downward start offset for the outermost pair of five-shot spread and neutron volleys, larger
     * than spacing so that pair starts lowest.
     */
    private byte bigOffset = 7;
    /**
     * Explosion frame, from 0 to 4, used as the blastFrames row.
     */
    private byte animFrame = 0;
    /**
     * Pixels moved per tick. currentSpeed climbs by one from baseSpeed towards maxSpeed while
     * boosting and then falls back in steps of 3, as traced in update().
     */
    public byte maxSpeed = 8;
    public byte baseSpeed = 2;
    /**
     * Field initialisers run in declaration order, so this copies baseSpeed's value of 2 at
     * construction; later changes to baseSpeed are not reflected until reset() or the decay in
     * update().
     */
    public byte currentSpeed = baseSpeed;
    /**
     * Read by update(): while true and currentSpeed is below maxSpeed, speed rises by one per tick
     * and boostTimer does not advance.
     */
    public boolean boosting = false;
    /**
     * Counts ticks on which speed is not ramping up. Only reset() clears it, so after five such
     * ticks every later one takes the decay branch in update().
     */
    public int boostTimer = 0;

    /**
     * Only stores the engine and marks the ship alive; posX, posY and lives keep their default of
     * 0 until the caller sets them, and all images and sprites come from the static
     * loadResources().
     */
    public PlayerShip(GameCanvas engine) {
        alive = true;
        this.engine = engine;
    }

    /**
     * Loads each image at most once by testing its slot for null, so repeated calls across ships
     * or levels reuse the cached images. Each sprite is built only together with the first load of
     * its image. An exception from any load is printed and skips the loads after it, leaving those
     * slots null and playerHeight unchanged.
     */
    public static void loadResources(int weapon) {
        try {
            if (images[0] == null) {
                images[0] = Image.createImage("/player_ship.png");
                // images[0] holds three frames side by side, so each frame is a third of its width
                // and the full height.
                shipSprite = new Sprite(images[0], images[0].getWidth() / 3, images[0].getHeight());
            }
            if (images[1] == null) {
                images[1] = Image.createImage("/small_exaust_strip.png");
                // The exhaust strip holds two frames side by side.
                exhaustSprite = new Sprite(images[1], images[1].getWidth() / 2, images[1].getHeight());
            }
            // Maps the argument to a starting weapon: 0 gives weaponType 4 and 1 gives weaponType
            // 0. Any other value leaves the static weaponType as it was, so it carries over from
            // earlier play.
            switch (weapon) {
                case 0:
                    weaponType = 4;
                    break;
                case 1:
                    weaponType = 0;
                    break;
            }
            if (images[3] == null) {
                images[3] = Image.createImage("/particle_big.png");
            }
            if (images[4] == null) {
                images[4] = Image.createImage("/particle_small.png");
            }
            if (images[5] == null) {
                images[5] = Image.createImage("/ship_shield.png");
            }
            if (images[6] == null) {
                images[6] = Image.createImage("/chicken_blast.png");
            }

            // Recomputed on every call, even when all images were already cached, so the bottom
            // clamp in update() always counts the exhaust strip's height.
            playerHeight = images[0].getHeight() + images[1].getHeight();
        } catch (Exception e) {
            System.out.println("Player initResources" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds both sprites from the cached images, dropping any frame or position they held, and
     * returns the speed to baseSpeed with boosting off. It also clears the engine's moveDirection,
     * which update() steers by, so the ship does not keep moving. Position, state, lives, power
     * and the bullet pool are left as they are, and images[0] and images[1] must already be
     * loaded.
     */
    public final void reset() {
        shipSprite = new Sprite(images[0], images[0].getWidth() / 3, images[0].getHeight());
        exhaustSprite = new Sprite(images[1], images[1].getWidth() / 2, images[1].getHeight());
        boosting = false;
        boostTimer = 0;
        currentSpeed = baseSpeed;
        engine.moveDirection = 0;
        shipSprite.setFrame(0);
    }

    /**
     * Per-tick logic for states 0 and 5 only. During the explosion (state 1) nothing moves and no
     * particles spawn.
     */
    private void update() {
        switch (state) {
            case 0:
            case 5: {
                // speed ramps up while boosting, then decays back to the base speed
                if (boosting && currentSpeed < maxSpeed) {
                    currentSpeed++;
                } else {
                    // Reached both when not boosting and when boosting at maxSpeed. Because
                    // boostTimer is cleared only by reset(), once it passes 4 every tick that
                    // reaches this branch decays the speed.
                    boostTimer++;
                    if (boostTimer > 4) {
                        // Decays in steps of 3 and can pass below baseSpeed for one tick: from 4
                        // it drops to 1, and the next tick sets it back to 2. With maxSpeed 8 and
                        // baseSpeed 2 it goes 8, 5, 2, and the tick after that clears
                        // moveDirection.
                        if (currentSpeed > baseSpeed) {
                            currentSpeed -= 3;
                        } else {
                            currentSpeed = baseSpeed;
                            // Set before the switch below, so on this tick the ship already takes
                            // the level branch and stays level until moveDirection is set again.
                            engine.moveDirection = 0;
                        }
                    }
                }

                // directional movement based on active D-pad direction
                switch (engine.moveDirection) {
                    case 1: // left
                        // A step is taken only when it fits whole, so the ship can stop up to
                        // currentSpeed - 1 pixels from the left edge. For example, at posX 5 and
                        // speed 8 it does not move at all.
                        if (posX >= currentSpeed) {
                            posX -= currentSpeed;
                        }
                        shipSprite.setFrame(1); // tilt left
                        break;
                    case 2: // right
                        // Clamp against the right screen edge.
                        if (posX + (images[0].getWidth() / 3) < engine.screenWidth - currentSpeed) {
                            // Strict comparison: with screenWidth 240, a 24-wide frame and speed
                            // 2, posX 213 moves to 215 because 237 < 238, but posX 214 stays
                            // because 238 is not below 238. The frame's right edge therefore never
                            // reaches screenWidth.
                            posX += currentSpeed;
                        }
                        shipSprite.setFrame(2); // tilt right
                        break;
                    case 3: // up
                        // Up and down do not change the sprite frame, so the ship keeps whichever
                        // frame the last left, right or level tick set.
                        if (posY >= currentSpeed) {
                            posY -= currentSpeed;
                        }
                        break;
                    case 4: // down
                        // Clamp against the bottom edge (ship + exhaust height).
                        if (posY + playerHeight < engine.screenHeight - currentSpeed) {
                            // For example, with screenHeight 320, playerHeight 30 and speed 2,
                            // posY 287 moves to 289 because 317 < 318, while posY 288 stays put.
                            posY += currentSpeed;
                        }
                        break;
                    // moveDirection 0 and any value outside 1 to 4 share this branch, so an
                    // unknown direction leaves the ship level and in place.
                    case 0:
                    default:
                        shipSprite.setFrame(0); // level
                        break;
                }

                // shield wears off after 50 ticks
                frameTimer++;
                // The counter also runs in state 0, where setting state to 0 changes nothing. In
                // state 5 it ends the shield on the 51st tick after respawn, because loseLife()
                // set frameTimer to 0.
                if (frameTimer > 50) {
                    frameTimer = 0;
                    state = 0;
                }
                // particleTimer counts 1, 2, 3 and resets on 3, so a particle spawns every third tick.
                particleTimer++;
                if (particleTimer > 2) {
                    particleTimer = 0;
                    // Only the first empty or finished slot is filled. With all five particles alive,
                    // none is spawned.
                    for (int d = 0; d < particles.length; d++) {
                        if (particles[d] == null || !particles[d].alive) {
                            // Each particle starts at the ship's current top-left corner and is
                            // given the ship itself, which getEngine() below serves.
                            particles[d] = new FlashEffect(this, posX, posY);
                            // Any value of at least particles.length ends the loop after one spawn.
                            d = 10;
                        }
                    }
                }
                // Shake steps: flashPhase 1 moves down 3, 2 moves back up 3, and any other value
                // ends the shake and zeroes the counter. The early returns only skip that reset. A
                // shake that starts with flashPhase at 0 leaves the ship where it began after two
                // ticks, and the move is not clamped to the screen.
                if (shaking) {
                    flashPhase++;
                    if (flashPhase == 1) {
                        posY += 3;
                        return;
                    }
                    if (flashPhase == 2) {
                        posY -= 3;
                        return;
                    }
                    shaking = false;
                    flashPhase = 0;
                }
            }
            break;
        }
    }

    /**
     * Calls update() first, so each paint is also one game tick: movement, particle spawns, the
     * shield countdown and the shake all run at the paint rate. It then draws by state, and any
     * state other than 0, 1 and 5 draws nothing.
     */
    public final void paint(Graphics graphics) {
        update();
        switch (state) {
            case 5: { // shielded after respawn
                // The shield is drawn first and centred on the ship frame using half the ship size
                // minus half the shield size. For example, a 24-wide ship and a 32-wide shield put
                // it at posX - 4; the ship and exhaust then draw over it.
                graphics.drawImage(images[5], posX + ((shipSprite.getWidth() >> 1) - (images[5].getWidth() >> 1)), posY + ((shipSprite.getHeight() >> 1) - (images[5].getHeight() >> 1)), 0);
                shipSprite.setPosition(posX, posY);
                shipSprite.paint(graphics);
                // The exhaust uses a fixed offset of 8, 18 from the ship's top-left corner,
                // independent of the image sizes.
                exhaustSprite.nextFrame();
                exhaustSprite.setPosition(posX + 8, posY + 18);
                exhaustSprite.paint(graphics);
                // Particles are drawn after the ship and exhaust, so they appear on top of them.
                for (int d = 0; d < particles.length; d++) {
                    if (particles[d] != null && particles[d].alive) {
                        particles[d].render(graphics);
                    }
                }
                return;
            }
            // The same drawing as state 5 without the shield, plus the optional warning text.
            case 0: {
                shipSprite.setPosition(posX, posY);
                shipSprite.paint(graphics);
                exhaustSprite.nextFrame();
                exhaustSprite.setPosition(posX + 8, posY + 18);
                exhaustSprite.paint(graphics);
                for (int d = 0; d < particles.length; d++) {
                    if (particles[d] != null && particles[d].alive) {
                        particles[d].render(graphics);
                    }
                }
                if (showingWarning) {
                    // warning label beside the ship, on the side with more room
                    graphics.setColor(255, 177, 5);
                    // On the left half of the screen the text starts at the ship's right edge; on
                    // the right half it ends at posX, using engine.font to measure its width.
                    // Anchor 0 in MIDP means top-left, so posY is the top of the text.
                    if (posX < engine.screenWidth / 2) {
                        graphics.drawString(engine.texts[153], posX + getFrameWidth(), posY, 0);
                    } else {
                        graphics.drawString(engine.texts[153], posX - engine.font.stringWidth(engine.texts[153]), posY, 0);
                    }
                }
                return;
            }

            case 1: { // ship explosion (death)
                // A new random transform is drawn on every paint while frame 0 shows, then kept
                // for frames 1 to 4, so all three pieces share one orientation for the rest of the
                // blast.
                if (animFrame == 0) {
                    flashPhase = (byte) engine.randomBetween(0, 7);
                }
                // When frameTimer starts at 0, the first paint takes it to 1 and the second to 2,
                // which resets it and steps the frame, so each row shows for two paints and the
                // blast lasts about ten. If frameTimer still holds a shield count on entry, the
                // first step comes on the very first paint.
                frameTimer++;
                if (frameTimer > 1) {
                    frameTimer = 0;
                    // loseLife() is reached at frame 4, so blastFrames needs rows 0 to 4. On respawn
                    // loseLife() resets animFrame to 0, and the drawing below then uses row 0 for
                    // this paint.
                    if (animFrame == 4) {
                        loseLife();
                    } else {
                        ++animFrame;
                    }
                }
                // Three pieces are drawn per paint from the same row, each with its own random
                // offset, so the blast flickers around the ship while posX and posY stay fixed.
                for (int part = 0; part < 3; part++) {
                    // Columns 0 to 3 of a blastFrames row give the source rectangle in images[6].
                    // Columns 4 and 5 give an offset from posX and posY, and a random jitter
                    // within one ship frame is added on top.
                    graphics.drawRegion(images[6], blastFrames[animFrame][0], blastFrames[animFrame][1], blastFrames[animFrame][2], blastFrames[animFrame][3], flashPhase, posX + blastFrames[animFrame][4] + engine.randomBetween(0, getFrameWidth()), posY + blastFrames[animFrame][5] + engine.randomBetween(0, getFrameHeight()), 0);
                }
                break;
            }
        }

    }

    /**
     * Called only from the explosion branch of paint(). With more than one life the ship respawns
     * where it died: state 5 starts the shield, frameTimer and animFrame restart, a life is taken
     * and power is cut. Otherwise it sets lives to 0, clears alive and calls engine.gameOver(),
     * leaving state at 1.
     */
    private void loseLife() {
        if (lives > 1) {
            state = 5; // shielded respawn
            frameTimer = 0;
            --lives;
            animFrame = 0;

            // lose five power levels, or half the power when that is less
            if ((powerLevel / 2) > 5) {
                powerLevel -= 5;
            } else {
                powerLevel /= 2;
            }

            // Only for weaponType 4. It looks at member 0 of every row regardless of that shot's
            // type: a direction of 0 or 1 is stopped, and a direction of 2 is marked active
            // whether or not it was. Rows with a null member 0 are skipped.
            switch (weaponType) {
                case 4: {
                    for (int b = 0; b < bullets.length; b++) {
                        if (bullets[b][0] != null) {
                            switch (bullets[b][0].direction) {
                                case 0:
                                case 1:
                                {
                                    bullets[b][0].active = false;
                                    break;
                                }
                                case 2: {
                                    bullets[b][0].active = true;
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            }
            return;
        }
        // Reached with lives at 1 or below, including 0, and lives is forced to 0 before the
        // engine takes over.
        lives = 0;
        alive = false;
        engine.gameOver();
    }

    /**
     * Every pickup, even a type not listed below, first adds 100 through engine.addScore(). The
     * local food field is a separate counter.
     */
    public final void applyPowerup(byte type, int sub) {
        engine.addScore(100);
        // Types not listed below, for example 3, 4 or 10, end up with only the score and no sound.
        switch (type) {
            case 0: // power up
                ++powerLevel;
                engine.playEffect(11);
                break;
            case 1: // weapon, subtype
                // When the held weapon is 4 or 2 and sub is 0, 1 or 3, every member of every row
                // whose type is 4 or 2 is stopped before the switch. Sub 2 or 4, or holding weapon
                // 0, 1 or 3, skips this clear, so those shots keep flying.
                if (weaponType == 4 || weaponType == 2) {
                    switch (sub) {
                        case 0:
                        case 1:
                        case 3:
                            // switching away clears the lightning and laser shots in flight
                            for (int b = 0; b < bullets.length; b++) {
                                for (int m = 0; m < bullets[b].length; m++) {
                                    if (bullets[b][m] != null && (bullets[b][m].type == 4 || bullets[b][m].type == 2)) {
                                        bullets[b][m].active = false;
                                    }
                                }
                            }

                            break;
                    }
                }
                // Picking up the weapon already held adds one power level, and a different weapon
                // keeps the current power. For example, holding 2 with power 6, sub 2 gives power
                // 7 and sub 0 gives weapon 0 at power 6. A sub outside 0 to 4 changes nothing.
                switch (sub) {
                    case 0: {
                        if (weaponType == 0) {
                            ++powerLevel;
                        }
                        weaponType = 0;
                        break;
                    }
                    case 1: {
                        if (weaponType == 1) {
                            ++powerLevel;
                        }
                        weaponType = 1;
                        break;
                    }
                    case 2: {
                        if (weaponType == 2) {
                            ++powerLevel;
                        }
                        weaponType = 2;
                        break;
                    }
                    case 3: {
                        if (weaponType == 3) {
                            ++powerLevel;
                        }
                        weaponType = 3;
                        break;
                    }
                    case 4: {
                        if (weaponType == 4) {
                            ++powerLevel;
                        }
                        weaponType = 4;
                        break;
                    }
                }
                break;
            // Food pickups add an amount that depends on the type and all play effect 2; types 8
            // and 9 add one each.
            case 2:
                food += 10;
                engine.playEffect(2);
                break;
            case 5:
                food += 5;
                engine.playEffect(2);
                break;
            case 6:
                food += 4;
                engine.playEffect(2);
                break;
            case 7:
                food += 3;
                engine.playEffect(2);
                break;
            case 8:
                ++food;
                engine.playEffect(2);
                break;
            case 9:
                ++food;
                engine.playEffect(2);
                break;
            // Types 40 to 42 play effect 3 and change nothing else besides the score.
            case 40:
            case 41:
            case 42:
                engine.playEffect(3);
                break;
        }
        // Leaves food at 0 to 49. For example, 48 + 10 = 58 gives one bonus with 8 left, and 100
        // gives two bonuses with 0 left.
        if (food > 50) {
            this.bonusCount += food / 50;
            food %= 50;
        } else if (food == 50) {
            ++this.bonusCount;
            food = 0;
        }
    }

    /**
     * Dispatches on the static weaponType, and an unknown value fires nothing. Each call adds at
     * most one volley and only when a suitable row is free, so the fire rate is bounded by how
     * quickly earlier shots go inactive.
     */
    public final void fire() {
        switch (weaponType) {
            case 0: {
                fireStraight();
                break;
            }
            case 1: {
                fireNeutrons();
                break;
            }
            case 2: {
                fireLasers();
                break;
            }
            case 3: {
                fireSpread();
                break;
            }
            case 4: {
                // limit how many of these shots may be in flight at the current power
                int activeCount = 0;
                // Counts live type 4 shots held in member 0. Below power 10 one such shot blocks
                // firing, from 10 to 19 two do, and from 20 up this loop never blocks. For
                // example, at power 15 with one shot alive the loop ends and a pair is fired.
                for (int b = 0; b < bullets.length; b++) {
                    if (bullets[b][0] != null && bullets[b][0].active && bullets[b][0].type == 4) {
                        if (++activeCount == 1 && powerLevel < 10) {
                            return;
                        }
                        if (activeCount == 2 && powerLevel < 20) {
                            return;
                        }

                    }
                }
                // From power 10 two shots are placed, each into the first row whose member 0 is
                // null or inactive, found by a separate scan. Both are created with new Enemy
                // rather than recycled, and the other members of the row are not checked.
                if (powerLevel >= 10) {
                    for (int b = 0; b < bullets.length; b++) {
                        if (bullets[b][0] == null || !bullets[b][0].active) {
                            // The x offset of 13 is fixed rather than derived from the frame
                            // width, and the shot starts at the ship's top edge.
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 4, 0, posX + 13, posY);
                            b = bullets.length;
                        }
                    }
                    for (int b = 0; b < bullets.length; b++) {
                        if (bullets[b][0] == null || !bullets[b][0].active) {
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 4, 1, posX + 13, posY);
                            b = bullets.length;
                        }
                    }
                    return;
                }
                // Below power 10 a single shot is placed the same way, with 2 as its last
                // constructor argument.
                for (int b = 0; b < bullets.length; b++) {
                    if (bullets[b][0] == null || !bullets[b][0].active) {
                        this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 4, 2, posX + 13, posY);
                        b = bullets.length;
                    }
                }

            }
        }

    }

    /**
     * Static and read from images[0], so loadResources() must have run. Integer division drops any
     * remainder: a 74-pixel strip gives 24.
     */
    public static int getFrameWidth() {
        return images[0].getWidth() / 3; // There are 3 frames
    }

    /**
     * The full image height, since the three frames sit side by side.
     */
    public static int getFrameHeight() {
        return images[0].getHeight();
    }

    /**
     * Builds one straight volley of type 0 shaped by powerLevel: one shot at 0, two at 1, three at
     * 2 to 4 and five from 5 up. Shots are placed around the frame centre using
     * Enemy.frameWidth(0, variant), and from power 3 each member gets its own length value, 0 for
     * the middle and larger values outwards. If no suitable row is free, nothing is fired.
     */
    private void fireStraight() {
        switch (this.powerLevel) {
            case 0: {
                // Power 0 checks only member 0 of each row, so a row whose other members are still
                // flying can take the new shot; the shot starts 5 pixels left of the frame centre.
                for (int b = 0; b < bullets.length; b++) {
                    if (this.bullets[b][0] == null || !this.bullets[b][0].active) {
                        if (this.bullets[b][0] == null) {
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + (getFrameWidth() / 2) - 5, this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 0, 0, this.posX + (getFrameWidth() / 2) - 5, this.posY);
                        }
                        b = bullets.length;

                    }

                }
                break;
            }
            case 1: {
                // From power 1 a row is taken only if none of its five members is active, and the
                // scan stops at the first such row by pushing b past the end. The same scan opens
                // every multi-shot case below.
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        if (this.bullets[b][0] == null) {
                            // The left shot ends 2 pixels left of the frame centre and the right
                            // one starts 2 pixels right of it. With a 24-wide frame and a 6-wide
                            // shot they sit at posX + 4 and posX + 14.
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + (getFrameWidth() / 2) - Enemy.frameWidth((short) 0, 0) - 2, this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 0, 0, this.posX + (getFrameWidth() / 2) - Enemy.frameWidth((short) 0, 0) - 2, this.posY);
                        }
                        // Right
                        if (this.bullets[b][1] == null) {
                            this.bullets[b][1] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + (getFrameWidth() / 2) + 2, this.posY);
                        } else {
                            this.bullets[b][1].reset((short) 0, 0, this.posX + (getFrameWidth() / 2) + 2, this.posY);
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 2: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        if (this.bullets[b][0] == null) {
                            // The middle shot is centred on the frame, and the side shots sit one
                            // shot width plus 1 pixel to either side and start 5 lower. A 24-wide
                            // frame and a 6-wide shot give x offsets 2, 9 and 16, with one-pixel
                            // gaps between them.
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + ((getFrameWidth() / 2 - Enemy.frameWidth((short) 0, 0) / 2) - 1 - Enemy.frameWidth((short) 0, 0)), this.posY + 5);
                        } else {
                            this.bullets[b][0].reset((short) 0, 0, this.posX + ((getFrameWidth() / 2 - Enemy.frameWidth((short) 0, 0) / 2) - 1 - Enemy.frameWidth((short) 0, 0)), this.posY + 5);
                        }
                        // Middle
                        if (this.bullets[b][1] == null) {
                            this.bullets[b][1] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + ((getFrameWidth() / 2 - Enemy.frameWidth((short) 0, 0) / 2)), this.posY);
                        } else {
                            this.bullets[b][1].reset((short) 0, 0, this.posX + ((getFrameWidth() / 2 - Enemy.frameWidth((short) 0, 0) / 2)), this.posY);
                        }
                        // Right
                        if (this.bullets[b][2] == null) {
                            this.bullets[b][2] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + ((getFrameWidth() / 2 + Enemy.frameWidth((short) 0, 0) / 2) + 1), this.posY + 5);
                        } else {
                            this.bullets[b][2].reset((short) 0, 0, this.posX + ((getFrameWidth() / 2 + Enemy.frameWidth((short) 0, 0) / 2) + 1), this.posY + 5);
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 3: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        if (this.bullets[b][0] == null) {
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + ((getFrameWidth() / 2 - Enemy.frameWidth((short) 0, 0) / 2) - 1 - Enemy.frameWidth((short) 0, 0)), this.posY + 5);
                        } else {
                            this.bullets[b][0].reset((short) 0, 0, this.posX + ((getFrameWidth() / 2 - Enemy.frameWidth((short) 0, 0) / 2) - 1 - Enemy.frameWidth((short) 0, 0)), this.posY + 5);
                        }
                        // Same layout as power 2; the length values 1, 0 and 2 are set on left,
                        // middle and right after the reset.
                        this.bullets[b][0].length = 1;
                        // Middle
                        if (this.bullets[b][1] == null) {
                            this.bullets[b][1] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + ((getFrameWidth() / 2 - Enemy.frameWidth((short) 0, 0) / 2)), this.posY);
                        } else {
                            this.bullets[b][1].reset((short) 0, 0, this.posX + ((getFrameWidth() / 2 - Enemy.frameWidth((short) 0, 0) / 2)), this.posY);
                        }
                        this.bullets[b][1].length = 0;
                        // Right
                        if (this.bullets[b][2] == null) {
                            this.bullets[b][2] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + ((getFrameWidth() / 2 + Enemy.frameWidth((short) 0, 0) / 2) + 1), this.posY + 5);
                        } else {
                            this.bullets[b][2].reset((short) 0, 0, this.posX + ((getFrameWidth() / 2 + Enemy.frameWidth((short) 0, 0) / 2) + 1), this.posY + 5);
                        }
                        this.bullets[b][2].length = 2;
                        b = bullets.length;
                    }
                }
                break;
            }
            case 4: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        if (this.bullets[b][0] == null) {
                            // The side shots start two shot widths left of centre and one shot
                            // width right of it, and the middle one uses variant 1 placed at the
                            // centre minus its own width. A 24-wide frame and a 6-wide variant 0
                            // put the sides at offsets 0 and 18.
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + ((getFrameWidth() / 2 - Enemy.frameWidth((short) 0, 0) * 2)), this.posY + 5);
                        } else {
                            this.bullets[b][0].reset((short) 0, 0, this.posX + ((getFrameWidth() / 2 - Enemy.frameWidth((short) 0, 0) * 2)), this.posY + 5);
                        }
                        this.bullets[b][0].length = 1;
                        // Middle
                        if (this.bullets[b][1] == null) {
                            this.bullets[b][1] = new Enemy(engine, (short) 0, (short) 0, 1, this.posX + ((getFrameWidth() / 2) - Enemy.frameWidth((short) 0, 1)), this.posY);
                        } else {
                            this.bullets[b][1].reset((short) 0, 1, this.posX + ((getFrameWidth() / 2) - Enemy.frameWidth((short) 0, 1)), this.posY);
                        }
                        this.bullets[b][1].length = 0;
                        // Right
                        if (this.bullets[b][2] == null) {
                            this.bullets[b][2] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + ((getFrameWidth() / 2 + Enemy.frameWidth((short) 0, 0))), this.posY + 5);
                        } else {
                            this.bullets[b][2] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX + ((getFrameWidth() / 2 + Enemy.frameWidth((short) 0, 0))), this.posY + 5);
                        }
                        this.bullets[b][2].length = 2;
                        b = bullets.length;
                    }
                }
                break;
            }
            case 5: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // All five members start from the posX and posY + 5 passed in and are then
                        // shifted per member, each adding 5 more to posY. With a 24-wide frame and
                        // a 6-wide shot the x offsets for members 0 to 4 are -3, 3, 9, 15 and 21,
                        // a solid row six pixels apart.
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX, this.posY + 5);
                            } else {
                                this.bullets[b][m].reset((short) 0, 0, this.posX, this.posY + 5);
                            }
                            // Members get length 3, 1, 0, 2 and 4 from left to right, so the
                            // middle one has 0 and the values grow outwards, alternating sides.
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) << 1) - (Enemy.frameWidth((short) 0, 0) / 2));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 3;
                                    break;
                                case 1: {
                                    this.bullets[b][m].posX += getFrameWidth() / 2 - ((Enemy.frameWidth((short) 0, 0) * 3) / 2);
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 1;
                                    break;
                                }
                                case 2: {
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 0, 0) / 2;
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 0;
                                    break;
                                }
                                case 3: {
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 0, 0) / 2);
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 2;
                                    break;
                                }
                                case 4:
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + ((Enemy.frameWidth((short) 0, 0) * 3) / 2);
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 4;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 6: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX, this.posY + 5);
                            } else {
                                this.bullets[b][m].reset((short) 0, 0, this.posX, this.posY + 5);
                            }
                            // Spaced in whole shot widths from the centre, with direction 1 set on
                            // the middle member only. A 24-wide frame and a 6-wide shot give
                            // offsets -6, 0, 6, 18 and 24, leaving a gap to the right of the
                            // middle shot.
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) << 1) - Enemy.frameWidth((short) 0, 0));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 3;
                                    break;
                                case 1:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) << 1));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 1;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 0, 0);
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 0;
                                    break;
                                case 3:
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 0, 0));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 2;
                                    break;
                                case 4:
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + ((Enemy.frameWidth((short) 0, 0) << 1));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 4;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 7: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX, this.posY + 5);
                            } else {
                                this.bullets[b][m].reset((short) 0, 0, this.posX, this.posY + 5);
                            }
                            // Direction 1 is set on members 1 and 3. A 24-wide frame and a 6-wide
                            // shot give offsets -9, -3, 9, 15 and 27, with the inner pair placed
                            // either side of the centred middle shot.
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) / 2) - (Enemy.frameWidth((short) 0, 0) << 1) - Enemy.frameWidth((short) 0, 0));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 3;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) / 2) - (Enemy.frameWidth((short) 0, 0) << 1));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 1;
                                    break;
                                case 2:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) / 2));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 0;
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) + (Enemy.frameWidth((short) 0, 0) / 2));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 2;
                                    break;
                                case 4:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) + (Enemy.frameWidth((short) 0, 0) / 2) + (Enemy.frameWidth((short) 0, 0) << 1));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 4;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 8: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX, this.posY + 5);
                            } else {
                                this.bullets[b][m].reset((short) 0, 0, this.posX, this.posY + 5);
                            }
                            // Direction 1 is set on members 0, 2 and 4, and member 0 sits four
                            // shot widths left of centre through the shift by 2. A 24-wide frame
                            // and a 6-wide shot give offsets -12, 0, 6, 18 and 24.
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) << 2));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 3;
                                    break;
                                case 1:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) << 1));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 1;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0)));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 0;
                                    break;
                                case 3:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) + (Enemy.frameWidth((short) 0, 0)));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 2;
                                    break;
                                case 4:

                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) + (Enemy.frameWidth((short) 0, 0) << 1));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 4;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 9: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 0, 0, this.posX, this.posY + 5);
                            } else {
                                this.bullets[b][m].reset((short) 0, 0, this.posX, this.posY + 5);
                            }
                            // Every member except the middle has direction 1. A 24-wide frame and
                            // a 6-wide shot give offsets -15, -3, 9, 15 and 27, the same spacing
                            // as power 7.
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) / 2) - (Enemy.frameWidth((short) 0, 0) << 2));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 3;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) / 2) - (Enemy.frameWidth((short) 0, 0) << 1));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 1;
                                    break;
                                case 2:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - (Enemy.frameWidth((short) 0, 0) / 2));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 0;
                                    break;
                                case 3:

                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) + (Enemy.frameWidth((short) 0, 0) / 2));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 2;
                                    break;
                                case 4:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) + (Enemy.frameWidth((short) 0, 0) / 2) + (Enemy.frameWidth((short) 0, 0) << 1));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 4;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            default: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // Any power outside 0 to 9, which the shown updates only reach at 10 and
                        // up, resets all five members with variant 1 and sets no direction
                        // afterwards. The offsets still use the variant 0 width: -18, -6, 6, 18
                        // and 30 for a 24-wide frame and a 6-wide shot.
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 0, 1, this.posX, this.posY + 5);
                            } else {
                                this.bullets[b][m].reset((short) 0, 1, this.posX, this.posY + 5);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - Enemy.frameWidth((short) 0, 0) - (Enemy.frameWidth((short) 0, 0) << 2));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 3;
                                    break;
                                case 1:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - Enemy.frameWidth((short) 0, 0) - (Enemy.frameWidth((short) 0, 0) << 1));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 1;
                                    break;
                                case 2:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - Enemy.frameWidth((short) 0, 0));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 0;
                                    break;
                                case 3:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) + Enemy.frameWidth((short) 0, 0));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 2;
                                    break;
                                case 4:
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) + Enemy.frameWidth((short) 0, 0) + (Enemy.frameWidth((short) 0, 0) << 1));
                                    this.bullets[b][m].posY += 5;
                                    this.bullets[b][m].length = 4;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
            }
        }
    }

    /**
     * Builds a type 3 volley: one shot at power 0, two at 1, three at 2, four from 3 to 19 and
     * five from 20 up. Flank shots start spacing pixels lower, and the outer pair of the five-shot
     * volley starts bigOffset lower. The variant given to reset and the direction set on each
     * member move from 0 towards 2 as power rises, and the placement math uses the matching
     * Enemy.frameWidth(3, n).
     */
    private void fireSpread() {
        switch (this.powerLevel) {
            case 0: {
                for (int b = 0; b < bullets.length; b++) {
                    if (this.bullets[b][0] == null || !this.bullets[b][0].active) {
                        if (this.bullets[b][0] == null) {
                            // Power 0 checks only member 0 of each row, and the single shot starts
                            // at the frame centre without being offset by its own width.
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 3, 0, this.posX + (getFrameWidth() / 2), this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 3, 0, this.posX + (getFrameWidth() / 2), this.posY);
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 1: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        if (this.bullets[b][0] == null) {
                            // The two shots meet at the frame centre: the left one ends there and
                            // the right one starts there.
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 3, 0, this.posX + (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0), this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 3, 0, this.posX + (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0), this.posY);
                        }
                        // Right
                        if (this.bullets[b][1] == null) {
                            this.bullets[b][1] = new Enemy(engine, (short) 0, (short) 3, 0, this.posX + (getFrameWidth() / 2), this.posY);
                        } else {
                            this.bullets[b][1].reset((short) 3, 0, this.posX + (getFrameWidth() / 2), this.posY);
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 2: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // Three members, all with direction 0. A 24-wide frame and a 6-wide shot
                        // give x offsets 3, 9 and 15, and the outer two start 5 lower.
                        for (int m = 0; m < 3; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 3, 0, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 3, 0, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0: {
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0) / 2 - Enemy.frameWidth((short) 3, 0);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                }
                                case 1:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0) / 2;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + Enemy.frameWidth((short) 3, 0) / 2;
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 3: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // Four members with direction 0, spaced by one shot width: offsets 0, 6,
                        // 12 and 18 for a 24-wide frame and a 6-wide shot, with the outer two
                        // starting 5 lower.
                        for (int m = 0; m < 4; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 3, 0, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 3, 0, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0: {
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0) - Enemy.frameWidth((short) 3, 0);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                }
                                case 1:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0);
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += getFrameWidth() / 2;
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 3, 0));
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 4: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // Members 0, 1 and 3 use direction 0. Member 2 uses direction 1, is
                        // centred by the variant 1 width and starts a third of the variant 0 frame
                        // height lower, so it sits beneath the centred member 1.
                        for (int m = 0; m < 4; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 3, 0, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 3, 0, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0) / 2 - Enemy.frameWidth((short) 3, 0);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0) / 2;
                                    break;
                                case 2:

                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 1) / 2;
                                    this.bullets[b][m].posY += (Enemy.frameHeight((short) 3, 0) / 3);
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 3, 0) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 5: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // The outer members get direction 1 and the inner pair direction 0. Member
                        // 0 is pushed left by the variant 0 and variant 1 widths together, while
                        // the inner pair meets at the frame centre.
                        for (int m = 0; m < 4; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 3, 0, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 3, 0, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0) - Enemy.frameWidth((short) 3, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0);
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2);
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 3, 0));
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 6: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // All four are reset with variant 1. Members 0, 1 and 3 get direction 1
                        // and are spaced by the variant 1 width; member 2 gets direction 0, is
                        // centred by the variant 0 width and starts a third of the variant 1 frame
                        // height lower.
                        for (int m = 0; m < 4; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 3, 1, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 3, 1, this.posX, this.posY);
                            }

                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 1) / 2 - Enemy.frameWidth((short) 3, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 1) / 2;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 0) / 2;
                                    this.bullets[b][m].posY += (Enemy.frameHeight((short) 3, 1) / 3);
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 3, 1) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 7: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // All four get direction 1 and are spaced by the variant 1 width around
                        // the frame centre, with the outer two starting spacing pixels lower.
                        for (int m = 0; m < 4; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 3, 1, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 3, 1, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 1) - Enemy.frameWidth((short) 3, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 1);
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += getFrameWidth() / 2;
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + Enemy.frameWidth((short) 3, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 8: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // Member 1 gets direction 2 and is centred by the variant 2 width, and
                        // member 2 gets direction 1 and starts a third of the variant 2 frame
                        // height lower. The outer pair keeps direction 1 at the power 6 spacing.
                        for (int m = 0; m < 4; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 3, 1, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 3, 1, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 1) / 2 - Enemy.frameWidth((short) 3, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 2) / 2;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 1) / 2;
                                    this.bullets[b][m].posY += (Enemy.frameHeight((short) 3, 2) / 3);
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 3, 1) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 9: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // The inner pair gets direction 2 and meets at the centre, and the outer
                        // pair gets direction 1. Member 0 is pushed left by the variant 2 and
                        // variant 1 widths together, and member 3 starts one variant 2 width right
                        // of centre.
                        for (int m = 0; m < 4; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 3, 1, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 3, 1, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 2) - Enemy.frameWidth((short) 3, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 2);
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += getFrameWidth() / 2;
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 3, 2));
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // Power 10 to 19: all four get direction 2 and are spaced by the variant 2
                        // width. With an 8-wide variant and a 24-wide frame the offsets are -4, 4,
                        // 12 and 20, the outer two starting 5 lower.
                        for (int m = 0; m < 4; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 3, 2, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 3, 2, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 2) - Enemy.frameWidth((short) 3, 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 2);
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += getFrameWidth() / 2;
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + Enemy.frameWidth((short) 3, 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            default: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // From power 20, or any other power not matched above, all five get
                        // direction 2. With an 8-wide variant and a 24-wide frame the offsets are
                        // -8, 0, 8, 16 and 24; the second pair starts 5 lower and the outer pair 7
                        // lower.
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 3, 2, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 3, 2, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 2) / 2 - Enemy.frameWidth((short) 3, 2) - Enemy.frameWidth((short) 3, 2);
                                    this.bullets[b][m].posY += this.bigOffset;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 2) / 2 - Enemy.frameWidth((short) 3, 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += ((getFrameWidth() / 2) - Enemy.frameWidth((short) 3, 2) / 2);
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 3, 2) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 4:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + Enemy.frameWidth((short) 3, 2) / 2 + Enemy.frameWidth((short) 3, 2);
                                    this.bullets[b][m].posY += this.bigOffset;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
            }
        }

    }

    /**
     * Builds a type 2 volley. Every member is reset at posX and posY, and its horizontal place
     * within the frame goes into offsetX, the same kind of centring offset the other weapons add
     * to posX. One beam is fired at power 0 to 3, three at 4 to 7 and five from 8 up, and once
     * there is more than one beam the middle ones use variant 3.
     */
    private void fireLasers() {
        int activeCount = 0;
        // no new volley while one of the same size is still in flight
        for (int b = 0; b < bullets.length; b++) {
            if (this.bullets[b][0] != null && this.bullets[b][0].active && this.bullets[b][0].type == 2) {
                // Variant for member 0 by power: 0 to 3 uses the power itself, 4 to 7 uses power
                // minus 4, 8 to 10 uses power minus 8, 11 to 19 uses 2 and 20 up uses 3. For
                // example, power 6 spawns variant 2 in member 0 and checks for direction 2.
                switch (this.powerLevel) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        if (this.bullets[b][0].direction == this.powerLevel) {
                            return;
                        }
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        if (this.bullets[b][0].direction == this.powerLevel - 4) {
                            return;
                        }
                        break;
                    case 8:
                    case 9:
                    case 10:
                        if (this.bullets[b][0].direction == this.powerLevel - 8) {
                            return;
                        }
                        break;
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                        if (this.bullets[b][0].direction == 2) {
                            return;
                        }
                        break;
                    default:
                        if (this.bullets[b][0].direction == 3) {
                            return;
                        }
                        break;
                }
            }
        }
        // After the size check, the first row whose five members are all idle takes the volley. If
        // every row is busy nothing is fired, even though the check above passed.
        for (int b = 0; b < bullets.length; b++) {
            slotFree = true;
            for (int m = 0; m < bullets[b].length; m++) {
                if (bullets[b][m] != null && bullets[b][m].active) {
                    slotFree = false;
                }
            }
            if (slotFree == true) {
                switch (this.powerLevel) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        if (this.bullets[b][0] == null) {
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 2, powerLevel, this.posX, this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 2, powerLevel, this.posX, this.posY);
                        }
                        // Centred on the frame using shifts, so half the frame width minus half
                        // the beam width. A 24-wide frame and an 8-wide beam give 8.
                        this.bullets[b][0].offsetX = (getFrameWidth() >> 1) - (Enemy.frameWidth((short) 2, powerLevel) >> 1);
                        break;
                    case 4:
                    case 5:
                        // Middle
                        if (this.bullets[b][1] == null) {
                            this.bullets[b][1] = new Enemy(engine, (short) 0, (short) 2, 3, this.posX, this.posY);
                        } else {
                            this.bullets[b][1].reset((short) 2, 3, this.posX, this.posY);
                        }
                        this.bullets[b][1].offsetX = (getFrameWidth() >> 1) - (Enemy.frameWidth((short) 2, 3) >> 1);
                        // Left
                        if (this.bullets[b][0] == null) {
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 2, powerLevel - 4, this.posX, this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 2, powerLevel - 4, this.posX, this.posY);
                        }
                        // The left beam is the outer variant placed half its own width left of the
                        // middle offset. The right beam is one middle width right of the middle
                        // offset minus half the outer width. With a 24-wide frame, an 8-wide
                        // middle and a 4-wide outer this gives middle 8, left 6 and right 14.
                        this.bullets[b][0].offsetX = this.bullets[b][1].offsetX - (Enemy.frameWidth((short) 2, powerLevel - 4) >> 1);
                        // Right
                        if (this.bullets[b][2] == null) {
                            this.bullets[b][2] = new Enemy(engine, (short) 0, (short) 2, powerLevel - 4, this.posX, this.posY);
                        } else {
                            this.bullets[b][2].reset((short) 2, powerLevel - 4, this.posX, this.posY);
                        }
                        this.bullets[b][2].offsetX = this.bullets[b][1].offsetX + (Enemy.frameWidth((short) 2, 3)) - (Enemy.frameWidth((short) 2, powerLevel - 4) >> 1);
                        break;
                    case 6:
                    case 7:
                        // Middle
                        if (this.bullets[b][1] == null) {
                            this.bullets[b][1] = new Enemy(engine, (short) 0, (short) 2, 3, this.posX, this.posY);
                        } else {
                            this.bullets[b][1].reset((short) 2, 3, this.posX, this.posY);
                        }
                        this.bullets[b][1].offsetX = (getFrameWidth() >> 1) - (Enemy.frameWidth((short) 2, 3) >> 1);
                        // Left
                        if (this.bullets[b][0] == null) {
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 2, powerLevel - 4, this.posX, this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 2, powerLevel - 4, this.posX, this.posY);
                        }
                        this.bullets[b][0].offsetX = this.bullets[b][1].offsetX - (Enemy.frameWidth((short) 2, powerLevel - 4) >> 1);
                        // Right
                        if (this.bullets[b][2] == null) {
                            this.bullets[b][2] = new Enemy(engine, (short) 0, (short) 2, powerLevel - 4, this.posX, this.posY);
                        } else {
                            this.bullets[b][2].reset((short) 2, powerLevel - 4, this.posX, this.posY);
                        }
                        // Here the right beam starts half a middle width right of the middle
                        // offset, with no outer-width term. With the middle at offset 8 and 8
                        // wide, it lands at 12, while the left beam uses the same formula as at
                        // power 4 and 5.
                        this.bullets[b][2].offsetX = this.bullets[b][1].offsetX + (Enemy.frameWidth((short) 2, 3) >> 1);
                        break;
                    case 8:
                    case 9:
                        // Middle
                        if (this.bullets[b][2] == null) {
                            this.bullets[b][2] = new Enemy(engine, (short) 0, (short) 2, 3, this.posX, this.posY);
                        } else {
                            this.bullets[b][2].reset((short) 2, 3, this.posX, this.posY);
                        }
                        // At power 8 and 9 member 2 is the middle beam. The inner beams sit half a
                        // middle width to either side and the outer beams are placed from the
                        // inner ones. With a 24-wide frame, an 8-wide middle and a 4-wide outer
                        // the offsets are 2, 4, 8, 12 and 16.
                        this.bullets[b][2].offsetX = (getFrameWidth() >> 1) - (Enemy.frameWidth((short) 2, 3) >> 1);
                        // Inner left
                        if (this.bullets[b][1] == null) {
                            this.bullets[b][1] = new Enemy(engine, (short) 0, (short) 2, 3, this.posX, this.posY);
                        } else {
                            this.bullets[b][1].reset((short) 2, 3, this.posX, this.posY);
                        }
                        this.bullets[b][1].offsetX = this.bullets[b][2].offsetX - Enemy.frameWidth((short) 2, 3) / 2;
                        // Inner right
                        if (this.bullets[b][3] == null) {
                            this.bullets[b][3] = new Enemy(engine, (short) 0, (short) 2, 3, this.posX, this.posY);
                        } else {
                            this.bullets[b][3].reset((short) 2, 3, this.posX, this.posY);
                        }
                        this.bullets[b][3].offsetX = this.bullets[b][2].offsetX + Enemy.frameWidth((short) 2, 3) / 2;
                        // Left
                        if (this.bullets[b][0] == null) {
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 2, powerLevel - 8, this.posX, this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 2, powerLevel - 8, this.posX, this.posY);
                        }
                        this.bullets[b][0].offsetX = this.bullets[b][1].offsetX - (Enemy.frameWidth((short) 2, powerLevel - 8) >> 1);
                        // Right
                        if (this.bullets[b][4] == null) {
                            this.bullets[b][4] = new Enemy(engine, (short) 0, (short) 2, powerLevel - 8, this.posX, this.posY);
                        } else {
                            this.bullets[b][4].reset((short) 2, powerLevel - 8, this.posX, this.posY);
                        }
                        this.bullets[b][4].offsetX = this.bullets[b][3].offsetX + (Enemy.frameWidth((short) 2, powerLevel - 8));
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 19:
                    default:
                        // The outer pair is variant 2 up to power 19 and variant 3 from 20.
                        int outer = this.powerLevel < 20 ? 2 : 3;
                        // Middle
                        if (this.bullets[b][2] == null) {
                            this.bullets[b][2] = new Enemy(engine, (short) 0, (short) 2, 3, this.posX, this.posY);
                        } else {
                            this.bullets[b][2].reset((short) 2, 3, this.posX, this.posY);
                        }
                        this.bullets[b][2].offsetX = (getFrameWidth() >> 1) - (Enemy.frameWidth((short) 2, 3) >> 1);
                        // Inner left
                        if (this.bullets[b][1] == null) {
                            this.bullets[b][1] = new Enemy(engine, (short) 0, (short) 2, 3, this.posX, this.posY);
                        } else {
                            this.bullets[b][1].reset((short) 2, 3, this.posX, this.posY);
                        }
                        // The inner beams here sit a third of the middle width from the middle
                        // rather than a half, so they are closer together than at power 8 and 9.
                        // With an 8-wide middle at offset 8 they land at 6 and 10, and the outer
                        // pair sits half its own width beyond them.
                        this.bullets[b][1].offsetX = this.bullets[b][2].offsetX - ((Enemy.frameWidth((short) 2, 3) / 3));
                        // Inner right
                        if (this.bullets[b][3] == null) {
                            this.bullets[b][3] = new Enemy(engine, (short) 0, (short) 2, 3, this.posX, this.posY);
                        } else {
                            this.bullets[b][3].reset((short) 2, 3, this.posX, this.posY);
                        }
                        this.bullets[b][3].offsetX = this.bullets[b][2].offsetX + (Enemy.frameWidth((short) 2, 3) / 3);
                        // Left
                        if (this.bullets[b][0] == null) {
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 2, outer, this.posX, this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 2, outer, this.posX, this.posY);
                        }
                        this.bullets[b][0].offsetX = this.bullets[b][1].offsetX - (Enemy.frameWidth((short) 2, outer) >> 1);
                        // Right
                        if (this.bullets[b][4] == null) {
                            this.bullets[b][4] = new Enemy(engine, (short) 0, (short) 2, outer, this.posX, this.posY);
                        } else {
                            this.bullets[b][4].reset((short) 2, outer, this.posX, this.posY);
                        }
                        this.bullets[b][4].offsetX = this.bullets[b][3].offsetX + (Enemy.frameWidth((short) 2, outer) >> 1);
                        break;
                }
                b = bullets.length;
            }
        }
    }

    /**
     * Builds a type 1 volley: one shot at power 0 and 1, two at 2, three at 3 to 7 and five from 8
     * up. Shots are spread around the frame centre by the widths of variants 0 to 2, flanks start
     * spacing pixels lower, and the outer pair of the five-shot volleys starts bigOffset lower.
     * The direction set on each member moves from 0 towards 2 as power rises.
     */
    private void fireNeutrons() {
        switch (powerLevel) {
            case 0: {
                for (int b = 0; b < bullets.length; b++) {
                    if (bullets[b][0] == null || !bullets[b][0].active) {
                        if (bullets[b][0] == null) {
                            // Power 0 checks only member 0 of each row, and the shot starts at the
                            // frame centre without being offset by its own width.
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 1, 0, this.posX + (getFrameWidth() / 2), this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 1, 0, this.posX + (getFrameWidth() / 2), this.posY);
                        }
                        b = bullets.length;

                    }

                }
                break;
            }
            case 1: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        if (this.bullets[b][0] == null) {
                            // Places the same single centred shot as power 0, but with variant 1
                            // and only into a row whose five members are all idle.
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 1, 1, this.posX + (getFrameWidth() / 2), this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 1, 1, this.posX + (getFrameWidth() / 2), this.posY);
                        }
                        b = bullets.length;

                    }

                }
                break;
            }
            case 2: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        if (this.bullets[b][0] == null) {
                            // Two variant 0 shots meet at the frame centre: the left one ends
                            // there and the right one starts there.
                            this.bullets[b][0] = new Enemy(engine, (short) 0, (short) 1, 0, this.posX + ((getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 0)), this.posY);
                        } else {
                            this.bullets[b][0].reset((short) 1, 0, this.posX + ((getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 0)), this.posY);
                        }
                        // Right
                        if (this.bullets[b][1] == null) {
                            this.bullets[b][1] = new Enemy(engine, (short) 0, (short) 1, 0, this.posX + (getFrameWidth() / 2), this.posY);
                        } else {
                            this.bullets[b][1].reset((short) 1, 0, this.posX + (getFrameWidth() / 2), this.posY);
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 3: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {
                        // The middle shot gets direction 1 and is centred by the variant 1 width;
                        // the flanks get direction 0 and sit either side of it, starting 5 lower.
                        for (int m = 0; m < 3; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 1, 0, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 1, 0, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0: {
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 1) / 2 - Enemy.frameWidth((short) 1, 0);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                }
                                case 1:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 1) / 2;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 1, 1) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;
                    }
                }
                break;
            }
            case 4: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {

                        // The flanks get direction 1 and the middle direction 0. Positions use the
                        // variant 0 width for the centre and the variant 1 width for the left
                        // flank's extra shift.
                        for (int m = 0; m < 3; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 1, 0, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 1, 0, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 0) / 2 - Enemy.frameWidth((short) 1, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 0) / 2;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 1, 0) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;

                    }

                }
                break;
            }
            case 5: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {

                        // All three are reset with variant 1 and given direction 1, and placed by
                        // the variant 1 width.
                        for (int m = 0; m < 3; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 1, 1, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 1, 1, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 1) / 2 - Enemy.frameWidth((short) 1, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 1) / 2;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 1, 1) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;

                    }

                }
                break;
            }
            case 6: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {

                        // The middle shot gets direction 2 and is centred by the variant 2 width,
                        // with direction 1 flanks on either side.
                        for (int m = 0; m < 3; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 1, 1, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 1, 1, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2 - Enemy.frameWidth((short) 1, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 1, 2) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;

                    }

                }
                break;
            }

            case 7: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {

                        // Inverts the power 6 pattern: direction 2 flanks around a direction 1
                        // middle, with the left flank shifted by the variant 2 width.
                        for (int m = 0; m < 3; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 1, 1, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 1, 1, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 1) / 2 - Enemy.frameWidth((short) 1, 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 1) / 2;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 1, 1) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                            }
                        }
                        b = bullets.length;

                    }

                }
                break;
            }

            case 8: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {

                        // Five members with directions 1, 0, 2, 0 and 1 from left to right. The
                        // middle is centred by the variant 2 width, the inner pair starts 5 lower
                        // and the outer pair 7 lower, each placed outward by the widths in
                        // between.
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 1, 0, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 1, 0, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2 - Enemy.frameWidth((short) 1, 0) - Enemy.frameWidth((short) 1, 1);
                                    this.bullets[b][m].posY += this.bigOffset;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2 - Enemy.frameWidth((short) 1, 0);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2;
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 0;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 1, 2) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 4:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + Enemy.frameWidth((short) 1, 2) / 2 + Enemy.frameWidth((short) 1, 0);
                                    this.bullets[b][m].posY += this.bigOffset;
                                    break;
                            }
                        }
                        b = bullets.length;

                    }

                }
                break;
            }
            case 9: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {

                        // Like power 8 but with direction 1 on every member except the direction 2
                        // middle, and with the variant 1 width used for the outer steps.
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 1, 1, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 1, 1, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2 - Enemy.frameWidth((short) 1, 1) - Enemy.frameWidth((short) 1, 1);
                                    this.bullets[b][m].posY += this.bigOffset;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2 - Enemy.frameWidth((short) 1, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2;
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 1, 2) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 4:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + Enemy.frameWidth((short) 1, 2) / 2 + Enemy.frameWidth((short) 1, 1);
                                    this.bullets[b][m].posY += this.bigOffset;
                                    break;
                            }
                        }
                        b = bullets.length;

                    }

                }
                break;
            }
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {

                        // Power 10 to 19 resets all five with variant 2 and sets directions 2, 1,
                        // 2, 1 and 2, so the outer pair matches the middle.
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 1, 2, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 1, 2, this.posX, this.posY);
                            }
                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2 - Enemy.frameWidth((short) 1, 1) - Enemy.frameWidth((short) 1, 2);
                                    this.bullets[b][m].posY += this.bigOffset;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2 - Enemy.frameWidth((short) 1, 1);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2;
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 1;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 1, 2) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 4:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + Enemy.frameWidth((short) 1, 2) / 2 + Enemy.frameWidth((short) 1, 1);
                                    this.bullets[b][m].posY += this.bigOffset;
                                    break;
                            }
                        }
                        b = bullets.length;

                    }

                }
                break;
            }
            default: {
                for (int b = 0; b < bullets.length; b++) {
                    slotFree = true;
                    for (int m = 0; m < bullets[b].length; m++) {
                        if (bullets[b][m] != null && bullets[b][m].active) {
                            slotFree = false;
                        }
                    }
                    if (slotFree == true) {

                        // From power 20, or any power not matched above, all five get direction 2
                        // and are spaced by the variant 2 width. The second pair starts 5 lower
                        // and the outer pair 7 lower.
                        for (int m = 0; m < 5; m++) {
                            if (this.bullets[b][m] == null) {
                                this.bullets[b][m] = new Enemy(engine, (short) 0, (short) 1, 2, this.posX, this.posY);
                            } else {
                                this.bullets[b][m].reset((short) 1, 2, this.posX, this.posY);
                            }

                            switch (m) {
                                case 0:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2 - Enemy.frameWidth((short) 1, 2) - Enemy.frameWidth((short) 1, 2);
                                    this.bullets[b][m].posY += this.bigOffset;
                                    break;
                                case 1:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2 - Enemy.frameWidth((short) 1, 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 2:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) - Enemy.frameWidth((short) 1, 2) / 2;
                                    break;
                                case 3:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + (Enemy.frameWidth((short) 1, 2) / 2);
                                    this.bullets[b][m].posY += this.spacing;
                                    break;
                                case 4:
                                    this.bullets[b][m].direction = 2;
                                    this.bullets[b][m].posX += (getFrameWidth() / 2) + Enemy.frameWidth((short) 1, 2) / 2 + Enemy.frameWidth((short) 1, 2);
                                    this.bullets[b][m].posY += this.bigOffset;
                                    break;
                            }
                        }
                        b = bullets.length;

                    }

                }
            }
        }

    }

    // gives the effects spawned by this ship access to the engine
    public static GameCanvas getEngine(PlayerShip ship) {
        return ship.engine;
    }

}
