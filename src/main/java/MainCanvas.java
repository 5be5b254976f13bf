/*
 * Runs a collection of four small games on a fixed 400 by 240 canvas. A background thread asks for
 * a repaint about every 100 ms, and paint both advances and draws whichever screen the state field
 * selects. Key and pointer callbacks only change shared fields such as state, subState, cursors
 * and the held-direction flags, which the next paint reads; touches are first turned into
 * synthetic key codes. One of four mode flags picks fruit catching, gliding, space dodging or the
 * bag-and-offer game, and loadResources fills the image fields each screen needs on demand. Sound
 * goes through eight MIDI players created once, and a record store keeps a single
 * level#sound#subState# record for the menu's Resume item.
 */
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * Every screen, game and sound shares the public fields below. The canvas is both the renderer and
 * the body of the game loop, because all per-frame movement, spawning and timers advance inside
 * paint rather than in run.
 */
public final class MainCanvas extends GameCanvas implements Runnable {
	/**
	 * Direction flags set only by handleGameKey during play and all cleared together by
	 * keyReleased. drawGamePlay reads them every frame, so a held key moves the basket, glider,
	 * ship or bag cursor one step per repaint.
	 */
	public boolean leftHeld = false;
	public boolean rightHeld = false;
	public boolean upHeld = false;
	public boolean downHeld = false;
	/**
	 * Opened and closed inside loadGame and writeSave and set back to null afterwards, so it is
	 * non-null only during one of those calls.
	 */
	public RecordStore recordStore = null;
	/**
	 * When true, the menu draws the Resume row at cursor index 0 and up/down wrap over 0..4. When
	 * false, the cursor is kept in 1..4 so Resume can't be highlighted.
	 */
	public boolean inGameMenu = false;
	public Project project;
	public Thread gameThread;
	public Font font;
	public String[] menuItems;
	/**
	 * Screen selector read by paint, keyPressed and loadResources: 0 logo, 1 title image, 2 text
	 * splash, 3 game select, 4 main menu, 5 game, 6 options, 7 about, 8 instructions, 10 sound
	 * prompt.
	 */
	public short state;
	/**
	 * Phase inside state 5: 0 intro text, 2 play, 3 score result, 4 deal result, 5 final game-over
	 * screen for level 10, 6 bookie call. It is also written to the save record.
	 */
	public int subState;
	public boolean soundOn;
	public int menuCursor;
	/**
	 * Stays -1 until a game is started or loaded from the save. handleMenuKey reads -1 as nothing
	 * to resume, and every start path in this class sets it to 1.
	 */
	public int gameLevel;
	/**
	 * Frame counters for the three sound timers. Each advances only while soundTimerState names
	 * it, and stops the current sound once it reaches its limit divided by 100000, so a limit of
	 * 3000000 means 30 frames.
	 */
	public int timer1;
	public int timer2;
	public int timer3;
	public int limit1;
	public int limit2;
	public int limit3;
	/**
	 * Stepped by 10 in options and kept in 0..100 by the bounds checks in handleOptionsKey.
	 */
	public int volume;
	public boolean gameStarted;
	public short language;
	public short optionCursor;
	/**
	 * Game-select cursor, wrapping over 0..3: 0 fruit catching, 1 gliding, 2 space dodging, 3 bag
	 * game, as mapped in handleGameSelectKey.
	 */
	public short selectedOption;
	public Image scrollCursorImage;
	public int basketX;
	public int basketY;
	/**
	 * Fixed pool of eggCount fruit slots. A slot that is null or whose active flag is false is
	 * free, and the spawner in drawGamePlay refills it.
	 */
	public Fruit[] eggObjects;
	public int eggTimer;
	public int eggCount;
	public int score;
	/**
	 * Shown next to the life icon; drawGamePlay ends the fruit game when it equals exactly 5.
	 */
	public int missed;
	public boolean eggsMode;
	public Image jarImage;
	public Image eggsBgImage;
	/**
	 * Starts true, so the bag game is the default mode until a game is picked on the select
	 * screen.
	 */
	public boolean bigDealMode;
	/**
	 * Set by drawBankerCall once the offer is on screen. handleGameKey ignores the deal and
	 * no-deal keys of subState 6 until it is true, and clears it after acting.
	 */
	public boolean resultReady;
	/**
	 * True from the moment a bag is opened until drawGamePlay writes lastAmount into the first
	 * empty openedBags slot after the reveal animation.
	 */
	public boolean pendingPick;
	/**
	 * While true, the next select press claims the player's own bag instead of opening one, and
	 * the first instruction strip is shown.
	 */
	public boolean firstPick;
	/**
	 * False while the bag-opening animation runs; cursor movement and the end-of-round check both
	 * wait for it to become true again.
	 */
	public boolean revealDone;
	/**
	 * Flipped by the left and right keys in subStates 0 and 6, and reset to true by initGame.
	 */
	public boolean toggleFlag;
	/**
	 * The 26 prize values in ascending order. bagOrder maps each bag to an index here, and the
	 * on-screen lists show indices 0..12 in the left column and 13..25 in the right.
	 */
	public int[] amounts;
	/**
	 * Maps bag slot index to amount index. It is filled with 0..25 and shuffled by initGame, so
	 * bag k holds amounts[bagOrder[k]].
	 */
	public int[] bagOrder;
	/**
	 * Running sum of the amounts of every bag opened this game. The player's own bag is not
	 * included, because it is claimed on the first pick and never opened through that path.
	 */
	public int totalSpent;
	public int offer;
	/**
	 * Equals the sum of all 26 entries of amounts (3418416), so poolTotal minus totalSpent is the
	 * money still in unopened bags, the player's own included.
	 */
	public int poolTotal;
	/**
	 * Counts the bookie calls made so far. It picks how many bags must be opened before the next
	 * call and the divisor for the offer; reaching 9 ends the game.
	 */
	public int offerRound;
	/**
	 * Counts down once per frame during a bag reveal, from 20 to -5, and chooses the animation
	 * frame and when the amount appears.
	 */
	public int revealTimer;
	/**
	 * One Bag object per grid position; drawGamePlay rewrites their positions every frame before
	 * drawing them.
	 */
	public Bag[] bagSlots;
	public int bagCount;
	public int bagWidth;
	public int bagHeight;
	public int gridX;
	public int gridY;
	/**
	 * Amount indices of the opened bags in the order they were revealed, with -1 for unused slots.
	 * Every entry other than -1 greys out that amount in the side lists.
	 */
	public int[] openedBags;
	/**
	 * Bag slot under the cursor, computed as cursorRow * 3 + cursorCol. Rows 0..7 have three
	 * columns and row 8 has two, so the index covers 0..25.
	 */
	public int cursorIndex;
	public int bankerTimer;
	/**
	 * Amount index of the bag the player claimed on the first pick; drawDealResult compares its
	 * value against the offer.
	 */
	public int chosenBag;
	public int pickedBag;
	/**
	 * Amount index of the most recently opened bag, held until the reveal ends and it can be
	 * appended to openedBags; -1 before any bag is opened.
	 */
	public int lastAmount;
	public Image bg1Image;
	public Image amtBgImage;
	public Image bagAnimImage;
	public Image dollarImage;
	public Image bigDealBackground;
	public Image instructionsImage;
	public Image phoneTextImage;
	public Image dealButtonImage;
	public Image numImage2;
	public Image phoneText1Image;
	public static Image kImage;
	public int cursorCol;
	public int cursorRow;
	/**
	 * Centre of the circular space arena. The ship is pushed back once its centre drifts 186
	 * pixels plus half its width from this point, and some attack waves are lined up on it.
	 */
	public int targetX;
	public int targetY;
	public int centerX;
	public int centerY;
	public int shooterX;
	public int shooterY;
	/**
	 * Squared and rooted distance between the ship's centre and the target, recomputed every space
	 * frame for the arena boundary check.
	 */
	public int distSq;
	public int dist;
	public int shooterWidth;
	public int shooterHeight;
	/**
	 * Fixed pool of bombCount projectiles; null or not-alive slots are free for the wave spawner.
	 */
	public Arrow[] bombObjects;
	public int bombCount;
	public Image shooterBgImage;
	public Image playerImage;
	public Image animationImage;
	public Image bgImage;
	public boolean spaceMode;
	/**
	 * hitFlag freezes the ship and the score, and hitTimer counts the explosion frames; after 15
	 * the result screen follows.
	 */
	public int hitTimer;
	public boolean hitFlag;
	/**
	 * X positions of two copies of the scrolling background, 400 apart. Each moves left one pixel
	 * per frame and jumps from -400 to 399, so one copy always covers the screen.
	 */
	public int bgScrollA;
	public int bgScrollB;
	public static Image bg2Image;
	public int flyX;
	public int flyY;
	public int flyWidth;
	public int flyHeight;
	/**
	 * Raised by 1 about every six frames of gliding until it equals maxScrollSpeed, and reset to 0
	 * by initGame.
	 */
	public int scrollSpeed;
	public int maxScrollSpeed;
	public int frameTick;
	public Scenery[] flyObjects;
	public int objectCount;
	public int birdTimer;
	public int spawnTimer2;
	public Image flyImage;
	public Image flyColideImage;
	/**
	 * When true with sound on, drawMenu restarts the looping background music once and clears the
	 * flag. The code sets it again whenever play leaves for the menu.
	 */
	public boolean musicPending;
	/**
	 * tickCount counts frames and rolls over into seconds once it passes 10, so seconds advances
	 * once every 11 frames of play.
	 */
	public int seconds;
	public short tickCount;
	public int speedUpDelay;
	/**
	 * Selects which of the three sound timers drawGamePlay advances; 0 and 99 advance none.
	 */
	public short soundTimerState;
	/**
	 * Gates the two objects that initGame places at the start of a level 1 glide.
	 */
	public boolean placeStartScenery;
	public boolean flyCrashed;
	public Image scoreImage;
	public Image lifeImage;
	public Image starImage;
	public Image blamImage;
	public boolean flyMode;
	public static Image companyLogo;
	public static Image logoEffect;
	public static Image splashBackground;
	public static Image splashImage;
	public static Image menuBackground;
	public Image menuTextStrip;
	public static Image buttonsImage;
	public static Image num1Image;
	public static Image numImage;
	public static Image gameOverImage;
	public static Image tryAgainImage;
	public static Image resultBackground;
	public Image menuButtonsImage;
	/**
	 * Frame counter shared by the title and splash screens (15 frames each) and by the level 10
	 * ending animation. Each user resets it to 0 when done.
	 */
	public int splashTimer;
	/**
	 * Starts at the logo's centred x and grows by 10 per frame. The logo screen ends when it
	 * reaches the centred x plus twice the logo width.
	 */
	public int logoX;
	public Image gameNamesImage;
	public int menuX;
	public int menuY;
	public int menuSpacing;
	public int spriteFrame;
	/**
	 * Makes the good-deal or bad-deal sound play only once per deal result screen. It is set true
	 * again on each new bag game.
	 */
	public boolean firstOffer;
	public int crashTimer;
	/**
	 * Set once the final game-over screen has been drawn. After that, the menu's Resume only shows
	 * the no-level alert.
	 */
	public boolean gameOverShown;
	public Image arrowUpImage;
	public Image arrowDownImage;
	public Image arrowBackImage;
	public Image arrowNextImage;
	public Image bagImage;
	public int numWidth;
	public int numHeight;
	public Random random;
	/**
	 * Scratch buffer for decimal digits, least significant first, shared by drawNumber and
	 * drawSmallNumber; ten entries hold every positive int.
	 */
	public int[] digits;
	public int digitCount;
	/**
	 * Character buffer for drawDigits, cleared to spaces and refilled from the value's decimal
	 * string on every call.
	 */
	public char[] digitChars;
	public int digitWidth;
	public int digitHeight;
	public InputStream bgMidiStream;
	public Player bgPlayer;
	public InputStream flyStream;
	public Player flyPlayer;
	public InputStream fruitBlastStream;
	public Player fruitBlastPlayer;
	public InputStream fruitCatchStream;
	public Player fruitCatchPlayer;
	public InputStream spaceStream;
	public Player spacePlayer;
	public InputStream bagStream;
	public Player bagPlayer;
	public InputStream goodStream;
	public Player goodPlayer;
	public InputStream badStream;
	public Player badPlayer;
	/**
	 * Screen size used only for touch hit areas; the drawing code uses the literals 400 and 240
	 * directly.
	 */
	public int screenW;
	public int screenH;
	/**
	 * Record which synthetic key each touch pressed, so pointerReleased can send the matching
	 * release for each one.
	 */
	public boolean key1Held;
	public boolean key3Held;
	public boolean key4Held;
	public boolean key6Held;
	public boolean key2Held;
	public boolean key8Held;
	public boolean key5Held;
	public boolean keyMinus7Held;
	public boolean keyMinus6Held;
	/**
	 * Text loaded by loadText and laid out again by drawInstructions every frame.
	 */
	public String aboutText;
	/**
	 * Scroll steps for the text screens; drawInstructions moves the text up 10 pixels per step.
	 */
	public int scrollOffset;
	public int wordLen;
	public int wordStart;
	public int textPos;
	public int lineStartX;
	public int linkStart;
	public int linkEnd;
	public int linkX;
	public int linkState;
	public int colorState;
	public int textLeft;
	public int textTop;
	public int lineHeight;
	public int penX;
	public int penY;
	/**
	 * Y just below the last laid-out line of the text screen. Scrolling down is allowed only while
	 * this is past the 240-pixel screen edge.
	 */
	public int textBottom;
	public Image soundImage;
	/**
	 * Size of one row of the menu text strip. The strip holds a plain and a highlighted row per
	 * menu item, so its height is divided by twice the item count.
	 */
	public int menuItemWidth;
	public int menuItemHeight;
	public int menuRowGap;
	public int menuStartX;
	public int menuStartY;
	/**
	 * Geometry of the button cells in the buttons image. Each button is a 55 by 19 cell stacked
	 * vertically, drawn 21 pixels above the bottom edge plus a small offset.
	 */
	public int buttonBottom;
	public int buttonWidth;
	public int buttonHeight;
	public int buttonRightPad;
	public int buttonOffsetY1;
	public int buttonLeft;
	public int buttonOffsetY2;
	/**
	 * Bitmap font tables filled by loadFont: glyphChars lists the characters, glyphAdvance gives
	 * their pixel widths, and glyphOffset gives each glyph's x in fontImage.
	 */
	private int fontHeight;
	private char[] glyphChars;
	private byte[] glyphAdvance;
	private int[] glyphOffset;
	public Image fontImage;
	/**
	 * Visible window for drawParagraph modes 0 and 1: only lines whose 1-based number lies
	 * strictly between firstVisibleLine and lastVisibleLine are drawn.
	 */
	public int firstVisibleLine;
	public int lastVisibleLine;
	public int lineCount;
	public int scrollStep;
	public int scrollPosition;
	/**
	 * Largest line count drawParagraph has produced since the last resetScroll; it is static, so
	 * every instance shares it.
	 */
	public static int maxLines;
	/**
	 * Decide whether the intro screen draws its down and up scroll markers; handleGameKey updates
	 * them when the window moves.
	 */
	private boolean canScrollDown;
	private boolean canScrollUp;

	/**
	 * Sets every field to its starting value, loads the bitmap font and the sound players, then
	 * starts the repaint thread. The thread starts last because its first repaint reads the fields
	 * set above.
	 */
	public MainCanvas(Project aProject) {
		// Passing false keeps keyPressed and keyReleased being called, and the whole input path
		// relies on them.
		super(false);
		new Bootstrap();
		// Five entries: the menu cursor bounds and the menu strip row height are both derived from
		// this length.
		this.menuItems = new String[] { "Resume", "Select Game", "Options", "About", "Exit" };
		String[] spanishMenuItems = { "Retomar", "Comenzar", "Opciones", "Instrucciones", "Acerca de", "Salir" };
		String[] labels = { "Play Sound", "ON", "OFF", "Select", "Menu", "Back", "Change", "Start", "Next",
				"Course ", "Time: ", "Game Over" };
		String[] spanishLabels = { "Reproducir sonido", "Encendido", "Apagado", "Seleccionar", "Men\u00fa",
				"Atr\u00e1s", "Cambiar", "Comenzar", "Siguiente", "Curso ", "Tiempo: ", "Juego Terminado" };
		this.state = 0;
		this.subState = 0;
		this.soundOn = false;
		this.menuCursor = 1;
		this.gameLevel = -1;
		this.timer1 = 0;
		this.timer2 = 0;
		this.timer3 = 0;
		this.limit1 = 0;
		this.limit2 = 0;
		this.limit3 = 0;
		this.volume = 50;
		this.gameStarted = false;
		this.language = 0;
		this.optionCursor = 0;
		this.selectedOption = 0;
		this.basketX = 200;
		this.basketY = 190;
		this.eggTimer = 0;
		this.eggCount = 10;
		this.score = 0;
		this.missed = 0;
		this.eggsMode = false;
		this.bigDealMode = true;
		this.resultReady = false;
		this.pendingPick = false;
		this.firstPick = true;
		this.revealDone = true;
		this.toggleFlag = true;
		// Must keep 26 ascending entries, matching bagCount, the two 13-row side lists and
		// poolTotal.
		this.amounts = new int[] { 0, 1, 5, 10, 25, 50, 75, 100, 200, 300, 400, 500, 750, 1000, 5000, 10000, 25000,
				50000, 75000, 100000, 200000, 300000, 400000, 500000, 750000, 1000000 };
		this.bagOrder = new int[26];
		this.totalSpent = 0;
		this.offer = 0;
		this.poolTotal = 3418416;
		this.offerRound = 0;
		this.revealTimer = 20;
		// Set before openedBags is allocated below, because that array takes its length from this
		// field.
		this.bagCount = 26;
		this.bagWidth = 35;
		this.bagHeight = 23;
		this.gridX = 69;
		this.gridY = 12;
		this.openedBags = new int[this.bagCount];
		this.cursorIndex = 0;
		this.bankerTimer = 0;
		this.chosenBag = 0;
		this.pickedBag = 0;
		this.lastAmount = -1;
		this.cursorCol = 0;
		this.cursorRow = 0;
		this.targetX = 200;
		this.targetY = 200;
		this.centerX = 200;
		this.centerY = 120;
		this.shooterX = 200;
		this.shooterY = 120;
		this.distSq = 0;
		this.dist = 0;
		this.shooterWidth = 0;
		this.shooterHeight = 0;
		this.bombCount = 30;
		this.spaceMode = false;
		this.hitTimer = 0;
		this.hitFlag = false;
		this.bgScrollA = 0;
		this.bgScrollB = 400;
		this.flyX = 100;
		this.flyY = 100;
		this.flyWidth = 0;
		this.flyHeight = 0;
		this.scrollSpeed = 0;
		this.maxScrollSpeed = 6;
		this.frameTick = 0;
		this.objectCount = 20;
		this.birdTimer = 0;
		this.spawnTimer2 = 0;
		this.musicPending = true;
		this.seconds = 0;
		this.tickCount = 0;
		this.speedUpDelay = 0;
		this.soundTimerState = 0;
		this.placeStartScenery = true;
		this.flyCrashed = false;
		this.flyMode = false;
		this.menuButtonsImage = null;
		this.menuX = 133;
		this.menuY = 80;
		this.menuSpacing = 20;
		this.spriteFrame = 0;
		this.firstOffer = true;
		this.crashTimer = 0;
		this.gameOverShown = false;
		this.numWidth = 0;
		this.numHeight = 0;
		this.random = new Random();
		this.digits = new int[10];
		this.digitCount = 0;
		this.digitChars = new char[10];
		this.digitWidth = 0;
		this.digitHeight = 0;
		// Only the touch code reads these two.
		this.screenW = 400;
		this.screenH = 240;
		this.key1Held = false;
		this.key3Held = false;
		this.key4Held = false;
		this.key6Held = false;
		this.key2Held = false;
		this.key8Held = false;
		this.key5Held = false;
		this.keyMinus7Held = false;
		this.keyMinus6Held = false;
		this.aboutText = null;
		this.scrollOffset = 0;
		this.wordLen = 0;
		this.wordStart = 0;
		this.textPos = 0;
		this.lineStartX = 0;
		this.linkStart = 0;
		this.linkEnd = 0;
		this.linkX = 0;
		this.linkState = 0;
		this.colorState = 0;
		this.textLeft = 5;
		this.textTop = 10;
		this.lineHeight = 0;
		this.penX = 0;
		this.penY = 0;
		this.menuItemWidth = 0;
		this.menuItemHeight = 0;
		this.menuRowGap = 20;
		this.menuStartX = 153;
		this.menuStartY = 60;
		this.buttonBottom = 21;
		this.buttonWidth = 55;
		this.buttonHeight = 19;
		this.buttonRightPad = 18;
		this.buttonOffsetY1 = 3;
		this.buttonLeft = 0;
		this.buttonOffsetY2 = 3;
		this.fontImage = null;
		this.firstVisibleLine = 0;
		this.lastVisibleLine = 0;
		this.scrollPosition = 0;
		this.canScrollDown = false;
		this.canScrollUp = false;
		// Full-screen mode gives paint the whole 400 by 240 area that the drawing code assumes.
		setFullScreenMode(true);
		this.project = aProject;
		this.state = 0;
		try {
			// loadFont swallows its own errors and only fills fontImage on success, so the null
			// check below loads the glyph image on its own when the table failed.
			loadFont("/f.bin");
			if (this.fontImage == null) {
				this.fontImage = Image.createImage("/f.png");
			}
		} catch (Exception localException) {
			System.out.println("Err in reading " + localException.toString());
		}
		// The players are created before the thread starts, so the first menu frame that calls
		// playSound finds them in place.
		loadSounds();
		// run loops forever on this thread, asking for a repaint every 100 ms.
		this.gameThread = new Thread(this);
		this.gameThread.start();
	}

	private static void logMessage(String message) {
		System.out.println(message);
	}

	/**
	 * Drives the game. repaint only queues a paint, which then runs on the UI thread, so with the
	 * 100 ms sleep the game advances at most about ten frames a second. An exception from repaint
	 * is logged and the loop goes on; one from sleep, such as an interrupt, leaves the loop and
	 * stops all animation.
	 */
	public final void run() {
		try {
			while (true) {
				try {
					repaint();
				} catch (Exception localException1) {
					System.out.println("error in run " + localException1.toString());
					localException1.printStackTrace();
				}
				Thread.sleep(100L);
			}
		} catch (Exception localException2) {
			logMessage("Error in Run method : " + localException2.toString());
		}
	}

	/**
	 * Loads the images that the current state and subState draw, and only those still null, so
	 * callers must set state and subState before calling it. Loaded images are kept across calls
	 * until releaseImages drops them.
	 */
	private void loadResources() {
		// The arrow and bag icons are re-created on every call, not only when null.
		loadArrows();
		switch (this.state) {
		case 3:
			if (menuBackground == null) {
				menuBackground = loadImage("/menu_bg.png");
			}
			if (this.menuButtonsImage == null) {
				this.menuButtonsImage = loadImage("/buttons.png");
			}
			break;
		case 4:
			if (splashBackground == null) {
				splashBackground = loadImage("/menu_bg.png");
			}
			if (this.menuTextStrip == null) {
				this.menuTextStrip = loadImage("/menu_text_strip.png");
				this.menuItemWidth = this.menuTextStrip.getWidth();
				// The strip stacks a plain and a highlighted row per menu item, so with five items
				// a 200-pixel strip gives 20-pixel rows.
				this.menuItemHeight = (this.menuTextStrip.getHeight() / (this.menuItems.length * 2));
			}
			break;
		case 5:
			switch (this.subState) {
			case 0:
				if (splashBackground == null) {
					splashBackground = loadImage("/menu_bg.png");
				}
				break;
			case 2:
				if (menuBackground == null) {
					menuBackground = loadImage("/menu_bg.png");
				}
				// During play only the images of the active mode are loaded; handleGameSelectKey
				// keeps the four mode flags mutually exclusive.
				if (this.flyMode) {
					if (this.flyImage == null) {
						this.flyImage = loadImage("/fly.png");
						this.flyWidth = this.flyImage.getWidth();
						this.flyHeight = this.flyImage.getHeight();
					}
					if (this.starImage == null) {
						this.starImage = loadImage("/star.png");
					}
					if (this.blamImage == null) {
						this.blamImage = loadImage("/blam.png");
					}
					if (this.scoreImage == null) {
						this.scoreImage = loadImage("/score.png");
					}
					if (bg2Image == null) {
						bg2Image = loadImage("/bg2.png");
					}
					if (this.flyColideImage == null) {
						this.flyColideImage = loadImage("/fly-colide.png");
					}
				} else if (this.bigDealMode) {
					if (this.bigDealBackground == null) {
						this.bigDealBackground = loadImage("/menu_bg.png");
					}
					if (this.dollarImage == null) {
						this.dollarImage = loadImage("/dollarbig.png");
					}
					if (this.instructionsImage == null) {
						this.instructionsImage = loadImage("/instructions.png");
					}
					if (this.bagAnimImage == null) {
						this.bagAnimImage = loadImage("/baganimation.png");
					}
					if (kImage == null) {
						kImage = loadImage("/k.png");
					}
					if (splashBackground == null) {
						splashBackground = loadImage("/menu_bg.png");
					} else {
						System.out.println(" splash img not null");
					}
					if (this.phoneTextImage == null) {
						this.phoneTextImage = loadImage("/phonetxt.png");
					}
					if (this.dealButtonImage == null) {
						this.dealButtonImage = loadImage("/dealbutton.png");
					}
					if (this.dollarImage == null) {
						this.dollarImage = loadImage("/dollarbig.png");
					}
					if (this.phoneText1Image == null) {
						this.phoneText1Image = loadImage("/phonetxt1.png");
					}
				} else if (this.eggsMode) {
					if (this.eggsBgImage == null) {
						this.eggsBgImage = loadImage("/eggsbg.png");
					}
					if (this.jarImage == null) {
						this.jarImage = loadImage("/jar.png");
					}
					if (this.lifeImage == null) {
						this.lifeImage = loadImage("/life.png");
					}
					if (this.scoreImage == null) {
						this.scoreImage = loadImage("/score.png");
					}
				} else if (this.spaceMode) {
					if (this.shooterBgImage == null) {
						this.shooterBgImage = loadImage("/shooterbg.png");
					}
					if (this.playerImage == null) {
						this.playerImage = loadImage("/player.png");
						this.shooterWidth = this.playerImage.getWidth();
						this.shooterHeight = this.playerImage.getHeight();
					}
					if (this.bgImage == null) {
						System.out.println("creating shooterbg img");
						this.bgImage = loadImage("/bg.png");
					}
					if (this.animationImage == null) {
						this.animationImage = loadImage("/animation.png");
					}
				}
				break;
			case 3:
				if (resultBackground == null) {
					resultBackground = loadImage("/menu_bg.png");
				}
				break;
			case 4:
			case 6:
				if (splashBackground == null) {
					splashBackground = loadImage("/menu_bg.png");
				}
				if (this.phoneTextImage == null) {
					this.phoneTextImage = loadImage("/phonetxt.png");
				}
				if (this.dollarImage == null) {
					this.dollarImage = loadImage("/dollarbig.png");
				}
				if (this.phoneText1Image == null) {
					this.phoneText1Image = loadImage("/phonetxt1.png");
				}
				if (kImage == null) {
					kImage = loadImage("/k.png");
				}
				break;
			default:
				break;
			}
			break;
		case 6:
			if (menuBackground == null) {
				menuBackground = loadImage("/menu_bg.png");
			}
			break;
		case 7:
			if (menuBackground == null) {
				menuBackground = loadImage("/menu_bg.png");
			}
			break;
		case 8:
			if (menuBackground == null) {
				menuBackground = loadImage("/menu_bg.png");
			}
			break;
		default:
			break;
		}
		// The buttons image is chosen by language only when it is null, so a language change takes
		// effect after releaseImages has dropped it.
		if (buttonsImage == null) {
			if (this.language == 0) {
				System.out.println("In Drawing English Button");
				buttonsImage = loadImage("/buttons.png");
			} else if (this.language == 1) {
				System.out.println("In Drawing Spanish Button");
				buttonsImage = loadImage("/buttons1.png");
			}
		}
	}

	/**
	 * Wraps Image.createImage. When the resource can't be loaded it logs and returns null, so a
	 * missing file shows up later where the image is drawn.
	 */
	public static Image loadImage(String path) {
		Image localImage = null;
		try {
			localImage = Image.createImage(path);
		} catch (Exception localException) {
			logMessage("Error in Create Image" + path + " " + localException.toString());
		}
		return localImage;
	}

	/**
	 * Paints the full 400 by 240 screen white at the start of every frame.
	 */
	private static void clearScreen(Graphics paramGraphics) {
		paramGraphics.setColor(255, 255, 255);
		paramGraphics.fillRect(0, 0, 400, 240);
	}

	/**
	 * Shows a warning alert for two seconds. Display.setCurrent with an Alert returns to the
	 * previously current screen when the alert closes.
	 */
	private void showAlert(String title, String message) {
		Alert localAlert = new Alert(title);
		localAlert.setString(message);
		localAlert.setTimeout(2000);
		localAlert.setType(AlertType.WARNING);
		this.project.display.setCurrent(localAlert);
	}

	/**
	 * Drops the references to the large screen images so the garbage collector can reclaim them
	 * before another game's images load. The loaders re-create any of them on their next null
	 * check.
	 */
	private void releaseImages() {
		companyLogo = null;
		splashBackground = null;
		splashImage = null;
		menuBackground = null;
		this.menuTextStrip = null;
		buttonsImage = null;
		menuBackground = null;
		this.eggsBgImage = null;
		this.jarImage = null;
		bg2Image = null;
		this.shooterBgImage = null;
		this.playerImage = null;
		this.bgImage = null;
		this.animationImage = null;
		this.bigDealBackground = null;
		this.dollarImage = null;
		this.instructionsImage = null;
		this.bagAnimImage = null;
		this.phoneTextImage = null;
		this.dealButtonImage = null;
		this.phoneText1Image = null;
	}

	/**
	 * Runs once per repaint and doubles as the game tick: each state's draw method also advances
	 * timers, moves objects and changes state. The font is reset every frame because several
	 * screens switch to a bold or large font.
	 */
	public final void paint(Graphics paramGraphics) {
		clearScreen(paramGraphics);
		this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		paramGraphics.setFont(this.font);
		switch (this.state) {
		case 0:
			System.out.println("in logo state .........");
			drawLogo(paramGraphics);
			return;
		case 1:
			System.out.println("in Title State..........");
			drawTitle(paramGraphics);
			return;
		case 2:
			System.out.println("in splash............");
			drawSplash(paramGraphics);
			return;
		case 3:
			System.out.println("in lag..............");
			drawGameSelect(paramGraphics);
			return;
		case 4:
			System.out.println("in menu ,,,,,,,,,,,,,,,,,,");
			drawMenu(paramGraphics);
			return;
		case 5:
			System.out.println("in new game...............");
			drawGameScreen(paramGraphics);
			return;
		case 6:
			System.out.println("im option state ...........");
			drawOptions(paramGraphics);
			return;
		case 7:
			// The about screen is drawn inline as fixed lines of bitmap text; a failure here ends
			// the application.
			try {
				if (menuBackground == null) {
					menuBackground = loadImage("/menu_bg.png");
				}
				paramGraphics.drawImage(menuBackground, 0, 0, 0);
				// The loop with its switch draws the four fixed lines in order at fixed positions.
				for (int j = 1; j <= 4; j++) {
					switch (j) {
					case 1:
						drawParagraph("Kiddos 4 in 1", paramGraphics, 2, 162, 65);
						break;
					case 2:
						drawParagraph("Version: 1.0.0", paramGraphics, 2, 158, 94);
						break;
					case 3:
						drawParagraph("Developed by:", paramGraphics, 2, 152, 133);
						break;
					case 4:
						drawParagraph("Northwind Studio", paramGraphics, 2, 100, 162);
						break;
					default:
						break;
					}
				}
				drawButton(10, paramGraphics);
				return;
			} catch (Exception localException) {
				this.project.exitMIDlet();
				localException.printStackTrace();
				break;
			}
		case 8:
			System.out.println("in istrunction...............");
			drawInstructions(paramGraphics);
			return;
		case 10:
			drawSoundPrompt(paramGraphics);
			return;
		// A state without a case here leaves only the white background from clearScreen.
		default:
			break;
		}
	}

	/**
	 * Shows the company logo centred on black while logoX counts up by 10 each frame, then moves
	 * to the title image and drops both logo images. With a 100-pixel-wide logo, logoX runs from
	 * 150 to 350, so the logo stays for 20 frames.
	 */
	private void drawLogo(Graphics paramGraphics) {
		if (companyLogo == null) {
			companyLogo = loadImage("/companyLogo.png");
			// Set only when the image is first loaded, so the count starts from the centred
			// position.
			this.logoX = ((400 - companyLogo.getWidth()) / 2);
		}
		if (logoEffect == null) {
			logoEffect = loadImage("/logoEffect.png");
		}
		paramGraphics.setColor(0);
		paramGraphics.fillRect(0, 0, 400, 240);
		paramGraphics.setColor(3, 137, 226);
		if (this.logoX < (400 - companyLogo.getWidth()) / 2 + companyLogo.getWidth() * 2) {
			this.logoX += 10;
		}
		paramGraphics.drawImage(companyLogo, (400 - companyLogo.getWidth()) / 2, (240 - companyLogo.getHeight()) / 2,
				0);
		if (this.logoX >= (400 - companyLogo.getWidth()) / 2 + companyLogo.getWidth() * 2) {
			this.splashTimer = 0;
			this.state = 1;
			companyLogo = null;
			logoEffect = null;
		}
	}

	/**
	 * Shows the full-screen title image for 15 frames, then moves to the sound prompt and releases
	 * the image.
	 */
	private void drawTitle(Graphics paramGraphics) {
		if (splashImage == null) {
			splashImage = loadImage("/splash.png");
		}
		paramGraphics.drawImage(splashImage, 0, 0, 0);
		this.splashTimer += 1;
		if (this.splashTimer >= 15) {
			this.splashTimer = 0;
			this.state = 10;
			splashImage = null;
		}
	}

	/**
	 * Shows a red text credit on black for 15 frames, then switches to the menu and loads its
	 * images before the next frame draws it.
	 */
	private void drawSplash(Graphics paramGraphics) {
		paramGraphics.setColor(0, 0, 0);
		paramGraphics.fillRect(0, 0, 400, 240);
		this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
		paramGraphics.setFont(this.font);
		paramGraphics.setColor(255, 0, 0);
		paramGraphics.drawString("powered by Northwind", 30, 120, 0);
		this.splashTimer += 1;
		if (this.splashTimer >= 15) {
			this.splashTimer = 0;
			this.state = 4;
			loadResources();
			splashImage = null;
		}
	}

	/**
	 * Draws the four game names from an eight-row strip, then overlays the highlighted row for the
	 * cursor. The strip's rows are not in menu order: options 0 to 3 use rows 0, 1, 3, 2 for their
	 * names and rows 4, 5, 7, 6 for their highlights. With a 160-pixel strip, option 2 is
	 * highlighted from source y 140.
	 */
	private void drawGameSelect(Graphics paramGraphics) {
		paramGraphics.drawImage(menuBackground, 0, 0, 0);
		if (this.gameNamesImage == null) {
			this.gameNamesImage = loadImage("/game_names.png");
		}
		drawClipped(paramGraphics, this.menuX, this.menuY, this.gameNamesImage, 0, 0, this.gameNamesImage.getWidth(),
				this.gameNamesImage.getHeight() / 8);
		drawClipped(paramGraphics, this.menuX, this.menuY + this.menuSpacing, this.gameNamesImage, 0,
				this.gameNamesImage.getHeight() / 8, this.gameNamesImage.getWidth(),
				this.gameNamesImage.getHeight() / 8);
		drawClipped(paramGraphics, this.menuX, this.menuY + this.menuSpacing * 2, this.gameNamesImage, 0,
				this.gameNamesImage.getHeight() * 3 / 8, this.gameNamesImage.getWidth(),
				this.gameNamesImage.getHeight() / 8);
		drawClipped(paramGraphics, this.menuX, this.menuY + this.menuSpacing * 3, this.gameNamesImage, 0,
				this.gameNamesImage.getHeight() * 2 / 8, this.gameNamesImage.getWidth(),
				this.gameNamesImage.getHeight() / 8);
		if (this.selectedOption == 0) {
			drawClipped(paramGraphics, this.menuX, this.menuY, this.gameNamesImage, 0,
					this.gameNamesImage.getHeight() * 4 / 8, this.gameNamesImage.getWidth(),
					this.gameNamesImage.getHeight() / 8);
		} else if (this.selectedOption == 1) {
			drawClipped(paramGraphics, this.menuX, this.menuY + this.menuSpacing, this.gameNamesImage, 0,
					this.gameNamesImage.getHeight() * 5 / 8, this.gameNamesImage.getWidth(),
					this.gameNamesImage.getHeight() / 8);
		} else if (this.selectedOption == 2) {
			drawClipped(paramGraphics, this.menuX, this.menuY + this.menuSpacing * 2, this.gameNamesImage, 0,
					this.gameNamesImage.getHeight() * 7 / 8, this.gameNamesImage.getWidth(),
					this.gameNamesImage.getHeight() / 8);
		} else if (this.selectedOption == 3) {
			drawClipped(paramGraphics, this.menuX, this.menuY + this.menuSpacing * 3, this.gameNamesImage, 0,
					this.gameNamesImage.getHeight() * 6 / 8, this.gameNamesImage.getWidth(),
					this.gameNamesImage.getHeight() / 8);
		}
		// The arrow images are only drawn here; touch input on this screen goes through the keypad
		// grid in pointerPressed.
		paramGraphics.drawImage(this.arrowUpImage, 200 - this.arrowUpImage.getWidth() / 2, 0, 0);
		paramGraphics.drawImage(this.arrowDownImage, 200 - this.arrowDownImage.getHeight() / 2,
				240 - this.arrowDownImage.getHeight(), 0);
		drawButton(11, paramGraphics);
		drawButton(10, paramGraphics);
	}

	/**
	 * Bookie call screen. bankerTimer counts frames: the first strip shows for 30 frames, the next
	 * for 30 more, and then the rounded offer appears with two deal buttons. From frame 60 on it
	 * sets resultReady, which unlocks the keys of subState 6.
	 */
	private void drawBankerCall(Graphics paramGraphics) {
		paramGraphics.drawImage(splashBackground, 0, 0, 0);
		this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
		this.bankerTimer += 1;
		paramGraphics.setFont(this.font);
		if (this.bankerTimer < 30) {
			drawClipped(paramGraphics, 200 - this.phoneTextImage.getWidth() / 2,
					120 - this.phoneTextImage.getHeight() / 7, this.phoneTextImage, 0,
					this.phoneTextImage.getHeight() * 2 / 7, this.phoneTextImage.getWidth(),
					this.phoneTextImage.getHeight() / 7);
		} else if (this.bankerTimer < 60) {
			drawClipped(paramGraphics, 200 - this.phoneTextImage.getWidth() / 2,
					120 - this.phoneTextImage.getHeight() / 7, this.phoneTextImage, 0,
					this.phoneTextImage.getHeight() * 3 / 7, this.phoneTextImage.getWidth(),
					this.phoneTextImage.getHeight() * 2 / 7);
		} else {
			// This branch runs every frame after the 60th, but rounding an already rounded value
			// leaves it unchanged.
			this.resultReady = true;
			// Round the offer down to whole thousands or hundreds
			if (this.offer > 1000) {
				this.offer /= 1000;
				this.offer *= 1000;
			} else {
				this.offer /= 100;
				this.offer *= 100;
			}
			drawClipped(paramGraphics, 200 - this.phoneTextImage.getWidth() / 2,
					120 - this.phoneTextImage.getHeight() / 7, this.phoneTextImage, 0,
					this.phoneTextImage.getHeight() * 5 / 7, this.phoneTextImage.getWidth(),
					this.phoneTextImage.getHeight() * 2 / 7);
			paramGraphics.drawImage(this.dollarImage, 90 - (this.dollarImage.getWidth() + 1), 140, 0);
			drawNumber(this.offer, 90, 140, paramGraphics, 1);
			// The deal button's upper half goes bottom-left and its lower half bottom-right, where
			// pointerPressed sends -6 and -7.
			drawClipped(paramGraphics, 1, 209, this.dealButtonImage, 0, 0, this.dealButtonImage.getWidth(),
					this.dealButtonImage.getHeight() / 2);
			drawClipped(paramGraphics, 400 - this.dealButtonImage.getWidth(), 209, this.dealButtonImage, 0,
					this.dealButtonImage.getHeight() / 2, this.dealButtonImage.getWidth(),
					this.dealButtonImage.getHeight() / 2);
		}
	}

	/**
	 * Dispatches on gameLevel. The start and restart paths in this class set it to 1, and a loaded
	 * save can restore another value.
	 */
	private void drawGameScreen(Graphics paramGraphics) {
		switch (this.gameLevel) {
		case 1:
			drawLevel1(paramGraphics);
			break;
		case 2:
			drawLevel2(paramGraphics);
			break;
		case 3:
			drawLevel3(paramGraphics);
			break;
		case 4:
			drawLevel4(paramGraphics);
			break;
		case 5:
			drawLevel5(paramGraphics);
			break;
		case 6:
			drawLevel6(paramGraphics);
			break;
		case 7:
			drawLevel7(paramGraphics);
			break;
		case 8:
			drawLevel8(paramGraphics);
			break;
		case 9:
			drawLevel9(paramGraphics);
			break;
		case 10:
			drawLevel10(paramGraphics);
			break;
		default:
			break;
		}
	}

	/**
	 * Final result of the bag game. For 30 frames it shows the calling strip, then reveals the
	 * amount in the player's own bag and, unless all nine calls were refused, the accepted offer.
	 * The dollar sign and number shift left as the value gains digits, so the figure stays near
	 * the centre.
	 */
	private void drawDealResult(Graphics paramGraphics) {
		paramGraphics.setColor(0);
		paramGraphics.drawImage(splashBackground, 0, 0, 0);
		this.frameTick += 1;
		if (this.frameTick < 30) {
			drawClipped(paramGraphics, 200 - this.phoneTextImage.getWidth() / 2,
					120 - this.phoneTextImage.getHeight() / 7, this.phoneTextImage, 0, 0,
					this.phoneTextImage.getWidth(), this.phoneTextImage.getHeight() * 2 / 7);
		} else {
			// Chooses the closing sound once per result screen: index 8 when the player's bag
			// holds more than the offer, index 7 otherwise.
			if (this.amounts[this.chosenBag] > this.offer) {
				if ((this.soundOn) && (this.firstOffer)) {
					this.firstOffer = false;
					stopSound(6);
					playSound(8);
				}
			} else if ((this.soundOn) && (this.firstOffer)) {
				this.firstOffer = false;
				stopSound(6);
				playSound(7);
			}
			System.out.println("bankersOffer->" + this.offer);
			drawClipped(paramGraphics, 200 - this.phoneText1Image.getWidth() / 2,
					105 - this.phoneText1Image.getHeight() / 2, this.phoneText1Image, 0, 0,
					this.phoneText1Image.getWidth(), this.phoneText1Image.getHeight() / 2);
			// offerRound reaches 9 only after the ninth call is refused, and then there is no
			// accepted offer to show.
			if (this.offerRound < 9) {
				drawClipped(paramGraphics, 200 - this.phoneText1Image.getWidth() / 2,
						115 + this.dollarImage.getHeight(), this.phoneText1Image, 0,
						this.phoneText1Image.getHeight() / 2, this.phoneText1Image.getWidth(),
						this.phoneText1Image.getHeight() / 2);
			}
			if (this.amounts[this.chosenBag] < 100) {
				paramGraphics.drawImage(this.dollarImage, 168, 112, 0);
				drawNumber(this.amounts[this.chosenBag], 173 + this.dollarImage.getWidth(), 112, paramGraphics, 1);
			} else if (this.amounts[this.chosenBag] < 1000) {
				paramGraphics.drawImage(this.dollarImage, 165, 112, 0);
				drawNumber(this.amounts[this.chosenBag], 170 + this.dollarImage.getWidth(), 112, paramGraphics, 1);
			} else if (this.amounts[this.chosenBag] < 10000) {
				paramGraphics.drawImage(this.dollarImage, 165, 112, 0);
				drawNumber(this.amounts[this.chosenBag], 170 + this.dollarImage.getWidth(), 112, paramGraphics, 1);
			} else if (this.amounts[this.chosenBag] < 100000) {
				paramGraphics.drawImage(this.dollarImage, 162, 112, 0);
				drawNumber(this.amounts[this.chosenBag], 167 + this.dollarImage.getWidth(), 112, paramGraphics, 1);
			} else {
				paramGraphics.drawImage(this.dollarImage, 157, 112, 0);
				drawNumber(this.amounts[this.chosenBag], 162 + this.dollarImage.getWidth(), 112, paramGraphics, 1);
			}
			if (this.offerRound < 9) {
				if (this.offer < 100) {
					paramGraphics.drawImage(this.dollarImage, 168, 149, 0);
					drawNumber(this.offer, 173 + this.dollarImage.getWidth(), 149, paramGraphics, 1);
				} else if (this.offer < 1000) {
					paramGraphics.drawImage(this.dollarImage, 165, 149, 0);
					drawNumber(this.offer, 170 + this.dollarImage.getWidth(), 149, paramGraphics, 1);
				} else if (this.offer < 10000) {
					paramGraphics.drawImage(this.dollarImage, 165, 149, 0);
					drawNumber(this.offer, 170 + this.dollarImage.getWidth(), 149, paramGraphics, 1);
				} else if (this.offer < 100000) {
					paramGraphics.drawImage(this.dollarImage, 162, 149, 0);
					drawNumber(this.offer, 167 + this.dollarImage.getWidth(), 149, paramGraphics, 1);
				} else {
					paramGraphics.drawImage(this.dollarImage, 157, 149, 0);
					drawNumber(this.offer, 162 + this.dollarImage.getWidth(), 149, paramGraphics, 1);
				}
			}
			drawButton(14, paramGraphics);
		}
		// The back button appears with the result at frame 30, and handleGameKey acts on this
		// subState's keys only once frameTick exceeds 30.
		if (this.frameTick >= 30) {
			drawButton(10, paramGraphics);
		}
	}

	/**
	 * Score screen after a fruit, glide or space game, with restart and menu buttons. The space
	 * game reports survival time derived from score; the others report the raw score.
	 */
	private void drawGameResult(Graphics paramGraphics) {
		if (resultBackground == null) {
			resultBackground = loadImage("/menu_bg.png");
		}
		paramGraphics.drawImage(resultBackground, 0, 0, 0);
		if (this.spaceMode) {
			// score rises 2 a frame, 10 frames a second
			drawParagraph("You Survived " + (this.score / 20 / 60) + ":" + (this.score / 20 % 60) + " Secs", paramGraphics, 2,
					100, 120);
		} else {
			// Fruit and glide scores are shown as a plain number.
			drawParagraph("Your Score : " + this.score, paramGraphics, 2, 133, 120);
		}
		drawButton(14, paramGraphics);
		drawButton(13, paramGraphics);
	}

	/**
	 * Level 1 is the only level with an intro screen: subState 0 shows the rules of the selected
	 * game through drawParagraph mode 1, with scroll markers. Its later phases are the same shared
	 * screens the other levels use.
	 */
	private void drawLevel1(Graphics paramGraphics) {
		switch (this.subState) {
		case 0:
			try {
				if (this.scrollCursorImage == null) {
					this.scrollCursorImage = loadImage("/scrollcursor.png");
				}
				if (menuBackground == null) {
					menuBackground = loadImage("/menu_bg.png");
				}
				paramGraphics.drawImage(menuBackground, 0, 0, 0);
				paramGraphics.setColor(0);
				paramGraphics.fillRect(0, 0, 400, 240);
				// maxLines holds the line count of the text drawn on the previous frame, so more
				// text lies below when it reaches lastVisibleLine. The flag is set here, but only
				// handleGameKey clears it.
				if (maxLines >= this.lastVisibleLine) {
					this.canScrollDown = true;
				}
				if (this.flyMode) {
					drawParagraph(
							"Fly Away is a game wherein the Player has to fly his glider in such a way so as to save it from colliding with birds and mountains in the way. The Glider keeps on coming down; The Player needs to keep it at a optimum height.By touch up arrow glider moves up,the longer the distance traveled higher the score.",
							paramGraphics, 1, 21, 30);
				} else if (this.spaceMode) {
					drawParagraph(
							"In this game the Player has to protect  his space ship and survive  from Space Attack.The longer he survives, the more he scores. The Player can move the spaceship up, down, left and right using arrows",
							paramGraphics, 1, 21, 30);
				} else if (this.bigDealMode) {
					drawParagraph(
							"In Big Deal there will be 26 bags displayed on the screen, The Player can choose any bag out of it, and can have a deal with the bookie for that bag. Possible amounts in that bag are displayed on sides of the screen. Bookie gives Player an offer depending on available bags and Player has to decide if he wants to make a deal or wants to continue playing. Player can navigate cursor & using bag icon",
							paramGraphics, 1, 21, 10);
				} else if (this.eggsMode) {
					drawParagraph(
							"Fruit Catcher is a game where Fruit  keeps on falling all over the screen and the Player has to keep on catching them.The more fruits you catch, the more you score, if you miss five fruit, the game finishes.The Player can move the Basket using left and right arrow ",
							paramGraphics, 1, 5, 10);
				}
				// The markers are 10 by 5 cells of the scroll cursor image: the one at source x 11
				// for down, the one at x 1 for up.
				if (this.canScrollDown) {
					drawClipped(paramGraphics, 195, 220, this.scrollCursorImage, 11, 2, 10, 5);
				}
				if (this.canScrollUp) {
					drawClipped(paramGraphics, 195, 214, this.scrollCursorImage, 1, 2, 10, 5);
				}
				drawButton(12, paramGraphics);
				drawButton(10, paramGraphics);
			} catch (Exception localException) {
				// A drawing failure on the intro screen ends the application.
				this.project.exitMIDlet();
				localException.printStackTrace();
			}
			break;
		case 2:
			drawGamePlay(paramGraphics);
			break;
		case 3:
			drawGameResult(paramGraphics);
			break;
		case 4:
			drawDealResult(paramGraphics);
			break;
		case 6:
			drawBankerCall(paramGraphics);
			break;
		default:
			break;
		}
	}

	/**
	 * Levels 2 to 9 share this shape: subState 0 opens with the bookie call screen instead of an
	 * intro, and subStates 2 to 4 go to the shared play, result and deal screens.
	 */
	private void drawLevel2(Graphics paramGraphics) {
		switch (this.subState) {
		case 0:
			drawBankerCall(paramGraphics);
			break;
		case 2:
			drawGamePlay(paramGraphics);
			break;
		case 3:
			drawGameResult(paramGraphics);
			break;
		case 4:
			drawDealResult(paramGraphics);
			break;
		default:
			break;
		}
	}

	private void drawLevel3(Graphics paramGraphics) {
		switch (this.subState) {
		case 0:
			drawBankerCall(paramGraphics);
			break;
		case 2:
			drawGamePlay(paramGraphics);
			break;
		case 3:
			drawGameResult(paramGraphics);
			break;
		case 4:
			drawDealResult(paramGraphics);
			break;
		default:
			break;
		}
	}

	private void drawLevel4(Graphics paramGraphics) {
		switch (this.subState) {
		case 0:
			drawBankerCall(paramGraphics);
			break;
		case 2:
			drawGamePlay(paramGraphics);
			break;
		case 3:
			drawGameResult(paramGraphics);
			break;
		case 4:
			drawDealResult(paramGraphics);
			break;
		default:
			break;
		}
	}

	private void drawLevel5(Graphics paramGraphics) {
		switch (this.subState) {
		case 0:
			drawBankerCall(paramGraphics);
			break;
		case 2:
			drawGamePlay(paramGraphics);
			break;
		case 3:
			drawGameResult(paramGraphics);
			break;
		case 4:
			drawDealResult(paramGraphics);
			break;
		default:
			break;
		}
	}

	private void drawLevel6(Graphics paramGraphics) {
		switch (this.subState) {
		case 0:
			drawBankerCall(paramGraphics);
			break;
		case 2:
			drawGamePlay(paramGraphics);
			break;
		case 3:
			drawGameResult(paramGraphics);
			break;
		case 4:
			drawDealResult(paramGraphics);
			break;
		default:
			break;
		}
	}

	private void drawLevel7(Graphics paramGraphics) {
		switch (this.subState) {
		case 0:
			drawBankerCall(paramGraphics);
			break;
		case 2:
			drawGamePlay(paramGraphics);
			break;
		case 3:
			drawGameResult(paramGraphics);
			break;
		case 4:
			drawDealResult(paramGraphics);
			break;
		default:
			break;
		}
	}

	private void drawLevel8(Graphics paramGraphics) {
		switch (this.subState) {
		case 0:
			drawBankerCall(paramGraphics);
			break;
		case 2:
			drawGamePlay(paramGraphics);
			break;
		case 3:
			drawGameResult(paramGraphics);
			break;
		case 4:
			drawDealResult(paramGraphics);
			break;
		default:
			break;
		}
	}

	private void drawLevel9(Graphics paramGraphics) {
		switch (this.subState) {
		case 0:
			drawBankerCall(paramGraphics);
			break;
		case 2:
			drawGamePlay(paramGraphics);
			break;
		case 3:
			drawGameResult(paramGraphics);
			break;
		case 4:
			drawDealResult(paramGraphics);
			break;
		default:
			break;
		}
	}

	/**
	 * Level 10 differs from the others in subStates 4 and 5. Instead of the deal result it runs a
	 * short animation counter, then shows a final game-over screen whose only key leads back to
	 * the menu.
	 */
	private void drawLevel10(Graphics paramGraphics) {
		switch (this.subState) {
		case 0:
			drawBankerCall(paramGraphics);
			break;
		case 2:
			drawGamePlay(paramGraphics);
			break;
		case 3:
			drawGameResult(paramGraphics);
			break;
		case 4:
			if (resultBackground == null) {
				resultBackground = loadImage("/menu_bg.png");
			}
			paramGraphics.drawImage(resultBackground, 0, 0, 0);
			// splashTimer counts 21 frames here while spriteFrame cycles 0..3, then play moves to
			// subState 5.
			this.splashTimer += 1;
			if (this.splashTimer <= 20) {
				if (this.spriteFrame < 3) {
					this.spriteFrame += 1;
				} else {
					this.spriteFrame = 0;
				}
			} else {
				this.splashTimer = 0;
				this.subState = 5;
			}
			break;
		case 5:
			if (resultBackground == null) {
				resultBackground = loadImage("/menu_bg.png");
			}
			paramGraphics.drawImage(resultBackground, 0, 0, 0);
			if (gameOverImage == null) {
				gameOverImage = loadImage("/game_over.png");
			}
			paramGraphics.drawImage(gameOverImage, 4, 120, 0);
			// Marks the game as finished, so the menu's Resume refuses to continue it.
			this.gameOverShown = true;
			drawButton(13, paramGraphics);
			break;
		default:
			break;
		}
	}

	/**
	 * Moves and draws the glider. While flying it sinks one pixel every frame. After a crash it
	 * shows the collision images for 29 frames, plays the crash sound on the first of them, then
	 * moves to the result screen.
	 */
	private void drawFly(Graphics paramGraphics) {
		if (!this.flyCrashed) {
			this.flyY += 1;
			paramGraphics.drawImage(this.flyImage, this.flyX, this.flyY, 0);
		} else {
			this.crashTimer += 1;
			if ((this.crashTimer == 1) && (this.soundOn)) {
				stopSound(6);
				playSound(4);
			}
			if (this.crashTimer < 30) {
				// The collision sprite is cut using half the normal glider image's width as its
				// frame width.
				drawClipped(paramGraphics, this.flyX, this.flyY, this.flyColideImage, 0, 0, this.flyImage.getWidth() / 2,
						this.flyImage.getHeight());
				paramGraphics.drawImage(this.starImage, this.flyX + this.flyImage.getWidth() / 3,
						this.flyY - this.flyImage.getHeight() / 2 + 5, 0);
				paramGraphics.drawImage(this.blamImage, this.flyX + this.flyImage.getWidth() / 2,
						this.flyY - this.starImage.getHeight() + 8, 0);
			} else {
				this.crashTimer = 0;
				this.subState = 3;
			}
		}
	}

	/**
	 * Re-creates the touch arrow and bag icons. A missing file stops the rest, and those fields
	 * keep whatever they held before.
	 */
	private void loadArrows() {
		try {
			this.arrowUpImage = Image.createImage("/arrow_up.PNG");
			this.arrowDownImage = Image.createImage("/arrow_down.PNG");
			this.arrowBackImage = Image.createImage("/arrow_back.png");
			this.arrowNextImage = Image.createImage("/arrow_next.png");
			this.bagImage = Image.createImage("/bag.png");
		} catch (Exception localException) {
		}
	}

	/**
	 * One frame of the active game: it draws the background, advances timers and spawners, updates
	 * and draws every live object, checks collisions and applies the held direction flags. The
	 * mode flags select one of four branches; the sound timers, seconds counter and back button
	 * after them run for every mode.
	 */
	private void drawGamePlay(Graphics g) {
		if (menuBackground == null) {
			menuBackground = loadImage("/menu_bg.png");
		}
		g.drawImage(menuBackground, 0, 0, 0);
		if (this.eggsMode) {
			System.out.println("in egggg");
			g.drawImage(this.eggsBgImage, 0, 0, 0);
			g.drawImage(this.arrowBackImage, 0, 120 - this.arrowBackImage.getHeight() / 2, 0);
			g.drawImage(this.arrowNextImage, 400 - this.arrowNextImage.getWidth(),
					120 - this.arrowBackImage.getHeight() / 2, 0);
			this.eggTimer += 1;
			// Spawns one fruit every 25 frames into the first free slot. Setting i to 11 ends the
			// loop after that single spawn, since the pool holds 10.
			if (this.eggTimer >= 25) {
				for (int i = 0; i < this.eggCount; i++) {
					if ((this.eggObjects[i] == null) || (!this.eggObjects[i].active)) {
						int j = randomInt(4);
						this.eggObjects[i] = new Fruit(this, j);
						// A third of the first fruit sheet's width is used as a fruit's width.
						// With a 90-pixel sheet, x is drawn from 0..359 and then pushed to at
						// least 10, keeping the fruit on screen.
						this.eggObjects[i].posX = randomInt(400 - Fruit.fruitImage1.getWidth() / 3 - 10);
						if (this.eggObjects[i].posX < 10) {
							this.eggObjects[i].posX += 10;
						}
						// New fruit starts just above the top edge.
						this.eggObjects[i].posY = -10;
						i = 11;
					}
				}
				this.eggTimer = 0;
			}
			g.drawImage(this.jarImage, this.basketX, this.basketY, 0);
			for (int i = 0; i < this.eggCount; i++) {
				if ((this.eggObjects[i] != null) && (this.eggObjects[i].active)) {
					this.eggObjects[i].update();
					this.eggObjects[i].draw(g);
					// The four kinds repeat the same test against their own sheet; only the sheet
					// and the miss height (275 or 280) differ.
					switch (this.eggObjects[i].kind) {
					case 0:
						// A catch needs overlap with the lower half of the jar, inset 2 pixels
						// each side, and the fruit's left edge between 5 pixels left of the jar
						// and the point where the fruit still fits inside it. Overlap outside that
						// window counts as a miss.
						if (rectsOverlap(this.basketX + 2, this.basketY + this.jarImage.getHeight() / 2,
								this.jarImage.getWidth() - 4, this.jarImage.getHeight(), this.eggObjects[i].posX,
								this.eggObjects[i].posY, Fruit.fruitImage1.getWidth() / 3,
								Fruit.fruitImage1.getHeight())) {
							if ((this.eggObjects[i].posX >= this.basketX - 5) && (this.eggObjects[i].posX <= this.basketX
									+ (this.jarImage.getWidth() - Fruit.fruitImage1.getWidth() / 3))) {
								this.eggObjects[i].active = false;
								// Each catch is worth 10 points, and deactivating the fruit frees
								// its slot for the spawner.
								this.score += 10;
								if (this.soundOn) {
									stopSound(6);
									playSound(1);
								}
							} else {
								// A miss switches the fruit to its second frame and bumps its
								// slice counter; the fruit stays active here.
								this.eggObjects[i].frame = 1;
								this.eggObjects[i].slice++;
								if (this.soundOn) {
									stopSound(6);
									playSound(2);
								}
							}
						} else if (this.eggObjects[i].posY >= 275) {
							// Fruit that reaches y 275 without touching the jar is handled the
							// same way as a miss.
							this.eggObjects[i].frame = 1;
							this.eggObjects[i].slice++;
							if (this.soundOn) {
								stopSound(6);
								playSound(2);
							}
						}
						break;
					case 1:
						if (rectsOverlap(this.basketX + 2, this.basketY + this.jarImage.getHeight() / 2,
								this.jarImage.getWidth() - 4, this.jarImage.getHeight(), this.eggObjects[i].posX,
								this.eggObjects[i].posY, Fruit.fruitImage2.getWidth() / 3,
								Fruit.fruitImage2.getHeight())) {
							if ((this.eggObjects[i].posX >= this.basketX - 5) && (this.eggObjects[i].posX <= this.basketX
									+ (this.jarImage.getWidth() - Fruit.fruitImage2.getWidth() / 3))) {
								this.eggObjects[i].active = false;
								this.score += 10;
								if (this.soundOn) {
									stopSound(6);
									playSound(1);
								}
							} else {
								this.eggObjects[i].frame = 1;
								this.eggObjects[i].slice++;
								if (this.soundOn) {
									stopSound(6);
									playSound(2);
								}
							}
						} else if (this.eggObjects[i].posY >= 280) {
							this.eggObjects[i].frame = 1;
							this.eggObjects[i].slice++;
							if (this.soundOn) {
								stopSound(6);
								playSound(2);
							}
						}
						break;
					case 2:
						if (rectsOverlap(this.basketX + 2, this.basketY + this.jarImage.getHeight() / 2,
								this.jarImage.getWidth() - 4, this.jarImage.getHeight(), this.eggObjects[i].posX,
								this.eggObjects[i].posY, Fruit.fruitImage3.getWidth() / 3,
								Fruit.fruitImage3.getHeight())) {
							if ((this.eggObjects[i].posX >= this.basketX - 5) && (this.eggObjects[i].posX <= this.basketX
									+ (this.jarImage.getWidth() - Fruit.fruitImage3.getWidth() / 3))) {
								this.eggObjects[i].active = false;
								this.score += 10;
								if (this.soundOn) {
									stopSound(6);
									playSound(1);
								}
							} else {
								this.eggObjects[i].frame = 1;
								this.eggObjects[i].slice++;
								if (this.soundOn) {
									stopSound(6);
									playSound(2);
								}
							}
						} else if (this.eggObjects[i].posY >= 280) {
							this.eggObjects[i].frame = 1;
							this.eggObjects[i].slice++;
							if (this.soundOn) {
								stopSound(6);
								playSound(2);
							}
						}
						break;
					case 3:
						if (rectsOverlap(this.basketX + 2, this.basketY + this.jarImage.getHeight() / 2,
								this.jarImage.getWidth() - 4, this.jarImage.getHeight(), this.eggObjects[i].posX,
								this.eggObjects[i].posY, Fruit.fruitImage4.getWidth() / 3,
								Fruit.fruitImage4.getHeight())) {
							if ((this.eggObjects[i].posX >= this.basketX - 5) && (this.eggObjects[i].posX <= this.basketX
									+ (this.jarImage.getWidth() - Fruit.fruitImage4.getWidth() / 3))) {
								this.eggObjects[i].active = false;
								this.score += 10;
								if (this.soundOn) {
									stopSound(6);
									playSound(1);
								}
							} else {
								this.eggObjects[i].frame = 1;
								this.eggObjects[i].slice++;
								if (this.soundOn) {
									stopSound(6);
									playSound(2);
								}
							}
						} else if (this.eggObjects[i].posY >= 275) {
							this.eggObjects[i].frame = 1;
							this.eggObjects[i].slice++;
							if (this.soundOn) {
								stopSound(6);
								playSound(2);
							}
						}
						break;
					default:
						break;
					}
				}
			}
			// Equality, not at-least, ends the game once exactly five misses are recorded.
			if (this.missed == 5) {
				this.subState = 3;
			}
			g.drawImage(this.scoreImage, 0, 2, 0);
			// drawDigits advances 14 pixels per digit, so the score grows to the right of its
			// icon.
			drawDigits(g, this.score, 0, 2 + this.scoreImage.getWidth(), 2);
			g.drawImage(this.lifeImage, 145, 2, 0);
			drawDigits(g, this.missed, 0, 145 + this.lifeImage.getWidth(), 3);
			// Left wins over right when both are held. The basket moves 5 pixels a frame, and the
			// right limit keeps the jar within the 400-pixel width.
			if (this.leftHeld) {
				if (this.basketX > 0) {
					this.basketX -= 5;
				}
			} else if ((this.rightHeld) && (this.basketX <= 400 - this.jarImage.getWidth())) {
				this.basketX += 5;
			}
		} else if (this.flyMode) {
			// Speeds up once speedUpDelay has passed 5, which with the increment below happens
			// every six frames after the first, until scrollSpeed reaches maxScrollSpeed.
			if ((this.scrollSpeed < this.maxScrollSpeed) && (this.speedUpDelay > 5)) {
				this.scrollSpeed += 1;
				this.speedUpDelay = 0;
			}
			this.speedUpDelay += 1;
			// The background stops scrolling once the glider has crashed.
			if (!this.flyCrashed) {
				if (this.bgScrollA > -400) {
					this.bgScrollA -= 1;
				} else {
					this.bgScrollA = 399;
				}
				if (this.bgScrollB > -400) {
					this.bgScrollB -= 1;
				} else {
					this.bgScrollB = 399;
				}
			}
			g.drawImage(bg2Image, this.bgScrollA, 0, 0);
			g.drawImage(bg2Image, this.bgScrollB, 0, 0);
			this.frameTick += 1;
			this.birdTimer += 1;
			this.spawnTimer2 += 1;
			// Every 20 frames an object of type 0 or 1 takes the first free slot, and separately
			// every 35 frames a type 2 object does. Setting i to objectCount stops each loop after
			// one spawn.
			if (this.frameTick >= 20) {
				for (int i = 0; i < this.objectCount; i++) {
					if ((this.flyObjects[i] == null) || (!this.flyObjects[i].active)) {
						int j = randomInt(2);
						this.flyObjects[i] = new Scenery(this, j);
						i = this.objectCount;
					}
				}
				this.frameTick = 0;
			}
			if (this.birdTimer >= 35) {
				for (int i = 0; i < this.objectCount; i++) {
					if ((this.flyObjects[i] == null) || (!this.flyObjects[i].active)) {
						this.flyObjects[i] = new Scenery(this, 2);
						i = this.objectCount;
					}
				}
				this.birdTimer = 0;
			}
			for (int i = 0; i < this.objectCount; i++) {
				if ((this.flyObjects[i] != null) && (this.flyObjects[i].active)) {
					this.flyObjects[i].update();
					// Hit boxes are shrunk so that only solid overlaps count. The glider loses one
					// pixel at top and bottom; the object is inset 3 pixels on the left and top
					// and loses 6 and 9 pixels of width and height.
					if (rectsOverlap(this.flyX, this.flyY + 1, this.flyWidth, this.flyHeight - 2,
							this.flyObjects[i].posX + 3, this.flyObjects[i].posY + 3, this.flyObjects[i].width - 6,
							this.flyObjects[i].height - 9)) {
						// All three object types end the glide; other type values pass through.
						switch (this.flyObjects[i].type) {
						case 0:
						case 1:
						case 2:
							this.flyCrashed = true;
							break;
						default:
							break;
						}
					}
					this.flyObjects[i].draw(g);
				}
			}
			g.drawImage(this.arrowUpImage, this.arrowUpImage.getWidth(), 240 - this.arrowUpImage.getHeight() * 3, 0);
			// This runs here and again in the block shared by all modes after these branches, so
			// in glide mode a named timer advances twice per frame.
			switch (this.soundTimerState) {
			case 1:
				this.timer1 += 1;
				if (this.timer1 >= this.limit1 / 100000) {
					this.timer1 = 0;
					this.soundTimerState = 99;
					stopSound(6);
				}
				break;
			case 2:
				this.timer2 += 1;
				if (this.timer2 >= this.limit2 / 100000) {
					this.timer2 = 0;
					this.soundTimerState = 99;
					stopSound(6);
				}
				break;
			case 3:
				this.timer3 += 1;
				if (this.timer3 >= this.limit3 / 100000) {
					this.timer3 = 0;
					this.soundTimerState = 99;
					stopSound(6);
				}
				break;
			default:
				break;
			}
			// Climbing takes 2 pixels against the 1-pixel sink in drawFly, so holding up gains one
			// pixel per frame; the y > 0 test stops it at the top edge.
			if ((this.upHeld) && (!this.flyCrashed) && (this.flyY > 0)) {
				this.flyY -= 2;
			}
			g.setColor(183, 0, 183);
			this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
			g.setFont(this.font);
			g.drawImage(this.scoreImage, 0, 2, 0);
			drawDigits(g, this.score, 0, this.scoreImage.getWidth() + 2, 2);
			drawFly(g);
			drawButton(10, g);
			// A full collection is requested every glide frame.
			System.gc();
		} else if (this.spaceMode) {
			System.out.println("in bomb.....");
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, 400, 240);
			g.drawImage(this.bgImage, 0, 0, 0);
			// eggTimer is reused here as the space wave clock.
			this.eggTimer += 1;
			// Attack waves are scheduled on fixed frame counts
			switch (this.eggTimer) {
			// Waves at 10, 40 and 70 send one projectile of a random type 0..10. Frame 100 sends
			// types 0..3, 130 sends two random ones, and 160 sends types 0..5, 8 and 10.
			case 10:
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						// Each spawn loop takes the first free slot and sets i to bombCount to
						// stop; when all 30 slots are busy, that projectile is skipped.
						this.bombObjects[i] = new Arrow(this, randomInt(11));
						i = this.bombCount;
					}
				}
				break;
			case 40:
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, randomInt(11));
						i = this.bombCount;
					}
				}
				break;
			case 70:
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, randomInt(11));
						i = this.bombCount;
					}
				}
				break;
			case 100:
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 0);
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 1);
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 2);
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 3);
						i = this.bombCount;
					}
				}
				break;
			case 130:
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, randomInt(11));
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, randomInt(11));
						i = this.bombCount;
					}
				}
				break;
			case 160:
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 0);
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 1);
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 2);
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 3);
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 4);
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 5);
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 8);
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 10);
						i = this.bombCount;
					}
				}
				break;
			// At frame 200, five type 0 projectiles are lined up at the target's y and at 26 and
			// 48 pixels above and below it.
			case 200:
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 0);
						this.bombObjects[i].posY = this.targetY - 48;
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 0);
						this.bombObjects[i].posY = this.targetY - 26;
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 0);
						this.bombObjects[i].posY = this.targetY + 26;
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 0);
						this.bombObjects[i].posY = this.targetY + 48;
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 0);
						this.bombObjects[i].posY = this.targetY;
						i = this.bombCount;
					}
				}
				break;
			// At frame 250, five type 2 projectiles are placed at the target's x and 44 and 80
			// pixels either side. The clock is then set back to 20, so the schedule repeats every
			// 230 frames starting from the wave at 40.
			case 250:
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 2);
						this.bombObjects[i].posX = this.targetX - 80;
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 2);
						this.bombObjects[i].posX = this.targetX - 44;
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 2);
						this.bombObjects[i].posX = this.targetX + 44;
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 2);
						this.bombObjects[i].posX = this.targetX + 80;
						i = this.bombCount;
					}
				}
				for (int i = 0; i < this.bombCount; i++) {
					if ((this.bombObjects[i] == null) || (!this.bombObjects[i].alive)) {
						this.bombObjects[i] = new Arrow(this, 2);
						this.bombObjects[i].posX = this.targetX;
						i = this.bombCount;
					}
				}
				this.eggTimer = 20;
				break;
			default:
				break;
			}
			for (int i = 0; i < this.bombCount; i++) {
				if ((this.bombObjects[i] != null) && (this.bombObjects[i].alive)) {
					this.bombObjects[i].update();
					this.bombObjects[i].draw(g);
					// A projectile image holds 17 frames side by side, so one frame's width is a
					// seventeenth of it; both boxes are inset by 3 pixels.
					if (rectsOverlap(this.shooterX + 3, this.shooterY + 3, this.shooterWidth - 5, this.shooterHeight - 5,
							this.bombObjects[i].posX + 3, this.bombObjects[i].posY + 3,
							this.bombObjects[i].image.getWidth() / 17 - 5, this.bombObjects[i].image.getHeight() - 5)) {
						// A hit removes the projectile and starts the explosion; further hits
						// during the explosion remove those projectiles and replay the sound.
						this.bombObjects[i].alive = false;
						this.hitFlag = true;
						if (this.soundOn) {
							stopSound(6);
							playSound(3);
						}
					}
				}
			}
			g.drawImage(this.shooterBgImage, 0, 0, 0);
			g.setColor(255, 0, 0);
			g.drawImage(this.playerImage, this.shooterX, this.shooterY, 0);
			// Score rises only while the ship is unhurt; after 15 explosion frames the result
			// screen follows.
			if (this.hitFlag) {
				this.hitTimer += 1;
				g.drawImage(this.animationImage, this.shooterX, this.shooterY, 0);
				if (this.hitTimer >= 15) {
					this.hitFlag = false;
					this.subState = 3;
					this.hitTimer = 0;
				}
			} else {
				this.score += 2;
			}
			// Only one direction applies per frame, checked in the order up, down, left, right,
			// and none while exploding.
			if ((this.upHeld) && (!this.hitFlag)) {
				this.shooterY -= 3;
			} else if ((this.downHeld) && (!this.hitFlag)) {
				this.shooterY += 3;
			} else if ((this.leftHeld) && (!this.hitFlag)) {
				this.shooterX -= 3;
			} else if ((this.rightHeld) && (!this.hitFlag)) {
				this.shooterX += 3;
			}
			// Keep the ship inside the circular arena around the target point
			this.distSq = ((this.shooterX - this.targetX + this.shooterWidth / 2)
					* (this.shooterX - this.targetX + this.shooterWidth / 2)
					+ (this.shooterY - this.targetY + this.shooterHeight / 2)
							* (this.shooterY - this.targetY + this.shooterHeight / 2));
			// The square root goes through FixedMath's fixed-point form and back, and half the
			// ship's width is taken off. At 186 or more, the move made above is reversed using the
			// same key order, so the ship stops at the rim. For example, a ship 20 wide whose
			// centre is 200 pixels from the target gives 190 and is pushed back.
			this.dist = (FixedMath.toInt(FixedMath.sqrt(FixedMath.toFixed(this.distSq))) - this.shooterWidth / 2);
			if (this.dist >= 186) {
				if (this.upHeld) {
					this.shooterY += 3;
				} else if (this.downHeld) {
					this.shooterY -= 3;
				} else if (this.leftHeld) {
					this.shooterX += 3;
				} else if (this.rightHeld) {
					this.shooterX -= 3;
				}
			}
			g.setColor(255, 255, 255);
			// Shows minutes and seconds derived from score, as on the result screen.
			g.drawString("Time: " + this.score / 20 / 60 + ":" + this.score / 20 % 60, 0, 224, 0);
			g.drawImage(this.arrowBackImage, 0, 240 - this.arrowBackImage.getHeight() * 2, 0);
			g.drawImage(this.arrowNextImage, this.arrowNextImage.getWidth() * 2 + 10,
					240 - this.arrowNextImage.getHeight() * 2, 0);
			g.drawImage(this.arrowUpImage, this.arrowUpImage.getWidth(), 240 - this.arrowUpImage.getHeight() * 3, 0);
			g.drawImage(this.arrowDownImage, this.arrowDownImage.getWidth(),
					240 - (this.arrowDownImage.getHeight() + 10), 0);
		} else if (this.bigDealMode) {
			g.setColor(0);
			g.fillRect(0, 0, 400, 240);
			// Two copies of the list background frame the left and right amount columns.
			g.drawImage(this.bg1Image, 11, 10, 0);
			g.drawImage(this.bg1Image, 180, 10, 0);
			g.setColor(0, 0, 255);
			// Each amount gets a 17-pixel row: indices 0..12 in the left column at x 14, and
			// 13..25 in the right at x 183.
			for (int i = 0; i < 26; i++) {
				if (i < 13) {
					drawClipped(g, 14, 19 + i * 17, this.amtBgImage, 0, 0, this.amtBgImage.getWidth(),
							this.amtBgImage.getHeight() / 2);
					drawSmallNumber(this.amounts[i], 15, 19 + i * 17 + 2, g);
				} else {
					drawClipped(g, 183, 19 + (i - 13) * 17, this.amtBgImage, 0, 0, this.amtBgImage.getWidth(),
							this.amtBgImage.getHeight() / 2);
					drawSmallNumber(this.amounts[i], 181, 19 + (i - 13) * 17 + 2, g);
				}
			}
			// Opened amounts are redrawn over their rows with the lower, greyed half of the row
			// background.
			for (int i = 0; i < this.openedBags.length; i++) {
				g.setColor(147, 147, 147);
				if (this.openedBags[i] != -1) {
					if (this.openedBags[i] < 13) {
						drawClipped(g, 14, 19 + this.openedBags[i] * 17, this.amtBgImage, 0,
								this.amtBgImage.getHeight() / 2, this.amtBgImage.getWidth(),
								this.amtBgImage.getHeight() / 2);
						drawSmallNumber(this.amounts[this.openedBags[i]], 15, 19 + this.openedBags[i] * 17 + 2, g);
					} else {
						drawClipped(g, 183, 19 + (this.openedBags[i] - 13) * 17, this.amtBgImage, 0,
								this.amtBgImage.getHeight() / 2, this.amtBgImage.getWidth(),
								this.amtBgImage.getHeight() / 2);
						drawSmallNumber(this.amounts[this.openedBags[i]], 181, 19 + (this.openedBags[i] - 13) * 17 + 2, g);
					}
				}
			}
			// eggTimer is reused below as the running bag slot index while the grid is laid out.
			this.eggTimer = 0;
			this.cursorIndex = (this.cursorRow * 3 + this.cursorCol);
			// Once the reveal animation is over, the opened bag's amount index is appended to the
			// first empty slot of openedBags, which greys it out in the lists.
			if ((this.revealDone) && (this.pendingPick)) {
				for (int i = 0; i < this.bagCount; i++) {
					if (this.openedBags[i] == -1) {
						this.openedBags[i] = this.lastAmount;
						this.pendingPick = false;
						break;
					}
				}
			}
			// Lays out 8 rows of three bags and a ninth row of two bags shifted half a bag right,
			// 26 in all, in bagSlots order. The slot index advances only for cells that are drawn.
			for (int i = 0; i < 9; i++) {
				for (int j = 0; j < 3; j++) {
					if (i < 8) {
						this.bagSlots[this.eggTimer].posX = (this.gridX + j * (this.bagWidth + 2));
						this.bagSlots[this.eggTimer].posY = (this.gridY + i * (this.bagHeight + 2));
						this.bagSlots[this.eggTimer].draw(g);
					} else if (j < 2) {
						this.bagSlots[this.eggTimer].posX = (this.gridX + this.bagWidth / 2 + j * (this.bagWidth + 2));
						this.bagSlots[this.eggTimer].posY = (this.gridY + i * (this.bagHeight + 2));
						this.bagSlots[this.eggTimer].draw(g);
					}
					if (i < 8) {
						this.eggTimer += 1;
					} else if ((i == 8) && (j < 2)) {
						this.eggTimer += 1;
					}
				}
			}
			drawSelectionCursor(g);
			// The instruction image holds three strips: one before the first pick, one with the
			// count of bags left this round, and one for rounds needing a single bag.
			if (this.firstPick) {
				drawClipped(g, 400 - this.instructionsImage.getWidth(), 50, this.instructionsImage, 0, 0,
						this.instructionsImage.getWidth(), this.instructionsImage.getHeight() / 3);
			} else {
				switch (this.offerRound) {
				// Rounds 0 to 4 need 6, 5, 4, 3 and 2 opened bags, and frameTick counts the bags
				// opened this round, so after two bags in round 0 the counter shows 4. When the
				// quota is met and the reveal has finished, the bookie call starts and the round
				// advances.
				case 0: {
					int i = 6 - this.frameTick;
					drawClipped(g, 400 - this.instructionsImage.getWidth(), 50, this.instructionsImage, 0,
							this.instructionsImage.getHeight() / 3, this.instructionsImage.getWidth(),
							this.instructionsImage.getHeight() / 3);
					drawNumber(i, 295, 55, g, 1);
					if ((this.revealDone) && (this.frameTick == 6)) {
						this.frameTick = 0;
						this.subState = 6;
						this.offerRound += 1;
					}
					break;
				}
				case 1: {
					int i = 5 - this.frameTick;
					drawClipped(g, 400 - this.instructionsImage.getWidth(), 50, this.instructionsImage, 0,
							this.instructionsImage.getHeight() / 3,
							this.instructionsImage.getWidth(), this.instructionsImage.getHeight() / 3);
					drawNumber(i, 295, 55, g, 1);
					if ((this.revealDone) && (this.frameTick == 5)) {
						this.frameTick = 0;
						this.subState = 6;
						this.offerRound += 1;
					}
					break;
				}
				case 2: {
					int i = 4 - this.frameTick;
					drawClipped(g, 400 - this.instructionsImage.getWidth(), 50, this.instructionsImage, 0,
							this.instructionsImage.getHeight() / 3,
							this.instructionsImage.getWidth(), this.instructionsImage.getHeight() / 3);
					drawNumber(i, 295, 55, g, 1);
					if ((this.revealDone) && (this.frameTick == 4)) {
						this.frameTick = 0;
						this.subState = 6;
						this.offerRound += 1;
					}
					break;
				}
				case 3: {
					int i = 3 - this.frameTick;
					drawClipped(g, 400 - this.instructionsImage.getWidth(), 50, this.instructionsImage, 0,
							this.instructionsImage.getHeight() / 3,
							this.instructionsImage.getWidth(), this.instructionsImage.getHeight() / 3);
					drawNumber(i, 295, 55, g, 1);
					if ((this.revealDone) && (this.frameTick == 3)) {
						this.frameTick = 0;
						this.subState = 6;
						this.offerRound += 1;
					}
					break;
				}
				case 4: {
					int i = 2 - this.frameTick;
					drawClipped(g, 400 - this.instructionsImage.getWidth(), 50, this.instructionsImage, 0,
							this.instructionsImage.getHeight() / 3,
							this.instructionsImage.getWidth(), this.instructionsImage.getHeight() / 3);
					drawNumber(i, 295, 55, g, 1);
					if ((this.revealDone) && (this.frameTick == 2)) {
						this.frameTick = 0;
						this.subState = 6;
						this.offerRound += 1;
					}
					break;
				}
				// From round 5 on, each opened bag triggers a call.
				case 5:
				case 6:
				case 7:
				case 8:
					drawClipped(g, 400 - this.instructionsImage.getWidth(), 50, this.instructionsImage, 0,
							this.instructionsImage.getHeight() * 2 / 3,
							this.instructionsImage.getWidth(), this.instructionsImage.getHeight() / 3);
					if ((this.revealDone) && (this.frameTick == 1)) {
						this.frameTick = 0;
						this.subState = 6;
						this.offerRound += 1;
					}
					break;
				default:
					break;
				}
			}
			// The reveal starts at revealTimer 20. From 19 down to 6 it shows animation frame
			// revealTimer / 7 (2, 1, then 0); from 5 down to -4 it keeps frame 0 and shows the
			// amount; at -5 the reveal ends and the timer resets to 20.
			if (!this.revealDone) {
				this.revealTimer -= 1;
				if ((this.revealTimer < 20) && (this.revealTimer > 5)) {
					drawClipped(g, 200 - this.bagAnimImage.getWidth() / 8,
							120 - this.bagAnimImage.getHeight() * 3 / 4, this.bagAnimImage,
							this.bagAnimImage.getWidth() / 4 * (this.revealTimer / 7), 0, this.bagAnimImage.getWidth() / 4,
							this.bagAnimImage.getHeight());
				} else if (this.revealTimer > -5) {
					drawClipped(g, 200 - this.bagAnimImage.getWidth() / 8,
							120 - this.bagAnimImage.getHeight() * 3 / 4, this.bagAnimImage,
							this.bagAnimImage.getWidth() / 4 * (this.revealTimer / 7), 0, this.bagAnimImage.getWidth() / 4,
							this.bagAnimImage.getHeight());
					if (this.amounts[this.pickedBag] < 10) {
						g.drawImage(this.dollarImage, 168, 105, 0);
						drawNumber(this.amounts[this.pickedBag], 173 + this.dollarImage.getWidth(), 105, g, 1);
					} else if (this.amounts[this.pickedBag] < 100) {
						g.drawImage(this.dollarImage, 168, 105, 0);
						drawNumber(this.amounts[this.pickedBag], 173 + this.dollarImage.getWidth(), 105, g, 1);
					} else if (this.amounts[this.pickedBag] < 1000) {
						g.drawImage(this.dollarImage, 165, 105, 0);
						drawNumber(this.amounts[this.pickedBag], 170 + this.dollarImage.getWidth(), 105, g, 1);
					} else if (this.amounts[this.pickedBag] < 100000) {
						g.drawImage(this.dollarImage, 162, 105, 0);
						drawNumber(this.amounts[this.pickedBag], 167 + this.dollarImage.getWidth(), 105, g, 1);
					} else {
						g.drawImage(this.dollarImage, 157, 105, 0);
						drawNumber(this.amounts[this.pickedBag], 162 + this.dollarImage.getWidth(), 105, g, 1);
					}
				} else if (this.revealTimer <= 0) {
					this.revealDone = true;
					this.revealTimer = 20;
				}
			}
			// The cursor moves one cell per frame while a direction is held, and only when no
			// reveal is running. Rows wrap between 8 and 0, and row 8 allows only columns 0 and 1,
			// so the cursor is pulled to column 1 on entering it.
			if (this.revealDone) {
				if (this.downHeld) {
					if (this.cursorRow < 8) {
						this.cursorRow += 1;
						if ((this.cursorRow == 8) && (this.cursorCol == 2)) {
							this.cursorCol = 1;
						}
					} else {
						this.cursorRow = 0;
					}
				} else if (this.upHeld) {
					if (this.cursorRow > 0) {
						this.cursorRow -= 1;
					} else {
						this.cursorRow = 8;
						if (this.cursorCol == 2) {
							this.cursorCol = 1;
						}
					}
				} else if (this.leftHeld) {
					if (this.cursorCol > 0) {
						this.cursorCol -= 1;
					} else {
						this.cursorCol = 2;
						if (this.cursorRow == 8) {
							this.cursorCol = 1;
						}
					}
				} else if (this.rightHeld) {
					// On row 8, moving right from column 1 wraps to column 0.
					if (this.cursorCol < 2) {
						if (this.cursorRow < 8) {
							this.cursorCol += 1;
						} else if ((this.cursorCol < 1) && (this.cursorRow == 8)) {
							this.cursorCol += 1;
						} else if ((this.cursorCol == 1) && (this.cursorRow == 8)) {
							this.cursorCol = 0;
						}
					} else {
						this.cursorCol = 0;
					}
				}
			}
			// These positions must match the rectangles that pointerPressed tests for the bag
			// game.
			g.drawImage(this.arrowBackImage, 400 - this.arrowBackImage.getWidth() * 3 - 10,
					240 - this.arrowBackImage.getHeight() * 3, 0);
			g.drawImage(this.arrowNextImage, 400 - this.arrowNextImage.getWidth() - 5,
					240 - this.arrowNextImage.getHeight() * 3, 0);
			g.drawImage(this.arrowUpImage, 400 - this.arrowUpImage.getWidth() * 2,
					240 - this.arrowUpImage.getHeight() * 4, 0);
			g.drawImage(this.arrowDownImage, 400 - this.arrowDownImage.getWidth() * 2,
					240 - this.arrowDownImage.getHeight() * 2 - 10, 0);
			g.drawImage(this.bagImage, 400 - this.bagImage.getWidth() * 5, 240 - this.bagImage.getHeight() * 4 - 10,
					0);
		}
		// Shared by every mode: advances the sound timer named by soundTimerState and stops the
		// sound when its limit is reached.
		switch (this.soundTimerState) {
		case 1:
			this.timer1 += 1;
			if (this.timer1 >= this.limit1 / 100000) {
				this.timer1 = 0;
				this.soundTimerState = 99;
				stopSound(6);
			}
			break;
		case 2:
			this.timer2 += 1;
			if (this.timer2 >= this.limit2 / 100000) {
				this.timer2 = 0;
				this.soundTimerState = 99;
				stopSound(6);
			}
			break;
		case 3:
			this.timer3 += 1;
			if (this.timer3 >= this.limit3 / 100000) {
				this.timer3 = 0;
				this.soundTimerState = 99;
				stopSound(6);
			}
			break;
		default:
			break;
		}
		this.tickCount += 1;
		while (this.tickCount > 10) {
			this.tickCount = 0;
			this.seconds += 1;
		}
		drawButton(10, g);
		setFontForHud(g);
		System.gc();
	}

	/**
	 * Draws a value with a large digit sheet, left to right in 10-pixel steps, loading the sheet
	 * again on each call. The sheets hold digits 1..9 followed by 0, so digit d uses cell d-1 and
	 * 0 uses cell 9. For 305 the digits become [5, 0, 3] and are drawn as 3, 0, 5 at x, x+10 and
	 * x+20.
	 */
	private void drawNumber(int value, int x, int y, Graphics paramGraphics, int digitSet) {
		int digitW = 0;
		int digitH = 0;
		try {
			switch (digitSet) {
			case 0:
				this.numImage2 = Image.createImage("/num.png");
				digitW = this.numImage2.getWidth() / 10;
				digitH = this.numImage2.getHeight();
				break;
			case 1:
				this.numImage2 = Image.createImage("/callnumbers.png");
				digitW = this.numImage2.getWidth() / 10;
				digitH = this.numImage2.getHeight();
				break;
			default:
				break;
			}
		} catch (Exception localException) {
			System.out.println("Exception in create number img=>" + localException.toString());
		}
		int i = 0;
		// Presetting digit 0 makes a value of 0 draw a single 0, since the loop below does not
		// run.
		this.digits[0] = 0;
		// i ends at the index of the most significant digit, so the second loop walks from there
		// down to the units.
		while (value != 0) {
			this.digits[i] = (value % 10);
			value /= 10;
			if (value != 0) {
				i++;
			}
		}
		while (i >= 0) {
			if (this.digits[i] != 0) {
				drawClipped(paramGraphics, x, y, this.numImage2, digitW * (this.digits[i] - 1), 0,
						digitW, digitH);
			} else {
				drawClipped(paramGraphics, x, y, this.numImage2, digitW * 9, 0, digitW, digitH);
			}
			i--;
			x += 10;
		}
	}

	/**
	 * Same digit layout as drawNumber, but with the small sheet cached in the static numImage and
	 * 7-pixel steps; the amount lists use it.
	 */
	public final void drawSmallNumber(int value, int x, int y, Graphics paramGraphics) {
		try {
			if (numImage == null) {
				numImage = Image.createImage("/num.png");
				this.numWidth = numImage.getWidth() / 10;
				this.numHeight = numImage.getHeight();
			}
		} catch (Exception localException) {
			System.out.println("Exception in create number img=>" + localException.toString());
		}
		int i = 0;
		this.digits[0] = 0;
		while (value != 0) {
			this.digits[i] = (value % 10);
			value /= 10;
			if (value != 0) {
				i++;
			}
		}
		while (i >= 0) {
			if (this.digits[i] != 0) {
				drawClipped(paramGraphics, x, y, numImage, this.numWidth * (this.digits[i] - 1), 0,
						this.numWidth, this.numHeight);
			} else {
				drawClipped(paramGraphics, x, y, numImage, 9 * this.numWidth, 0, this.numWidth,
						this.numHeight);
			}
			i--;
			x += 7;
		}
	}

	/**
	 * Outlines the bag under the cursor with a white rectangle starting 3 pixels above and left of
	 * it, using the same grid formula and row-8 shift as the layout in drawGamePlay.
	 */
	private void drawSelectionCursor(Graphics paramGraphics) {
		paramGraphics.setColor(255, 255, 255);
		if (this.cursorRow < 8) {
			paramGraphics.drawRect(this.gridX + this.cursorCol * (this.bagWidth + 2) - 3,
					this.gridY + this.cursorRow * (this.bagHeight + 2) - 3, 30, this.bagHeight + 2);
		} else {
			paramGraphics.drawRect(this.gridX + this.bagWidth / 2 + this.cursorCol * (this.bagWidth + 2) - 3,
					this.gridY + this.cursorRow * (this.bagHeight + 2) - 3, 30, this.bagHeight + 2);
		}
	}

	/**
	 * Returns 0..bound-1. The unsigned shift clears the sign bit so the remainder is never
	 * negative; bound must be positive.
	 */
	private int randomInt(int bound) {
		return (this.random.nextInt() >>> 1) % bound;
	}

	/**
	 * Leaves a bold, medium, white font set on the Graphics at the end of each play frame.
	 */
	private void setFontForHud(Graphics g) {
		this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		g.setFont(this.font);
		g.setColor(255, 255, 255);
	}

	/**
	 * Resets the selected game before play. Fruit, glide and space get fresh object pools; the bag
	 * game gets a newly shuffled set of 26 bags with its counters cleared. score and eggTimer are
	 * cleared for every mode at the end.
	 */
	private void initGame() {
		if (this.eggsMode) {
			this.basketX = 200;
			this.basketY = 190;
			this.eggObjects = new Fruit[this.eggCount];
			// The basket returns to x 200 and the pool is replaced, so all fruit from the last
			// game disappear.
			this.missed = 0;
		} else if (this.flyMode) {
			this.flyObjects = new Scenery[this.objectCount];
			this.score = 0;
			this.scrollSpeed = 0;
			this.maxScrollSpeed = 6;
			this.flyY = 30;
			this.flyCrashed = false;
			// Level 1 glides start with two objects preset at x 5 and 170, each 15 pixels above
			// the bottom edge.
			if ((this.gameLevel == 1) && (this.placeStartScenery)) {
				this.flyObjects[0] = new Scenery(this, 0);
				this.flyObjects[0].posX = 5;
				this.flyObjects[0].posY = 240 - Scenery.mountainImage1.getHeight() - 15;
				this.flyObjects[1] = new Scenery(this, 1);
				this.flyObjects[1].posX = 170;
				this.flyObjects[1].posY = 240 - Scenery.mountainImage2.getHeight() - 15;
			}
		} else if (this.spaceMode) {
			this.bombObjects = new Arrow[this.bombCount];
			this.targetX = 200;
			this.targetY = 200;
			this.shooterX = 200;
			this.shooterY = 120;
		} else {
			this.bagSlots = new Bag[this.bagCount];
			for (int i = 0; i < this.bagCount; i++) {
				this.bagSlots[i] = new Bag(this);
				// Every openedBags slot is set to -1, which empties the greyed list.
				this.openedBags[i] = -1;
			}
			for (int i = 0; i < this.bagCount; i++) {
				this.bagOrder[i] = i;
			}
			// Shuffle which amount each bag holds
			for (int i = 0; i < this.bagCount; i++) {
				// Each position swaps with a random one in 0..25, possibly itself; for example,
				// swapping positions 0 and 7 puts amount index 7 in bag 0.
				int j = randomInt(this.bagCount);
				int k = this.bagOrder[i];
				this.bagOrder[i] = this.bagOrder[j];
				this.bagOrder[j] = k;
			}
			this.frameTick = 0;
			this.eggTimer = 0;
			this.offerRound = 0;
			this.bankerTimer = 0;
			this.totalSpent = 0;
			this.offer = 0;
			this.cursorIndex = 0;
			this.chosenBag = 0;
			this.toggleFlag = true;
			this.firstPick = true;
			try {
				// The column backgrounds for the amount lists are loaded here rather than in
				// loadResources.
				this.bg1Image = Image.createImage("/bg1.png");
				this.amtBgImage = Image.createImage("/amtbg.png");
			} catch (IOException localIOException) {
				localIOException.printStackTrace();
			}
		}
		this.score = 0;
		this.eggTimer = 0;
	}

	/**
	 * Draws a number through its decimal string with the num1 digit sheet in 14-pixel steps; the
	 * HUD uses it for score and misses. Only digitSet 0 draws anything, and a character other than
	 * a digit leaves a gap. The sheet holds 1..9 then 0, so '0' maps to cell 9.
	 */
	private void drawDigits(Graphics paramGraphics, int value, int digitSet, int x, int y) {
		if (digitSet == 0) {
			if (num1Image == null) {
				num1Image = loadImage("/num1.png");
			}
			this.digitWidth = (num1Image.getWidth() / 10);
			this.digitHeight = num1Image.getHeight();
		}
		this.digitCount = 0;
		// The buffer holds ten characters, enough for any non-negative int.
		for (int i = 0; i < 10; i++) {
			this.digitChars[i] = ' ';
		}
		String str = "" + value;
		while (this.digitCount < str.length()) {
			this.digitChars[this.digitCount] = str.charAt(this.digitCount);
			this.digitCount += 1;
		}
		for (int i = 0; i < this.digitCount; i++) {
			if (digitSet == 0) {
				switch (this.digitChars[i]) {
				case '0':
					drawClipped(paramGraphics, x, y, num1Image, this.digitWidth * 9, 0, this.digitWidth,
							this.digitHeight);
					break;
				case '1':
					drawClipped(paramGraphics, x, y, num1Image, this.digitWidth * 0, 0, this.digitWidth,
							this.digitHeight);
					break;
				case '2':
					drawClipped(paramGraphics, x, y, num1Image, this.digitWidth * 1, 0, this.digitWidth,
							this.digitHeight);
					break;
				case '3':
					drawClipped(paramGraphics, x, y, num1Image, this.digitWidth * 2, 0, this.digitWidth,
							this.digitHeight);
					break;
				case '4':
					drawClipped(paramGraphics, x, y, num1Image, this.digitWidth * 3, 0, this.digitWidth,
							this.digitHeight);
					break;
				case '5':
					drawClipped(paramGraphics, x, y, num1Image, this.digitWidth * 4, 0, this.digitWidth,
							this.digitHeight);
					break;
				case '6':
					drawClipped(paramGraphics, x, y, num1Image, this.digitWidth * 5, 0, this.digitWidth,
							this.digitHeight);
					break;
				case '7':
					drawClipped(paramGraphics, x, y, num1Image, this.digitWidth * 6, 0, this.digitWidth,
							this.digitHeight);
					break;
				case '8':
					drawClipped(paramGraphics, x, y, num1Image, this.digitWidth * 7, 0, this.digitWidth,
							this.digitHeight);
					break;
				case '9':
					drawClipped(paramGraphics, x, y, num1Image, this.digitWidth * 8, 0, this.digitWidth,
							this.digitHeight);
					break;
				default:
					break;
				}
			}
			x += 14;
		}
	}

	/**
	 * Appends a record made of the string's bytes in the platform default encoding; returns 1 on
	 * success and 0 if any step throws.
	 */
	private static int addRecord(RecordStore recordStore, String record) {
		int result = 1;
		byte b[] = null;
		int intLength = 0;
		try {
			b = record.getBytes();
			intLength = b.length;
			try {
				recordStore.addRecord(b, 0, intLength);
				result = 1;
			} catch (Exception e) {
				result = 0;
			}
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}

	/**
	 * Overwrites record id 1 with the string's bytes; returns 1 on success and 0 on failure.
	 * writeSave calls it only when at least one record exists.
	 */
	private static int setRecord(RecordStore recordStore, String record) {
		int result = 1;
		byte b[] = null;
		int intLength = 0;
		try {
			b = record.getBytes();
			intLength = b.length;
			try {
				recordStore.setRecord(1, b, 0, intLength);
				result = 1;
			} catch (Exception ex) {
				result = 0;
			}
		} catch (Exception ex) {
			result = 0;
		}
		return result;
	}

	/**
	 * Reads records with ids 1..n into a String array at indices 0..n-1. A record that can't be
	 * read leaves null in its slot, and an empty store returns null.
	 */
	private static String[] readRecords(RecordStore recordStore) {
		int i = 0;
		String[] records = null;
		try {
			try {
				i = recordStore.getNumRecords();
			} catch (Exception localException1) {
				logMessage("Recordstore .getNum " + localException1.toString());
			}
			int k = 0;
			if (i > 0) {
				records = new String[i];
				try {
					for (k = 1; k <= i; k++) {
						try {
							byte[] data = new byte[recordStore.getRecordSize(k)];
							int m = recordStore.getRecord(k, data, 0);
							records[(k - 1)] = new String(data, 0, m);
						} catch (Exception localException3) {
						}
					}
				} catch (Exception e) {
					System.out.println(k);
				}
			}
		} catch (Exception localException2) {
			logMessage("Error in Sting Array " + localException2.toString());
		}
		return records;
	}

	/**
	 * Parses a save of the form level#sound#subState#, as written by saveGame; 1#0#2# sets
	 * gameLevel 1, soundOn false and subState 2. A string missing a '#' makes substring or
	 * parseInt throw, and loadGame catches it.
	 */
	private void parseSave(String save) {
		int k = save.indexOf('#');
		this.gameLevel = Integer.parseInt(save.substring(0, k));
		String rest = save.substring(k + 1, save.length());
		int separator = rest.indexOf('#');
		int soundFlag = Integer.parseInt(rest.substring(0, separator));
		if (soundFlag == 1) {
			this.soundOn = true;
		} else {
			this.soundOn = false;
		}
		String tail = rest.substring(separator + 1, rest.length());
		int tailSeparator = tail.indexOf('#');
		this.subState = Integer.parseInt(tail.substring(0, tailSeparator));
	}

	/**
	 * Restores the saved level, sound flag and subState when the store holds exactly one record;
	 * otherwise the fields stay as they are. Any failure is only logged, and fields parsed before
	 * it keep their new values.
	 */
	private void loadGame() {
		try {
			this.recordStore = RecordStore.openRecordStore("gameRMS", true);
			int numRecords = this.recordStore.getNumRecords();
			switch (numRecords) {
			case 1:
				parseSave(readRecords(this.recordStore)[0]);
				break;
			default:
				break;
			}
			// The store is closed after each use rather than kept open.
			this.recordStore.closeRecordStore();
			this.recordStore = null;
		} catch (Exception localException) {
			System.out.println("retrieving data");
			System.out.println("Exception in " + localException.toString());
		}
	}

	/**
	 * Builds the level#sound#subState# string that parseSave reads back; level 1, sound on, during
	 * play gives 1#1#2#.
	 */
	private void saveGame() {
		String str = "";
		str = str + this.gameLevel + "#";
		if (this.soundOn) {
			str = str + "1#";
		} else {
			str = str + "0#";
		}
		str = str + this.subState + "#";
		writeSave(str);
	}

	/**
	 * Adds the first record when the store is empty and overwrites record 1 otherwise, so repeated
	 * saves replace the same record.
	 */
	private void writeSave(String save) {
		try {
			this.recordStore = RecordStore.openRecordStore("gameRMS", true);
			int i = this.recordStore.getNumRecords();
			if (i == 0) {
				addRecord(this.recordStore, save);
			} else {
				setRecord(this.recordStore, save);
			}
			this.recordStore.closeRecordStore();
			this.recordStore = null;
		} catch (Exception localException) {
			this.recordStore = null;
		}
	}

	/**
	 * Tests two rectangles for overlap with half-open ranges: each x and y start must fall inside
	 * the other's [start, start + size). Rectangles that only touch do not overlap, so (0,0,10,10)
	 * and (10,0,10,10) give false. Touch points are passed in as 10 by 10 boxes.
	 */
	private static boolean rectsOverlap(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		boolean bool = false;
		if ((((x2 >= x1) && (x2 < x1 + w1))
				|| ((x1 >= x2) && (x1 < x2 + w2)))
				&& (((y2 >= y1) && (y2 < y1 + h1))
						|| ((y1 >= y2) && (y1 < y2 + h2)))) {
			bool = true;
		}
		return bool;
	}

	/**
	 * Creates the eight MIDI players from resource streams inside one try block. The first failure
	 * skips the rest, leaving the later players null; playSound and stopSound catch the exceptions
	 * that follow.
	 */
	private void loadSounds() {
		try {
			this.bgMidiStream = getClass().getResourceAsStream("/sound/bg.mid");
			this.bgPlayer = Manager.createPlayer(this.bgMidiStream, "audio/midi");
			this.flyStream = getClass().getResourceAsStream("/sound/flyaway.mid");
			this.flyPlayer = Manager.createPlayer(this.flyStream, "audio/midi");
			this.fruitBlastStream = getClass().getResourceAsStream("/sound/fruit blast.mid");
			this.fruitBlastPlayer = Manager.createPlayer(this.fruitBlastStream, "audio/midi");
			this.fruitCatchStream = getClass().getResourceAsStream("/sound/fruit catch.mid");
			this.fruitCatchPlayer = Manager.createPlayer(this.fruitCatchStream, "audio/midi");
			this.spaceStream = getClass().getResourceAsStream("/sound/space collided.mid");
			this.spacePlayer = Manager.createPlayer(this.spaceStream, "audio/midi");
			this.bagStream = getClass().getResourceAsStream("/sound/bag selected.mid");
			this.bagPlayer = Manager.createPlayer(this.bagStream, "audio/midi");
			this.goodStream = getClass().getResourceAsStream("/sound/good deal.mid");
			this.goodPlayer = Manager.createPlayer(this.goodStream, "audio/midi");
			this.badStream = getClass().getResourceAsStream("/sound/bad deal.mid");
			this.badPlayer = Manager.createPlayer(this.badStream, "audio/midi");
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}

	/**
	 * Starts one player by index: 0 background music looping forever, 1 fruit caught, 2 fruit
	 * missed, 3 space hit, 4 glider crash, 5 bag picked, 7 and 8 the deal outcomes. Index 6 has no
	 * player here and is used only with stopSound. Each call realizes and prefetches again before
	 * starting.
	 */
	private void playSound(int sound) {
		try {
			switch (sound) {
			case 0:
				this.bgPlayer.realize();
				this.bgPlayer.prefetch();
				this.bgPlayer.setLoopCount(-1);
				this.bgPlayer.start();
				break;
			case 1:
				this.fruitCatchPlayer.realize();
				this.fruitCatchPlayer.prefetch();
				this.fruitCatchPlayer.start();
				break;
			case 2:
				this.fruitBlastPlayer.realize();
				this.fruitBlastPlayer.prefetch();
				this.fruitBlastPlayer.start();
				break;
			case 3:
				this.spacePlayer.realize();
				this.spacePlayer.prefetch();
				this.spacePlayer.start();
				break;
			case 4:
				this.flyPlayer.realize();
				this.flyPlayer.prefetch();
				this.flyPlayer.start();
				break;
			case 5:
				this.bagPlayer.realize();
				this.bagPlayer.prefetch();
				this.bagPlayer.start();
				break;
			case 7:
				System.out.println("playing sound6");
				this.goodPlayer.realize();
				this.goodPlayer.prefetch();
				this.goodPlayer.start();
				break;
			case 8:
				this.badPlayer.realize();
				this.badPlayer.prefetch();
				this.badPlayer.start();
				break;
			default:
				break;
			}
		} catch (Exception localException) {
			logMessage("error in play sound " + localException.toString());
		}
	}

	/**
	 * Indices 0..5 stop and deallocate that player if it is running. Index 6 stops only the first
	 * running player found in the order background, miss, catch, crash, space hit, bag; it does
	 * not deallocate and does not check the two deal players.
	 */
	private void stopSound(int sound) {
		try {
			switch (sound) {
			case 0:
				if (this.bgPlayer.getState() == Player.STARTED) {
					this.bgPlayer.stop();
					this.bgPlayer.deallocate();
					this.bgMidiStream = null;
				}
				break;
			case 1:
				if (this.fruitCatchPlayer.getState() == Player.STARTED) {
					this.fruitCatchPlayer.stop();
					this.fruitCatchPlayer.deallocate();
					this.fruitCatchStream = null;
				}
				break;
			case 2:
				if (this.fruitBlastPlayer.getState() == Player.STARTED) {
					this.fruitBlastPlayer.stop();
					this.fruitBlastPlayer.deallocate();
					this.fruitBlastStream = null;
				}
				break;
			case 3:
				if (this.spacePlayer.getState() == Player.STARTED) {
					this.spacePlayer.stop();
					this.spacePlayer.deallocate();
					this.spaceStream = null;
				}
				break;
			case 4:
				if (this.flyPlayer.getState() == Player.STARTED) {
					this.flyPlayer.stop();
					this.flyPlayer.deallocate();
					this.flyStream = null;
				}
				break;
			case 5:
				if (this.bagPlayer.getState() == Player.STARTED) {
					this.bagPlayer.stop();
					this.bagPlayer.deallocate();
					this.bagStream = null;
				}
				break;
			case 6:
				if (this.bgPlayer.getState() == Player.STARTED) {
					this.bgPlayer.stop();
				} else if (this.fruitBlastPlayer.getState() == Player.STARTED) {
					this.fruitBlastPlayer.stop();
				} else if (this.fruitCatchPlayer.getState() == Player.STARTED) {
					this.fruitCatchPlayer.stop();
				} else if (this.flyPlayer.getState() == Player.STARTED) {
					this.flyPlayer.stop();
				} else if (this.spacePlayer.getState() == Player.STARTED) {
					this.spacePlayer.stop();
				} else if (this.bagPlayer.getState() == Player.STARTED) {
					this.bagPlayer.stop();
				}
				break;
			default:
				break;
			}
		} catch (Exception localException) {
		}
	}

	public final void showNotify() {
	}

	/**
	 * Called when the canvas is hidden. Sound is stopped, and if a game was in play it drops to
	 * the in-game menu with Resume selected, so the next paint draws the menu.
	 */
	public final void hideNotify() {
		if (this.soundOn) {
			stopSound(6);
		}
		if (this.subState == 2) {
			this.inGameMenu = true;
			if (this.soundOn) {
				stopSound(6);
			}
			this.state = 4;
			this.menuCursor = 0;
			loadResources();
			this.scrollOffset = 0;
		}
	}

	/**
	 * Turns a touch into synthetic key presses. The touch is treated as a 10 by 10 box and tested
	 * against regions; each region hit calls keyPressed with its code and sets the held flag that
	 * pointerReleased needs. A box on a region border can hit two regions and send two keys.
	 */
	public final void pointerPressed(int x, int y) {
		switch (this.state) {
		case 5:
			// On the intro screen, the top and bottom middle thirds scroll the text.
			if (this.subState == 0) {
				System.out.println("x" + x);
				System.out.println("y" + y);
				if (rectsOverlap(x, y, 10, 10, this.screenW - this.screenW / 3 * 2, 0, this.screenW / 3,
						this.screenH / 3)) {
					keyPressed(KEY_NUM2);
					this.key2Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, this.screenW - this.screenW / 3 * 2,
						this.screenH - this.screenH / 3, this.screenW / 3, this.screenH / 3)) {
					keyPressed(KEY_NUM8);
					this.key8Held = true;
				}
			}
			// During play, the bottom-left corner sends -6 and the bottom-right sends -7, the
			// codes handleGameKey uses for select/deal and for back.
			if (rectsOverlap(x, y, 10, 10, 0, this.screenH - 30, this.screenW / 3, this.screenH / 3)) {
				keyPressed(-6);
				this.keyMinus6Held = true;
			}
			if (rectsOverlap(x, y, 10, 10, this.screenW - 30, this.screenH - 30, this.screenW / 3,
					this.screenH / 3)) {
				keyPressed(-7);
				this.keyMinus7Held = true;
			}
			// Each mode then tests the rectangles where drawGamePlay draws its arrows; the fruit
			// game uses the left and right sixths of the middle band.
			if (this.eggsMode) {
				if (rectsOverlap(x, y, 10, 10, 0, this.screenH - this.screenH / 3 * 2, this.screenW / 6,
						this.screenH / 3)) {
					keyPressed(KEY_NUM4);
					this.key4Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, this.screenW - this.screenW / 6,
						this.screenH - this.screenH / 3 * 2, this.screenW / 6, this.screenH / 3)) {
					keyPressed(KEY_NUM6);
					this.key6Held = true;
				}
			} else if (this.flyMode) {
				if (rectsOverlap(x, y, 10, 10, 0, 240 - this.arrowBackImage.getHeight() * 2,
						this.arrowBackImage.getWidth(), this.arrowBackImage.getHeight())) {
					keyPressed(KEY_NUM4);
					this.key4Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, this.arrowNextImage.getWidth() * 2 + 10,
						240 - this.arrowNextImage.getHeight() * 2, this.arrowNextImage.getWidth(),
						this.arrowNextImage.getHeight())) {
					keyPressed(KEY_NUM6);
					this.key6Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, this.arrowUpImage.getWidth(),
						240 - this.arrowUpImage.getHeight() * 3, this.arrowUpImage.getHeight(),
						this.arrowUpImage.getHeight())) {
					keyPressed(KEY_NUM2);
					this.key2Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, this.arrowDownImage.getWidth(),
						240 - (this.arrowDownImage.getHeight() + 10), this.arrowDownImage.getWidth(),
						this.arrowDownImage.getHeight())) {
					keyPressed(KEY_NUM8);
					this.key8Held = true;
				}
			} else if (this.spaceMode) {
				if (rectsOverlap(x, y, 10, 10, 0, 240 - this.arrowBackImage.getHeight() * 2,
						this.arrowBackImage.getWidth(), this.arrowBackImage.getHeight())) {
					keyPressed(KEY_NUM4);
					this.key4Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, this.arrowNextImage.getWidth() * 2 + 10,
						240 - this.arrowNextImage.getHeight() * 2, this.arrowNextImage.getWidth(),
						this.arrowNextImage.getHeight())) {
					keyPressed(KEY_NUM6);
					this.key6Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, this.arrowUpImage.getWidth(),
						240 - this.arrowUpImage.getHeight() * 3, this.arrowUpImage.getHeight(),
						this.arrowUpImage.getHeight())) {
					keyPressed(KEY_NUM2);
					this.key2Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, this.arrowDownImage.getWidth(),
						240 - (this.arrowDownImage.getHeight() + 10), this.arrowDownImage.getWidth(),
						this.arrowDownImage.getHeight())) {
					keyPressed(KEY_NUM8);
					this.key8Held = true;
				}
			} else if (this.bigDealMode) {
				if (rectsOverlap(x, y, 10, 10, 400 - this.arrowBackImage.getWidth() * 3 - 10,
						240 - this.arrowBackImage.getHeight() * 3, this.arrowBackImage.getWidth(),
						this.arrowBackImage.getHeight())) {
					keyPressed(KEY_NUM4);
					this.key4Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, 400 - this.arrowNextImage.getWidth(),
						240 - this.arrowNextImage.getHeight() * 3, this.arrowNextImage.getWidth(),
						this.arrowNextImage.getHeight())) {
					keyPressed(KEY_NUM6);
					this.key6Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, 400 - this.arrowUpImage.getWidth() * 2,
						240 - this.arrowUpImage.getHeight() * 4, this.arrowUpImage.getWidth(),
						this.arrowUpImage.getHeight())) {
					keyPressed(KEY_NUM2);
					this.key2Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, 400 - this.arrowDownImage.getWidth() * 2,
						240 - this.arrowDownImage.getHeight() * 2 - 10, this.arrowDownImage.getWidth(),
						this.arrowDownImage.getHeight())) {
					keyPressed(KEY_NUM8);
					this.key8Held = true;
				}
				if (rectsOverlap(x, y, 10, 10, 400 - this.bagImage.getWidth() * 5,
						240 - this.bagImage.getHeight() * 4 - 10, this.bagImage.getWidth(), this.bagImage.getHeight())) {
					keyPressed(KEY_NUM5);
					this.key5Held = true;
				}
			}
			break;
		default:
			// Outside play, the screen is split into a 3 by 3 keypad. On 400 by 240 the top-left
			// 133 by 80 cell sends KEY_NUM1, the middle cell KEY_NUM5, and the bottom corners -6
			// and -7.
			if (rectsOverlap(x, y, 10, 10, 0, 0, this.screenW / 3, this.screenH / 3)) {
				keyPressed(KEY_NUM1);
				this.key1Held = true;
			}
			if (rectsOverlap(x, y, 10, 10, this.screenW - this.screenW / 3, 0, this.screenW / 3,
					this.screenH / 3)) {
				keyPressed(KEY_NUM3);
				this.key3Held = true;
			}
			if (rectsOverlap(x, y, 10, 10, 0, this.screenH - this.screenH / 3 * 2, this.screenW / 6,
					this.screenH / 3)) {
				keyPressed(KEY_NUM4);
				this.key4Held = true;
			}
			if (rectsOverlap(x, y, 10, 10, this.screenW - this.screenW / 6,
					this.screenH - this.screenH / 3 * 2, this.screenW / 6, this.screenH / 3)) {
				keyPressed(KEY_NUM6);
				this.key6Held = true;
			}
			if (rectsOverlap(x, y, 10, 10, this.screenW - this.screenW / 3 * 2, 0, this.screenW / 3,
					this.screenH / 3)) {
				keyPressed(KEY_NUM2);
				this.key2Held = true;
			}
			if (rectsOverlap(x, y, 10, 10, this.screenW - this.screenW / 3 * 2,
					this.screenH - this.screenH / 3, this.screenW / 3, this.screenH / 3)) {
				keyPressed(KEY_NUM8);
				this.key8Held = true;
			}
			if (rectsOverlap(x, y, 10, 10, this.screenW - this.screenW / 3 * 2,
					this.screenH - this.screenH / 3 * 2, this.screenW / 3, this.screenH / 3)) {
				keyPressed(KEY_NUM5);
				this.key5Held = true;
			}
			if (rectsOverlap(x, y, 10, 10, 0, this.screenH - this.screenH / 3, this.screenW / 3,
					this.screenH / 3)) {
				keyPressed(-6);
				this.keyMinus6Held = true;
			}
			if (rectsOverlap(x, y, 10, 10, this.screenW - this.screenW / 3,
					this.screenH - this.screenH / 3, this.screenW / 3, this.screenH / 3)) {
				keyPressed(-7);
				this.keyMinus7Held = true;
			}
			break;
		}
	}

	/**
	 * Sends a release for every key the last touch pressed and clears its flag. keyReleased clears
	 * all direction flags anyway, so lifting the finger stops any held movement.
	 */
	public final void pointerReleased(int x, int y) {
		if (this.key1Held) {
			keyReleased(KEY_NUM1);
			this.key1Held = false;
		}
		if (this.key3Held) {
			keyReleased(KEY_NUM3);
			this.key3Held = false;
		}
		if (this.key4Held) {
			keyReleased(KEY_NUM4);
			this.key4Held = false;
		}
		if (this.key6Held) {
			keyReleased(KEY_NUM6);
			this.key6Held = false;
		}
		if (this.key2Held) {
			keyReleased(KEY_NUM2);
			this.key2Held = false;
		}
		if (this.key8Held) {
			keyReleased(KEY_NUM8);
			this.key8Held = false;
		}
		if (this.key5Held) {
			keyReleased(KEY_NUM5);
			this.key5Held = false;
		}
		if (this.keyMinus6Held) {
			keyReleased(-6);
			this.keyMinus6Held = false;
		}
		if (this.keyMinus7Held) {
			keyReleased(-7);
			this.keyMinus7Held = false;
		}
	}

	/**
	 * Routes key codes to the handler of the current screen; states 0, 1 and 2 ignore keys.
	 */
	public final void keyPressed(int keyCode) {
		switch (this.state) {
		case 3:
			handleGameSelectKey(keyCode);
			break;
		case 4:
			handleMenuKey(keyCode);
			break;
		case 5:
			handleGameKey(keyCode);
			break;
		case 6:
			handleOptionsKey(keyCode);
			break;
		case 7:
			handleAboutKey(keyCode);
			break;
		case 8:
			handleInstructionsKey(keyCode);
			break;
		case 10:
			handleSoundPromptKey(keyCode);
			break;
		default:
			break;
		}
	}

	/**
	 * Any key release clears all four direction flags, not only the one for that key.
	 */
	public final void keyReleased(int keyCode) {
		this.leftHeld = false;
		this.rightHeld = false;
		this.upHeld = false;
		this.downHeld = false;
	}

	/**
	 * -7 returns to the main menu, -6, -5 or 5 start the selected game, and up and down move the
	 * cursor with wraparound over 0..3.
	 */
	private void handleGameSelectKey(int keyCode) {
		switch (keyCode) {
		case -7:
			this.state = 4;
			this.menuCursor = 1;
			loadResources();
			this.scrollOffset = 0;
			break;
		case -6:
		case -5:
		case KEY_NUM5:
			// Resets the intro text scroll window for the new game's rules.
			resetScroll();
			switch (this.selectedOption) {
			case 0:
				this.eggsMode = true;
				this.flyMode = false;
				this.spaceMode = false;
				this.bigDealMode = false;
				// releaseImages then loadResources runs while state is still 3, so only menu
				// images load now; the game's own images load when the intro is left for play.
				releaseImages();
				loadResources();
				break;
			case 1:
				this.flyMode = true;
				this.eggsMode = false;
				this.spaceMode = false;
				this.bigDealMode = false;
				releaseImages();
				loadResources();
				break;
			case 2:
				this.spaceMode = true;
				this.eggsMode = false;
				this.flyMode = false;
				this.bigDealMode = false;
				releaseImages();
				loadResources();
				System.out.println("sapce survival selected");
				break;
			case 3:
				this.spaceMode = false;
				this.eggsMode = false;
				this.flyMode = false;
				this.bigDealMode = true;
				this.firstOffer = true;
				releaseImages();
				loadResources();
				break;
			default:
				break;
			}
			// The game starts on level 1 at its intro (subState 0), with fresh pools from
			// initGame.
			this.state = 5;
			this.gameLevel = 1;
			this.menuCursor = 0;
			this.gameStarted = true;
			this.subState = 0;
			initGame();
			// stopSound(6) stops whichever non-deal player is running, usually the menu music.
			stopSound(6);
			break;
		case -2:
		case KEY_NUM8:
			if (this.selectedOption < 3) {
				this.selectedOption += 1;
			} else {
				this.selectedOption = 0;
			}
			break;
		case -1:
		case KEY_NUM2:
			if (this.selectedOption > 0) {
				this.selectedOption -= 1;
			} else {
				this.selectedOption = 3;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Scrolls the text screen one step per key: down only while the text reaches past the bottom,
	 * up only down to 0. -7 returns to the menu.
	 */
	private void handleAboutKey(int keyCode) {
		switch (keyCode) {
		case -7:
			this.state = 4;
			loadResources();
			this.scrollOffset = 0;
			break;
		case -2:
		case KEY_NUM8:
			if (this.textBottom > 240) {
				this.scrollOffset += 1;
			}
			break;
		case -1:
		case KEY_NUM2:
			if (this.scrollOffset > 0) {
				this.scrollOffset -= 1;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Same scrolling and exit keys as the about screen.
	 */
	private void handleInstructionsKey(int keyCode) {
		switch (keyCode) {
		case -7:
			this.state = 4;
			loadResources();
			this.scrollOffset = 0;
			break;
		case -2:
		case KEY_NUM8:
			if (this.textBottom > 240) {
				this.scrollOffset += 1;
			}
			break;
		case -1:
		case KEY_NUM2:
			if (this.scrollOffset > 0) {
				this.scrollOffset -= 1;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * -6 toggles sound while the option cursor is on the sound row, starting the looping music or
	 * stopping the current sound. Left and right change volume only with the cursor on row 1, and
	 * drawOptions resets optionCursor to 0 every frame.
	 */
	private void handleOptionsKey(int keyCode) {
		switch (keyCode) {
		case -7:
			this.state = 4;
			loadResources();
			break;
		case -6:
			if (this.optionCursor == 0) {
				if (this.soundOn) {
					this.soundOn = false;
					stopSound(6);
				} else {
					this.soundOn = true;
					playSound(0);
					// Clearing musicPending keeps drawMenu from starting the music a second time.
					this.musicPending = false;
				}
			}
			break;
		case -4:
		case KEY_NUM6:
			if ((this.optionCursor == 1) && (this.volume < 100)) {
				this.volume += 10;
			}
			break;
		case -3:
		case KEY_NUM4:
			if ((this.optionCursor == 1) && (this.volume > 0)) {
				this.volume -= 10;
			}
			break;
		case -2:
		case KEY_NUM8:
			break;
		case -1:
		case KEY_NUM2:
			break;
		default:
			break;
		}
	}

	/**
	 * Select acts on menuCursor: 0 resume, 1 game select, 2 options, 3 about, 4 exit. Up and down
	 * wrap over 1..4, or over 0..4 when the in-game menu shows Resume.
	 */
	private void handleMenuKey(int keyCode) {
		switch (keyCode) {
		case -6:
		case -5:
		case KEY_NUM5:
			switch (this.menuCursor) {
			case 0:
				this.menuCursor = 0;
				if (this.soundOn) {
					stopSound(6);
				}
				this.gameStarted = true;
				// With no game in this session, it tries the save record. A loaded save goes
				// straight into play at subState 2 with its images loaded; if nothing loaded, an
				// alert says there is nothing to resume.
				if (this.gameLevel == -1) {
					loadGame();
					System.out.println("gameLevel-------->" + this.gameLevel);
					if (this.gameLevel == -1) {
						if (this.language == 0) {
							showAlert("Project", "No Previous Level to resume");
						} else {
							showAlert("Project", "No hay partidas guardadas");
							System.out.println("In Resume.......");
						}
					} else {
						System.out.println("No resume......");
						this.state = 5;
						this.subState = 2;
						loadResources();
					}
				} else if (!this.gameOverShown) {
					// A game from this session continues where it was, unless its final screen has
					// already been shown.
					this.state = 5;
					releaseImages();
					loadResources();
				} else if (this.language == 0) {
					showAlert("Project", "No Previous Level to resume");
				} else {
					showAlert("Project", "No hay partidas guardadas");
					System.out.println("In Resume.......");
				}
				break;
			case 1:
				this.state = 3;
				this.menuCursor = 0;
				resetScroll();
				loadResources();
				break;
			case 2:
				this.state = 6;
				loadResources();
				break;
			case 3:
				if (this.language == 0) {
					loadText("About.txt");
				} else {
					loadText("About1.txt");
				}
				this.state = 7;
				loadResources();
				break;
			case 4:
				// Exit saves unless the player reached level 10, then stops the music and leaves
				// through the project's destroyApp.
				if ((this.gameStarted) && (this.gameLevel != 10)) {
					saveGame();
				}
				stopSound(0);
				this.project.destroyApp(false);
				break;
			case 9:
				if (this.language == 0) {
					loadText("Instructions.txt");
				} else {
					loadText("Instructions1.txt");
				}
				this.state = 8;
				loadResources();
				break;
			default:
				break;
			}
			break;
		case -2:
		case KEY_NUM8:
			// Outside a game, the cursor wraps from the last item back to 1, skipping the Resume
			// row.
			if (!this.inGameMenu) {
				if (this.menuCursor < this.menuItems.length - 1) {
					this.menuCursor += 1;
				} else {
					this.menuCursor = 1;
				}
			} else if (this.menuCursor < this.menuItems.length - 1) {
				this.menuCursor += 1;
			} else {
				this.menuCursor = 0;
			}
			break;
		case -1:
		case KEY_NUM2:
			if (!this.inGameMenu) {
				if (this.menuCursor > 1) {
					this.menuCursor -= 1;
				} else {
					this.menuCursor = (this.menuItems.length - 1);
				}
			} else if (this.menuCursor > 0) {
				this.menuCursor -= 1;
			} else {
				this.menuCursor = (this.menuItems.length - 1);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Key handling for the game screen, split by subState. During play the direction keys only set
	 * the held flags, which drawGamePlay applies each frame.
	 */
	private void handleGameKey(int keyCode) {
		switch (this.subState) {
		case 0:
			switch (keyCode) {
			// Back from the intro returns to game select and restarts the menu music when sound is
			// on.
			case -7:
				this.menuCursor = 0;
				this.state = 3;
				this.musicPending = true;
				loadResources();
				if (this.soundOn) {
					stopSound(6);
					playSound(0);
					this.musicPending = true;
				}
				break;
			case -6:
			case -5:
			case KEY_NUM5:
				// Leaving the intro for play loads the images of the active mode.
				this.subState = 2;
				loadResources();
				break;
			case -4:
			case KEY_NUM6:
				if (this.toggleFlag) {
					this.toggleFlag = false;
				} else {
					this.toggleFlag = true;
				}
				break;
			case -3:
			case KEY_NUM4:
				if (this.toggleFlag) {
					this.toggleFlag = false;
				} else {
					this.toggleFlag = true;
				}
				break;
			case -2:
			case KEY_NUM8:
				// Scrolls the intro window by scrollStep lines, 9 after resetScroll, while
				// lastVisibleLine does not exceed maxLines; reaching the end hides the down
				// marker.
				if (this.lastVisibleLine - 1 < maxLines) {
					this.firstVisibleLine += this.scrollStep;
					this.lastVisibleLine += this.scrollStep;
					this.scrollPosition += this.scrollStep;
					this.canScrollUp = true;
					if (this.scrollPosition + this.scrollStep >= maxLines) {
						this.canScrollDown = false;
					}
				}
				break;
			case -1:
			case KEY_NUM2:
				// Scrolls back up while the window has moved; at position 0 the up marker is
				// hidden.
				if (this.firstVisibleLine > 0) {
					this.firstVisibleLine -= this.scrollStep;
					this.lastVisibleLine -= this.scrollStep;
					this.canScrollDown = true;
					this.scrollPosition -= this.scrollStep;
					if (this.scrollPosition == 0) {
						this.canScrollUp = false;
					}
				}
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (keyCode) {
			case -7:
				this.menuCursor = 0;
				this.state = 4;
				this.inGameMenu = true;
				loadResources();
				if (this.soundOn) {
					stopSound(6);
					this.musicPending = true;
				}
				// num1Image is dropped, so drawDigits loads it again on return to play.
				num1Image = null;
				break;
			case -6:
			case -5:
			case KEY_NUM5:
				if (this.bigDealMode) {
					// The first pick claims the bag under the cursor as the player's own. It is
					// marked carried so it can't be opened later, and its amount index is kept in
					// chosenBag.
					if (this.firstPick) {
						this.bagSlots[this.cursorIndex].carried = true;
						this.bagSlots[this.cursorIndex].showHint = true;
						this.firstPick = false;
						this.chosenBag = this.bagOrder[this.cursorIndex];
						if (this.soundOn) {
							logMessage("playing sound if.....");
							stopSound(6);
							playSound(5);
						}
					} else if (!this.bagSlots[this.cursorIndex].carried) {
						// Opening another bag marks it carried so it can't be picked twice; its
						// amount starts the reveal and is added to totalSpent.
						this.bagSlots[this.cursorIndex].carried = true;
						this.pickedBag = this.bagOrder[this.cursorIndex];
						this.revealDone = false;
						this.pendingPick = true;
						if (this.soundOn) {
							logMessage("playing sound else.....");
							stopSound(6);
							playSound(5);
						}
						// Only the first empty openedBags slot matters here; setting j to bagCount
						// makes the body run once per pick.
						for (int j = 0; j < this.bagCount; j++) {
							if (this.openedBags[j] == -1) {
								this.lastAmount = this.bagOrder[this.cursorIndex];
								this.totalSpent += this.amounts[this.lastAmount];
								j = this.bagCount;
								// frameTick counts the bags opened this round. When it reaches the
								// round's quota, the offer is set from the money left, using
								// divisors 160, 60, 30, 15 and 6 for rounds 0..4 and 5, 4, 3 and 2
								// for rounds 5..8. Round 0 with 1,000,000 opened leaves 2,418,416,
								// which gives 15115 before drawBankerCall rounds it to 15000.
								this.frameTick += 1;
								switch (this.offerRound) {
								case 0:
									if (this.frameTick == 6) {
										this.offer = ((this.poolTotal - this.totalSpent) / 160);
										this.bankerTimer = 0;
									}
									break;
								case 1:
									if (this.frameTick == 5) {
										this.offer = ((this.poolTotal - this.totalSpent) / 60);
										this.bankerTimer = 0;
									}
									break;
								case 2:
									if (this.frameTick == 4) {
										this.offer = ((this.poolTotal - this.totalSpent) / 30);
										this.bankerTimer = 0;
									}
									break;
								case 3:
									if (this.frameTick == 3) {
										this.offer = ((this.poolTotal - this.totalSpent) / 15);
										this.bankerTimer = 0;
									}
									break;
								case 4:
									if (this.frameTick == 2) {
										this.offer = ((this.poolTotal - this.totalSpent) / 6);
										this.bankerTimer = 0;
									}
									break;
								case 5:
									this.offer = ((this.poolTotal - this.totalSpent) / 5);
									this.bankerTimer = 0;
									break;
								case 6:
									this.offer = ((this.poolTotal - this.totalSpent) / 4);
									this.bankerTimer = 0;
									break;
								case 7:
									this.offer = ((this.poolTotal - this.totalSpent) / 3);
									this.bankerTimer = 0;
									break;
								case 8:
									this.offer = ((this.poolTotal - this.totalSpent) / 2);
									this.bankerTimer = 0;
									break;
								// Once offerRound is past 8, a pick goes straight to the deal
								// result.
								default:
									this.subState = 4;
									loadResources();
									this.frameTick = 0;
									break;
								}
							}
						}
					}
				}
				break;
			case -4:
			case KEY_NUM6:
				// Direction keys only set a held flag, and keyReleased clears it.
				this.rightHeld = true;
				break;
			case -3:
			case KEY_NUM4:
				this.leftHeld = true;
				break;
			case -2:
			case KEY_NUM8:
				this.downHeld = true;
				break;
			case -1:
			case KEY_NUM2:
				this.upHeld = true;
				break;
			default:
				break;
			}
			break;
		case 3:
			// On the result screen, -6 restarts the same game at level 1 directly in play, and -7
			// returns to the main menu without the in-game Resume row.
			if (keyCode == -6) {
				this.state = 5;
				this.gameLevel = 1;
				this.gameStarted = true;
				this.subState = 2;
				initGame();
				if (this.soundOn) {
					stopSound(2);
					this.musicPending = true;
				}
			}
			if (keyCode == -7) {
				this.state = 4;
				this.menuCursor = 1;
				this.inGameMenu = false;
				if (this.soundOn) {
					stopSound(2);
					this.musicPending = true;
				}
			}
			loadResources();
			break;
		case 4:
			// The deal result accepts keys only after 30 frames: -6 starts a new bag game unless
			// at level 10, and -7 goes to the menu.
			if ((this.gameLevel != 10) && (keyCode == -6) && (this.frameTick > 30)) {
				this.state = 5;
				this.gameLevel = 1;
				this.gameStarted = true;
				this.subState = 2;
				this.firstOffer = true;
				initGame();
			}
			if ((keyCode == -7) && (this.frameTick > 30)) {
				this.state = 4;
				this.menuCursor = 1;
				this.inGameMenu = false;
				if (this.soundOn) {
					stopSound(1);
					this.musicPending = true;
				}
			}
			loadResources();
			break;
		// The final game-over screen only accepts -7, which returns to the menu.
		case 5:
			switch (keyCode) {
			case -7:
				this.state = 4;
				this.menuCursor = 1;
				this.inGameMenu = false;
				this.musicPending = true;
				loadResources();
				break;
			default:
				break;
			}
			break;
		case 6:
			switch (keyCode) {
			case -7:
				// -7 refuses the offer and returns to play; when that was the ninth call, it goes
				// to the final result instead.
				if (this.resultReady) {
					this.subState = 2;
					if (this.offerRound == 9) {
						this.subState = 4;
						loadResources();
						this.frameTick = 0;
					}
					this.resultReady = false;
				}
				break;
			case -6:
			case -5:
			case KEY_NUM5:
				// -6, -5 or 5 accept the offer and show the deal result with frameTick restarted.
				if (this.resultReady) {
					this.subState = 4;
					loadResources();
					this.frameTick = 0;
					this.resultReady = false;
				}
				break;
			case -4:
			case KEY_NUM6:
				if (this.toggleFlag) {
					this.toggleFlag = false;
				} else {
					this.toggleFlag = true;
				}
				break;
			case -3:
			case KEY_NUM4:
				if (this.toggleFlag) {
					this.toggleFlag = false;
				} else {
					this.toggleFlag = true;
				}
				break;
			case -2:
			case -1:
			case KEY_NUM2:
			case KEY_NUM8:
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads a text resource fully into aboutText, 32 characters at a time, with the default
	 * encoding. An IOException puts a fixed message there; any other failure, such as a missing
	 * resource, is only logged and leaves the previous text.
	 */
	private void loadText(String fileName) {
		try {
			InputStream localInputStream = getClass().getResourceAsStream("/" + fileName);
			InputStreamReader localInputStreamReader = new InputStreamReader(localInputStream);
			char[] buffer = new char[32];
			StringBuffer localStringBuffer = new StringBuffer();
			int i;
			while ((i = localInputStreamReader.read(buffer, 0, buffer.length)) > -1) {
				localStringBuffer.append(buffer, 0, i);
			}
			localInputStreamReader.close();
			this.aboutText = localStringBuffer.toString();
		} catch (IOException localIOException) {
			this.aboutText = "Failed to load text";
		} catch (Exception localException) {
			System.out.println("Exception in readfile==>" + localException.toString());
		}
	}

	/**
	 * Lays out aboutText word by word on every frame, wrapping at x 390 and shifting the text up
	 * 10 pixels per scroll step. It records textBottom for the scroll keys and resets the layout
	 * cursor at the end, so the next frame starts again from the first character.
	 */
	private void drawInstructions(Graphics paramGraphics) {
		paramGraphics.setColor(0, 0, 0);
		paramGraphics.fillRect(0, 0, 400, 240);
		paramGraphics.setColor(255, 255, 255);
		this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		paramGraphics.setFont(this.font);
		this.penX = this.textLeft;
		this.penY = this.textTop;
		this.lineHeight = (this.font.getHeight() + 5);
		if (this.scrollOffset >= 0) {
			this.penY -= this.scrollOffset * 10;
		}
		while (this.textPos < this.aboutText.length()) {
			// Measure the next word; '#' toggles colour, '*' breaks the line, '~' marks a centred block
			while ((this.aboutText.charAt(this.textPos) != ' ') && (this.textPos < this.aboutText.length())) {
				// Each visible character widens the current word, while markup characters are
				// consumed without counting toward wordLen.
				switch (this.aboutText.charAt(this.textPos)) {
				case '#':
					this.colorState += 1;
					switch (this.colorState) {
					case 1:
						paramGraphics.setColor(255, 255, 0);
						break;
					case 2:
						paramGraphics.setColor(255, 255, 255);
						this.colorState = 0;
						break;
					default:
						break;
					}
					this.textPos += 1;
					break;
				case '*':
					this.penX = 10;
					this.penY += this.lineHeight;
					this.textPos += 1;
					break;
				case '~':
					this.linkState += 1;
					switch (this.linkState) {
					case 1:
						this.penX = 10;
						// The centred block starts two characters after the opening '~' and ends
						// two before the closing one; linkX records how far the block reached.
						this.linkStart = (this.textPos + 2);
						break;
					case 2:
						this.linkX = this.penX;
						this.linkEnd = (this.textPos - 2);
						break;
					default:
						break;
					}
					this.textPos += 1;
					break;
				default:
					this.penX += this.font.charWidth(this.aboutText.charAt(this.textPos));
					this.textPos += 1;
					this.wordLen += 1;
					break;
				}
			}
			this.wordStart = this.wordLen;
			this.lineStartX = this.penX;
			// The word measured above ends at penX. If it ends before x 390 it is drawn backwards
			// from that point; otherwise the pen moves to a new line at x 10 and the word is drawn
			// forwards. Either way textPos is left on the character after the word.
			if (this.linkState == 0) {
				this.textPos -= 1;
				if (this.penX < 390) {
					while (this.wordLen >= 1) {
						this.lineStartX -= this.font.charWidth(this.aboutText.charAt(this.textPos));
						paramGraphics.drawChar(this.aboutText.charAt(this.textPos), this.lineStartX, this.penY, 0);
						this.textPos -= 1;
						this.wordLen -= 1;
					}
					this.textPos += this.wordStart + 1;
				} else {
					this.penX = 10;
					this.penY += this.lineHeight;
					this.textPos -= this.wordStart - 1;
					while (this.wordLen >= 1) {
						paramGraphics.drawChar(this.aboutText.charAt(this.textPos), this.penX, this.penY, 0);
						this.penX += this.font.charWidth(this.aboutText.charAt(this.textPos));
						this.textPos += 1;
						this.wordLen -= 1;
					}
				}
			}
			if (this.linkState == 2) {
				// Centres the block by its measured width from the 10-pixel margin: a block
				// reaching linkX 130 is 120 wide and starts at x 140.
				this.penX = (200 - (this.linkX - 10) / 2);
				this.penY += this.lineHeight;
				while (this.linkStart <= this.linkEnd) {
					paramGraphics.drawChar(this.aboutText.charAt(this.linkStart), this.penX, this.penY, 0);
					this.penX += this.font.charWidth(this.aboutText.charAt(this.linkStart));
					this.linkStart += 1;
				}
				this.linkState = 0;
				this.penX = 10;
				// An extra blank line follows unless another '~' comes right after.
				if (this.aboutText.charAt(this.textPos + 1) != '~') {
					this.penY += this.lineHeight;
				}
			}
			// Draws the separating character after the word, normally a space.
			paramGraphics.drawChar(this.aboutText.charAt(this.textPos), this.penX, this.penY, 0);
			this.penX += this.font.charWidth(this.aboutText.charAt(this.textPos));
			this.textPos += 1;
			this.wordStart = 0;
			this.wordLen = 0;
		}
		// textBottom is the last line's y plus the font height and a 5-pixel gap; the scroll keys
		// compare it with 240.
		this.textBottom = (this.penY + this.font.getHeight() + 5);
		drawButton(12, paramGraphics);
		drawButton(10, paramGraphics);
		paramGraphics.setColor(255, 255, 255);
		this.penX = 10;
		this.penY = this.lineHeight;
		this.textPos = 0;
		paramGraphics.setClip(0, 0, 400, 240);
	}

	/**
	 * Shows the sound setting as bitmap text. Resetting optionCursor to 0 every frame keeps the -6
	 * key acting on the sound row.
	 */
	private void drawOptions(Graphics paramGraphics) {
		this.optionCursor = 0;
		if (menuBackground == null) {
			menuBackground = loadImage("/menu_bg.png");
		}
		if (this.soundImage == null) {
			this.soundImage = loadImage("/sound.png");
		}
		paramGraphics.drawImage(menuBackground, 0, 0, 0);
		if (this.soundOn) {
			drawParagraph("Play sound : ON", paramGraphics, 2, 133, 120);
		} else {
			drawParagraph("Play sound : OFF", paramGraphics, 2, 133, 120);
		}
		drawButton(13, paramGraphics);
		drawButton(8, paramGraphics);
	}

	/**
	 * Asks whether to enable sound, with Yes at the bottom-left for -6 and No at the bottom-right
	 * for -7, matching handleSoundPromptKey.
	 */
	private void drawSoundPrompt(Graphics paramGraphics) {
		if (splashBackground == null) {
			splashBackground = loadImage("/menu_bg.png");
		}
		paramGraphics.drawImage(splashBackground, 0, 0, 0);
		this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
		paramGraphics.setFont(this.font);
		paramGraphics.setColor(255, 255, 255);
		paramGraphics.drawString("Enable Sound ?", 200 - this.font.stringWidth("Enable Sound ?") / 2,
				120 - this.font.getHeight(), 0);
		paramGraphics.drawString("Yes", 2, 240 - this.font.getHeight(), 0);
		paramGraphics.drawString("No", 400 - this.font.stringWidth("No"), 240 - this.font.getHeight(), 0);
	}

	/**
	 * Either answer sets soundOn and goes to the main menu, where drawMenu starts the music if
	 * sound is on and musicPending is still set.
	 */
	private void handleSoundPromptKey(int keyCode) {
		switch (keyCode) {
		case -7:
			this.soundOn = false;
			this.state = 4;
			loadResources();
			break;
		case -6:
			this.soundOn = true;
			this.state = 4;
			loadResources();
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the main menu from the text strip, with the Resume row only in the in-game menu, and
	 * overlays the highlighted row for the cursor. Items 0..4 use strip rows 1, 0, 2, 3, 4 for
	 * their plain form and rows 6, 5, 7, 8, 9 for their highlight.
	 */
	private void drawMenu(Graphics g) {
		g.setColor(0, 255, 0);
		g.fillRect(0, 0, 400, 240);
		g.drawImage(splashBackground, 0, 0, 0);
		// Starts the looping music when sound is on and musicPending is set, then clears the flag
		// so it starts only once.
		if ((this.soundOn) && (this.musicPending)) {
			this.soundTimerState = 0;
			this.musicPending = false;
			stopSound(6);
			playSound(0);
		}
		if (this.inGameMenu) {
			drawClipped(g, this.menuStartX, this.menuStartY, this.menuTextStrip, 0, this.menuItemHeight,
					this.menuItemWidth, this.menuItemHeight);
		}
		drawClipped(g, this.menuStartX, this.menuStartY + this.menuRowGap, this.menuTextStrip, 0, 0,
				this.menuItemWidth, this.menuItemHeight);
		drawClipped(g, this.menuStartX, this.menuStartY + this.menuRowGap * 2, this.menuTextStrip, 0,
				this.menuItemHeight * 2, this.menuItemWidth, this.menuItemHeight);
		drawClipped(g, this.menuStartX, this.menuStartY + this.menuRowGap * 3, this.menuTextStrip, 0,
				this.menuItemHeight * 3, this.menuItemWidth, this.menuItemHeight);
		drawClipped(g, this.menuStartX, this.menuStartY + this.menuRowGap * 4, this.menuTextStrip, 0,
				this.menuItemHeight * 4, this.menuItemWidth, this.menuItemHeight);
		switch (this.menuCursor) {
		case 0:
			if (this.inGameMenu) {
				drawClipped(g, this.menuStartX, this.menuStartY, this.menuTextStrip, 0, this.menuItemHeight * 6,
						this.menuItemWidth, this.menuItemHeight);
			}
			break;
		case 1:
			drawClipped(g, this.menuStartX, this.menuStartY + this.menuRowGap, this.menuTextStrip, 0,
					this.menuItemHeight * 5, this.menuItemWidth, this.menuItemHeight);
			break;
		case 2:
			drawClipped(g, this.menuStartX, this.menuStartY + this.menuRowGap * 2, this.menuTextStrip, 0,
					this.menuItemHeight * 7, this.menuItemWidth, this.menuItemHeight);
			break;
		case 3:
			drawClipped(g, this.menuStartX, this.menuStartY + this.menuRowGap * 3, this.menuTextStrip, 0,
					this.menuItemHeight * 8, this.menuItemWidth, this.menuItemHeight);
			break;
		case 4:
			drawClipped(g, this.menuStartX, this.menuStartY + this.menuRowGap * 4, this.menuTextStrip, 0,
					this.menuItemHeight * 9, this.menuItemWidth, this.menuItemHeight);
			break;
		default:
			break;
		}
		g.drawImage(this.arrowUpImage, 200 - this.arrowUpImage.getWidth() / 2, 0, 0);
		g.drawImage(this.arrowDownImage, 200 - this.arrowDownImage.getHeight() / 2,
				240 - this.arrowDownImage.getHeight(), 0);
		drawButton(11, g);
	}

	/**
	 * Draws one labelled button cut from the buttons sheet of stacked 55 by 19 cells. Button 10
	 * (sheet row 0) and 13 (row 6) sit at the bottom right; 8, 9, 11 and 12 (rows 2, 5, 1, 4) sit
	 * at the bottom left; 14 draws the separate try-again image at the bottom left.
	 */
	private void drawButton(int button, Graphics paramGraphics) {
		if (buttonsImage == null) {
			buttonsImage = loadImage("/buttons.png");
		}
		if (tryAgainImage == null) {
			tryAgainImage = loadImage("/try again.png");
		}
		switch (button) {
		case 8:
			drawClipped(paramGraphics, this.buttonLeft, 240 - this.buttonBottom + this.buttonOffsetY2, buttonsImage, 0,
					this.buttonHeight * 2, this.buttonWidth, this.buttonHeight);
			break;
		case 9:
			drawClipped(paramGraphics, this.buttonLeft, 240 - this.buttonBottom, buttonsImage, 0,
					this.buttonHeight * 5, this.buttonWidth, this.buttonHeight);
			break;
		case 10:
			// x depends on the sheet width: with a 73-pixel-wide sheet the button starts at 345
			// and ends at the right edge.
			drawClipped(paramGraphics, 400 - buttonsImage.getWidth() + this.buttonRightPad,
					240 - this.buttonBottom + this.buttonOffsetY1, buttonsImage, 0, 0, this.buttonWidth,
					this.buttonHeight);
			break;
		case 11:
			drawClipped(paramGraphics, this.buttonLeft, 240 - this.buttonBottom + this.buttonOffsetY2, buttonsImage, 0,
					this.buttonHeight, this.buttonWidth, this.buttonHeight);
			break;
		case 12:
			drawClipped(paramGraphics, this.buttonLeft, 240 - this.buttonBottom + this.buttonOffsetY1, buttonsImage, 0,
					this.buttonHeight * 4, this.buttonWidth, this.buttonHeight);
			break;
		case 13:
			drawClipped(paramGraphics, 400 - buttonsImage.getWidth() + this.buttonRightPad - 3,
					240 - this.buttonBottom + this.buttonOffsetY1 - 1, buttonsImage, 0, this.buttonHeight * 6,
					this.buttonWidth, this.buttonHeight);
			break;
		case 14:
			paramGraphics.drawImage(tryAgainImage, this.buttonLeft, 240 - this.buttonBottom + this.buttonOffsetY1 - 1,
					0);
			break;
		default:
			break;
		}
	}

	/**
	 * Draws the width by height region at (srcX, srcY) of an image at (x, y) by clipping to the
	 * destination and drawing the whole image shifted by the source offset. A row at srcY 40 drawn
	 * at y 100 places the image at y 60. The clip is reset to the full screen afterwards,
	 * replacing any clip the caller had set.
	 */
	public static void drawClipped(Graphics paramGraphics, int x, int y, Image image, int srcX, int srcY,
			int width, int height) {
		try {
			paramGraphics.setClip(x, y, width, height);
			paramGraphics.drawImage(image, x - srcX, y - srcY, 0);
			paramGraphics.setClip(0, 0, 400, 240);
		} catch (Exception localException) {
			logMessage("exception: " + localException);
			localException.printStackTrace();
		}
	}

	/**
	 * Reads the glyph table: an int count, then a char and a byte width per glyph, then an int
	 * length of data that is read and discarded. Each glyph's x offset in the font image is the
	 * running sum of the widths before it, so widths 5, 7, 6 give offsets 0, 5, 12. Any error is
	 * swallowed and false is returned.
	 */
	private boolean loadFont(String path) throws IOException {
		boolean bool = false;
		try {
			InputStream localInputStream = path.getClass().getResourceAsStream(path);
			DataInputStream localDataInputStream = new DataInputStream(localInputStream);
			int i = localDataInputStream.readInt();
			this.glyphChars = new char[i];
			this.glyphAdvance = new byte[i];
			this.glyphOffset = new int[i];
			for (int j = 0; j < i; j++) {
				this.glyphChars[j] = localDataInputStream.readChar();
				this.glyphAdvance[j] = localDataInputStream.readByte();
			}
			int skipLength = localDataInputStream.readInt();
			localDataInputStream.read(new byte[skipLength], 0, skipLength);
			localDataInputStream.close();
			try {
				if (this.fontImage == null) {
					this.fontImage = Image.createImage("/f.png");
				}
			} catch (Exception localException2) {
			}
			if (this.fontImage != null) {
				this.fontHeight = this.fontImage.getHeight();
				int k = 0;
				for (int m = 0; m < i; m++) {
					this.glyphOffset[m] = k;
					k += this.glyphAdvance[m];
				}
			}
			bool = true;
		} catch (Exception localException1) {
		}
		return bool;
	}

	/**
	 * Draws a string with the bitmap font, advancing x by each glyph's width; characters missing
	 * from the table are skipped without taking space. Returns false only if drawing throws.
	 */
	private boolean drawFontText(String text, Graphics paramGraphics, int x, int y) {
		int k = 0;
		int glyph = 0;
		int drawX = 0;
		boolean bool = false;
		try {
			int j = text.length();
			int[] glyphs = new int[j];
			for (k = 0; k < j; k++) {
				char c = text.charAt(k);
				glyphs[k] = findGlyphIndex(c);
			}
			drawX = x;
			for (k = 0; k < glyphs.length; k++) {
				glyph = glyphs[k];
				if (glyph != -1) {
					drawClipped(paramGraphics, drawX, y, this.fontImage, this.glyphOffset[glyph], 0,
							this.glyphAdvance[glyph], this.fontHeight);
					drawX += this.glyphAdvance[glyph];
				}
			}
			bool = true;
		} catch (Exception localException) {
		}
		return bool;
	}

	/**
	 * Linear search of glyphChars. The loop's final increment runs once after a match, so i is
	 * stepped back: a match at index 3 leaves i at 4 and returns 3. No match returns -1.
	 */
	private int findGlyphIndex(char c) {
		int i = 0;
		int j = 0;
		for (i = 0; (j == 0) && (i < this.glyphChars.length); i++) {
			if (this.glyphChars[i] == c) {
				j = 1;
			}
		}
		if (j == 0) {
			i = -1;
		} else {
			i--;
		}
		return i;
	}

	/**
	 * Wraps text into lines of at most 40 characters and draws them with the bitmap font;
	 * lineCount counts every line and maxLines keeps the largest count seen. Mode 0 centres each
	 * line assuming 10 pixels per character and mode 1 draws at x; both draw only lines inside the
	 * visible window, 24 pixels apart. Mode 2 draws every line at the same y, so it suits one-line
	 * text.
	 */
	private boolean drawParagraph(String text, Graphics paramGraphics, int mode, int x, int y) {
		char[] chars = text.toCharArray();
		int finalLength = 0;
		int lastSpace = 0;
		int atEnd = 0;
		int spacePos = 0;
		int spaceFound = 1;
		int textIndex = 0;
		this.lineCount = 0;
		int lineY = y;
		char[] lineChars = new char[40];
		char[] line = new char[40];
		String str = null;
		try {
			// Break the text into lines of at most 40 characters, preferring the last space
			while (true) {
				int column = 0;
				// Copies up to 40 characters, remembering the last space in this window and its
				// position in the text.
				while (column < 40) {
					if (textIndex > chars.length - 1) {
						finalLength = column;
						atEnd = 1;
						break;
					}
					lineChars[column] = chars[textIndex];
					if (lineChars[column] == ' ') {
						lastSpace = column;
						spacePos = textIndex;
						spaceFound = 1;
					}
					column++;
					textIndex++;
				}
				if (atEnd != 0) {
					for (int j = 0; j < finalLength; j++) {
						line[j] = lineChars[j];
					}
				} else if (spaceFound != 0) {
					// A line that breaks at a space keeps only the characters before it, and the
					// next line starts after that space; with the last space at column 35, the
					// line is columns 0..34.
					for (int j = 0; j < lastSpace; j++) {
						line[j] = lineChars[j];
					}
					textIndex = spacePos + 1;
				} else {
					// A window without any space is split after 39 characters with a hyphen, and
					// stepping textIndex back one makes the 40th character start the next line.
					int j;
					for (j = 0; j < 39; j++) {
						line[j] = lineChars[j];
					}
					line[j] = '-';
					textIndex--;
				}
				str = new String(line);
				// line is refilled with spaces so a shorter later line doesn't keep characters of
				// an earlier one; trim then drops them.
				for (int j = 0; j < 40; j++) {
					line[j] = ' ';
				}
				this.lineCount += 1;
				str = str.trim();
				if (this.lineCount > maxLines) {
					maxLines = this.lineCount;
				}
				switch (mode) {
				case 0:
					if ((this.lineCount > this.firstVisibleLine) && (this.lineCount < this.lastVisibleLine)) {
						drawFontText(str, paramGraphics, (400 - str.length() * 10) / 2, lineY);
						lineY += 24;
					}
					break;
				case 1:
					if ((this.lineCount > this.firstVisibleLine) && (this.lineCount < this.lastVisibleLine)) {
						drawFontText(str, paramGraphics, x, lineY);
						lineY += 24;
					}
					break;
				case 2:
					drawFontText(str, paramGraphics, x, lineY);
					break;
				default:
					break;
				}
				if (atEnd != 0) {
					break;
				}
				spaceFound = 0;
			}
		} catch (Exception localException) {
		}
		return false;
	}

	private boolean resetScroll() {
		boolean bool = false;
		try {
			this.firstVisibleLine = 0;
			this.lastVisibleLine = 10;
			this.scrollStep = (this.lastVisibleLine - 1);
			this.lineCount = 0;
			maxLines = 0;
			this.scrollPosition = 0;
			this.canScrollDown = false;
			this.canScrollUp = false;
			bool = true;
		} catch (Exception localException) {
		}
		return bool;
	}
}
