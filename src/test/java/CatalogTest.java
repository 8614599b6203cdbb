/*
 * Checks the main menu when the JAD gives a catalogue address. The MIDlet starts from a temporary
 * JAD that carries the property. The emulator is then wrapped in a proxy that records every
 * platformRequest argument before passing the call on. NAME_ASCENDING runs the a- test before the
 * b- test, so Exit, which ends the MIDlet, comes last.
 */
import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

/** With UNITYGAMECATALOGURL set: "More games" hands the address on; then Exit ends the MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CatalogTest {

	static GameCanvas game;
	static final List<String> requests = new ArrayList<String>();

	@BeforeClass
	public static void startMidlet() throws Exception {
		File jad = File.createTempFile("catalog", ".jad");
		FileWriter out = new FileWriter(jad);
		out.write("UNITYGAMECATALOGURL: http://localhost/games\n");
		out.close();
		game = GameRunner.start("--propertiesjad", jad.getPath());
		final MicroEmulator emulator = MIDletBridge.getMicroEmulator();
		// The proxy is installed after the start, so only requests made during the tests are
		// recorded, and every call still reaches the original emulator.
		MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(), new Class[] {MicroEmulator.class}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getName().equals("platformRequest")) {
					requests.add((String) args[0]);
				}
				return method.invoke(emulator, args);
			}
		}));
	}

	@Test
	public void aMoreGamesHandsTheAddressToThePhone() {
		assertEquals(6, GameCanvas.catalogMode);
		assertArrayEquals(new String[] {"Play", "Options", "More games", "Exit"}, game.menuLabels());
		// From cursor 0, two DOWN presses land on index 2, "More games".
		GameRunner.press(game, Canvas.DOWN);
		GameRunner.press(game, Canvas.DOWN);
		GameRunner.press(game, Canvas.FIRE);
		assertEquals("[http://localhost/games]", requests.toString());
	}

	@Test
	public void bExitEndsTheMidlet() {
		// Index 3 is Exit in the four-item menu.
		game.cursor = 3;
		GameRunner.press(game, Canvas.FIRE);
		assertNull(GameRunner.midlet.game);
		assertFalse(game.looping);
	}
}
