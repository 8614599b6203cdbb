/*
 * Animates a projectile that homes in on the screen centre and then bursts into a blast. In a
 * second mode, the same class animates a cloth piece that rides with a boss and then falls away.
 * In draw, steerTowards recomputes a per-call step and heading on every second call, and each call
 * adds the step to x and y. On arrival the object switches to a five-frame blast, notifies
 * GameCanvas.onEggLanded, and clears active when the blast ends. drawCloth tracks the boss until
 * launch starts the fall, then stops drawing once the piece passes the screen bottom. The sprite
 * sheets are shared statics that loadResources must fill first, and state and tick mean different
 * things in the two modes.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class EggRocket implements GameTables {
    /**
     * Shared by every instance. Slot 0 is the flying sheet, which draw cuts into left and right
     * halves. Slot 1 is the blast sheet, and slot 2 is the cloth sheet, which is set only for the
     * levels loadResources lists.
     */
    public static Image[] images;
    public int x;
    public int y;
    /**
     * Sets the blast spread: 11 scatters the blast copies over a third of the flying sheet's width
     * and its full height, and any other value passes a range of 0.
     */
    public byte type;
    public int clothType;
    public boolean active = false;
    private GameCanvas gameCanvas;
    /**
     * In flying mode the values are 0 flying, 1 blasting and 2 done. In cloth mode they are 0
     * attached, 1 falling and 3 gone.
     */
    public byte state = 0;
    /**
     * Call counter that makes steering and blast frames change on every second call. It is set to
     * -1 on landing so the first blast frame lasts as long as the others.
     */
    private int tick;
    /**
     * Per-call displacement, already scaled by the steering factor and signed toward the target.
     * It is 0 until the first steer.
     */
    private int stepX;
    private int stepY;
    /**
     * Heading code from steerTowards, which picks the sheet half and rotation in draw. It stays 0
     * until the first steer, and draw's switch has no case for 0, so nothing is drawn on the very
     * first call.
     */
    private int direction;
    public int posX = 0;
    private byte blastFrame = 0;

    public EggRocket(int x, int y, byte type, byte clothType, GameCanvas gameCanvas) {
        reset(x, y);
        this.type = type;
        this.clothType = clothType;
        this.gameCanvas = gameCanvas;
        switch (this.type) {
            case 10:
                this.state = 0;
                return;
            default:
                return;
        }
    }

    private void reset(int x, int y) {
        this.x = x;
        this.y = y;
        this.active = true;
        this.state = 0;
        this.tick = 0;
    }

    /**
     * Images 0 and 1 are loaded once and kept across levels, while slot 2 is reloaded or cleared
     * on every call according to level. Any exception is printed and swallowed, so slots loaded
     * before the failure stay set and later ones stay as they were.
     */
    public static void loadResources(int level) {
        try {
            if (images == null) {
                images = new Image[3];
            }
            if (images[0] == null) {
                images[0] = Image.createImage("/egg_rocket.png");
            }
            if (images[1] == null) {
                images[1] = Image.createImage("/chicken_blast.png");
            }
            switch (level) {
                case 30:
                case 80:
                case 110:
                    images[2] = Image.createImage("/0_30/chick_cloths.png");
                    return;
                default:
                    images[2] = null;
                    return;
            }
        } catch (Exception e) {
            System.out.println("Object initResources : " + e.toString());
            e.printStackTrace();
            return;
        }
    }

    /**
     * Horizontal spread for the blast copies. It reads images[0], so loadResources must have run
     * first.
     */
    private static int blastRangeX(short type) {
        switch (type) {
            case 11:
                return images[0].getWidth() / 3;
            default:
                return 0;
        }
    }

    private static int blastRangeY(short type) {
        switch (type) {
            case 11:
                return images[0].getHeight();
            default:
                return 0;
        }
    }

    /**
     * Advances one animation step and draws it, so it is meant to be called once per frame. State
     * 2 and any other value draw nothing.
     */
    public final void draw(Graphics graphics) {
        switch (this.state) {
            case 0:
                this.tick++;
                if (this.tick > 1) {
                    this.tick = 0;
                    // Steers toward the screen centre with factor 3. Because the step is
                    // recomputed only here, every second call, the object moves two calls on each
                    // step before the next arrival check.
                    if (this.steerTowards(this.x, this.y, GameCanvas.screenWidth / 2, GameCanvas.screenHeight / 2, 3)) {
                        this.state = 1;
                        this.blastFrame = 0;
                        this.gameCanvas.onEggLanded();
                        // Worked example: from -1 the next two calls raise tick to 0 and 1 and
                        // draw frame 0, and the third call advances the frame. Starting from 0
                        // would show frame 0 for one call only.
                        this.tick = -1;
                    }
                }
                // The move is still applied on the landing call, and the flying sprite is drawn
                // below, so the blast first appears on the next call.
                this.x += this.stepX;
                this.y += this.stepY;
                // Anchor 3 is HCENTER|VCENTER, so x and y are the sprite centre. Each heading
                // picks the left or right half of images[0] plus a rotation. Codes 1 to 4 and 6 to
                // 9 are drawn; any other code draws nothing.
                switch (this.direction) {
                    case 1:
                        graphics.drawRegion(images[0], images[0].getWidth() / 2, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT270, this.x, this.y, 3);
                        return;
                    case 2:
                        graphics.drawRegion(images[0], 0, 0, images[0].getWidth() / 2, images[0].getHeight(), 0, this.x, this.y, 3);
                        return;
                    case 3:
                        graphics.drawRegion(images[0], images[0].getWidth() / 2, 0, images[0].getWidth() / 2, images[0].getHeight(), 0, this.x, this.y, 3);
                        return;
                    case 4:
                        graphics.drawRegion(images[0], 0, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT270, this.x, this.y, 3);
                        return;
                    case 6:
                        graphics.drawRegion(images[0], 0, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT90, this.x, this.y, 3);
                        return;
                    case 7:
                        graphics.drawRegion(images[0], images[0].getWidth() / 2, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT180, this.x, this.y, 3);
                        return;
                    case 8:
                        graphics.drawRegion(images[0], 0, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT180, this.x, this.y, 3);
                        return;
                    case 9:
                        graphics.drawRegion(images[0], images[0].getWidth() / 2, 0, images[0].getWidth() / 2, images[0].getHeight(), Sprite.TRANS_ROT90, this.x, this.y, 3);
                        return;
                    default:
                        return;
                }
            case 1:
                this.tick++;
                // BlastFrame runs 0 to 4, advancing every 2 ticks, so blastFrames needs at least 5
                // rows. Row values are source x, y, width and height, then draw offsets x and y.
                if (this.tick > 1) {
                    if (this.blastFrame == 4) {
                        this.state = 2;
                        // active turns false on the call that would move past frame 4, yet frame 4
                        // is still drawn below on that same call.
                        this.active = false;
                    } else {
                        this.blastFrame = (byte) (this.blastFrame + 1);
                    }
                    this.tick = 0;
                }
                // Draws five copies of the current frame. Each copy's x and y are shifted by
                // randomBetween, using the range from blastRangeX and blastRangeY.
                for (int i = 0; i < 5; i++) {
                    graphics.drawRegion(images[1], blastFrames[this.blastFrame][0], blastFrames[this.blastFrame][1], blastFrames[this.blastFrame][2], blastFrames[this.blastFrame][3], 0, (this.x + blastFrames[this.blastFrame][4]) + this.gameCanvas.randomBetween(0, blastRangeX(this.type)), (this.y + blastFrames[this.blastFrame][5]) + this.gameCanvas.randomBetween(0, blastRangeY(this.type)), 0);
                }
                return;
            default:
                return;
        }
    }

    // Draws the falling cloth piece; stops once it passes the bottom of the screen.
    public final void drawCloth(Graphics graphics, int bossX, int bossY, int frame) {
        // While in state 0 the piece follows bossX at the top. In state 1 it falls 6 pixels per
        // call. State 3 stops all drawing.
        switch (this.state) {
            case 0:
                // Until launch, the piece follows bossX and keeps y at 0, so its screen y is bossY
                // plus its type's offset.
                this.x = bossX;
                this.y = 0;
                break;
            case 1:
                // Once falling, x stays at the launched value. After n calls y is 6n, and the
                // piece ends when bossY plus its offset plus 6n exceeds screenHeight.
                this.y += 6;
                break;
            case 3:
                return;
            default:
                break;
        }
        // Each of types 0 to 8 reads a four-entry source rectangle from clothSpec and an x, y pair
        // from clothOffsets; other values draw nothing. Anchor 0 puts x and y at the top-left.
        switch (this.clothType) {
            case 0:
                // Each cloth type uses its own pair from clothOffsets as x and y offsets. The
                // off-screen test uses the same y as the draw, so the piece stops once its top
                // passes the screen height.
                if (bossY + clothOffsets[15] + this.y > GameCanvas.screenHeight) {
                    this.state = 3;
                    return;
                } else {
                    graphics.drawRegion(images[2], clothSpec[28], clothSpec[29], clothSpec[30], clothSpec[31], 0, this.x + clothOffsets[14], bossY + clothOffsets[15] + this.y, 0);
                    return;
                }
            case 1:
                // The cutoff uses the fixed clothOffsets[19], while the draw uses
                // clothFrameY[frame], so the frame-dependent height does not change when the piece
                // ends. Type 2 does the same with clothOffsets[7].
                if (bossY + clothOffsets[19] + this.y > GameCanvas.screenHeight) {
                    this.state = 3;
                    return;
                } else {
                    // Frame indices 7 to 13 are folded back onto clothFrameY indices 5 down to 1. All
                    // other values index clothFrameY directly, so clothFrameY must cover every index passed
                    // in.
                    switch (frame) {
                        case 7:
                            frame = 5;
                            break;
                        case 8:
                            frame = 4;
                            break;
                        case 9:
                            frame = 3;
                            break;
                        case 10:
                            frame = 2;
                            break;
                        case 11:
                            frame = 1;
                            break;
                        case 12:
                            frame = 2;
                            break;
                        case 13:
                            frame = 1;
                            break;
                        default:
                            break;
                    }
                    // Draws the same clothSpec[12..15] region as type 2, but with transform 2,
                    // Sprite.TRANS_MIRROR, so type 1 is its mirror image.
                    graphics.drawRegion(images[2], clothSpec[12], clothSpec[13], clothSpec[14], clothSpec[15], 2, this.x + clothOffsets[18], bossY + clothFrameY[frame] + this.y, 0);
                    return;
                }
            case 2:
                if (bossY + clothOffsets[7] + this.y > GameCanvas.screenHeight) {
                    this.state = 3;
                    return;
                } else {
                    switch (frame) {
                        case 7:
                            frame = 5;
                            break;
                        case 8:
                            frame = 4;
                            break;
                        case 9:
                            frame = 3;
                            break;
                        case 10:
                            frame = 2;
                            break;
                        case 11:
                            frame = 1;
                            break;
                        case 12:
                            frame = 2;
                            break;
                        case 13:
                            frame = 1;
                            break;
                        default:
                            break;
                    }
                    graphics.drawRegion(images[2], clothSpec[12], clothSpec[13], clothSpec[14], clothSpec[15], 0, this.x + clothOffsets[6], bossY + clothFrameY[frame] + this.y, 0);
                    return;
                }
            case 3:
                if (bossY + clothOffsets[13] + this.y > GameCanvas.screenHeight) {
                    this.state = 3;
                    return;
                } else {
                    graphics.drawRegion(images[2], clothSpec[24], clothSpec[25], clothSpec[26], clothSpec[27], 0, this.x + clothOffsets[12], bossY + clothOffsets[13] + this.y, 0);
                    return;
                }
            case 4:
                if (bossY + clothOffsets[3] + this.y > GameCanvas.screenHeight) {
                    this.state = 3;
                    return;
                } else {
                    graphics.drawRegion(images[2], clothSpec[4], clothSpec[5], clothSpec[6], clothSpec[7], 0, this.x + clothOffsets[2], bossY + clothOffsets[3] + this.y, 0);
                    return;
                }
            case 5:
                if (bossY + clothOffsets[9] + this.y > GameCanvas.screenHeight) {
                    this.state = 3;
                    return;
                } else {
                    graphics.drawRegion(images[2], clothSpec[16], clothSpec[17], clothSpec[18], clothSpec[19], 0, this.x + clothOffsets[8], bossY + clothOffsets[9] + this.y, 0);
                    return;
                }
            case 6:
                if (bossY + clothOffsets[11] + this.y > GameCanvas.screenHeight) {
                    this.state = 3;
                    return;
                } else {
                    graphics.drawRegion(images[2], clothSpec[20], clothSpec[21], clothSpec[22], clothSpec[23], 0, this.x + clothOffsets[10], bossY + clothOffsets[11] + this.y, 0);
                    return;
                }
            case 7:
                if (bossY + clothOffsets[1] + this.y > GameCanvas.screenHeight) {
                    this.state = 3;
                    return;
                } else {
                    graphics.drawRegion(images[2], clothSpec[0], clothSpec[1], clothSpec[2], clothSpec[3], 0, this.x + clothOffsets[0], bossY + clothOffsets[1] + this.y, 0);
                    return;
                }
            case 8:
                if (bossY + clothOffsets[5] + this.y > GameCanvas.screenHeight) {
                    this.state = 3;
                    return;
                } else {
                    graphics.drawRegion(images[2], clothSpec[8], clothSpec[9], clothSpec[10], clothSpec[11], 0, this.x + clothOffsets[4], bossY + clothOffsets[5] + this.y, 0);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Starts the fall only from state 0 and fixes x at the given value. Repeat calls while falling
     * or gone change nothing.
     */
    public final void launch(int x) {
        if (this.state == 0) {
            this.x = x;
            this.state = 1;
        }
    }

    // Returns true once the target is within one step; otherwise recomputes the step and heading toward it.
    private boolean steerTowards(int fromX, int fromY, int toX, int toY, int factor) {
        int dx = Math.abs(fromX - toX);
        int dy = Math.abs(fromY - toY);
        // Tests arrival against the current step times factor. With factor 3 and steps of 9 and 9,
        // the target counts as reached within 27 pixels on both axes. Before any steer both steps
        // are 0, so only an exact hit passes.
        if (dx <= Math.abs(this.stepX * factor) && dy <= Math.abs(this.stepY * factor)) {
            return true;
        }
        this.stepX = 0;
        this.stepY = 0;
        // Step sizes come from comparing the two distances. Example with factor 3, dx 100 and dy
        // 5: dy is not above dx/10 (10) but is nonzero, so stepX is 12 and stepY is 3.
        if (dx == dy) {
            this.stepX = this.stepY = (byte) (3 * factor);
        } else if (dx > dy) {
            if (dy > dx / 10) {
                this.stepX = (byte) (3 * factor);
                this.stepY = (byte) (2 * factor);
            } else if (dy != 0) {
                this.stepX = (byte) (4 * factor);
                this.stepY = (byte) (1 * factor);
            } else {
                this.stepX = (byte) (4 * factor);
                this.stepY = (byte) (0 * factor);
            }
        } else if (dx > dy / 10) {
            this.stepY = (byte) (3 * factor);
            this.stepX = (byte) (2 * factor);
        } else if (dx != 0) {
            this.stepY = (byte) (4 * factor);
            this.stepX = (byte) (1 * factor);
        } else {
            this.stepY = (byte) (4 * factor);
            this.stepX = (byte) (0 * factor);
        }
        // The quadrant tests overlap when an axis difference is 0, and the first match wins. Each
        // branch signs the steps toward the target, with y growing downward.
        if (toX >= fromX && toY <= fromY) {
            // With factor 3 every nonzero step is at least 3, so stepX < 2 holds only when stepX
            // is 0. Code 2 is chosen only when stepX is 0 and stepY is nonzero, and code 6 only
            // when stepY is 0 and stepX is nonzero. Steps of 12 and 3 get diagonal code 3.
            if (this.stepY > 1 && this.stepX < 2) {
                this.direction = 2;
            } else if (this.stepX > 1 && this.stepY < 2) {
                this.direction = 6;
            } else {
                this.direction = 3;
            }
            this.stepX *= 1;
            this.stepY *= -1;
        } else if (toX >= fromX && toY >= fromY) {
            if (this.stepY > 1 && this.stepX < 2) {
                this.direction = 8;
            } else if (this.stepX > 1 && this.stepY < 2) {
                this.direction = 6;
            } else {
                this.direction = 9;
            }
            this.stepX *= 1;
            this.stepY *= 1;
        } else if (toX <= fromX && toY >= fromY) {
            if (this.stepY > 1 && this.stepX < 2) {
                this.direction = 8;
            } else if (this.stepX > 1 && this.stepY < 2) {
                this.direction = 4;
            } else {
                this.direction = 7;
            }
            this.stepX *= -1;
            this.stepY *= 1;
        } else if (toX <= fromX && toY <= fromY) {
            if (this.stepY > 1 && this.stepX < 2) {
                this.direction = 2;
            } else if (this.stepX > 1 && this.stepY < 2) {
                this.direction = 4;
            } else {
                this.direction = 1;
            }
            this.stepX *= -1;
            this.stepY *= -1;
        }
        return false;
    }
}
