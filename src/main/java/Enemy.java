/*
 * Simulates and draws one projectile or beam at a time. Every instance shares the static image
 * arrays filled by loadImages and the static GameCanvas set by the constructor. A caller creates
 * or reuses an instance through reset, which marks it active and places it according to mode and
 * type, and then calls render once per tick. render first calls update, which moves the shot or
 * switches it to its blast phase or retires it, and then draws whatever is still active.
 * frameWidth and frameHeight give each type's pixel size, which update uses to tell when a shot
 * has fully left the screen. Types 2, 4, 8 and 11 take their position from the point passed to
 * render on each call, and types 2 and 4 also end when game.firing is false.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Each instance is one shot. Setting active to false retires it, and reset can bring the same
 * object back as a new shot without allocating another one.
 */
public final class Enemy implements GameTables {

    // the pool of enemy resources
    public static Image[] sprites,
            weaponImages;
    /**
     * Static, so each constructor call overwrites it and every instance uses the most recently
     * passed canvas. Its randomBetween, firing, level, playerImage and playEffect are all read
     * through this one reference.
     */
    public static GameCanvas game;
    /**
     * posX and posY are the drawing position. direction selects a sprite variant or a heading,
     * depending on type. length has several roles: the sideways drift code for types 0 and 1, a
     * "speed chosen" flag for type 7, the beam height for types 2 and 4, and the strip width in
     * pixels for type 8.
     */
    public int posX, posY, direction, length = 0;
    /**
     * Per-tick speeds for type 7. Types 8 and 11 reuse them as scratch drawing cursors inside
     * render.
     */
    private int stepX, stepY;
    /**
     * mode picks how reset places the shot (0 or 1). phase 0 means in flight and phase 1 means
     * blast or impact. frame counts calls for animation and lifetime.
     */
    public short type, mode = 0, phase = 0, frame = 0;
    /**
     * When active is false, render still runs update but draws nothing. attached makes types 2 and
     * 4 end at pY minus length instead of reaching the top edge.
     */
    public boolean active = false, attached = false;
    /**
     * Call counter: it limits the type 2 beam's lifetime and selects the blast strip frame for
     * type 7.
     */
    public byte timer = 0;
    /**
     * Horizontal offset from the render anchor; only the type 2 beam adds it to pX.
     */
    public int offsetX = 0;

    /**
     * Stores the shared canvas and the mode before calling reset, so the shot starts active. Types
     * 2 and 4 in mode 0 read sprite heights, so loadImages must have run first.
     */
    public Enemy(GameCanvas game, short mode, short type, int direction, int posX, int posY) {
        Enemy.game = game;
        this.mode = mode;
        this.type = type;
        // mode is assigned before this call because reset branches on it.
        this.reset(type, direction, posX, posY);
    }

    /**
     * Clears all counters and speeds, then positions the shot. Mode 0 only places types 0 to 4,
     * and mode 1 places every type. Any other combination keeps the previous posX and posY, and
     * every path sets active to true.
     */
    public final void reset(short type, int direction, int posX, int posY) {
        active = true;
        this.type = type;
        this.direction = direction;
        phase = 0;
        frame = 0;
        timer = 0;
        stepX = 0;
        stepY = 0;
        switch (mode) {
            case 0:
                // initiate movement
                switch (this.type) {
                    case 2:
                        this.posX = posX;
                        // The given y becomes the bottom of the first beam tile. For example, with
                        // a 16 px tall laser0 image and posY 200, the tile starts at 184.
                        this.posY = posY - sprites[13].getHeight();
                        break;
                    case 4:
                        this.posX = posX;
                        // Same lift as type 2, by the height of the lightning tile.
                        this.posY = posY - sprites[4].getHeight();
                        break;
                    case 0:
                    case 1:
                    case 3:
                        // Zero drift code, so types 0 and 1 fly straight up unless the caller sets
                        // length after reset; type 3 ignores length when it moves.
                        length = 0;
                        this.posX = posX;
                        this.posY = posY;
                        break;
                }
                break;
            case 1:
                // initiate movement
                switch (this.type) {
                    case 7:
                        // The timer is reset to zero so the type 7 blast strip starts at its first
                        // counted frame, and length so a diagonal shot picks its sideways speed
                        // anew.
                        timer = 0;
                        length = 0;
                        break;
                }
                // Mode 1 takes the given position unchanged for every type.
                this.posX = posX;
                this.posY = posY;
                break;
        }
    }

    /**
     * The shared sprites set loads only while sprites is null, so it survives later calls.
     * weaponImages is replaced on every call according to levelCode. Any exception is caught and
     * printed, and images assigned before the failure stay in place.
     */
    public static void loadImages(int levelCode) {
        try {
            if (sprites == null) {
                sprites = new Image[18];
                sprites[0] = Image.createImage("/green-neutron-1.png");
                sprites[1] = Image.createImage("/green-neutron-2.png");
                sprites[2] = Image.createImage("/green-neutron-3.png");

                sprites[3] = Image.createImage("/single-red-bullet.png");

                sprites[4] = Image.createImage("/lightning_left.png");
                sprites[6] = Image.createImage("/shoot_lightning_effect.png");
                sprites[7] = Image.createImage("/Gatling_big.png");
                sprites[8] = Image.createImage("/Gatling_medium.png");
                sprites[9] = Image.createImage("/Gatling_small.png");

                sprites[10] = Image.createImage("/redBullet_blast.png");
                sprites[11] = Image.createImage("/greenBullet_blast.png");
                sprites[12] = Image.createImage("/blueBullet_blast.png");

                sprites[13] = Image.createImage("/laser0.png");
                sprites[14] = Image.createImage("/laser1.png");
                sprites[15] = Image.createImage("/laser2.png");
                sprites[16] = Image.createImage("/laser3.png");
                sprites[17] = Image.createImage("/shoot_lightning_effect2.png");
            }


            // Several level codes share one weapon image. Codes not listed here get the same
            // two-image egg pair as code 0.
            switch (levelCode) {
                case 0:
                    weaponImages = null;
                    // Reloads the lightning tile only when the shared load left that slot null.
                    if (sprites[4] == null) {
                        sprites[4] = Image.createImage("/lightning_left.png");
                    }
                    // Index 0 is the in-flight image and index 1 is the five-frame blast strip
                    // that type 7 draws in phase 1.
                    weaponImages = new Image[2];
                    weaponImages[0] = Image.createImage("/SmallEgg.png");
                    weaponImages[1] = Image.createImage("/eggAniSmall.png");
                    break;
                case 15:
                case 25:
                case 72:
                    weaponImages = null;
                    weaponImages = new Image[1];
                    weaponImages[0] = Image.createImage("/15/greenlaser.png");
                    break;
                case 20:
                    weaponImages = null;
                    weaponImages = new Image[1];
                    weaponImages[0] = Image.createImage("/20/purple-bolt-strip.png");
                    break;
                case 23:
                case 78:
                case 112:
                    weaponImages = null;
                    weaponImages = new Image[1];
                    weaponImages[0] = Image.createImage("/23/FS_weapon.png");
                    break;
                case 50:
                    weaponImages = null;
                    weaponImages = new Image[1];
                    weaponImages[0] = Image.createImage("/50/greenlaser_twisted.png");
                    break;
                default:
                    weaponImages = null;
                    weaponImages = new Image[2];
                    weaponImages[0] = Image.createImage("/SmallEgg.png");
                    weaponImages[1] = Image.createImage("/eggAniSmall.png");
                    break;
            }
        } catch (Exception e) {
            System.out.println("Enemy initResources : " + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Returns a width in pixels for a type and frame; render and update pass direction as the
     * frame. Any type or frame not listed gives 0. update retires a shot once posX is below minus
     * this width, meaning it is fully past the left edge.
     */
    public static int frameWidth(short type, int frame) {
        int wd = 0;
        switch (type) {
            case 0:
                wd = sprites[3].getWidth();
                break;
            case 1:
                switch (frame) {
                    case 0:
                        wd = sprites[0].getWidth();
                        break;
                    case 1:
                        wd = sprites[1].getWidth();
                        break;
                    case 2:
                        wd = sprites[2].getWidth();
                        break;
                }
                break;
            case 2:
                switch (frame) {
                    case 0:
                        wd = sprites[13].getWidth();
                        break;
                    case 1:
                        wd = sprites[14].getWidth();
                        break;
                    case 2:
                        wd = sprites[15].getWidth();
                        break;
                    case 3:
                        wd = sprites[16].getWidth();
                        break;
                }
                break;
            case 3:
                switch (frame) {
                    case 0:
                        // The type 3 width includes 2 extra pixels beyond the image width.
                        wd = sprites[7].getWidth() + 2;
                        break;
                    case 1:
                        wd = sprites[8].getWidth() + 2;
                        break;
                    case 2:
                        wd = sprites[9].getWidth() + 2;
                        break;
                }
                break;
            case 4:
                wd = sprites[4].getWidth();
                break;
            case 7:
                wd = weaponImages[0].getWidth();
                break;
            case 8:
                wd = weaponImages[0].getWidth();
                break;
            case 9:
                wd = weaponImages[0].getWidth();
                break;
            case 10:
                switch (frame) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // Diagonal type 10 shots draw the image from x 29 to its right edge, so
                        // their width is the image width minus 29.
                        wd = weaponImages[0].getWidth() - 29;
                        break;
                    case 4:
                    case 5:
                        // Frames 4 and 5 draw the 29 by 18 region rotated a quarter turn
                        // (transform 5), so it is 18 wide and 29 tall; frames 6 and 7 draw it
                        // unrotated.
                        wd = 18;
                        break;
                    case 6:
                    case 7:
                        wd = 29;
                        break;
                }
                break;
            case 11:
                switch (frame) {
                    case 0:
                        // Frame 0 of type 11 is the horizontal beam spanning the whole screen.
                        // Frame 1 is the vertical beam, drawn rotated, so its width is the image
                        // height.
                        wd = GameCanvas.screenWidth;
                        break;
                    case 1:
                        wd = weaponImages[0].getHeight();
                        break;
                }
                break;
        }
        return wd;
    }

    /**
     * Returns the matching height in pixels, again with 0 for anything unlisted. update compares
     * posY against minus this value at the top edge. Beam types 2 and 4 count as full screen
     * height.
     */
    public static int frameHeight(short type, int frame) {
        int hd = 0;
        switch (type) {
            case 0:
                hd = sprites[3].getHeight();
                break;
            case 1:
                switch (frame) {
                    case 0:
                        hd = sprites[0].getHeight();
                        break;
                    case 1:
                        hd = sprites[1].getHeight();
                        break;
                    case 2:
                        hd = sprites[2].getHeight();
                        break;
                }
                break;
            case 2:
                hd = GameCanvas.screenHeight;
                break;
            case 3:
                switch (frame) {
                    case 0:
                        hd = sprites[7].getHeight();
                        break;
                    case 1:
                        hd = sprites[8].getHeight();
                        break;
                    case 2:
                        hd = sprites[9].getHeight();
                        break;
                }
                break;
            case 4:
                hd = GameCanvas.screenHeight;
                break;
            case 7:
                // The type 7 height is the image height minus 6; render also uses it to centre the
                // blast strip.
                hd = weaponImages[0].getHeight() - 6;
                break;
            case 8:
                hd = weaponImages[0].getHeight();
                break;
            case 9:
                hd = weaponImages[0].getHeight();
                break;
            case 10:
                switch (frame) {
                    case 0:
                    case 2:
                        hd = weaponImages[0].getHeight();
                        break;
                    case 1:
                    case 3:
                        hd = weaponImages[0].getHeight();
                        break;
                    case 4:
                    case 5:
                        // These are the rotated and unrotated heights of the 29 by 18 region,
                        // matching the widths in frameWidth.
                        hd = 29;
                        break;
                    case 6:
                    case 7:
                        hd = 18;
                        break;
                }
                break;
            case 11:
                switch (frame) {
                    case 0:
                        hd = weaponImages[0].getHeight();
                        break;
                    case 1:
                        hd = GameCanvas.screenHeight;
                        break;
                }
                break;
        }
        return hd;
    }

    /**
     * Each call advances the shot by one tick through update before drawing, so a shot that update
     * retires is not drawn that tick. pX and pY are read only by types 2, 4, 8 and 11.
     */
    public final void render(Graphics g, int pX, int pY) {

        update();
        if (active) {
            switch (type) {
                case 0:
                    switch (phase) {
                        case 0:
                            switch (direction) {
                                case 0:
                                    g.drawImage(sprites[3], posX, posY, 0);
                                    break;
                                case 1:
                                    g.drawImage(sprites[3], posX, posY, 0);
                                    // Direction 1 draws a pair of bullets, the second offset by
                                    // the sprite width.
                                    g.drawImage(sprites[3], posX + frameWidth(type, direction), posY, 0);
                                    break;
                            }
                            break;
                        case 1:
                            // update never sets phase for types 0, 1 and 3. Once phase is 1, the
                            // blast is drawn centred on posX and posY (anchor 3 is HCENTER plus
                            // VCENTER) with one of the eight Sprite transforms chosen at random.
                            // active is then cleared, so the blast shows for exactly one call.
                            g.drawRegion(sprites[10], 0, 0,
                                    sprites[10].getWidth(), sprites[10].getHeight(),
                                    game.randomBetween(0, 7),
                                    posX,
                                    posY,
                                    3);
                            active = false;
                            break;
                    }
                    break;
                case 1:
                    switch (phase) {
                        case 0:
                            switch (direction) {
                                case 0:
                                    g.drawImage(sprites[0], posX, posY, 0);
                                    break;
                                case 1:
                                    g.drawImage(sprites[1], posX, posY, 0);
                                    break;
                                case 2:
                                    g.drawImage(sprites[2], posX, posY, 0);
                                    break;
                            }
                            break;
                        case 1:
                            g.drawRegion(sprites[11], 0, 0,
                                    sprites[11].getWidth(), sprites[11].getHeight(),
                                    game.randomBetween(0, 7),
                                    posX,
                                    posY,
                                    3);
                            active = false;
                            break;
                    }
                    break;
                case 2:
                    // Both counters rise on every call. timer reaches 1, 2 and 3 on the first
                    // three calls after reset, and the check below clears active on the third,
                    // unless update has already ended the beam because firing stopped.
                    frame++;
                    timer++;
                    // If attached, the beam spans from pY minus length down to pY. Otherwise it
                    // runs from the top edge to pY and length is set to match. For example, pY 150
                    // unattached gives posY 0 and length 150.
                    posX = pX + offsetX;
                    if (attached) {
                        posY = pY - length;
                    } else {
                        posY = 0;
                        length = pY;
                    }
                    switch (direction) {
                        case 0:
                            // The beam is built by tiling the image downward. Full tiles are drawn
                            // while another full tile still fits, and the last tile is clipped to
                            // length minus i. For example, a 40 px tile and length 150 give full
                            // tiles at 0, 40 and 80, then a 30 px tile at 120. Odd frames use the
                            // mirror transform (2), so the beam flickers.
                            for (int i = 0; i < length; i += sprites[13].getHeight()) {
                                if (i < length - sprites[13].getHeight()) {
                                    g.drawRegion(sprites[13], 0, 0,
                                            sprites[13].getWidth(), sprites[13].getHeight(),
                                            (frame % 2 == 0) ? 0 : 2,
                                            posX,
                                            posY + i,
                                            0);
                                } else {
                                    g.drawRegion(sprites[13], 0, 0,
                                            sprites[13].getWidth(), length - i,
                                            (frame % 2 == 0) ? 0 : 2,
                                            posX,
                                            posY + i,
                                            0);
                                }
                            }
                            break;
                        case 1:
                            // Same tiling as direction 0, using the second laser image.
                            for (int i = 0; i < length; i += sprites[14].getHeight()) {
                                if (i < length - sprites[14].getHeight()) {
                                    g.drawRegion(sprites[14], 0, 0,
                                            sprites[14].getWidth(), sprites[14].getHeight(),
                                            (frame % 2 == 0) ? 0 : 2,
                                            posX,
                                            posY + i,
                                            0);
                                } else {
                                    g.drawRegion(sprites[14], 0, 0,
                                            sprites[14].getWidth(), length - i,
                                            (frame % 2 == 0) ? 0 : 2,
                                            posX,
                                            posY + i,
                                            0);
                                }
                            }
                            break;
                        case 2:
                            // Same tiling, using the third laser image.
                            for (int i = 0; i < length; i += sprites[15].getHeight()) {
                                if (i < length - sprites[15].getHeight()) {
                                    g.drawRegion(sprites[15], 0, 0,
                                            sprites[15].getWidth(), sprites[15].getHeight(),
                                            (frame % 2 == 0) ? 0 : 2,
                                            posX,
                                            posY + i,
                                            0);
                                } else {
                                    g.drawRegion(sprites[15], 0, 0,
                                            sprites[15].getWidth(), length - i,
                                            (frame % 2 == 0) ? 0 : 2,
                                            posX,
                                            posY + i,
                                            0);
                                }
                            }
                            break;
                        case 3:
                            // Same tiling, using the fourth laser image.
                            for (int i = 0; i < length; i += sprites[16].getHeight()) {
                                if (i < length - sprites[16].getHeight()) {
                                    g.drawRegion(sprites[16], 0, 0,
                                            sprites[16].getWidth(), sprites[16].getHeight(),
                                            (frame % 2 == 0) ? 0 : 2,
                                            posX,
                                            posY + i,
                                            0);
                                } else {
                                    g.drawRegion(sprites[16], 0, 0,
                                            sprites[16].getWidth(), length - i,
                                            (frame % 2 == 0) ? 0 : 2,
                                            posX,
                                            posY + i,
                                            0);
                                }
                            }
                            break;
                    }
                    // impact flash at the beam's end
                    if (attached) {
                        // The flash is centred horizontally on the beam's width for this direction
                        // and vertically on posY, which is the top of the beam.
                        g.drawRegion(sprites[17], 0, 0,
                                sprites[17].getWidth(), sprites[17].getHeight(),
                                game.randomBetween(0, 7),
                                posX + (frameWidth(type, direction) / 2 - sprites[17].getWidth() / 2),
                                posY - sprites[17].getHeight() / 2,
                                0);
                    }
                    // These two flashes are drawn at fixed offsets from the anchor on every call,
                    // whether or not the beam is attached.
                    g.drawImage(sprites[17], pX - 15, pY - 14, 0);
                    g.drawImage(sprites[17], pX - 6, pY - 14, 0);
                    // update animation frame
                    if (frame > 1) {
                        // frame alternates between 1 and 2, and the odd value selects the mirrored
                        // tiles, so each call flips the beam.
                        frame = 0;
                    }
                    // the beam lasts a few frames
                    if (timer > 2) {
                        timer = 0;
                        active = false;
                    }
                    break;
                case 3:
                    switch (phase) {
                        case 0:
                            switch (direction) {
                                case 0:
                                    g.drawImage(sprites[7], posX, posY, 0);
                                    break;
                                case 1:
                                    g.drawImage(sprites[8], posX, posY, 0);
                                    break;
                                case 2:
                                    g.drawImage(sprites[9], posX, posY, 0);
                                    break;
                            }
                            break;
                        case 1:
                            g.drawRegion(sprites[12], 0, 0,
                                    sprites[12].getWidth(), sprites[12].getHeight(),
                                    game.randomBetween(0, 7),
                                    posX,
                                    posY,
                                    3);
                            active = false;
                            break;
                    }
                    break;
                // Unlike type 2, this beam never turns itself off here. It ends only when update()
                // sees that the fire key is released.
                case 4:
                    // Directions 0 and 1 sit 5 px left or right of pX, and direction 2 sits on pX.
                    // Any other direction keeps the previous posX. Placement and tiling otherwise
                    // follow type 2, using the lightning tile.
                    frame++;
                    switch (direction) {
                        case 0:
                            posX = pX - 5;
                            break;
                        case 1:
                            posX = pX + 5;
                            break;
                        case 2:
                            posX = pX;
                            break;
                    }
                    if (attached) {
                        posY = pY - length;
                    } else {
                        posY = 0;
                        length = pY;
                    }
                    for (int i = 0; i < length; i += sprites[4].getHeight()) {
                        if (i < length - sprites[4].getHeight()) {
                            g.drawRegion(sprites[4], 0, 0,
                                    sprites[4].getWidth(), sprites[4].getHeight(),
                                    (frame % 2 == 0) ? 0 : 2,
                                    posX,
                                    posY + i,
                                    0);
                        } else {
                            g.drawRegion(sprites[4], 0, 0,
                                    sprites[4].getWidth(), length - i,
                                    (frame % 2 == 0) ? 0 : 2,
                                    posX,
                                    posY + i,
                                    0);
                        }
                    }
                    if (attached) {
                        // When attached, a randomly transformed flash is centred 10 px right of
                        // posX at the beam's top.
                        g.drawRegion(sprites[6], 0, 0,
                                sprites[6].getWidth(), sprites[6].getHeight(),
                                game.randomBetween(0, 7),
                                posX + 10,
                                posY,
                                3);
                    }
                    // Two flashes are drawn at the same fixed offsets from the anchor as type 2,
                    // on every call.
                    g.drawImage(sprites[6], pX - 15, pY - 14, 0);
                    g.drawImage(sprites[6], pX - 6, pY - 14, 0);
                    if (frame > 1) {
                        frame = 0;
                    }
                    break;
                case 7:
                    switch (phase) {
                        case 0:
                            // In flight, the whole weapon image is drawn at its top-left corner.
                            g.drawImage(weaponImages[0], posX, posY, 0);
                            break;
                        case 1:
                            // blast animation, five frames in one strip
                            timer++;
                            g.drawRegion(weaponImages[1], timer * weaponImages[1].getWidth() / 5, 0,
                                    weaponImages[1].getWidth() / 5, weaponImages[1].getHeight(),
                                    0,
                                    posX - Math.abs(weaponImages[1].getWidth() / 5 - frameWidth(type, direction)) / 2,
                                    posY - Math.abs(weaponImages[1].getHeight() - frameHeight(type, direction)) / 2,
                                    0);
                            break;
                    }
                    break;
                case 8:
                    if (game.level == 25) {
                        // The strip sits 11 px below pY on level 25 and 6 px below it otherwise.
                        posY = pY + 11;
                    } else {
                        posY = pY + 6;
                    }
                    switch (direction) {
                        case 0:
                            posX = pX;
                            // Direction 0 starts the strip right of pX by Foe.widthOf(6, 0). It
                            // draws length / w + 1 whole tiles, which can overhang: length 100
                            // with 30 px tiles draws 4 tiles covering 120 px.
                            stepX = pX + Foe.widthOf((short) 6, 0);
                            for (int i = 0; i < length / frameWidth(type, direction) + 1; i++) {
                                g.drawImage(weaponImages[0], stepX, posY, 0);
                                stepX += frameWidth(type, direction);
                            }
                            break;
                        case 1:
                            // Direction 1 starts at the left edge, draws length / w whole tiles,
                            // then clips one last tile to the remainder. For length 100 and 30 px
                            // tiles, that is 3 tiles to x 90, then a 10 px piece.
                            posX = 0;
                            stepX = 0;
                            for (int i = 0; i < length / frameWidth(type, direction); i++) {
                                g.drawImage(weaponImages[0], stepX, posY, 0);
                                stepX += frameWidth(type, direction);
                            }
                            g.drawRegion(weaponImages[0], 0, 0,
                                    length % frameWidth(type, direction), weaponImages[0].getHeight(),
                                    0,
                                    stepX,
                                    posY,
                                    0);
                            break;
                    }
                    frame++;
                    // frame reaches 6 on the sixth call after reset, so the strip lasts six calls.
                    // Setting phase to 1 ends it right after one more drawing.
                    if (frame > 5) {
                        frame = 0;
                        active = false;
                    }
                    if (phase == 1) {
                        active = false;
                    }
                    break;
                case 9:
                    switch (phase) {
                        case 0:
                            // Only phase 0 is drawn; update moves type 9 down 6 px per call until
                            // it passes the bottom edge.
                            g.drawImage(weaponImages[0], posX, posY, 0);
                            break;
                    }
                    break;
                case 10:
                    switch (direction) {
                        case 0:
                        case 2:
                            // Directions 0 and 2 draw the image from x 29 onward unmirrored, and
                            // directions 1 and 3 draw it mirrored (transform 2). update moves 0
                            // down-left, 1 down-right, 2 up-right and 3 up-left.
                            g.drawRegion(weaponImages[0], 29, 0,
                                    weaponImages[0].getWidth() - 29, weaponImages[0].getHeight(),
                                    0,
                                    posX,
                                    posY,
                                    0);
                            break;
                        case 1:
                        case 3:
                            g.drawRegion(weaponImages[0], 29, 0,
                                    weaponImages[0].getWidth() - 29, weaponImages[0].getHeight(),
                                    2,
                                    posX,
                                    posY,
                                    0);
                            break;
                        case 4:
                        case 5:
                            // Vertical shots (directions 4 and 5) draw the left 29 by 18 region
                            // rotated a quarter turn. Horizontal shots (6 and 7) draw the same
                            // region unrotated.
                            g.drawRegion(weaponImages[0], 0, 0,
                                    29, 18,
                                    5,
                                    posX,
                                    posY,
                                    0);
                            break;
                        case 6:
                        case 7:
                            g.drawRegion(weaponImages[0], 0, 0,
                                    29, 18,
                                    0,
                                    posX,
                                    posY,
                                    0);
                            break;
                    }
                    break;
                case 11:
                    switch (phase) {
                        case 0:
                            switch (direction) {
                                case 0:
                                    // The horizontal beam sits at pY raised by a quarter of
                                    // Foe.heightOf(9, 0). It draws screenWidth / w + 1 tiles from
                                    // x 0, so the last tile may run past the right edge.
                                    posX = 0;
                                    posY = pY - Foe.heightOf((short) 9, 0) / 4;
                                    stepX = 0;
                                    for (int i = 0; i < GameCanvas.screenWidth / weaponImages[0].getWidth() + 1; i++) {
                                        g.drawImage(weaponImages[0], stepX, posY, 0);
                                        stepX += weaponImages[0].getWidth();
                                    }
                                    break;
                                case 1:
                                    // The vertical beam sits left of pX by a quarter of
                                    // Foe.widthOf(9, 0). Each tile is rotated a quarter turn, so
                                    // it covers the image width vertically, and stepY advances by
                                    // that width.
                                    posX = pX - Foe.widthOf((short) 9, 0) / 4;
                                    posY = 0;
                                    stepY = 0;
                                    for (int i = 0; i < GameCanvas.screenHeight / weaponImages[0].getWidth() + 1; i++) {
                                        g.drawRegion(weaponImages[0], 0, 0,
                                                weaponImages[0].getWidth(), weaponImages[0].getHeight(),
                                                5,
                                                posX,
                                                stepY,
                                                0);
                                        stepY += weaponImages[0].getWidth();
                                    }
                                    break;
                            }
                            frame++;
                            // frame reaches 5 on the fifth call, so the beam lasts five calls.
                            // update has no case for type 11, so only this counter ends it.
                            if (frame > 4) {
                                frame = 0;
                                active = false;
                            }
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * Moves the shot by one tick and retires or switches it to its blast phase. A shot retires
     * when it leaves the screen, a beam when the fire key is released.
     */
    private void update() {

        // Each case moves the shot by a fixed step per call and then checks the screen bounds.
        // Types 8 and 11 have no case here, so they are moved and ended only inside render.
        switch (type) {
            case 0:
            case 1:
                if (phase == 0) {
                    // Every drift code moves the shot 7 px up. Codes 1 and 2 also drift 1 px left
                    // or right, and codes 3 and 4 drift 2 px. Any other value leaves the shot in
                    // place. Movement happens only in phase 0.
                    switch (length) {
                        case 0:
                            posY -= 7;
                            break;
                        case 1:
                            posX--;
                            posY -= 7;
                            break;
                        case 2:
                            posX++;
                            posY -= 7;
                            break;
                        case 3:
                            posX -= 2;
                            posY -= 7;
                            break;
                        case 4:
                            posX += 2;
                            posY -= 7;
                            break;
                    }
                }
                // The shot retires once it is fully above the top edge. For example, with an 8 px
                // sprite it retires at posY -9. These checks also run in phase 1.
                if (posY < -frameHeight(type, direction)) {
                    active = false;
                }
                // Retires once the shot is fully past the left edge or its left side reaches the
                // right edge.
                if ((posX < -frameWidth(type, direction))
                        || (posX >= GameCanvas.screenWidth)) {
                    active = false;
                }
                break;
            case 2:
                // Beams end as soon as the fire key is released.
                if (!game.firing) {
                    active = false;
                }
                break;
            case 3:
                if (phase == 0) {
                    // Type 3 flies straight up 12 px per call, with no drift.
                    posY -= 12;
                }
                if (posY < -frameHeight(type, direction)) {
                    active = false;
                }
                if ((posX < -frameWidth(type, direction))
                        || (posX >= GameCanvas.screenWidth)) {
                    active = false;
                }
                break;
            case 4:
                // The lightning beam has no timer, so releasing fire is the only thing here that
                // ends it.
                if (!game.firing) {
                    active = false;
                }
                break;
            case 7:
                switch (phase) {
                    case 0:
                        // The vertical speed is fixed at 6 px per call. Diagonal directions 0 to 3
                        // pick a sideways speed from randomBetween(0, 6) once per shot and use
                        // length as the flag that it was chosen, so the angle varies from shot to
                        // shot.
                        stepY = 6;
                        switch (direction) {
                            case 0:
                                switch (length) {
                                    case 0:
                                        stepX = game.randomBetween(0, 6);
                                        length = 1;
                                        break;
                                }
                                posX -= stepX;
                                posY += stepY;
                                if (posX < -frameWidth(type, direction)) {
                                    phase = 1;
                                }
                                // The shot lands at a line above the bottom edge. For example, a
                                // 320 px screen with a 32 px player image gives 320 − 48 = 272,
                                // and passing that line switches the shot to its blast rather than
                                // retiring it.
                                if (posY > GameCanvas.screenHeight - 3 * game.playerImage.getHeight() / 2) {
                                    phase = 1;
                                    break;
                                }
                                break;
                            case 1:
                                switch (length) {
                                    case 0:
                                        stepX = game.randomBetween(0, 6);
                                        length = 1;
                                        break;
                                }
                                posX += stepX;
                                posY += stepY;
                                if (posX > GameCanvas.screenWidth) {
                                    phase = 1;
                                }
                                if (posY > GameCanvas.screenHeight - 3 * game.playerImage.getHeight() / 2) {
                                    phase = 1;
                                    break;
                                }
                                break;
                            case 2:
                                switch (length) {
                                    case 0:
                                        stepX = game.randomBetween(0, 6);
                                        length = 1;
                                        break;
                                }
                                posX += stepX;
                                posY -= stepY;
                                if (posX > GameCanvas.screenWidth) {
                                    phase = 1;
                                }
                                if (posY < -frameHeight(type, direction)) {
                                    phase = 1;
                                    break;
                                }
                                break;
                            case 3:
                                switch (length) {
                                    case 0:
                                        stepX = game.randomBetween(0, 6);
                                        length = 1;
                                        break;
                                }
                                posX -= stepX;
                                posY -= stepY;
                                if (posX < -frameWidth(type, direction)) {
                                    phase = 1;
                                }
                                if (posY < -frameHeight(type, direction)) {
                                    phase = 1;
                                    break;
                                }
                                break;
                            case 4:
                                posY -= stepY;
                                if (posY < -frameHeight(type, direction)) {
                                    phase = 1;
                                    break;
                                }
                                break;
                            case 5:
                                posY += stepY;
                                // Straight-down shots also play sound effect 5 when they land.
                                if (posY > GameCanvas.screenHeight - 3 * game.playerImage.getHeight() / 2) {
                                    phase = 1;
                                    game.playEffect(5);
                                    break;
                                }
                                break;
                            case 6:
                                // Horizontal directions 6 and 7 reuse stepY as a 6 px sideways
                                // speed and ignore the random stepX.
                                posX += stepY;
                                if (posX > GameCanvas.screenWidth) {
                                    phase = 1;
                                    break;
                                }
                                break;
                            case 7:
                                posX -= stepY;
                                if (posX < -frameWidth(type, direction)) {
                                    phase = 1;
                                }
                                break;
                        }
                        break;
                    case 1:
                        // The shot retires on the call after render has drawn strip frame 4.
                        if (timer == 4) {
                            active = false;
                        }
                        break;
                }
                break;
            case 9:
                switch (phase) {
                    case 0:
                        // Falls 6 px per call and retires once its top passes the bottom edge.
                        posY += 6;
                        if (posY > GameCanvas.screenHeight) {
                            active = false;
                        }
                        break;
                }
                break;
            case 10:
                switch (direction) {
                    case 0:
                        // Every heading moves 10 px per axis per call. A shot retires once it is
                        // fully off the edge it is heading toward, using the frame size from the
                        // direction for the left and top edges.
                        posX -= 10;
                        posY += 10;
                        if (posX < -frameWidth(type, direction)) {
                            active = false;
                        }
                        if (posY > GameCanvas.screenHeight) {
                            active = false;
                        }
                        break;
                    case 1:
                        posX += 10;
                        posY += 10;
                        if (posX > GameCanvas.screenWidth) {
                            active = false;
                        }
                        if (posY > GameCanvas.screenHeight) {
                            active = false;
                        }
                        break;
                    case 2:
                        posX += 10;
                        posY -= 10;
                        if (posX > GameCanvas.screenWidth) {
                            active = false;
                        }
                        if (posY < -frameHeight(type, direction)) {
                            active = false;
                        }
                        break;
                    case 3:
                        posX -= 10;
                        posY -= 10;
                        if (posX < -frameWidth(type, direction)) {
                            active = false;
                        }
                        if (posY < -frameHeight(type, direction)) {
                            active = false;
                        }
                        break;
                    case 4:
                        posY -= 10;
                        if (posY < -frameHeight(type, direction)) {
                            active = false;
                        }
                        break;
                    case 5:
                        posY += 10;
                        if (posY > GameCanvas.screenHeight) {
                            active = false;
                        }
                        break;
                    case 6:
                        posX += 10;
                        if (posX > GameCanvas.screenWidth) {
                            active = false;
                        }
                        break;
                    case 7:
                        posX -= 10;
                        if (posX < -frameWidth(type, direction)) {
                            active = false;
                        }
                        break;
                }
                break;
        }
    }
}
