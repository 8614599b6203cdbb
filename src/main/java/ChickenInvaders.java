import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ChickenInvaders extends MIDlet {

	/** Display<br><br> */
	public Display display;


	/** link for the 'more games' feature, null by default */
	public static String moreGames = null;

	/** Game instance */
	public GameCanvas game = null;

	//MIDlet
	public void startApp() {

		//Display.getDisplay(); returns unique Display for the MIDlet suite
		//must always be created first, before any other display activity begins
		display = Display.getDisplay(this);



		//a non-empty UNITYGAMECATALOGURL app-property selects catalog mode 6, otherwise mode 5
		String appProperty;
		// The trim() test makes a whitespace-only property count as empty, so a blank value still
		// selects mode 5.
		if((appProperty = getAppProperty("UNITYGAMECATALOGURL")) != null && appProperty.trim().length() > 0 && !appProperty.equals("")) {
				GameCanvas.catalogMode = 6;
		}
		else {
				GameCanvas.catalogMode = 5;
		}



		//create game instance
		if(game == null) game = new GameCanvas(this);

		//show the game canvas
		display.setCurrent(game);

	}
	/**
	 * Nothing is saved or stopped here, so the game keeps its state across a pause.
	 */
	public void pauseApp() {

	}
	/**
	 * Only drops the references; the sound thread and players are not stopped here.
	 */
	public void destroyApp(boolean unconditional) {
		try {

			//Help garbage collection
			game		= null;
			display		= null;

		}
		catch (Exception e) {
		    System.out.println("destroyApp : " + e.toString());
		    e.printStackTrace();
		}
	}


	// called when the user selects to exit the game
	// - enables MIDlet to close down
	//
	public boolean exitMIDlet()
	{
	    // Returns false only when destroyApp or notifyDestroyed threw; the MIDlet is then still
	    // running.
	    boolean result = true;

	    try
	    {
		// destroy game
		//
		destroyApp(true);

		// exit
		//
		notifyDestroyed();
	    }
	    catch( Exception e )
	    {
		System.out.println( "exitMIDlet : " + e.toString() );
		e.printStackTrace();
		result = false;
	    }
	    return( result );
	}
}
