import javax.microedition.lcdui.Graphics;

/**
 * Short-lived sprite spawned from a PlayerShip exhaust position. It falls 2 pixels per frame and
 * switches image as it ages.
 */
public final class FlashEffect {
    public int x = 0;
    public int y = 0;
    public byte age = 0;
    public boolean alive = false;

    public FlashEffect(PlayerShip playerShip, int x, int y) {
        // The random offset keeps images[4] inside the exhaust sprite's width. This assumes the
        // exhaust is at least as wide as that image.
        this.x = x + 8 + PlayerShip.getEngine(playerShip).randomBetween(0, PlayerShip.exhaustSprite.getWidth() - PlayerShip.images[4].getWidth());
        this.y = y + 18;
        this.alive = true;
    }

    private void advance() {
        this.age++;
        this.y += 2;
    }

    public final void render(Graphics graphics) {
        // Ageing happens before drawing, so the first visible frame has age 1. Images[3] shows
        // for 9 frames, images[4] for 11, and the flash goes inactive on the 21st call.
        advance();
        if (this.age < 10) {
            graphics.drawImage(PlayerShip.images[3], this.x, this.y, 0);
        } else if (this.age <= 20) {
            graphics.drawImage(PlayerShip.images[4], this.x, this.y, 0);
        } else if (this.age > 20) {
            this.alive = false;
        }
    }
}
