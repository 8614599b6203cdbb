/*
 * Falling rewards dropped during play, drawn from a static image table that loadImages fills once
 * and the constructor reads, so loading must come first. Each paint moves the pickup, then draws
 * it. Kinds 0 and 1 are animated sprites that fall straight down until they leave the screen. The
 * other kinds fly diagonally until they reach the player's row (phase 1), then do one large bounce
 * while sweeping sideways (phase 2), then a smaller bounce (phase 3), after which active turns
 * false.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Pickup implements GameTables {

	//Images
	public static Image[] images;

	//active flag
	public boolean        active   = false;

	//coordinates
	public int            posX,
						  posY;

	/**
	 * frameTimer is shared: kinds 0 and 1 use it to pace sprite frames, and the other kinds use it
	 * to count ticks inside bounce phases 2 and 3.
	 */
	public byte           kind,
						  frameTimer;


	/*** fly states ***/
	public int sweepDir = 0;			//current left/right sweep direction

	/**
	 * For kind 1, phase holds the chosen gift colour. For the flying kinds it is the movement
	 * phase, 1 to 3. For kind 0 it keeps the value passed in and is not read by move.
	 */
	public int phase, 					//current movement phase

			   speed,
			   phaseLength,
			   fallLength;

	//random movement mode
	public int moveState,				//current direction of movement
			   turnSide;				//side the pickup came down on



	//sprite
	public Sprite sprite;

	//hook to controller
	private GameCanvas game;

	//constructor
	public Pickup(int x, int y, byte kind, byte phase, GameCanvas game) {

		//set initial data for reward
		this.posX = x;
		this.posY = y;
		this.kind = kind;
		this.phase = phase;

		//set hook to controller
		this.game = game;


		active = true;



		switch (this.kind) {
			//weapon powerup
			case 0:
				// The powerup strip holds seven equal frames side by side.
				sprite = new Sprite(images[6], images[6].getWidth() / 7, images[6].getHeight());
				return;

			//gift, the available colors depend on the weapon level
			case 1:
			// A higher weaponLevel passes a larger upper bound, so more gift colours become
			// possible.
			if(game.weaponLevel >= 3) {
				this.phase = game.randomBetween(0, 5);
			} else if(game.weaponLevel >= 2) {
				this.phase = game.randomBetween(0, 4);
			} else {
				this.phase = game.randomBetween(0, 3);
			}

			// Colour index to image: 0 red (7), 1 green (8), 2 orange (14), 3 blue (9), 4 cyan
			// (13). Each image is a strip of five frames.
			switch(this.phase) {
				case 0: sprite = new Sprite(images[7], images[7].getWidth()/5, images[7].getHeight()); return;
				case 1: sprite = new Sprite(images[8], images[8].getWidth()/5, images[8].getHeight()); return;
				case 2: sprite = new Sprite(images[14], images[14].getWidth()/5, images[14].getHeight()); return;
				case 3: sprite = new Sprite(images[9], images[9].getWidth()/5, images[9].getHeight()); return;
				case 4: sprite = new Sprite(images[13], images[13].getWidth()/5, images[13].getHeight()); break;
				default: break;
			}
			return;

			//food and coins fly around before leaving
			default:
				// With phaseLength 27, phase 2 rises 5 px for ticks 1 to 13 and falls 5 px for
				// ticks 14 to 27 (65 up, 70 down). Tick 28 switches to phase 3. With fallLength
				// 18, phase 3 restarts at tick 2: ticks 2 to 9 rise 4 px, ticks 10 to 18 fall 4
				// px, and tick 19 ends it.
				speed = 6;
				phaseLength = 27;
				fallLength = 18;
				this.phase = 1;

				//random movement
				moveState = game.randomBetween(0, 5);

				//if straight down at start
				if(moveState == 2) {
					// A turnSide of 5 matches neither sweep case, so the sweep direction is picked
					// at random on landing.
					turnSide = 5;
				}

				break;
		}
	}



	//images
	public static void loadImages(int gameLevel) {

		try {
			// The null check makes loading happen only once. If an image fails partway, the
			// exception is printed, the remaining slots stay null and later calls do not retry.
			if (images == null) {

				// Slot layout: 0 to 5 food, 6 powerup, 7 to 9 and 13 to 14 gifts, 10 to 12 coins.
				images = new Image[15];

				images[0] =  					 	 					Image.createImage("/chicken_leg.png");
				images[1] = 	 					 	 				Image.createImage("/Single_Chicken_burger.png");
				images[3]  =  			 	 				 			Image.createImage("/Treble_Chicken_Burger.png");
				images[2] =                 							Image.createImage("/Double_Chicken_Burger.png");
				images[4]   =  		 	 			 					Image.createImage("/Quad_Chicken_Burger.png");
				images[5]  =                                         	Image.createImage("/roast-chicken.png");
				images[6]   = 											Image.createImage("/powerup.png");

				images[7] = 											Image.createImage("/gift-red.png");
				images[8]= 												Image.createImage("/gift-green.png");
				images[9] =												Image.createImage("/gift-blue.png");
				images[13] =											Image.createImage("/gift-cyan.png");

				images[10] =											Image.createImage("/coin_bronze.png");
				images[11] =											Image.createImage("/coin_gold.png");
				images[12] = 											Image.createImage("/coin_silver.png");
				images[14] =											Image.createImage("/gift-orange.png");
			}

		}
		catch (Exception e) {
		   System.out.println("Reward initResources : " + e.toString());
		   e.printStackTrace();
		}
	}

	/**
	 * Kinds 0 and 1 report the sprite's frame width. Food and coin kinds report their image width.
	 * Coin 40 is bronze, 41 silver and 42 gold. Kinds with no image here, such as 3 or 4, give 0.
	 */
	public final int widthOf(short kind) {
		switch(kind) {
			case 0: case 1:
				return sprite.getWidth();
			case 2:
				return images[5].getWidth();
			case 5:
				return images[4].getWidth();
			case 6:
				return images[3].getWidth();
			case 7:
				return images[2].getWidth();
			case 8:
				return images[1].getWidth();
			case 9:
				return images[0].getWidth();
			//coins
			case 40:
				return images[10].getWidth();
			case 41:
				return images[12].getWidth();
			case 42:
				return images[11].getWidth();
		}
		return 0;
	}
	public final int heightOf(short kind) {
		switch(kind) {
			case 0: case 1:
				return sprite.getHeight();
			case 2:
				return images[5].getHeight();
			case 5:
				return images[4].getHeight();
			case 6:
				return images[3].getHeight();
			case 7:
				return images[2].getHeight();
			case 8:
				return images[1].getHeight();
			case 9:
				return images[0].getHeight();
			//coins
			case 40:
				return images[10].getHeight();
			case 41:
				return images[12].getHeight();
			case 42:
				return images[11].getHeight();
		}
		return 0;
	}


	/**
	 * Movement runs before drawing, so on the paint where move clears active the pickup is still
	 * drawn once more.
	 */
	public final void paint(Graphics g) {
		if (active) {

			//move pickup
			move();

			switch (kind) {
			case 0: case 1:
				//animate every second paint
				frameTimer++;
				// The counter resets on reaching 2, so the sprite steps one frame every second
				// paint.
				if(frameTimer > 1) {
					frameTimer = 0;
					sprite.nextFrame();
				}

				sprite.setPosition(posX, posY);
				sprite.paint(g);
				return;
			case 2:
				g.drawImage(images[5], posX, posY, 0);
				return;
			case 5:
				g.drawImage(images[4], posX, posY, 0);
				return;
			case 6:
				g.drawImage(images[3], posX, posY, 0);
				return;
			case 7:
				g.drawImage(images[2], posX, posY, 0);
				return;
			case 8:
				g.drawImage(images[1], posX, posY, 0);
				return;
			case 9:
				g.drawImage(images[0], posX, posY, 0);
				return;
			case 40:
				g.drawImage(images[10], posX, posY, 0);
				return;
			case 41:
				g.drawImage(images[12], posX, posY, 0);
				break;
			case 42:
				g.drawImage(images[11], posX, posY, 0);
				return;
			default:
				break;
			}
		}
	}


	private void move() {

		switch(kind) {
			//powerups and gifts fall straight down
			case 0:
			case 1:
				// Falls 5 px per paint and deactivates once its top passes the bottom of the
				// screen.
				posY += 5;
				if(posY > GameCanvas.screenHeight) {
					active = false;
					return;
				}
				break;

			default:

				switch(phase) {
					//fly in a random direction until reaching the player's level
					case 1: {

						// The landing line is screenHeight - playerHeight - own height; for
						// example 320 - 40 - 20 = 260. States 0 and 1 move diagonally down and
						// flip at the side walls. States 3 and 4 move up and turn into states 0
						// and 1 at the top. Crossing the landing line in state 0 or 1 records the
						// side and switches to the straight drop of state 2.
						switch(moveState) {
							case 0:
								posX -= 10;
								posY += 10;
								if(posX < 0) { moveState = 1; }
								if(posY > GameCanvas.screenHeight - PlayerShip.playerHeight - heightOf(kind)) {
									turnSide = 0;
									moveState = 2;
								}
								break;
							case 1:
								posX += 10;
								posY += 10;
								if(posX > GameCanvas.screenWidth - widthOf(kind)) { moveState = 0; }
								if(posY > GameCanvas.screenHeight - PlayerShip.playerHeight - heightOf(kind)) {
									turnSide = 1;
									moveState = 2;
								}
								break;
							case 2:
								posY += 20;
								if(posY > GameCanvas.screenHeight - PlayerShip.playerHeight - heightOf(kind)) {
									// The landing side sets the first sweep direction, so the item
									// keeps drifting the way it was already heading.
									phase = 2;
									//set initial sweep direction
									switch(turnSide) {
										case 0:
											sweepDir = 0;
											break;
										case 1:
											sweepDir = 1;
											break;

										default:
											if(game.randomBetween(0, 2) == 1) {
												sweepDir = 1;
											} else {
												sweepDir = 0;
											}
											break;
									}
								}
								break;
							case 3:
								posX -= 10;
								posY -= 10;
								if(posX <= 0) { moveState = 4;  }
								else if(posY < 0) { moveState = 0; }
								break;
							case 4:
								posX += 10;
								posY -= 10;
								if(posX > GameCanvas.screenWidth - widthOf(kind)) { moveState = 3;  }
								else if(posY < 0) { moveState = 1; }
								break;
							default:
								break;
						}
					}
					return;
					//bounce up and down while sweeping sideways
					case 2: {
						frameTimer++;
						if(frameTimer <= phaseLength/2) {
							posY -= 5;
						}
						else if(frameTimer > phaseLength/2 && frameTimer <= phaseLength) {
							posY += 5;
						}
						else {
							phase = 3;
							frameTimer = 1;
						}

						//sweep back and forth (area to keep in)
						switch(sweepDir) {
							case 0:
								posX -= 6;
								if(posX < 0) { posX = 0; sweepDir = 1; }
								break;

							case 1:
								posX += 6;
								// The right-hand test compares against the full screen width, so
								// the item can reach the edge before being pulled back to
								// screenWidth minus its width and turned left.
								if(posX > GameCanvas.screenWidth) { posX = GameCanvas.screenWidth - widthOf(kind); sweepDir = 0; }
								break;

							default:
								break;
						}
					}
					return;
					//last smaller bounce, then deactivate
					case 3: {
						frameTimer++;

						if(speed > 6) {
							speed--;
						}
						if(frameTimer <= fallLength/2) {
							posY -= 4;
						}
						else if(frameTimer > fallLength/2 && frameTimer <= fallLength) {
							posY += 4;
						}
						else {
							// Both branches deactivate the pickup. Since the constructor sets
							// speed to 6 and the decrement only runs above 6, the first branch is
							// the one taken.
							if(speed != 0) {
								active = false;
							}
							else if(speed == 0) {
								active = false;
								phase = 5;
							}
						}
						//sweep back and forth (area to keep in)
						switch(sweepDir) {
							case 0:
								posX -= 3;
								if(posX < 0) { posX = 0; sweepDir = 1; return; }
								break;

							case 1:
								posX += 3;
								if(posX > GameCanvas.screenWidth) { posX = GameCanvas.screenWidth - widthOf(kind); sweepDir = 0; }
								break;

							default:
								break;
						}
					}
					break;
					default:
					break;
				}
				break;
		}
	}
}
