import java.io.InputStream;
import java.util.Vector;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/**
 * Sound effects are queued by the game and played one at a time on a low-priority background
 * thread.
 */
public final class SoundManager implements Runnable {

	/** Game instance */
	private GameCanvas	game;

	/** set while the players are being created, cleared once all of them are loaded */
	public static boolean loading           = false;

	/** options for sound files */
	public static final String[] soundPaths = {
			"/sound/(missileexplosion).amr",
			"/sound/(overheat).amr",
			"/sound/(eating2).amr",
			"/sound/(coin).mid",
			"/sound/(smallExplosion).amr",
			"/sound/splat.amr",
			"/sound/(playerexplosion).amr",
			"/sound/chicken1a(die).wav",
			"/sound/(chickbossDie).amr",
			"/sound/(bossexplosion).amr",
			"/sound/(rock1).amr",
			"/sound/(weaponPowerup).amr",
			"/sound/menu.amr"
		},
		mimeTypes 	    = {
			"audio/amr",
			"audio/amr",
			"audio/amr",
			"audio/midi",
			"audio/amr",
			"audio/amr",
			"audio/amr",
			"audio/x-wav",
			"audio/amr",
			"audio/amr",
			"audio/amr",
			"audio/amr",
			"audio/amr"
		};

	/** players per game sound file */
	public Player[] players = new Player[SoundManager.soundPaths.length];

	/** queue */
	private Vector queue;

	/** runs queue monitor */
	private boolean running;

	/** current player*/
	private int currentPlayer;

	//last sound start time
	public static long clipLength = 0L,
					   startTime = 0L;


	//constructor
	public SoundManager(GameCanvas game) {

		//
		this.game = game;

		//create a new queue
		queue = new Vector(13);

		//mark as loading
		loading = true;

		//initialize class data
		initPlayers();
	}

	/** Initializes all players */
	private void initPlayers()
	{

		//
		//	Check for availability of MMAPI
		//
		try
		{
			// Probes for MMAPI; when it is missing, sound stays unavailable and no thread starts.
			Class.forName( "javax.microedition.media.Manager" );
		}
		catch(Exception e)
		{
			System.out.println( "err in initPlayers>>" + e);

			// no sound available
			//
		    	game.soundAvailable = false;
			return;
		}


		//
		//	Create ALL needed player instances
		//
		//	NOTE: this may 'bog down' app & slow phone response / start up
		//
		try
		{
			int i = 0;
			// Every player is created and realized before the thread starts; any failure drops all
			// of them, so the sound is all or none.
			do
			{
				// read in stream and create player
				//
				InputStream soundstream = getClass().getResourceAsStream( soundPaths[i] );

				Player player = Manager.createPlayer(soundstream, mimeTypes[i]);

				// Plays once per start; only the menu clip is later switched to loop forever.
				player.setLoopCount(1);

				//put the player in an appropriate state
				//ie check availability of 'critical' resources
				//
				player.realize();


				//add loaded player to players array
				//
				players[i++] = player;

			}
			while( i < players.length );


			//loading finished
			//
			loading = false;

			//indicates we do not have a current player
			//
			currentPlayer = -1;


			//indicates we are running & monitoring
			running = true;

			//inform game of availability
			//
			game.soundAvailable = true;

			//start running queue monitor
			Thread t = new Thread(this);
			// Minimum priority keeps the sound thread from taking time from painting and game
			// logic.
			t.setPriority(Thread.MIN_PRIORITY);
			t.start();

		}
		catch(Exception e)
		{
			System.out.println( "err in initPlayers>>" +
									   e);

			// inform game of unavailability
			//
			game.soundAvailable = false;

			//make sure if something fails all player references are null

			for(int i=0; i<players.length; i++) {
				if(players[i] != null) {
					players[i].close();
				}
				players[i] = null;
			}

			currentPlayer = -1;
		}
	}


	//-------------------------------------------------------
	//                     Individual Sounds
	//-------------------------------------------------------

	/** Play missile explosion sound file */
	public final synchronized void playMissileExplosion() {
		// Each play method queues its index into soundPaths only when sound is enabled, available
		// and effects are on; index and file order must stay in step.
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(0));
			notify();
		}
	}

	/** Play overheat sound file */
	public final synchronized void playOverheat() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(1));
			notify();
		}
	}

	/** Play eating sound file */
	public final synchronized void playEating() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(2));
			notify();
		}
	}

	/** Play coin sound file */
	public final synchronized void playCoin() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(3));
			notify();
		}
	}

	/** Play small explosion sound file */
	public final synchronized void playSmallExplosion() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(4));
			notify();
		}
	}

	/** Play splat sound file */
	public final synchronized void playSplat() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(5));
			notify();
		}
	}

	/** Play player explosion sound file */
	public final synchronized void playPlayerExplosion() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(6));
			notify();
		}
	}

	/** Play chicken die sound file */
	public final synchronized void playChickenDie() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(7));
			notify();
		}
	}

	/** Play chicken boss die sound file */
	public final synchronized void playChickenBossDie() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(8));
			notify();
		}
	}

	/** Play boss explosion sound file */
	public final synchronized void playBossExplosion() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(9));
			notify();
		}
	}

	/** Play rock sound file */
	public final synchronized void playRock() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(10));
			notify();
		}
	}

	/** Play weapon powerup sound file */
	public final synchronized void playWeaponPowerup() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(11));
			notify();
		}
	}

	/** Play menu sound file */
	public final synchronized void playMenu() {
		if(game.soundEnabled && game.soundAvailable && game.effectsEnabled) {
			queue.addElement(new Integer(12));
			notify();
		}
	}

	//-------------------------------------------------------
	//                   Queue Management
	//-------------------------------------------------------

	/** Play a stored sound clip (internal play method) */
	private void playClip(int clip)
	{
		//skip while the last started clip is still playing
		if(System.currentTimeMillis() < startTime + clipLength) {
			// A request arriving while the previous clip's duration has not elapsed is dropped,
			// not deferred.
			return;
		}

		// Players are all null after a failed load, so this check turns every play into a no-op.
		if( players[clip] != null )
		{
			try
			{
				// Stop the current player
				//
				if( currentPlayer != -1 )
				{
					players[currentPlayer].stop();
				}


				//rewind
				try
				{
					players[clip].setMediaTime(0);
				}
				catch( Exception e )
				{
					System.out.println( "err in playClip rewind>>" +
											   e );
				}


				// remember clip length (ms) and start time
				//
				clipLength = players[clip].getDuration() / 1000;
				startTime = System.currentTimeMillis();


				//adjust menu sound to play constantly
				if(clip == 12) {
					// Once set, the menu player keeps looping on every later start.
					players[clip].setLoopCount(-1);
				}


				// Start playback
				//
		  		players[clip].start();
				currentPlayer = clip;

			}
			catch( Exception e )
			{
				System.out.println( "err in playClip>>" +
										   e );
			}
		}
	}

	/** Thread run method */
	public final void run()
	{
		Integer clipID = null;

		for(;;) {

			synchronized(this) {
				try {
					// Waits until a clip is queued or running is cleared; play methods and
					// clearQueue call notify to wake it.
					while(running && queue.isEmpty()) {
						wait();
					}



					//stop the monitor when no longer running
					//
					if( running == false )
					{
						return;
					}


					clipID = (Integer) queue.firstElement();
					queue.removeElementAt(0);
				}
				catch (InterruptedException e) {
					System.out.println("err in run>>" + e);
				}
			}
			//too many pending sounds: stop everything and drop the queue
			if(queue.size() > 3) {
				stopAll();
			}
			// Runs outside the lock so queueing sounds never waits for a clip to start.
			playClip(clipID.intValue());
		}


	}


	/** Clear play queue */
	public final synchronized void clearQueue()
	{
		if( queue!= null )
		{
			queue.removeAllElements();
		}
		notify();
	}


	/** Stop specified Player */
	public final synchronized void stopPlayer(int idx) {
		try {
			if( players[idx] != null ){
				if(players[idx].getState() == Player.STARTED) {
					players[idx].stop();
				}
			}
		}
		catch (MediaException e) {
			e.printStackTrace();
		}
	}

	/** Stop all playing players */
	public final synchronized void stopAll()
	{
		try
		{
			for(int i=0; i<players.length; i ++) {
				// Expects every player to exist; with null players the exception is caught and the
				// queue is not cleared.
				if(players[i].getState() == Player.STARTED) {
					players[i].stop();
				}
			}
			queue.removeAllElements();
			notify();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}
}
