/*
 * Boss projectiles for a canvas game: each instance moves, tests itself against the player ship
 * and paints itself, and draw runs update first, so one draw call per frame is also one simulation
 * step. The kind field picks one of four behaviours: a moving line shot, a fixed beam painted from
 * a start point along a width/height vector, a moving sprite rotated to its heading, and a column
 * of tiles down to the screen bottom. Sprites live in one static array that loadSprites fills per
 * boss type, so it must run before kinds 3 or 4 are drawn. A hit sets the player ship's state from
 * 0 to 1, plays an effect and marks the weapon expired; errors are caught and printed.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BossWeapon implements GameTables {

	/**
	 * Canvas that supplies the player ship for hit tests and plays the hit effect.
	 */
	private GameCanvas owner;
	/**
	 * Selects motion, hit test and painting; kinds other than 1 to 4 still move and expire off
	 * screen but never hit or paint.
	 */
	private byte kind;
	/**
	 * Per-update displacement in pixels for moving kinds; kind 1 also paints its line toward x +
	 * dirX * 3, and kind 3 chooses its sprite and rotation from the signs.
	 */
	public byte dirX;
	public byte dirY;
	public int x;
	public int y;
	/**
	 * For kind 2 width and height are the end offset of the beam and may be zero or negative; the
	 * other kinds use them as box sizes.
	 */
	public int width;
	public int height;
	public boolean expired = false;
	/**
	 * Advanced only by kinds 2 and 4, which expire on a tick limit instead of leaving the screen.
	 */
	public int ticks;
	/**
	 * Shared by every instance and replaced on each load, so weapons of an earlier boss see the
	 * new images.
	 */
	private static Image[] sprites;

	public BossWeapon(GameCanvas owner, byte kind, int x, int y, int width, int height, byte dirX, byte dirY) {
		this.owner = owner;
		this.kind = kind;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.dirX = dirX;
		this.dirY = dirY;
	}

	/**
	 * Boss types 4 and 10 share the same pair of images; an unlisted type returns without touching
	 * the array that is already loaded.
	 */
	public static void loadSprites(int bossType) {
		try {
			switch(bossType) {
				case 4:
				case 10:
					// The array is assigned before the images load, so a failed second load leaves
					// a null slot that draw later hits and prints.
					sprites = new Image[2];
					sprites[0] = Image.createImage("/10/wepeonEgg.png");
					sprites[1] = Image.createImage("/10/wepeonEgg1.png");
					return;
				case 7:
					sprites = new Image[2];
					sprites[0] = Image.createImage("/10/wepeonBolt.png");
					sprites[1] = Image.createImage("/10/wepeonBolt1.png");
					return;
				case 12:
					sprites = new Image[1];
					sprites[0] = Image.createImage("/120/yolkWeapon.png");
					return;
				default:
					return;
			}
		} catch (Exception e) {
			System.out.println("bossWeapon initResources>>" + e.toString());
		}
	}

	private void update() {
		try {
			// kinds 2 and 4 are stationary beams; the others travel and expire off screen
			if(this.kind != 2 && this.kind != 4) {
				this.x += this.dirX;
				this.y += this.dirY;
				// A weapon counts as gone only once it lies wholly outside the screen, e.g. x =
				// -20 with width 16 gives -4 < 0; the hit test below still runs in that same
				// update.
				if(this.x + this.width < 0 || this.x > GameCanvas.screenWidth || this.y + this.height < 0 || this.y > GameCanvas.screenHeight) {
					this.expired = true;
				}
			}

			switch(this.kind) {
				case 1:
					// The player's posX is passed as targetX and posY as targetY, as for the other kinds.
					if(this.owner.playerShip.state == 0 && this.collides(this.x, this.y, this.width * 3, this.height * 3, this.owner.playerShip.posX, this.owner.playerShip.posY, PlayerShip.getFrameWidth(), PlayerShip.getFrameHeight())) {
						this.owner.playerShip.state = 1;
						this.owner.playEffect(6);
						this.expired = true;
						return;
					}
					break;
				case 2:
					// A hit marks the beam expired but does not return, so ticks still advances
					// this update.
					if(this.owner.playerShip.state == 0 && this.hitsTarget(this.x, this.y, this.owner.playerShip.posX, this.owner.playerShip.posY, PlayerShip.getFrameWidth(), PlayerShip.getFrameHeight())) {
						this.owner.playerShip.state = 1;
						this.owner.playEffect(6);
						this.expired = true;
					}

					++this.ticks;
					// ticks starts at 0, so the beam lives through ticks 1 to 10 and expires on
					// the eleventh update.
					if(this.ticks > 10) {
						this.expired = true;
						return;
					}
					break;
				case 3:
					// The box is centred on (x, y), matching the centre anchor 3 that draw uses
					// for this sprite.
					if(this.owner.playerShip.state == 0 && overlaps(this.x - this.width / 2, this.y - this.height / 2, this.width, this.height, this.owner.playerShip.posX, this.owner.playerShip.posY, PlayerShip.getFrameWidth(), PlayerShip.getFrameHeight())) {
						this.owner.playerShip.state = 1;
						this.owner.playEffect(6);
						this.expired = true;
						return;
					}
					break;
				case 4:
					// The hit box runs from the top of the screen (y 0), shifted 8 pixels right of
					// x, however far down the column is drawn.
					if(this.owner.playerShip.state == 0 && overlaps(this.x + 8, 0, this.width, this.height, this.owner.playerShip.posX, this.owner.playerShip.posY, PlayerShip.getFrameWidth(), PlayerShip.getFrameHeight())) {
						this.owner.playerShip.state = 1;
						this.owner.playEffect(6);
						this.expired = true;
					}

					++this.ticks;
					// Expires on the sixteenth update, when ticks reaches 16.
					if(this.ticks > 15) {
						this.expired = true;
						return;
					}
			}

			return;
		} catch (Exception e) {
			System.out.println("err in BossWeapon update>>" + e);
		}
	}

	/**
	 * Because update runs first, a weapon marked expired in this call is still painted once.
	 */
	public final void draw(Graphics graphics) {
		try {
			this.update();
			switch(this.kind) {
				case 1:
					// Each shot is four nested colour layers of parallel lines offset
					// perpendicular to the heading, outermost colour first so the centre line is
					// painted last and stays on top.
					if(this.dirX == 0) {
						graphics.setColor(17152);
						graphics.drawLine(this.x - 3, this.y, this.x + this.dirX * 3 * 3 - 3, this.y + this.dirY * 3);
						graphics.drawLine(this.x + 2, this.y, this.x + this.dirX * 3 + 2, this.y + this.dirY * 3);
						graphics.setColor(2149152);
						graphics.drawLine(this.x - 2, this.y, this.x + this.dirX * 3 - 2, this.y + this.dirY * 3);
						graphics.drawLine(this.x + 1, this.y, this.x + this.dirX * 3 + 1, this.y + this.dirY * 3);
						graphics.setColor(10092441);
						graphics.drawLine(this.x - 1, this.y, this.x + this.dirX * 3 - 1, this.y + this.dirY * 3);
						graphics.setColor(6287455);
						graphics.drawLine(this.x, this.y, this.x + this.dirX * 3, this.y + this.dirY * 3);
						return;
					}

					if(this.dirY == 0) {
						graphics.setColor(17152);
						graphics.drawLine(this.x, this.y - 3, this.x + this.dirX * 3, this.y + this.dirY * 3 - 3);
						graphics.drawLine(this.x, this.y + 2, this.x + this.dirX * 3, this.y + this.dirY * 3 + 2);
						graphics.setColor(2149152);
						graphics.drawLine(this.x, this.y - 2, this.x + this.dirX * 3, this.y + this.dirY * 3 - 2);
						graphics.drawLine(this.x, this.y + 1, this.x + this.dirX * 3, this.y + this.dirY * 3 + 1);
						graphics.setColor(10092441);
						graphics.drawLine(this.x, this.y - 1, this.x + this.dirX * 3, this.y + this.dirY * 3 - 1);
						graphics.setColor(6287455);
						graphics.drawLine(this.x, this.y, this.x + this.dirX * 3, this.y + this.dirY * 3);
						return;
					}

					// Heading down-right or up-left gets offsets along the opposite diagonal (x +
					// n, y - n); the remaining diagonals use (x - n, y - n).
					if(this.dirX > 0 && this.dirY > 0 || this.dirX < 0 && this.dirY < 0) {
						graphics.setColor(17152);
						graphics.drawLine(this.x + 3, this.y - 3, this.x + this.dirX * 3 + 3, this.y + this.dirY * 3 - 3);
						graphics.drawLine(this.x - 2, this.y + 2, this.x + this.dirX * 3 - 2, this.y + this.dirY * 3 + 2);
						graphics.setColor(2149152);
						graphics.drawLine(this.x + 2, this.y - 2, this.x + this.dirX * 3 + 2, this.y + this.dirY * 3 - 2);
						graphics.drawLine(this.x - 1, this.y + 1, this.x + this.dirX * 3 - 1, this.y + this.dirY * 3 + 1);
						graphics.setColor(10092441);
						graphics.drawLine(this.x + 1, this.y - 1, this.x + this.dirX * 3 + 1, this.y + this.dirY * 3 - 1);
						graphics.setColor(6287455);
						graphics.drawLine(this.x, this.y, this.x + this.dirX * 3, this.y + this.dirY * 3);
						return;
					}

					graphics.setColor(17152);
					graphics.drawLine(this.x - 3, this.y - 3, this.x + this.dirX * 3 - 3, this.y + this.dirY * 3 - 3);
					graphics.drawLine(this.x + 2, this.y + 2, this.x + this.dirX * 3 + 2, this.y + this.dirY * 3 + 2);
					graphics.setColor(2149152);
					graphics.drawLine(this.x - 2, this.y - 2, this.x + this.dirX * 3 - 2, this.y + this.dirY * 3 - 2);
					graphics.drawLine(this.x + 1, this.y + 1, this.x + this.dirX * 3 + 1, this.y + this.dirY * 3 + 1);
					graphics.setColor(10092441);
					graphics.drawLine(this.x - 1, this.y - 1, this.x + this.dirX * 3 - 1, this.y + this.dirY * 3 - 1);
					graphics.setColor(6287455);
					graphics.drawLine(this.x, this.y, this.x + this.dirX * 3, this.y + this.dirY * 3);
					return;
				// Paints the same layered line as kind 1, but from (x, y) to (x + width, y +
				// height) rather than along the direction.
				case 2:
					// the beam flickers after its first few ticks
					if(this.ticks % 2 != 0 && this.ticks >= 4) {
						return;
					}

					if(this.width == 0) {
						graphics.setColor(4390925);
						graphics.drawLine(this.x - 3, this.y, this.x + this.width - 3, this.y + this.height);
						graphics.drawLine(this.x + 2, this.y, this.x + this.width + 2, this.y + this.height);
						graphics.setColor(13312063);
						graphics.drawLine(this.x - 2, this.y, this.x + this.width - 2, this.y + this.height);
						graphics.drawLine(this.x + 1, this.y, this.x + this.width + 1, this.y + this.height);
						graphics.setColor(16751020);
						graphics.drawLine(this.x - 1, this.y, this.x + this.width - 1, this.y + this.height);
						graphics.setColor(15752824);
						graphics.drawLine(this.x, this.y, this.x + this.width, this.y + this.height);
						return;
					}

					if(this.height == 0) {
						graphics.setColor(4390925);
						graphics.drawLine(this.x, this.y - 3, this.x + this.width, this.y + this.height - 3);
						graphics.drawLine(this.x, this.y + 2, this.x + this.width, this.y + this.height + 2);
						graphics.setColor(13312063);
						graphics.drawLine(this.x, this.y - 2, this.x + this.width, this.y + this.height - 2);
						graphics.drawLine(this.x, this.y + 1, this.x + this.width, this.y + this.height + 1);
						graphics.setColor(16751020);
						graphics.drawLine(this.x, this.y - 1, this.x + this.width, this.y + this.height - 1);
						graphics.setColor(15752824);
						graphics.drawLine(this.x, this.y, this.x + this.width, this.y + this.height);
						return;
					}

					if(this.width > 0 && this.height > 0 || this.width < 0 && this.height < 0) {
						graphics.setColor(4390925);
						graphics.drawLine(this.x + 3, this.y - 3, this.x + this.width + 3, this.y + this.height - 3);
						graphics.drawLine(this.x - 2, this.y + 2, this.x + this.width - 2, this.y + this.height + 2);
						graphics.setColor(13312063);
						graphics.drawLine(this.x + 2, this.y - 2, this.x + this.width + 2, this.y + this.height - 2);
						graphics.drawLine(this.x - 1, this.y + 1, this.x + this.width - 1, this.y + this.height + 1);
						graphics.setColor(16751020);
						graphics.drawLine(this.x + 1, this.y - 1, this.x + this.width + 1, this.y + this.height - 1);
						graphics.setColor(15752824);
						graphics.drawLine(this.x, this.y, this.x + this.width, this.y + this.height);
						return;
					}

					graphics.setColor(4390925);
					graphics.drawLine(this.x - 3, this.y - 3, this.x + this.width - 3, this.y + this.height - 3);
					graphics.drawLine(this.x + 2, this.y + 2, this.x + this.width + 2, this.y + this.height + 2);
					graphics.setColor(13312063);
					graphics.drawLine(this.x - 2, this.y - 2, this.x + this.width - 2, this.y + this.height - 2);
					graphics.drawLine(this.x + 1, this.y + 1, this.x + this.width + 1, this.y + this.height + 1);
					graphics.setColor(16751020);
					graphics.drawLine(this.x - 1, this.y - 1, this.x + this.width - 1, this.y + this.height - 1);
					graphics.setColor(15752824);
					graphics.drawLine(this.x, this.y, this.x + this.width, this.y + this.height);
					return;
				case 3:
					// Straight headings rotate the first sprite (transform 0, 3, 5 or 6 for none,
					// 180, 90 and 270 degrees); diagonal headings rotate the second. A weapon with
					// both directions zero paints nothing.
					if(this.dirX > 0 && this.dirY == 0) {
						graphics.drawRegion(sprites[0], 0, 0, sprites[0].getWidth(), sprites[0].getHeight(), 0, this.x, this.y, 3);
						return;
					}

					if(this.dirX < 0 && this.dirY == 0) {
						graphics.drawRegion(sprites[0], 0, 0, sprites[0].getWidth(), sprites[0].getHeight(), 3, this.x, this.y, 3);
						return;
					}

					if(this.dirX == 0 && this.dirY > 0) {
						graphics.drawRegion(sprites[0], 0, 0, sprites[0].getWidth(), sprites[0].getHeight(), 5, this.x, this.y, 3);
						return;
					}

					if(this.dirX == 0 && this.dirY < 0) {
						graphics.drawRegion(sprites[0], 0, 0, sprites[0].getWidth(), sprites[0].getHeight(), 6, this.x, this.y, 3);
						return;
					}

					if(this.dirX > 0 && this.dirY > 0) {
						graphics.drawRegion(sprites[1], 0, 0, sprites[1].getWidth(), sprites[1].getHeight(), 0, this.x, this.y, 3);
						return;
					}

					if(this.dirX < 0 && this.dirY > 0) {
						graphics.drawRegion(sprites[1], 0, 0, sprites[1].getWidth(), sprites[1].getHeight(), 5, this.x, this.y, 3);
						return;
					}

					if(this.dirX < 0 && this.dirY < 0) {
						graphics.drawRegion(sprites[1], 0, 0, sprites[1].getWidth(), sprites[1].getHeight(), 3, this.x, this.y, 3);
						return;
					}

					if(this.dirX > 0 && this.dirY < 0) {
						graphics.drawRegion(sprites[1], 0, 0, sprites[1].getWidth(), sprites[1].getHeight(), 6, this.x, this.y, 3);
						return;
					}

					return;
				case 4:
					// tile the sprite down to the bottom of the screen, mirrored on odd ticks
					for(int rowY = this.y; rowY < GameCanvas.screenHeight; rowY += sprites[0].getHeight()) {
						graphics.drawRegion(sprites[0], 0, 0, sprites[0].getWidth(), sprites[0].getHeight(), this.ticks % 2 == 0?0:2, this.x, rowY, 20);
					}

					return;
				default:
					return;
			}
		} catch (Exception e) {
			System.out.println("err in BossWeapon draw>>" + e);
		}
	}

	/**
	 * Boxes overlap on an axis when either one's start falls inside the other's half-open span;
	 * e.g. x = 10, w = 5 and targetX = 12 overlap because 12 lies in [10, 15). Both axes must
	 * overlap.
	 */
	static boolean overlaps(int x, int y, int w, int h, int targetX, int targetY, int targetW, int targetH) {
		return (targetX >= x && targetX < x + w || x >= targetX && x < targetX + targetW) && (targetY >= y && targetY < y + h || y >= targetY && y < targetY + targetH);
	}

	// shrinks the hit box to match the direction of the line shot before the overlap test
	private boolean collides(int x, int y, int w, int h, int targetX, int targetY, int targetW, int targetH) {
		// A vertical shot becomes a 5-pixel-wide band from x - 3 to x + 1, whatever width was
		// passed.
		if(this.dirX == 0) {
			x -= 3;
			w = 5;
		} else if(this.dirY == 0) {
			y -= 3;
			// A horizontal shot becomes 5 pixels tall; moving left it is shifted to span the w
			// pixels behind x.
			if(this.dirX < 0) {
				x -= w;
			}

			h = 5;
		} else if(this.dirX > 0 && this.dirY > 0) {
			// Diagonal shots halve the tripled size (one and a half times the original) and shift
			// the box back along x or y for negative directions, so it always trails the point
			// toward the way it came.
			h /= 2;
			w /= 2;
		} else if(this.dirX < 0 && this.dirY > 0) {
			h /= 2;
			w /= 2;
			x -= w;
		} else if(this.dirX < 0 && this.dirY < 0) {
			h /= 2;
			w /= 2;
			x -= w;
			y -= h;
		} else if(this.dirX > 0 && this.dirY < 0) {
			h /= 2;
			w /= 2;
			y -= h;
		}

		return (targetX >= x && targetX < x + w || x >= targetX && x < targetX + targetW) && (targetY >= y && targetY < y + h || y >= targetY && y < targetY + targetH);
	}

	// tests whether the beam starting at (x, y) passes through the target's horizontal centre
	private boolean hitsTarget(int x, int y, int targetX, int targetY, int targetW, int targetH) {
		// Uses the target's horizontal centre, so only a beam passing through that column counts.
		int centerX = targetX + targetW / 2;
		// A horizontal beam hits whenever the target's vertical span includes row y.
		if(this.dirY == 0) {
			if(targetY <= y && targetY + targetH >= y) {
				return true;
			}
		} else if(Math.abs(this.dirX) == this.dirY && targetY > y) {
			if(this.dirX < 0) {
				// A beam heading left mirrors the centre about x, so the same rightward test
				// serves both sides.
				centerX = x + (x - centerX);
			}

			if(centerX - x >= targetY - y && targetY - y + targetH >= centerX - x) {
				return true;
			}
		} else if(targetY > y) {
			if(this.dirX < 0) {
				centerX = x + (x - centerX);
			}

			if(targetY - y <= (centerX - x) / 2 && targetY - y + targetH >= (centerX - x) / 2) {
				return true;
			}
		}

		return false;
	}
}
