/*
 * Spark effect thrown off a hit foe. The constructor places it on the foe's box and picks a random
 * drift direction. Each paint then advances a frame counter, shifts the spark every second frame
 * and draws one cell of the 11-cell strip in Foe.images[3]. After ten paints alive turns false and
 * nothing more is drawn.
 */
import javax.microedition.lcdui.Graphics;

//short spark animation thrown off a hit foe
public final class AClosure {

	public int		x              = 0,
					y              = 0;
	public byte		frame          = 0;
	public byte     direction      = 0;
	public boolean	alive          = false;

	public AClosure(Foe inFoe, int foeX, int foeY) {

		//save offset
		switch (inFoe.type) {
			case 0:
			case 10:
				// For types 0 and 10 the spark starts a fifth of the width in from the edge on the
				// player's side, a third of the height down. For example, width 50 at foeX 100
				// gives a centre of 125, so a player at 110 puts x at 110, otherwise x is 140.
				// Types other than 0, 1, 2 and 10 leave x and y at 0.
				if(Foe.game.playerShip.posX < foeX + Foe.widthOf(inFoe.type, inFoe.subtype)/2) {
					//throw sparks to left
					x = foeX + Foe.widthOf(inFoe.type, inFoe.subtype)/5;
					y = foeY + Foe.heightOf(inFoe.type, inFoe.subtype)/3;
				} else if (Foe.game.playerShip.posX >= foeX + Foe.widthOf(inFoe.type, inFoe.subtype)/2) {
					//throw sparks to right
					x = foeX + (Foe.widthOf(inFoe.type, inFoe.subtype) - Foe.widthOf(inFoe.type, inFoe.subtype)/5);
					y = foeY + Foe.heightOf(inFoe.type, inFoe.subtype)/3;
				}
				break;
			case 1:
			case 2:
				x = foeX + (Foe.widthOf(inFoe.type, inFoe.subtype) >> 1);
				y = foeY + (Foe.heightOf(inFoe.type, inFoe.subtype) >> 1);
				break;
			default:
				break;
		}

		alive = true;
		frame = 0;

		// Only directions 0 to 4 move the spark; any other value leaves it where it started.
		direction = (byte)(Foe.game.randomBetween(0, 5));

	}
	//advance frame, called on every paint
		private void advance() {

			frame++;


			//move every second frame
			if(frame % 2 == 0) {
				//switch on spark direction
				switch (direction) {
					case 0:
						x -= 10;
						y += 10;
						break;
					case 1:
						x += 10;
						y += 10;
						break;
					case 2:
						y += 15;
						break;
					case 3:
						x -= 10;
						y -= 10;
						break;
					case 4:
						x += 10;
						y -= 10;
						break;
					default:
						break;
				}
			}

			if(frame >= 10) {
				alive = false;
			}
		}


	public final void paint(Graphics g) {

		//animate spark
		advance();

		// Because advance runs first, the first paint shows frame 1. Each of the first five cells
		// (width/11 wide, starting at n*width/11) stays on screen for two paints, and frame 10
		// draws nothing.
		if(frame < 2) {
			g.drawRegion(Foe.images[3], 0, 0,
						 Foe.images[3].getWidth()/11, Foe.images[3].getHeight(), 0,
						 x, y,
						 0);
		}
		else if(frame < 4) {
			g.drawRegion(Foe.images[3], Foe.images[3].getWidth()/11, 0,
						 Foe.images[3].getWidth()/11, Foe.images[3].getHeight(), 0,
						 x, y,
						 0);
		}
		else if(frame < 6) {
			g.drawRegion(Foe.images[3], 2*Foe.images[3].getWidth()/11, 0,
						 Foe.images[3].getWidth()/11, Foe.images[3].getHeight(), 0,
						 x, y,
						 0);
		}
		else if(frame < 8) {
			g.drawRegion(Foe.images[3], 3*Foe.images[3].getWidth()/11, 0,
						 Foe.images[3].getWidth()/11, Foe.images[3].getHeight(), 0,
						 x, y,
						 0);
		}
		else if(frame < 10) {
			g.drawRegion(Foe.images[3], 4*Foe.images[3].getWidth()/11, 0,
						 Foe.images[3].getWidth()/11, Foe.images[3].getHeight(), 0,
						 x, y,
						 0);
		}
	}
}
