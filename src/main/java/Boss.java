/*
 * Runs one boss enemy from spawn to exit. The constructor sets size, speed and difficulty-scaled
 * health. loadImages then fills in each type's gun layout arrays and sprites. draw is the
 * per-frame entry point: it calls update, which moves the boss, runs its roam/attack cycle and
 * adds BossWeapon shots to the shots vector, and then paints the boss, its live shots and its
 * guns. takeDamage and takeHit lower health and may start item showers; die awards score and
 * starts a short explosion count that ends with exited set. Types 1, 4, 7 and 10 are hovering
 * saucers with 3 to 6 aimed guns; type 12 is a strip along the top that turns itself into type 13
 * after dying. The static images array is shared by every Boss, so loading one boss replaces the
 * sprites another would draw.
 */
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Boss implements GameTables {

    /**
     * Source of random numbers, difficulty, the player ship's position, item drops and score.
     */
    private GameCanvas game;
    /**
     * Selects gun layout, behaviour and drawing in every switch; only 1, 4, 7, 10, 12 and 13 have
     * behaviour, and update rewrites 12 to 13 when the first stage's explosion ends.
     */
    public byte bossType;
    /**
     * Static and replaced wholesale by each loadImages call; what each index holds differs per
     * bossType, so draw's indices only make sense together with the matching loadImages case.
     */
    private static Image[] images;
    /**
     * Top-left corner in pixels for the saucers and type 12, but type 13 draws its sprite centred
     * on this point.
     */
    public int posX;
    public int posY;
    /**
     * Box size used for edge clamping, the under-ship test, steering and explosion placement.
     */
    public int width;
    public int height;
    /**
     * Counts down from maxHealth; die is called the first time it reaches 0 or below while active.
     */
    public int health;
    /**
     * Added to posX/posY at the start of every update; the per-type logic then picks the velocity
     * used by the next update.
     */
    public byte velX;
    public byte velY;
    /**
     * Upper bound for the random velocities and the step size of type 12's sliding guns.
     */
    public byte speed;
    /**
     * One-element counter for the saucer body strip, which draw advances through 0 to 4 once per
     * frame.
     */
    public byte[] animFrame;
    /**
     * For saucers, the frame offset chosen by aimGun and added to a base image index when a gun is
     * drawn; for type 12, a per-gun wait counter that fires at 20 and resets after 50.
     */
    public byte[] shotTimers;
    /**
     * For saucers, the drawRegion transform chosen by aimGun for each gun; for type 12, each gun's
     * horizontal offset inside its quarter of the screen.
     */
    public byte[] gunOffsets;
    /**
     * True during the 50-tick firing phase, when the saucer stands still and its guns spawn shots.
     */
    public boolean attacking;
    /**
     * Set to false by die; update and draw then switch to the explosion, and loadImages sets it
     * back to true for type 13.
     */
    public boolean active = true;
    /**
     * Set once the explosion counter passes 4 for types 1, 4, 7, 10 and 13; nothing in this class
     * clears it.
     */
    public boolean exited;
    /**
     * Ticks spent in the current roam or attack phase; starting at 1 makes a new saucer roam at
     * least ten ticks before it can attack.
     */
    public int timer = 1;
    /**
     * Horizontal velocity that aimGun picks for each gun's next shot; for type 12, each gun's
     * current sliding speed.
     */
    public byte[] gunSpeeds;
    /**
     * Vertical velocity that aimGun picks for each gun's next shot; for type 12, the offset each
     * gun is sliding toward.
     */
    public byte[] gunTargets;
    /**
     * Frames since death; the explosion shows frame stateCounter - 1 of a 6-frame strip, and after
     * 5 frames the boss exits or, for type 12, becomes type 13.
     */
    public byte stateCounter;
    /**
     * Draw offset of the tentacle image from posX/posY for saucer types.
     */
    public byte offsetX;
    public byte offsetY;
    /**
     * Each gun's mount point relative to posX/posY; the setGunPosition methods aim and fire from
     * it, and draw centres the gun sprite on it.
     */
    public byte[] gunDx;
    public byte[] gunDy;
    /**
     * Scratch reference reused by the loops in update and draw.
     */
    public BossWeapon currentShot;
    /**
     * Shots spawned by this boss; update removes expired ones and draw paints the rest.
     */
    public Vector shots;
    public int maxHealth = 0;
    /**
     * Used only by type 12: the total damage that triggers the next item shower, raised by 80000
     * each time one starts.
     */
    public int nextBonusHealth = 0;

    /**
     * Stores the geometry and speed given by the caller, scales health by difficulty, then loads
     * this type's layout and sprites and creates the empty shot list.
     */
    public Boss(GameCanvas game, byte bossType, int posX, int posY, int width, int height, byte speed, byte velX, byte velY, int baseHealth) {
        this.game = game;
        this.bossType = bossType;
        this.posX = posX;
        this.posY = posY;
        this.width = width;
        this.height = height;
        this.speed = speed;
        this.velX = velX;
        this.velY = velY;
        // Only type 12 gets a bonus threshold, so its first item shower starts after 80000 points
        // of damage.
        switch (this.bossType) {
            case 12:
                this.nextBonusHealth = 80000;
                break;
            default:
                break;
        }
        // maxHealth is baseHealth times (1 + difficulty). For example, a baseHealth of 1000 with
        // difficulty 2 gives 3000.
        this.maxHealth = baseHealth + game.difficulty * baseHealth;
        this.health = this.maxHealth;
        // loadImages sizes the gun arrays that update, draw and aimGun index, so every other
        // method depends on it running here first.
        this.loadImages();
        // BossWeapon receives the boss type so it can prepare the shot sprites for this fight.
        BossWeapon.loadSprites(this.bossType);
        this.shots = new Vector<>();
    }

    /**
     * Sizes the per-gun arrays to the gun count of this bossType, sets mount points and tentacle
     * offsets, and loads sprites into the shared static array. Any exception, such as a missing
     * resource, is printed and swallowed, so the image slots after the failing one stay null and
     * draw's own catch then absorbs the failure each frame.
     */
    private void loadImages() {
        try {
            switch (this.bossType) {
                case 1:
                    this.animFrame = new byte[1];
                    this.shotTimers = new byte[3];
                    this.gunOffsets = new byte[3];
                    this.gunSpeeds = new byte[3];
                    this.gunTargets = new byte[3];
                    // Gun 0 sits at (0, 45), gun 1 at (41, 45) and gun 2 at (20, -15) from the
                    // top-left; draw uses images 5-6 for guns 0 and 1 and images 2-4 for gun 2.
                    this.gunDx = new byte[]{0, 41, 20};
                    this.gunDy = new byte[]{45, 45, -15};
                    this.offsetX = -3;
                    this.offsetY = -18;
                    // Index 0 is the body strip of 5 frames, index 1 the tentacle and index 7 the
                    // 6-frame explosion strip.
                    images = new Image[8];
                    images[0] = Image.createImage("/10/ufo.png");
                    images[1] = Image.createImage("/10/tentacle.png");
                    images[2] = Image.createImage("/10/lasergunB.png");
                    images[3] = Image.createImage("/10/lasergunB1.png");
                    images[4] = Image.createImage("/10/lasergunB2.png");
                    images[5] = Image.createImage("/10/lasergunA.png");
                    images[6] = Image.createImage("/10/lasergunA1.png");
                    images[7] = Image.createImage("/10/smoke_boss1.png");
                    break;
                case 4:
                    this.animFrame = new byte[1];
                    this.shotTimers = new byte[4];
                    this.gunOffsets = new byte[4];
                    this.gunSpeeds = new byte[4];
                    this.gunTargets = new byte[4];
                    // Four guns: two below the body and two farther out at the sides; all four use
                    // the images at indices 2 and 3 in draw.
                    this.gunDx = new byte[]{3, 38, -10, 51};
                    this.gunDy = new byte[]{39, 39, 16, 16};
                    this.offsetX = -10;
                    this.offsetY = 11;
                    // The array has eight slots but only indices 0 to 4 are loaded; draw's case 4
                    // reads index 4 as the explosion strip.
                    images = new Image[8];
                    images[0] = Image.createImage("/10/ufo.png");
                    images[1] = Image.createImage("/10/tentacle4.png");
                    images[2] = Image.createImage("/10/eggGun.png");
                    images[3] = Image.createImage("/10/eggGun1.png");
                    images[4] = Image.createImage("/10/smoke_boss1.png");
                    break;
                case 7:
                    this.animFrame = new byte[1];
                    this.shotTimers = new byte[5];
                    this.gunOffsets = new byte[5];
                    this.gunSpeeds = new byte[5];
                    this.gunTargets = new byte[5];
                    // The fifth gun sits above the body at (20, -16) and fires the beam; guns 0-3
                    // are drawn from images 3-4 and gun 4 from images 5-7.
                    this.gunDx = new byte[]{3, 38, -10, 51, 20};
                    this.gunDy = new byte[]{39, 39, 16, 16, -16};
                    this.offsetX = -10;
                    this.offsetY = 11;
                    images = new Image[9];
                    images[0] = Image.createImage("/10/ufo.png");
                    images[1] = Image.createImage("/10/tentacle.png");
                    images[2] = Image.createImage("/10/tentacle4.png");
                    images[3] = Image.createImage("/10/lasergunC.png");
                    images[4] = Image.createImage("/10/lasergunC1.png");
                    images[5] = Image.createImage("/10/lasergunB.png");
                    images[6] = Image.createImage("/10/lasergunB1.png");
                    images[7] = Image.createImage("/10/lasergunB2.png");
                    images[8] = Image.createImage("/10/smoke_boss1.png");
                    break;
                case 10:
                    this.animFrame = new byte[1];
                    this.shotTimers = new byte[6];
                    this.gunOffsets = new byte[6];
                    this.gunSpeeds = new byte[6];
                    this.gunTargets = new byte[6];
                    // Guns 4 and 5 are placed symmetrically above the sides at -16 and 57;
                    // setGunPositionForUfoD makes gun 5 fire the mirror image of gun 4's beam.
                    this.gunDx = new byte[]{3, 38, -10, 51, -16, 57};
                    this.gunDy = new byte[]{39, 39, 16, 16, -11, -11};
                    this.offsetX = -10;
                    this.offsetY = 11;
                    images = new Image[11];
                    images[0] = Image.createImage("/10/ufo.png");
                    images[1] = Image.createImage("/10/tentacle10.png");
                    images[2] = Image.createImage("/10/tentacle4.png");
                    images[3] = Image.createImage("/10/eggGun.png");
                    images[4] = Image.createImage("/10/eggGun1.png");
                    images[5] = Image.createImage("/10/lasergunA.png");
                    images[6] = Image.createImage("/10/lasergunA1.png");
                    images[7] = Image.createImage("/10/lasergunB.png");
                    images[8] = Image.createImage("/10/lasergunB1.png");
                    images[9] = Image.createImage("/10/lasergunB2.png");
                    images[10] = Image.createImage("/10/smoke_boss1.png");
                    break;
                case 12:
                    // No mount points or animFrame are set: type 12 places its four guns at the
                    // quarter marks of the screen, using gunOffsets as slide offsets and
                    // shotTimers as wait counters.
                    this.shotTimers = new byte[4];
                    this.gunOffsets = new byte[4];
                    this.gunSpeeds = new byte[4];
                    this.gunTargets = new byte[4];
                    images = new Image[3];
                    images[0] = Image.createImage("/120/yolkSurface.png");
                    images[1] = Image.createImage("/120/yolkGun.png");
                    images[2] = Image.createImage("/10/smoke_boss1.png");
                    break;
                case 13:
                    // The yolk surface has been destroyed: the boss turns into a bouncing yolk
                    this.active = true;
                    this.width = 32;
                    this.height = 32;
                    this.speed = 3;
                    // Starts at a random x within the first three quarters of the screen and just
                    // above the top edge, since posY = -height.
                    this.posX = this.game.randomInt(0, GameCanvas.screenWidth * 3 / 4);
                    this.posY = -this.height;
                    // Horizontal speed has a random magnitude between speed / 2 and speed, 1 to 3
                    // here because 3 / 2 is 1 in integer maths, with a random sign.
                    this.velX = (byte) (this.game.randomInt(0, 1) == 0 ? this.game.randomInt(this.speed / 2, this.speed) : -this.game.randomInt(this.speed / 2, this.speed));
                    this.velY = 5;
                    // This health is set directly and is not scaled by difficulty, unlike
                    // maxHealth in the constructor.
                    this.health = 200000;
                    // Resetting the counter together with active = true restarts the death
                    // sequence from scratch for the second stage.
                    this.stateCounter = 0;
                    // Drops the first stage's shots so none carry over into the yolk stage.
                    this.shots.removeAllElements();
                    images = new Image[3];
                    images[0] = Image.createImage("/120/yolkYellow.png");
                    images[1] = Image.createImage("/120/yolkRed.png");
                    images[2] = Image.createImage("/10/smoke_boss1.png");
                    return;
                default:
                    // Unknown types load nothing, leaving the gun arrays null; the later accesses
                    // then fail inside the catch blocks.
                    return;
            }

        } catch (Exception e) {
            System.out.println("err in loadImages>>" + e);
        }
    }

    /**
     * Called only from draw, once per frame. Position moves by the current velocity first, then
     * the per-type logic sets the velocity for the next frame, then velocity is zeroed at screen
     * edges (except for type 13), and finally expired shots are removed.
     */
    private void update() {
        try {
            this.posX += this.velX;
            this.posY += this.velY;
            switch (this.bossType) {
                // Saucers alternate two phases. While roaming, the guns are only aimed. Once timer
                // passes 10 the boss steers toward the player through isHeroPlaneUnderShip and
                // attacks when it is above the player or when timer passes 50.
                case 1:
                    if (this.active) {
                        if (!this.attacking) {
                            this.setGunPositionForUfoA();
                            // The short-circuit matters: isHeroPlaneUnderShip also overwrites velX
                            // and velY, so during the first ten roaming ticks the drift chosen by
                            // setVelocityForMovement is kept, and after that the boss steers
                            // toward the player every tick.
                            if (this.timer > 10 && (this.isHeroPlaneUnderShip() || this.timer > 50)) {
                                this.attacking = true;
                                // This random lurch is applied once, by the position step at the
                                // start of the next update, before the attacking branch zeroes
                                // velocity.
                                this.velX = (byte) this.game.randomInt(-4, 4);
                                this.timer = 0;
                            }

                            ++this.timer;
                        } else {
                            this.velX = this.velY = 0;
                            ++this.timer;
                            if (this.timer > 50) {
                                this.timer = 1;
                                this.attacking = false;
                                this.setVelocityForMovement();
                            }

                            this.setGunPositionForUfoA();
                        }
                    } else {
                        // Dead: each frame advances the explosion, and on the fifth frame the boss
                        // is marked exited.
                        ++this.stateCounter;
                        if (this.stateCounter > 4) {
                            this.exited = true;
                        }
                    }
                    break;
                case 4:
                    if (this.active) {
                        if (!this.attacking) {
                            this.setGunPositionForUfoB();
                            if (this.timer > 10 && (this.isHeroPlaneUnderShip() || this.timer > 50)) {
                                this.attacking = true;
                                this.velX = (byte) this.game.randomInt(-4, 4);
                                this.timer = 0;
                            }

                            ++this.timer;
                        } else {
                            this.velX = this.velY = 0;
                            ++this.timer;
                            if (this.timer > 50) {
                                this.timer = 1;
                                this.attacking = false;
                                this.setVelocityForMovement();
                            }

                            this.setGunPositionForUfoB();
                        }
                    } else {
                        ++this.stateCounter;
                        if (this.stateCounter > 4) {
                            this.exited = true;
                        }
                    }
                    break;
                case 7:
                    if (this.active) {
                        if (!this.attacking) {
                            this.setGunPositionForUfoC();
                            if (this.timer > 10 && (this.isHeroPlaneUnderShip() || this.timer > 50)) {
                                this.attacking = true;
                                this.velX = (byte) this.game.randomInt(-4, 4);
                                this.timer = 0;
                            }

                            ++this.timer;
                        } else {
                            this.velX = this.velY = 0;
                            ++this.timer;
                            if (this.timer > 50) {
                                this.timer = 1;
                                this.attacking = false;
                                this.setVelocityForMovement();
                            }

                            this.setGunPositionForUfoC();
                        }
                    } else {
                        ++this.stateCounter;
                        if (this.stateCounter > 4) {
                            this.exited = true;
                        }
                    }
                    break;
                case 10:
                    if (this.active) {
                        if (!this.attacking) {
                            this.setGunPositionForUfoD();
                            if (this.timer > 10 && (this.isHeroPlaneUnderShip() || this.timer > 50)) {
                                this.attacking = true;
                                this.velX = (byte) this.game.randomInt(-4, 4);
                                this.timer = 0;
                            }

                            ++this.timer;
                        } else {
                            this.velX = this.velY = 0;
                            ++this.timer;
                            if (this.timer > 50) {
                                this.timer = 1;
                                this.attacking = false;
                                this.setVelocityForMovement();
                            }

                            this.setGunPositionForUfoD();
                        }
                    } else {
                        ++this.stateCounter;
                        if (this.stateCounter > 4) {
                            this.exited = true;
                        }
                    }
                    break;
                case 12:
                    // The strip slides down until posY passes 0 and is then pinned at the top
                    // edge.
                    if (this.posY > 0) {
                        this.velY = 0;
                        this.posY = 0;
                    }
                    int i;
                    if (this.active) {
                        // Each gun slides to a random spot within its quarter of the screen
                        for (i = 0; i < this.gunOffsets.length; ++i) {
                            // A gun picks a new target only when it is idle and its wait counter
                            // has wrapped back to 0. The range keeps it inside its quarter: with a
                            // 240-pixel screen and a 20-pixel gun image, the target lies between 0
                            // and 60 - 10 = 50.
                            if (this.gunSpeeds[i] == 0 && this.shotTimers[i] == 0) {
                                this.gunTargets[i] = (byte) this.game.randomInt(0, GameCanvas.screenWidth / 4 - images[1].getWidth() / 2);
                                if (this.gunTargets[i] > this.gunOffsets[i]) {
                                    this.gunSpeeds[i] = this.speed;
                                } else if (this.gunTargets[i] < this.gunOffsets[i]) {
                                    this.gunSpeeds[i] = (byte) (-this.speed);
                                } else {
                                    this.gunSpeeds[i] = 0;
                                }
                            }
                        }

                        // A moving gun stops once it reaches or passes its target in its own
                        // direction, and an idle gun matches one of the branches every frame, so
                        // its wait counter rises by one per frame until it wraps to 0 after 50.
                        for (i = 0; i < this.gunOffsets.length; ++i) {
                            if (this.gunSpeeds[i] >= 0 && this.gunOffsets[i] >= this.gunTargets[i]) {
                                this.gunSpeeds[i] = 0;
                                ++this.shotTimers[i];
                            } else if (this.gunSpeeds[i] <= 0 && this.gunOffsets[i] <= this.gunTargets[i]) {
                                this.gunSpeeds[i] = 0;
                                ++this.shotTimers[i];
                            }

                            if (this.shotTimers[i] > 50) {
                                this.shotTimers[i] = 0;
                            }
                        }

                        for (i = 0; i < this.gunOffsets.length; ++i) {
                            // Each gun fires one shot per cycle, on the twentieth frame after it
                            // stopped. The shot's x is the gun's quarter start plus its offset
                            // plus 2, and its y is fixed at 33.
                            if (this.gunSpeeds[i] == 0 && this.shotTimers[i] == 20) {
                                this.shots.addElement(new BossWeapon(this.game, (byte) 4, this.posX + this.gunOffsets[i] + GameCanvas.screenWidth * i / 4 + 2, 33, 5, GameCanvas.screenHeight, (byte) 0, (byte) 0));
                            }
                        }

                        // Movement is applied after the checks, so a gun can come to rest past its
                        // target by less than one step.
                        for (i = 0; i < this.gunOffsets.length; ++i) {
                            this.gunOffsets[i] += this.gunSpeeds[i];
                        }
                    } else {
                        // After five explosion frames the strip becomes type 13, and loadImages
                        // resets position, speed, health, active and the counter for the second
                        // stage.
                        ++this.stateCounter;
                        if (this.stateCounter > 4) {
                            this.bossType = 13;
                            this.loadImages();
                        }
                    }
                    break;
                case 13:
                    // The bouncing stage picks its velocity every frame and handles the screen
                    // edges itself.
                    if (this.active) {
                        this.setVelocityForYolkB();
                    } else {
                        ++this.stateCounter;
                        if (this.stateCounter > 4) {
                            this.exited = true;
                        }
                    }
                    break;
                default:
                    break;
            }

            // Edge clamping zeroes only velocity, never position, so a boss can sit one step past
            // a limit. Vertically it stops moving down once posY passes screenHeight - height - 50
            // and stops moving up once posY drops below 37.
            if (this.bossType != 13) {
                if (this.posY > GameCanvas.screenHeight - this.height - 50 && this.velY > 0) {
                    this.velY = 0;
                } else if (this.posY - 37 < 0 && this.velY < 0) {
                    this.velY = 0;
                }

                if (this.posX + this.width > GameCanvas.screenWidth && this.velX > 0) {
                    this.velX = 0;
                } else if (this.posX < 0 && this.velX < 0) {
                    this.velX = 0;
                }
            }

            // Expired shots are removed from the list here; draw also skips any expired shot it
            // still finds.
            for (int j = 0; j < this.shots.size(); ++j) {
                this.currentShot = (BossWeapon) this.shots.elementAt(j);
                if (this.currentShot.expired) {
                    this.shots.removeElementAt(j);
                }
            }
        } catch (Exception e) {
            System.out.println("err in boss update>>" + e);
        }

    }

    /**
     * Each call advances the boss one step by calling update before painting. While the boss is
     * active, or during the first two explosion frames, it draws the tentacle, the body frame, the
     * live shots and then the guns, so guns cover shots. Once inactive it draws the explosion
     * bursts. The switch reads bossType after update, so the frame in which type 12 turns into 13
     * is already drawn as the yolk.
     */
    public final void draw(Graphics graphics) {
        try {
            this.update();
            switch (this.bossType) {
                case 1:
                    if (this.active || this.stateCounter < 3) {
                        graphics.drawImage(images[1], this.posX + this.offsetX, this.posY + this.offsetY, 0);
                        // The body image is a strip of 5 equal frames: with a 200-pixel strip,
                        // animFrame 3 draws x 120 to 160.
                        graphics.drawRegion(images[0], this.animFrame[0] * images[0].getWidth() / 5, 0, images[0].getWidth() / 5, images[0].getHeight(), 0, this.posX, this.posY, 0);

                        for (int i = 0; i < this.shots.size(); ++i) {
                            this.currentShot = (BossWeapon) this.shots.elementAt(i);
                            if (!this.currentShot.expired) {
                                this.currentShot.draw(graphics);
                            }
                        }

                        // Each gun's image index is a fixed base plus the frame aimGun stored in
                        // shotTimers, its transform is the one stored in gunOffsets, and anchor 3
                        // (HCENTER | VCENTER in MIDP Graphics) centres it on the mount point. Here
                        // guns 0 and 1 use base 5 and gun 2 uses base 2.
                        graphics.drawRegion(images[this.shotTimers[0] + 5], 0, 0, images[this.shotTimers[0] + 5].getWidth(), images[this.shotTimers[0] + 5].getHeight(), this.gunOffsets[0], this.posX + this.gunDx[0], this.posY + this.gunDy[0], 3);
                        graphics.drawRegion(images[this.shotTimers[1] + 5], 0, 0, images[this.shotTimers[1] + 5].getWidth(), images[this.shotTimers[1] + 5].getHeight(), this.gunOffsets[1], this.posX + this.gunDx[1], this.posY + this.gunDy[1], 3);
                        graphics.drawRegion(images[this.shotTimers[2] + 2], 0, 0, images[this.shotTimers[2] + 2].getWidth(), images[this.shotTimers[2] + 2].getHeight(), this.gunOffsets[2], this.posX + this.gunDx[2], this.posY + this.gunDy[2], 3);

                        ++this.animFrame[0];
                        if (this.animFrame[0] > 4) {
                            this.animFrame[0] = 0;
                        }
                    }

                    if (!this.active) {
                        // The explosion strip has 6 frames. stateCounter is already 1 on the first
                        // dead frame because update runs first, so frames 0 to 4 are shown before
                        // exited is set. The three copies are offset up and to the left, and the
                        // middle one uses a different transform.
                        graphics.drawRegion(images[7], (this.stateCounter - 1) * images[7].getWidth() / 6, 0, images[7].getWidth() / 6, images[7].getHeight(), 0, this.posX, this.posY - this.height / 2, 0);
                        graphics.drawRegion(images[7], (this.stateCounter - 1) * images[7].getWidth() / 6, 0, images[7].getWidth() / 6, images[7].getHeight(), 3, this.posX - this.width / 2, this.posY, 0);
                        graphics.drawRegion(images[7], (this.stateCounter - 1) * images[7].getWidth() / 6, 0, images[7].getWidth() / 6, images[7].getHeight(), 0, this.posX, this.posY, 0);
                    }
                    break;
                case 4:
                    if (this.active || this.stateCounter < 3) {
                        graphics.drawImage(images[1], this.posX + this.offsetX, this.posY + this.offsetY, 0);
                        graphics.drawRegion(images[0], this.animFrame[0] * images[0].getWidth() / 5, 0, images[0].getWidth() / 5, images[0].getHeight(), 0, this.posX, this.posY, 0);

                        for (int i = 0; i < this.shots.size(); ++i) {
                            this.currentShot = (BossWeapon) this.shots.elementAt(i);
                            if (!this.currentShot.expired) {
                                this.currentShot.draw(graphics);
                            }
                        }

                        // All four guns use base 2, the two images at indices 2 and 3.
                        graphics.drawRegion(images[this.shotTimers[0] + 2], 0, 0, images[this.shotTimers[0] + 2].getWidth(), images[this.shotTimers[0] + 2].getHeight(), this.gunOffsets[0], this.posX + this.gunDx[0], this.posY + this.gunDy[0], 3);
                        graphics.drawRegion(images[this.shotTimers[1] + 2], 0, 0, images[this.shotTimers[1] + 2].getWidth(), images[this.shotTimers[1] + 2].getHeight(), this.gunOffsets[1], this.posX + this.gunDx[1], this.posY + this.gunDy[1], 3);
                        graphics.drawRegion(images[this.shotTimers[2] + 2], 0, 0, images[this.shotTimers[2] + 2].getWidth(), images[this.shotTimers[2] + 2].getHeight(), this.gunOffsets[2], this.posX + this.gunDx[2], this.posY + this.gunDy[2], 3);
                        graphics.drawRegion(images[this.shotTimers[3] + 2], 0, 0, images[this.shotTimers[3] + 2].getWidth(), images[this.shotTimers[3] + 2].getHeight(), this.gunOffsets[3], this.posX + this.gunDx[3], this.posY + this.gunDy[3], 3);
                        ++this.animFrame[0];
                        if (this.animFrame[0] > 4) {
                            this.animFrame[0] = 0;
                        }
                    }

                    if (!this.active) {
                        graphics.drawRegion(images[4], (this.stateCounter - 1) * images[4].getWidth() / 6, 0, images[4].getWidth() / 6, images[4].getHeight(), 0, this.posX, this.posY - this.height / 2, 0);
                        graphics.drawRegion(images[4], (this.stateCounter - 1) * images[4].getWidth() / 6, 0, images[4].getWidth() / 6, images[4].getHeight(), 3, this.posX - this.width / 2, this.posY, 0);
                        graphics.drawRegion(images[4], (this.stateCounter - 1) * images[4].getWidth() / 6, 0, images[4].getWidth() / 6, images[4].getHeight(), 0, this.posX, this.posY, 0);
                    }
                    break;
                case 7:
                    if (this.active || this.stateCounter < 3) {
                        // Draws a 9 by 34 slice of the tentacle image, taken from x 19, above the
                        // body at (posX + 16, posY - 19).
                        graphics.drawRegion(images[1], 19, 0, 9, 34, 0, this.posX + 16, this.posY - 19, 0);
                        graphics.drawImage(images[2], this.posX + this.offsetX, this.posY + this.offsetY, 0);
                        graphics.drawRegion(images[0], this.animFrame[0] * images[0].getWidth() / 5, 0, images[0].getWidth() / 5, images[0].getHeight(), 0, this.posX, this.posY, 0);

                        for (int i = 0; i < this.shots.size(); ++i) {
                            this.currentShot = (BossWeapon) this.shots.elementAt(i);
                            if (!this.currentShot.expired) {
                                this.currentShot.draw(graphics);
                            }
                        }

                        // Guns 0-3 use base 3 (images 3 and 4) and gun 4 uses base 5 (images 5 to
                        // 7).
                        graphics.drawRegion(images[this.shotTimers[0] + 3], 0, 0, images[this.shotTimers[0] + 3].getWidth(), images[this.shotTimers[0] + 3].getHeight(), this.gunOffsets[0], this.posX + this.gunDx[0], this.posY + this.gunDy[0], 3);
                        graphics.drawRegion(images[this.shotTimers[1] + 3], 0, 0, images[this.shotTimers[1] + 3].getWidth(), images[this.shotTimers[1] + 3].getHeight(), this.gunOffsets[1], this.posX + this.gunDx[1], this.posY + this.gunDy[1], 3);
                        graphics.drawRegion(images[this.shotTimers[2] + 3], 0, 0, images[this.shotTimers[2] + 3].getWidth(), images[this.shotTimers[2] + 3].getHeight(), this.gunOffsets[2], this.posX + this.gunDx[2], this.posY + this.gunDy[2], 3);
                        graphics.drawRegion(images[this.shotTimers[3] + 3], 0, 0, images[this.shotTimers[3] + 3].getWidth(), images[this.shotTimers[3] + 3].getHeight(), this.gunOffsets[3], this.posX + this.gunDx[3], this.posY + this.gunDy[3], 3);
                        graphics.drawRegion(images[this.shotTimers[4] + 5], 0, 0, images[this.shotTimers[4] + 5].getWidth(), images[this.shotTimers[4] + 5].getHeight(), this.gunOffsets[4], this.posX + this.gunDx[4], this.posY + this.gunDy[4], 3);
                        ++this.animFrame[0];
                        if (this.animFrame[0] > 4) {
                            this.animFrame[0] = 0;
                        }
                    }

                    if (!this.active) {
                        graphics.drawRegion(images[8], (this.stateCounter - 1) * images[8].getWidth() / 6, 0, images[8].getWidth() / 6, images[8].getHeight(), 0, this.posX, this.posY - this.height / 2, 0);
                        graphics.drawRegion(images[8], (this.stateCounter - 1) * images[8].getWidth() / 6, 0, images[8].getWidth() / 6, images[8].getHeight(), 3, this.posX - this.width / 2, this.posY, 0);
                        graphics.drawRegion(images[8], (this.stateCounter - 1) * images[8].getWidth() / 6, 0, images[8].getWidth() / 6, images[8].getHeight(), 0, this.posX, this.posY, 0);
                    }
                    break;
                case 10:
                    if (this.active || this.stateCounter < 3) {
                        graphics.drawImage(images[1], this.posX - 16, this.posY - 15, 0);
                        graphics.drawImage(images[2], this.posX + this.offsetX, this.posY + this.offsetY, 0);
                        graphics.drawRegion(images[0], this.animFrame[0] * images[0].getWidth() / 5, 0, images[0].getWidth() / 5, images[0].getHeight(), 0, this.posX, this.posY, 0);

                        for (int i = 0; i < this.shots.size(); ++i) {
                            this.currentShot = (BossWeapon) this.shots.elementAt(i);
                            if (!this.currentShot.expired) {
                                this.currentShot.draw(graphics);
                            }
                        }

                        // Guns 0-1 use base 3, guns 2-3 base 5 and guns 4-5 base 7. Gun 5 shows
                        // gun 4's frame with transform 0, as set by setGunPositionForUfoD.
                        graphics.drawRegion(images[this.shotTimers[0] + 3], 0, 0, images[this.shotTimers[0] + 3].getWidth(), images[this.shotTimers[0] + 3].getHeight(), this.gunOffsets[0], this.posX + this.gunDx[0], this.posY + this.gunDy[0], 3);
                        graphics.drawRegion(images[this.shotTimers[1] + 3], 0, 0, images[this.shotTimers[1] + 3].getWidth(), images[this.shotTimers[1] + 3].getHeight(), this.gunOffsets[1], this.posX + this.gunDx[1], this.posY + this.gunDy[1], 3);
                        graphics.drawRegion(images[this.shotTimers[2] + 5], 0, 0, images[this.shotTimers[2] + 5].getWidth(), images[this.shotTimers[2] + 5].getHeight(), this.gunOffsets[2], this.posX + this.gunDx[2], this.posY + this.gunDy[2], 3);
                        graphics.drawRegion(images[this.shotTimers[3] + 5], 0, 0, images[this.shotTimers[3] + 5].getWidth(), images[this.shotTimers[3] + 5].getHeight(), this.gunOffsets[3], this.posX + this.gunDx[3], this.posY + this.gunDy[3], 3);
                        graphics.drawRegion(images[this.shotTimers[4] + 7], 0, 0, images[this.shotTimers[4] + 7].getWidth(), images[this.shotTimers[4] + 7].getHeight(), this.gunOffsets[4], this.posX + this.gunDx[4], this.posY + this.gunDy[4], 3);
                        graphics.drawRegion(images[this.shotTimers[5] + 7], 0, 0, images[this.shotTimers[5] + 7].getWidth(), images[this.shotTimers[5] + 7].getHeight(), this.gunOffsets[5], this.posX + this.gunDx[5], this.posY + this.gunDy[5], 3);
                        ++this.animFrame[0];
                        if (this.animFrame[0] > 4) {
                            this.animFrame[0] = 0;
                        }
                    }

                    if (!this.active) {
                        graphics.drawRegion(images[10], (this.stateCounter - 1) * images[10].getWidth() / 6, 0, images[10].getWidth() / 6, images[10].getHeight(), 0, this.posX, this.posY - this.height / 2, 0);
                        graphics.drawRegion(images[10], (this.stateCounter - 1) * images[10].getWidth() / 6, 0, images[10].getWidth() / 6, images[10].getHeight(), 3, this.posX - this.width / 2, this.posY, 0);
                        graphics.drawRegion(images[10], (this.stateCounter - 1) * images[10].getWidth() / 6, 0, images[10].getWidth() / 6, images[10].getHeight(), 0, this.posX, this.posY, 0);
                    }
                    break;
                case 12:
                    if (this.active || this.stateCounter < 3) {
                        // Shots are drawn before the surface and guns, so the strip covers shots
                        // while they are still inside it.
                        for (int i = 0; i < this.shots.size(); ++i) {
                            this.currentShot = (BossWeapon) this.shots.elementAt(i);
                            if (!this.currentShot.expired) {
                                this.currentShot.draw(graphics);
                            }
                        }

                        graphics.drawImage(images[0], this.posX, this.posY, 0);
                        // Each gun is drawn at the start of its screen quarter plus its slide
                        // offset, the same x that update uses to spawn its shot.
                        graphics.drawImage(images[1], this.posX + this.gunOffsets[0], this.posY, 0);
                        graphics.drawImage(images[1], this.posX + GameCanvas.screenWidth / 4 + this.gunOffsets[1], this.posY, 0);
                        graphics.drawImage(images[1], this.posX + GameCanvas.screenWidth / 2 + this.gunOffsets[2], this.posY, 0);
                        graphics.drawImage(images[1], this.posX + GameCanvas.screenWidth * 3 / 4 + this.gunOffsets[3], this.posY, 0);
                    }

                    if (!this.active) {
                        // One explosion burst per gun, at the gun's current position.
                        graphics.drawRegion(images[2], (this.stateCounter - 1) * images[2].getWidth() / 6, 0, images[2].getWidth() / 6, images[2].getHeight(), 0, this.posX + this.gunOffsets[0], this.posY + this.height / 2, 0);
                        graphics.drawRegion(images[2], (this.stateCounter - 1) * images[2].getWidth() / 6, 0, images[2].getWidth() / 6, images[2].getHeight(), 3, this.posX + GameCanvas.screenWidth / 4 + this.gunOffsets[1], this.posY, 0);
                        graphics.drawRegion(images[2], (this.stateCounter - 1) * images[2].getWidth() / 6, 0, images[2].getWidth() / 6, images[2].getHeight(), 0, this.posX + GameCanvas.screenWidth / 2 + this.gunOffsets[2], this.posY + this.height / 2, 0);
                        graphics.drawRegion(images[2], (this.stateCounter - 1) * images[2].getWidth() / 6, 0, images[2].getWidth() / 6, images[2].getHeight(), 0, this.posX + GameCanvas.screenWidth * 3 / 4 + this.gunOffsets[3], this.posY, 0);
                    }
                    break;
                case 13:
                    if (this.active || this.stateCounter < 3) {
                        // Drawn with anchor 3, so the sprite is centred on posX/posY rather than
                        // hanging from it.
                        graphics.drawRegion(images[0], 0, 0, images[0].getWidth(), images[0].getHeight(), 0, this.posX, this.posY, 3);
                        // The red overlay appears only once health falls below 400 of the 200000
                        // set for this stage.
                        if (this.health < 400) {
                            graphics.drawRegion(images[1], 0, 0, images[1].getWidth(), images[1].getHeight(), 0, this.posX, this.posY, 3);
                        }
                    }

                    if (!this.active) {
                        try {
                            // Sleeps 200 ms inside draw on each explosion frame, which blocks
                            // whatever thread calls draw.
                            Thread.sleep(200L);
                        } catch (Exception ignored) {
                        }

                        graphics.drawRegion(images[2], (this.stateCounter - 1) * images[2].getWidth() / 6, 0, images[2].getWidth() / 6, images[2].getHeight(), 0, this.posX, this.posY, 0);
                        // Four bursts: one at the centre point and three shifted by one full image
                        // width and height to the upper left, upper right and lower right.
                        graphics.drawRegion(images[2], (this.stateCounter - 1) * images[2].getWidth() / 6, 0, images[2].getWidth() / 6, images[2].getHeight(), 3, this.posX - images[2].getWidth(), this.posY - images[2].getHeight(), 0);
                        graphics.drawRegion(images[2], (this.stateCounter - 1) * images[2].getWidth() / 6, 0, images[2].getWidth() / 6, images[2].getHeight(), 0, this.posX + images[2].getWidth(), this.posY - images[2].getHeight(), 0);
                        graphics.drawRegion(images[2], (this.stateCounter - 1) * images[2].getWidth() / 6, 0, images[2].getWidth() / 6, images[2].getHeight(), 2, this.posX + images[2].getWidth(), this.posY + images[2].getHeight(), 0);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

            System.out.println("err in boss draw>>" + e);

        }

    }

    /**
     * Damage comes from the shotDamage table in the row for the shot's type. For shot
     * type 4, power picks the column and is capped: 20 or more uses column 11 and 10 to 19 uses
     * column 10. Other shots use damageIndex directly.
     */
    public final void takeDamage(short shotType, int power, int damageIndex) {
        if (shotType == 4) {
            if (power >= 20) {
                this.health -= shotDamage[shotType][11];
            } else if (power >= 10) {
                this.health -= shotDamage[shotType][10];
            } else {
                this.health -= shotDamage[shotType][power];
            }
        } else {
            // damageIndex must be a valid column of the shotDamage row for the shot type.
            this.health -= shotDamage[shotType][damageIndex];
        }

        switch (this.bossType) {
            case 12:
                // Total damage since full health is compared with the threshold, and the threshold
                // is raised only once per hit, so a single hit that crosses several thresholds
                // still starts one shower. The thread drops four items 200 ms apart at random x:
                // on a 240-pixel screen that is 40 plus 0 to 160. It reads posY at the moment each
                // item drops.
                if (this.maxHealth - this.health >= this.nextBonusHealth) {
                    this.nextBonusHealth += 80000;
                    (new Thread() {
                        public final void run() {
                            try {
                                for (int i = 0; i < 4; ++i) {
                                    game.dropItem(GameCanvas.screenWidth / 6 + game.randomInt(0, 2 * (GameCanvas.screenWidth / 3)), Boss.this.posY, (byte) 0);
                                    Thread.sleep(200L);
                                }

                            } catch (InterruptedException ignored) {

                            }

                        }
                    }).start();
                }
                break;
            default:
                break;
        }

        // Checking active makes die run once, even though later hits keep lowering health.
        if (this.health <= 0 && this.active) {
            this.die();
        }

    }


    /**
     * Applies a special hit. Type 0 removes 10% of maxHealth: with maxHealth 3000 a hit removes
     * 300, and health of 250 drops straight to 0. Type 1 removes a flat 10000, also floored at 0.
     * Any other type changes nothing but still runs the bonus and death checks below.
     */
    public final void takeHit(int hitType) {
        switch (hitType) {
            case 0:
                if (this.health < this.maxHealth * 10 / 100) {
                    this.health = 0;
                } else {
                    this.health -= this.maxHealth * 10 / 100;
                }
                break;
            case 1:
                if (this.health < 10000) {
                    this.health = 0;
                } else {
                    this.health -= 10000;
                }
                break;
            default:
                break;
        }

        switch (this.bossType) {
            case 12:
                // Same item shower rule as in takeDamage, so special hits also count toward type
                // 12's thresholds.
                if (this.maxHealth - this.health >= this.nextBonusHealth) {
                    this.nextBonusHealth += 80000;
                    (new Thread() {
                        public final void run() {
                            try {
                                for (int i = 0; i < 4; ++i) {
                                    game.dropItem(GameCanvas.screenWidth / 6 + game.randomInt(0, 2 * (GameCanvas.screenWidth / 3)), Boss.this.posY, (byte) 0);
                                    Thread.sleep(200L);
                                }

                            } catch (InterruptedException ignored) {

                            }

                        }
                    }).start();
                }
                break;
            default:
                break;
        }

        if (this.health <= 0 && this.active) {
            this.die();
        }

    }

    /**
     * Zeroes health, awards the type's score and clears active, which starts the explosion count
     * in update.
     */
    private void die() {
        this.health = 0;
        switch (this.bossType) {
            case 1:
            case 4:
            case 7:
            case 10:
                // Saucers give more score at each later type: 25000, 100000, 250000 and 500000.
                switch (this.bossType) {
                    case 1:
                        this.game.addScore(25000);
                        break;
                    case 4:
                        this.game.addScore(100000);
                        break;
                    case 7:
                        this.game.addScore(250000);
                        break;
                    case 10:
                        this.game.addScore(500000);
                        break;
                    default:
                        break;
                }

                // One item of kind 0 drops at the centre right away; the thread then drops 15
                // more.
                this.game.dropItem(this.posX + this.width / 2, this.posY + this.height / 2, (byte) 0);
                (new Thread() {
                    public final void run() {
                        for (int i = 0; i < 15; ++i) {
                            try {
                                // Each of the 15 rounds draws a roll from 0 to 1000: 250 or less
                                // gives item 41. Otherwise a fresh, independent roll of 62 or less
                                // gives item 42, and anything else gives item 40. The boss centre
                                // is read live, so drops follow the boss's current position, and
                                // short random sleeps spread the drops out in time.
                                if (game.randomInt(0, 1000) <= 250) {
                                    game.dropItem(Boss.this.posX + Boss.this.width / 2, Boss.this.posY + Boss.this.height / 2, (byte) 41);
                                    Thread.sleep(game.randomInt(0, 100));
                                } else if (game.randomInt(0, 1000) <= 62) {
                                    game.dropItem(Boss.this.posX + Boss.this.width / 2, Boss.this.posY + Boss.this.height / 2, (byte) 42);
                                    Thread.sleep(game.randomInt(0, 100));
                                } else {
                                    game.dropItem(Boss.this.posX + Boss.this.width / 2, Boss.this.posY + Boss.this.height / 2, (byte) 40);
                                    Thread.sleep(game.randomInt(0, 100));
                                }

                                Thread.sleep(game.randomInt(0, 50));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                }).start();
                break;
            // Type 12 scores here but does not set exited; update turns it into type 13, and the
            // second death scores again.
            case 12:
                this.game.addScore(1000000);
                break;
            case 13:
                this.game.addScore(1000000);
                break;
            default:
                break;
        }

        // Cleared last, so the active checks in takeDamage and takeHit cannot call die a second
        // time.
        this.active = false;
    }

    /**
     * Sets velX/velY to steer toward the player's ship and reports whether the saucer should
     * attack now. It returns true when the ship overlaps the area under the saucer or when no
     * steering move is needed. If an exception occurs before the final assignment, velocity is
     * left as it was.
     */
    private boolean isHeroPlaneUnderShip() {
        boolean underShip = false;
        byte newVelX = 0;
        byte newVelY = 0;

        try {
            // Moves left when the saucer's left edge is right of the ship's x, and right when its
            // right edge is left of it; it stays put while the ship's x lies within the saucer's
            // width.
            if (this.posX > this.game.playerShip.posX && this.posX > 0) {
                newVelX = (byte) (-this.speed);
            } else if (this.posX + this.width < this.game.playerShip.posX && this.posX + this.width < GameCanvas.screenWidth) {
                newVelX = this.speed;
            }

            // The random 0 to 50 margin jitters when the saucer decides it is high enough above
            // the ship. It climbs only while its bottom is below the ship's y and its top is less
            // than 60 pixels above the ship.
            if (this.posY + this.height + this.game.randomInt(0, 50) < this.game.playerShip.posY && this.posY < GameCanvas.screenHeight - this.height) {
                newVelY = this.speed;
            } else if (this.posY + this.height > this.game.playerShip.posY && this.posY + 60 > this.game.playerShip.posY && this.posY > 0) {
                newVelY = (byte) (-this.speed);
            }

            // The test area is the middle half of the saucer's width, reaching twice its height
            // below it: with width 60 and height 40 it spans x posX+15 to posX+45 and y posY+40 to
            // posY+120.
            if (rectsOverlap(this.posX + (this.width >> 2), this.posY + this.height, this.width >> 1, this.height * 2, this.game.playerShip.posX, this.game.playerShip.posY, PlayerShip.getFrameWidth(), PlayerShip.getFrameHeight())) {
                underShip = true;
            }

            if (newVelX == 0 && newVelY == 0) {
                underShip = true;
            }

            this.velX = newVelX;
            this.velY = newVelY;
        } catch (Exception e) {
            System.out.println("err in isHeroPlaneUnderShip()>>" + e);
        }

        return underShip;
    }

    /**
     * Picks a drift back toward the screen centre on both axes, with each speed between 2 and
     * speed. A centre exactly at the midline goes left or up because >= is tested first.
     */
    private void setVelocityForMovement() {
        try {
            if (this.posX + this.width / 2 >= GameCanvas.screenWidth / 2) {
                this.velX = (byte) (-this.game.randomInt(2, this.speed));
            } else if (this.posX + this.width / 2 <= GameCanvas.screenWidth / 2) {
                this.velX = (byte) this.game.randomInt(2, this.speed);
            }

            // Vertically, the boss moves up once its centre passes mid-screen.
            if (this.posY + this.height / 2 >= GameCanvas.screenHeight / 2) {
                this.velY = (byte) (-this.game.randomInt(2, this.speed));
            } else if (this.posY + this.height / 2 <= GameCanvas.screenHeight / 2) {
                this.velY = (byte) this.game.randomInt(2, this.speed);
            }
        } catch (Exception e) {
            System.out.println("err in setVelocityForMovemnt>>" + e);
        }

    }

    /**
     * Once per frame there is a chance, when randomInt(1, 40) returns 1, to aim straight at the
     * player through moveToward; otherwise the yolk keeps its velocity and bounces off the edges
     * with random new speeds.
     */
    private void setVelocityForYolkB() {
        try {
            if (this.game.randomInt(1, 40) == 1) {
                moveToward(this.posX, this.posY, this.game.playerShip.posX, this.game.playerShip.posY);
            } else {
                // The left bounce triggers at posX <= width / 2 (16 for the 32-pixel yolk) rather
                // than at 0, and each bounce also picks a random speed on the other axis.
                if (this.posX + this.width >= GameCanvas.screenWidth) {
                    this.velX = (byte) (-this.game.randomInt(this.speed / 2, this.speed));
                    this.velY = (byte) (this.game.randomInt(0, 1) == 0 ? this.game.randomInt(this.speed / 2, this.speed) : -this.game.randomInt(this.speed / 2, this.speed));
                } else if (this.posX <= this.width / 2) {
                    this.velX = (byte) this.game.randomInt(this.speed / 2, this.speed);
                    this.velY = (byte) (this.game.randomInt(0, 1) == 0 ? this.game.randomInt(this.speed / 2, this.speed) : -this.game.randomInt(this.speed / 2, this.speed));
                }

                // Checked after the horizontal tests, so in a corner this random velX replaces the
                // one chosen above. The top test also fires while the yolk enters from posY -32,
                // replacing the entry speed of 5 with a downward 1 to 3 until posY passes 16.
                if (this.posY + this.height >= GameCanvas.screenHeight) {
                    this.velY = (byte) (-this.game.randomInt(this.speed / 2, this.speed));
                    this.velX = (byte) (this.game.randomInt(0, 1) == 0 ? this.game.randomInt(this.speed / 2, this.speed) : -this.game.randomInt(this.speed / 2, this.speed));
                } else if (this.posY <= this.height / 2) {
                    this.velY = (byte) this.game.randomInt(this.speed / 2, this.speed);
                    this.velX = (byte) (this.game.randomInt(0, 1) == 0 ? this.game.randomInt(this.speed / 2, this.speed) : -this.game.randomInt(this.speed / 2, this.speed));
                }
            }
        } catch (Exception e) {
            System.out.println("err in setVelocityForYolkBMovemnt>>" + e);
        }

    }

    /**
     * Returns true, leaving velocity alone, when the target is within one step on both axes.
     * Otherwise it sets a velocity toward the target and returns false. Speeds come from the
     * distance ratio: dx 100, dy 20 gives (3, 2); dx 100, dy 5 gives (4, 1); dy 0 gives (4, 0);
     * equal distances give (3, 3).
     */
    private boolean moveToward(int fromX, int fromY, int toX, int toY) {
        int dx = Math.abs(fromX - toX);
        int dy = Math.abs(fromY - toY);
        if (dx <= Math.abs(this.velX * 1) && dy <= Math.abs(this.velY * 1)) {
            return true;
        } else {
            this.velX = this.velY = 0;
            if (dx == dy) {
                this.velY = 3;
                this.velX = 3;
            } else if (dx > dy) {
                if (dy > dx / 10) {
                    this.velX = 3;
                    this.velY = 2;
                } else if (dy != 0) {
                    this.velX = 4;
                    this.velY = 1;
                } else {
                    this.velX = 4;
                    this.velY = 0;
                }
            } else if (dx > dy / 10) {
                this.velY = 3;
                this.velX = 2;
            } else if (dx != 0) {
                this.velY = 4;
                this.velX = 1;
            } else {
                this.velY = 4;
                this.velX = 0;
            }

            // Signs come from the target's quadrant. Screen y grows downward, so a target above
            // gives negative velY. Ties on an axis fall into the first branch that matches.
            if (toX >= fromX && toY <= fromY) {
                this.velX = (byte) (this.velX * 1);
                this.velY = (byte) (this.velY * -1);
            } else if (toX >= fromX && toY >= fromY) {
                this.velX = (byte) (this.velX * 1);
                this.velY = (byte) (this.velY * 1);
            } else if (toX <= fromX && toY >= fromY) {
                this.velX = (byte) (this.velX * -1);
                this.velY = (byte) (this.velY * 1);
            } else if (toX <= fromX && toY <= fromY) {
                this.velX = (byte) (this.velX * -1);
                this.velY = (byte) (this.velY * -1);
            }

            return false;
        }
    }

    /**
     * Aims each gun at the player every tick and spawns shots on set attack ticks. Guns 0 and 1
     * fire type 1 shots at ticks 10, 20, 30 and 40 with the velocity aimGun stored. Gun 2 is
     * re-aimed only while roaming, so its aim is frozen for the whole attack and the beam code
     * below changes it.
     */
    private void setGunPositionForUfoA() {
        try {
            int gun0X = this.posX + this.gunDx[0];
            int gun0Y = this.posY + this.gunDy[0];
            int gun1X = this.posX + this.gunDx[1];
            int gun1Y = this.posY + this.gunDy[1];
            int gun2X = this.posX + this.gunDx[2];
            int gun2Y = this.posY + this.gunDy[2];
            this.aimGun(gun0X, gun0Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 0);
            this.aimGun(gun1X, gun1Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 1);
            if (!this.attacking) {
                this.aimGun(gun2X, gun2Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 3, (byte) 2);
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 10 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 1, gun0X, gun0Y, 5, 5, this.gunSpeeds[0], this.gunTargets[0]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 10 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 1, gun1X, gun1Y, 5, 5, this.gunSpeeds[1], this.gunTargets[1]));
            }

            // The beam fires on ticks 20 and 40. On 40 the frozen gun 2 first flips its horizontal
            // velocity and toggles its transform between 0 and 2, so the second beam sweeps the
            // opposite way.
            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 20 == 0) {
                if (this.timer % 40 == 0) {
                    this.gunSpeeds[2] = (byte) (this.gunSpeeds[2] * -1);
                    this.gunOffsets[2] = (byte) (this.gunOffsets[2] == 0 ? 2 : 0);
                }

                int rangeY = 0;
                int rangeX = 0;
                int stepX = 0;
                int stepY = 0;
                // rangeY stays 0 for a flat aim, so the loop below does not run and the horizontal
                // case is handled separately after it.
                if (this.gunTargets[2] != 0) {
                    rangeY = GameCanvas.screenHeight - gun2Y;
                }

                if (this.gunSpeeds[2] < 0) {
                    rangeX = 0 - gun2X;
                } else {
                    rangeX = GameCanvas.screenWidth - gun2X;
                }

                stepX = 0;

                // Length of the laser beam up to the screen edge
                for (stepY = 0; Math.abs(stepX) < Math.abs(rangeX) && stepY < rangeY; stepY += this.gunTargets[2]) {
                    stepX += this.gunSpeeds[2];
                }

                // A flat beam runs straight to the edge it faces.
                if (this.gunTargets[2] == 0) {
                    if (this.gunSpeeds[2] < 0) {
                        stepX = 0 - gun2X;
                    } else {
                        stepX = GameCanvas.screenWidth - gun2X;
                    }
                }

                // Beam shots are type 2 and carry the computed extent as their third and fourth
                // size arguments.
                this.shots.addElement(new BossWeapon(this.game, (byte) 2, gun2X, gun2Y, stepX, stepY, this.gunSpeeds[2], this.gunTargets[2]));
            }
        } catch (Exception e) {

            System.out.println("err in setGunPositionForUFO_A()>>" + e);

        }

    }

    /**
     * All four guns use gunType 1 aiming and fire type 3 shots at ticks 10, 20, 30 and 40, sixteen
     * shots per attack.
     */
    private void setGunPositionForUfoB() {
        try {
            int gun0X = this.posX + this.gunDx[0];
            int gun0Y = this.posY + this.gunDy[0];
            int gun1X = this.posX + this.gunDx[1];
            int gun1Y = this.posY + this.gunDy[1];
            int gun2X = this.posX + this.gunDx[2];
            int gun2Y = this.posY + this.gunDy[2];
            int gun3X = this.posX + this.gunDx[3];
            int gun3Y = this.posY + this.gunDy[3];
            this.aimGun(gun0X, gun0Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 0);
            this.aimGun(gun1X, gun1Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 1);
            this.aimGun(gun2X, gun2Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 2);
            this.aimGun(gun3X, gun3Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 3);
            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 10 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 3, gun0X, gun0Y, 6, 6, this.gunSpeeds[0], this.gunTargets[0]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 10 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 3, gun1X, gun1Y, 6, 6, this.gunSpeeds[1], this.gunTargets[1]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 10 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 3, gun2X, gun2Y, 6, 6, this.gunSpeeds[2], this.gunTargets[2]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 10 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 3, gun3X, gun3Y, 6, 6, this.gunSpeeds[3], this.gunTargets[3]));
            }
        } catch (Exception e) {

            System.out.println("err in setGunPositionForUFO_B()>>" + e);

        }

    }

    /**
     * Guns 0-3 fire type 3 shots only at ticks 20 and 40. Gun 4 uses gunType 3 aiming, frozen
     * during the attack, and fires a single beam on tick 30, the only multiple of 30 between 10
     * and 40.
     */
    private void setGunPositionForUfoC() {
        try {
            int gun0X = this.posX + this.gunDx[0];
            int gun0Y = this.posY + this.gunDy[0];
            int gun1X = this.posX + this.gunDx[1];
            int gun1Y = this.posY + this.gunDy[1];
            int gun2X = this.posX + this.gunDx[2];
            int gun2Y = this.posY + this.gunDy[2];
            int gun3X = this.posX + this.gunDx[3];
            int gun3Y = this.posY + this.gunDy[3];
            int gun4X = this.posX + this.gunDx[4];
            int gun4Y = this.posY + this.gunDy[4];
            this.aimGun(gun0X, gun0Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 0);
            this.aimGun(gun1X, gun1Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 1);
            this.aimGun(gun2X, gun2Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 2);
            this.aimGun(gun3X, gun3Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 3);
            if (!this.attacking) {
                this.aimGun(gun4X, gun4Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 3, (byte) 4);
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 20 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 3, gun0X, gun0Y, 6, 6, this.gunSpeeds[0], this.gunTargets[0]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 20 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 3, gun1X, gun1Y, 6, 6, this.gunSpeeds[1], this.gunTargets[1]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 20 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 3, gun2X, gun2Y, 6, 6, this.gunSpeeds[2], this.gunTargets[2]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 20 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 3, gun3X, gun3Y, 6, 6, this.gunSpeeds[3], this.gunTargets[3]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 30 == 0) {
                int rangeY = 0;
                int rangeX = 0;
                int stepX = 0;
                int stepY = 0;
                if (this.gunTargets[4] != 0) {
                    rangeY = GameCanvas.screenHeight - gun4Y;
                }

                if (this.gunSpeeds[4] < 0) {
                    rangeX = 0 - gun4X;
                } else {
                    rangeX = GameCanvas.screenWidth - gun4X;
                }

                stepX = 0;

                // Same extent calculation as gun 2's beam in setGunPositionForUfoA, using gun 4's
                // frozen velocity.
                for (stepY = 0; Math.abs(stepX) < Math.abs(rangeX) && stepY < rangeY; stepY += this.gunTargets[4]) {
                    stepX += this.gunSpeeds[4];
                }

                this.shots.addElement(new BossWeapon(this.game, (byte) 2, gun4X, gun4Y, stepX, stepY, this.gunSpeeds[4], this.gunTargets[4]));
            }
        } catch (Exception e) {

            System.out.println("err in setGunPositionForUFO_C()>>" + e);

        }

    }

    /**
     * Guns 0-1 fire type 3 shots and guns 2-3 fire type 1 shots at ticks 20 and 40. Guns 4 and 5
     * fire a pair of beams at tick 30.
     */
    private void setGunPositionForUfoD() {
        try {
            int gun0X = this.posX + this.gunDx[0];
            int gun0Y = this.posY + this.gunDy[0];
            int gun1X = this.posX + this.gunDx[1];
            int gun1Y = this.posY + this.gunDy[1];
            int gun2X = this.posX + this.gunDx[2];
            int gun2Y = this.posY + this.gunDy[2];
            int gun3X = this.posX + this.gunDx[3];
            int gun3Y = this.posY + this.gunDy[3];
            int gun4X = this.posX + this.gunDx[4];
            int gun4Y = this.posY + this.gunDy[4];
            int gun5X = this.posX + this.gunDx[5];
            int gun5Y = this.posY + this.gunDy[5];
            this.aimGun(gun0X, gun0Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 0);
            this.aimGun(gun1X, gun1Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 1);
            this.aimGun(gun2X, gun2Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 2);
            this.aimGun(gun3X, gun3Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 1, (byte) 3);
            if (!this.attacking) {
                // gunType 2 aiming gives a leftward velocity and transform 2 for every direction
                // that has a table entry, so gun 5 takes the same frame with transform 0 as gun
                // 4's mirror image.
                this.aimGun(gun4X, gun4Y, this.game.playerShip.posX, this.game.playerShip.posY, (byte) 2, (byte) 4);
                this.shotTimers[5] = this.shotTimers[4];
                this.gunOffsets[5] = 0;
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 20 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 3, gun0X, gun0Y, 6, 6, this.gunSpeeds[0], this.gunTargets[0]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 20 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 3, gun1X, gun1Y, 6, 6, this.gunSpeeds[1], this.gunTargets[1]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 20 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 1, gun2X, gun2Y, 6, 6, this.gunSpeeds[2], this.gunTargets[2]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 20 == 0) {
                this.shots.addElement(new BossWeapon(this.game, (byte) 1, gun3X, gun3Y, 6, 6, this.gunSpeeds[3], this.gunTargets[3]));
            }

            if (this.attacking && this.timer >= 10 && this.timer <= 40 && this.timer % 30 == 0) {
                int rangeY = 0;
                int rangeX = 0;
                int stepX = 0;
                int stepY = 0;
                if (this.gunTargets[4] != 0) {
                    rangeY = GameCanvas.screenHeight - gun4Y;
                }

                if (this.gunSpeeds[4] < 0) {
                    rangeX = 0 - gun4X;
                } else {
                    rangeX = GameCanvas.screenWidth - gun4X;
                }

                stepX = 0;

                for (stepY = 0; Math.abs(stepX) < Math.abs(rangeX) && stepY < rangeY; stepY += this.gunTargets[4]) {
                    stepX += this.gunSpeeds[4];
                }

                this.shots.addElement(new BossWeapon(this.game, (byte) 2, gun4X, gun4Y, stepX, stepY, this.gunSpeeds[4], this.gunTargets[4]));
                // The sixth gun mirrors the fifth one horizontally
                this.gunSpeeds[5] = (byte) (-this.gunSpeeds[4]);
                // The vertical speed is shared, so both beams travel down or up together while
                // spreading apart horizontally.
                this.gunTargets[5] = this.gunTargets[4];
                if (this.gunTargets[5] != 0) {
                    rangeY = GameCanvas.screenHeight - gun5Y;
                }

                if (this.gunSpeeds[5] < 0) {
                    rangeX = 0 - gun5X;
                } else {
                    rangeX = GameCanvas.screenWidth - gun5X;
                }

                stepX = 0;

                for (stepY = 0; Math.abs(stepX) < Math.abs(rangeX) && stepY < rangeY; stepY += this.gunTargets[5]) {
                    stepX += this.gunSpeeds[5];
                }

                this.shots.addElement(new BossWeapon(this.game, (byte) 2, gun5X, gun5Y, stepX, stepY, this.gunSpeeds[5], this.gunTargets[5]));
            }
        } catch (Exception e) {

            System.out.println("err in setGunPositionForUFO_D()>>" + e);

        }

    }

    // Picks sprite frame, transform and shot velocity for a gun aimed at the target
    private void aimGun(int x1, int y1, int targetX, int targetY, byte gunType, byte gunIndex) {
        // Works in three stages: a speed pair is taken from the ratio of the distances, the
        // target's quadrant sets the signs and a keypad direction, and then a table for gunType
        // and direction replaces frame, transform and velocity with fixed values.
        int frame = 0;
        int transform = 0;
        // Direction of the target as a numeric keypad position (8 = down, 2 = up, ...)
        int direction = 0;
        int dx = Math.abs(x1 - targetX);
        int dy = Math.abs(y1 - targetY);
        byte xvel;
        byte yvel;
        // dx 100, dy 20: dy exceeds dx / 10, giving (3, 2); with dy 8 it does not, giving (4, 1);
        // dy 0 gives (4, 0). The mirrored cases work the same way with the axes swapped.
        if (dx == dy) {
            yvel = 3;
            xvel = 3;
        } else if (dx > dy) {
            if (dy > dx / 10) {
                xvel = 3;
                yvel = 2;
            } else if (dy != 0) {
                xvel = 4;
                yvel = 1;
            } else {
                xvel = 4;
                yvel = 0;
            }
        } else if (dx > dy / 10) {
            yvel = 3;
            xvel = 2;
        } else if (dx != 0) {
            yvel = 4;
            xvel = 1;
        } else {
            yvel = 4;
            xvel = 0;
        }

        // Mostly vertical speeds (yvel > 1, xvel < 2) give 2 or 8, mostly horizontal speeds give 4
        // or 6, and diagonals give 1, 3, 7 or 9. The four branches cover every quadrant, so
        // direction is always set.
        if (targetX >= x1 && targetY <= y1) {
            if (yvel > 1 && xvel < 2) {
                direction = 2;
            } else if (xvel > 1 && yvel < 2) {
                direction = 6;
            } else {
                direction = 3;
            }

            xvel = (byte) (xvel * 1);
            yvel = (byte) (yvel * -1);
        } else if (targetX >= x1 && targetY >= y1) {
            if (yvel > 1 && xvel < 2) {
                direction = 8;
            } else if (xvel > 1 && yvel < 2) {
                direction = 6;
            } else {
                direction = 9;
            }

            xvel = (byte) (xvel * 1);
            yvel = (byte) (yvel * 1);
        } else if (targetX <= x1 && targetY >= y1) {
            if (yvel > 1 && xvel < 2) {
                direction = 8;
            } else if (xvel > 1 && yvel < 2) {
                direction = 4;
            } else {
                direction = 7;
            }

            xvel = (byte) (xvel * -1);
            yvel = (byte) (yvel * 1);
        } else if (targetX <= x1 && targetY <= y1) {
            if (yvel > 1 && xvel < 2) {
                direction = 2;
            } else if (xvel > 1 && yvel < 2) {
                direction = 4;
            } else {
                direction = 1;
            }

            xvel = (byte) (xvel * -1);
            yvel = (byte) (yvel * -1);
        }

        // Velocity computed above survives only where the table has no entry, as for gunType 2 or
        // 3 facing direction 2; such a gun also keeps frame 0 and transform 0.
        switch (direction) {
            case 1:
                switch (gunType) {
                    case 1:
                        frame = 1;
                        transform = 3;
                        xvel = -3;
                        yvel = -2;
                        break;
                    case 2:
                        frame = 0;
                        transform = 2;
                        xvel = -4;
                        yvel = 0;
                        break;
                    case 3:
                        frame = 0;
                        transform = 2;
                        xvel = -4;
                        yvel = 0;
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                switch (gunType) {
                    case 1:
                        frame = 1;
                        transform = 3;
                        xvel = -3;
                        yvel = -2;
                        break;
                    default:
                        break;
                }
                break;
            case 3:
                switch (gunType) {
                    case 1:
                        frame = 1;
                        transform = 6;
                        xvel = 2;
                        yvel = -3;
                        break;
                    case 2:
                        frame = 0;
                        transform = 2;
                        xvel = -4;
                        yvel = 0;
                        break;
                    case 3:
                        frame = 0;
                        transform = 0;
                        xvel = 4;
                        yvel = 0;
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (gunType) {
                    case 1:
                        frame = 0;
                        transform = 3;
                        xvel = -4;
                        yvel = 0;
                        break;
                    case 2:
                        frame = 1;
                        transform = 2;
                        xvel = -4;
                        yvel = 2;
                        break;
                    case 3:
                        frame = 1;
                        transform = 2;
                        xvel = -4;
                        yvel = 2;
                        break;
                    default:
                        break;
                }
                break;
            case 6:
                switch (gunType) {
                    case 1:
                        frame = 0;
                        transform = 0;
                        xvel = 4;
                        yvel = 0;
                        break;
                    case 2:
                        frame = 1;
                        transform = 2;
                        xvel = -4;
                        yvel = 2;
                        break;
                    case 3:
                        frame = 1;
                        transform = 0;
                        xvel = 4;
                        yvel = 2;
                        break;
                    default:
                        break;
                }
                break;
            case 7:
                switch (gunType) {
                    case 1:
                        frame = 1;
                        transform = 5;
                        xvel = -2;
                        yvel = 3;
                        break;
                    case 2:
                        frame = 2;
                        transform = 2;
                        xvel = -3;
                        yvel = 3;
                        break;
                    case 3:
                        frame = 2;
                        transform = 2;
                        xvel = -3;
                        yvel = 3;
                        break;
                    default:
                        break;
                }
                break;
            case 8:
                switch (gunType) {
                    case 1:
                        frame = 0;
                        transform = 5;
                        xvel = 0;
                        yvel = 4;
                        break;
                    case 2:
                        frame = 2;
                        transform = 2;
                        xvel = -3;
                        yvel = 3;
                        break;
                    case 3:
                        // The straight-down direction has no side of its own, so gunType 3 uses x
                        // to pick the left or right diagonal frame.
                        if (x1 < targetX) {
                            frame = 2;
                            transform = 0;
                            xvel = 3;
                            yvel = 3;
                        } else {
                            frame = 2;
                            transform = 2;
                            xvel = -3;
                            yvel = 3;
                        }
                        break;
                    default:
                        break;
                }
                break;
            case 9:
                switch (gunType) {
                    case 1:
                        frame = 1;
                        transform = 0;
                        xvel = 3;
                        yvel = 2;
                        break;
                    case 2:
                        frame = 2;
                        transform = 2;
                        xvel = -3;
                        yvel = 3;
                        break;
                    case 3:
                        frame = 2;
                        transform = 0;
                        xvel = 3;
                        yvel = 3;
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

        // draw and the setGunPosition methods read these four arrays by gun index, so gunIndex
        // must be within the gun count set by loadImages.
        this.shotTimers[gunIndex] = (byte) frame;
        this.gunOffsets[gunIndex] = (byte) transform;
        this.gunSpeeds[gunIndex] = xvel;
        this.gunTargets[gunIndex] = yvel;
    }

    /**
     * Each axis overlaps when either rectangle's start lies in the other's half-open span [start,
     * start + size); rectangles that only touch, such as x 0 width 10 and x 10, do not overlap.
     */
    private static boolean rectsOverlap(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        boolean overlap = false;
        if ((x2 >= x1 && x2 < x1 + w1 || x1 >= x2 && x1 < x2 + w2) && (y2 >= y1 && y2 < y1 + h1 || y1 >= y2 && y1 < y2 + h2)) {
            overlap = true;
        }

        return overlap;
    }

}
