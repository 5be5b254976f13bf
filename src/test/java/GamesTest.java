/*
 * Drives each of the four games through the Phone helper, which starts the MIDlet in a headless
 * emulator, sends key events and reads the canvas's public fields by reflection. Each test builds
 * a fresh Phone, walks it to the menu, starts a game, then alternates key events with polling
 * waits on fields such as state, subState, score and flags. Those fields change on the game's own
 * frame thread, so they are polled rather than read right after a key. Where a layout must repeat,
 * a seeded Random is written into the canvas before play starts.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

/** The four games played from Select Game to their results in the real MIDlet, and the rules they rest on. */
public class GamesTest {
  private Phone phone;

  /**
   * Destroys the MIDlet after each test so its game thread stops before the next test starts
   * another.
   */
  @After
  public void close() throws Exception {
    if (phone != null) phone.close();
  }

  /** Holds a key until the check holds, then lets it go. */
  private void step(int key, String what, Phone.Check changed) throws Exception {
    // The key stays down across frames until the check holds, and is then released so later steps
    // do not start with it still pressed.
    phone.hold(key);
    phone.waitFor(what, 5000, changed);
    phone.release(key);
  }

  @Test
  public void fruitCatcherAddsTenACatchEndsAtFiveMissedAndMenuLeavesIt() throws Exception {
    phone = new Phone().toMenu();
    phone.set("random", new Random(67)); // first fruit at x 35, the next five right of x 90
    phone.startGame(0);
    // Fruit slot 0 is empty until the game spawns one, so its x is read only after it appears.
    phone.waitFor("the first fruit", 10000, () -> phone.fruit(0) != null);
    int fruitX = Phone.num(phone.fruit(0), "posX");
    step(Phone.LEFT, "the jar under the fruit", () -> phone.num("basketX") <= fruitX);
    phone.waitFor("the catch", 15000, () -> phone.num("score") == 10);
    assertEquals(0, phone.num("missed"));
    // With the jar parked at the left edge, the next five fruits land away from it and are all
    // missed.
    step(Phone.LEFT, "the jar at the left edge", () -> phone.num("basketX") <= 0);
    // The result screen is subState 3; up to 40 seconds are allowed for five more fruits to fall.
    phone.waitFor("the result", 40000, () -> phone.num("subState") == 3);
    assertEquals(5, phone.num("missed"));
    assertEquals(10, phone.num("score"));
    phone.press(Phone.RIGHT_SOFT);
    // State 4 is the menu; its cursor starts on Select Game at row 1 rather than on Resume.
    assertEquals("Menu leaves the result", 4, phone.num("state"));
    assertEquals("Select Game", 1, phone.num("menuCursor"));
    assertFalse(phone.flag("inGameMenu"));
  }

  @Test
  public void flyAwayLiftsCountsDistanceCrashStopsTheSceneryAndTryAgainRestarts() throws Exception {
    phone = new Phone().toMenu().startGame(1);
    int startY = phone.num("flyY");
    step(Phone.UP, "the glider to rise", () -> phone.num("flyY") < startY - 3);
    phone.waitFor("a crash", 30000, () -> phone.flag("flyCrashed"));
    int score = phone.num("score");
    assertTrue("distance flown counts", score > 0);
    assertEquals("full speed", 6, phone.num("scrollSpeed"));
    // Slot 0 of the scenery array is sampled twice, 500 ms apart, to show frames no longer move it
    // after the crash.
    Object scenery = ((Object[]) phone.get("flyObjects"))[0];
    int x = Phone.num(scenery, "posX");
    Thread.sleep(500);
    assertEquals("the scenery stops", x, Phone.num(scenery, "posX"));
    phone.waitFor("the result", 10000, () -> phone.num("subState") == 3);
    assertEquals(score, phone.num("score"));
    // Left soft on the result screen restarts the same game with the crash flag and score cleared.
    phone.press(Phone.LEFT_SOFT);
    assertEquals("Try again plays Fly Away anew", 2, phone.num("subState"));
    assertTrue(phone.flag("flyMode"));
    assertFalse(phone.flag("flyCrashed"));
    assertEquals(0, phone.num("score"));
  }

  @Test
  public void spaceSurvivalEndsOnAHitWithTheTimeSurvived() throws Exception {
    phone = new Phone().toMenu();
    phone.press(Phone.SELECT);
    // Two presses of UP from the first row wrap past the last row to Space Survival, row 2.
    phone.press(Phone.UP);
    phone.press(Phone.UP);
    phone.press(Phone.SELECT);
    assertEquals("instructions", 0, phone.num("subState"));
    phone.press(Phone.RIGHT_SOFT);
    assertEquals("back to Select Game", 3, phone.num("state"));
    phone.press(Phone.SELECT);
    // The clock is read before the SELECT that starts play, so the elapsed time bounds the clock
    // the game shows.
    long start = System.currentTimeMillis();
    phone.press(Phone.SELECT);
    assertTrue(phone.flag("spaceMode"));
    phone.waitFor("a hit", 60000, () -> phone.flag("hitFlag"));
    int time = phone.num("score");
    assertTrue(time > 0);
    List<String> texts = new ArrayList<>();
    phone.paint(texts);
    // The shown clock is "m:ss"; for "Time: 1:05" the split gives 1 and 05, so seconds is 1 * 60 +
    // 5 = 65.
    String[] shown = texts.stream().filter(t -> t.startsWith("Time: ")).findFirst().get().substring(6).split(":");
    int seconds = Integer.parseInt(shown[0]) * 60 + Integer.parseInt(shown[1]);
    long flown = (System.currentTimeMillis() - start) / 1000;
    // One extra second allows for the two clocks not ticking over together.
    assertTrue(texts + " after " + flown + " s", seconds >= 1 && seconds <= flown + 1);
    phone.waitFor("the result", 5000, () -> phone.num("subState") == 3);
    assertEquals("the clock stops at the hit", time, phone.num("score"));
  }

  @Test
  public void shipIsHeldInsideTheArena() throws Exception {
    phone = new Phone().toMenu();
    phone.set("random", new Random(2)); // no early arrow crosses the ship's way left
    phone.startGame(2);
    phone.hold(Phone.LEFT);
    // last[0] is the previous x sampled and last[1] counts how many samples in a row repeated it.
    int[] last = {Integer.MAX_VALUE, 0};
    phone.waitFor("the ship to stop at the rim", 20000, () -> {
      int x = phone.num("shooterX");
      last[1] = x == last[0] ? last[1] + 1 : 0;
      last[0] = x;
      // At the 20 ms poll interval, 15 repeats mean the x has not changed for about 300 ms.
      return last[1] >= 15;
    });
    phone.release(Phone.LEFT);
    assertFalse(phone.flag("hitFlag"));
    int x = phone.num("shooterX");
    int y = phone.num("shooterY");
    assertEquals(120, y);
    // Takes the distance from (x + 15, y + 15) to (200, 200), less 15, which must stay under 186.
    double fromCentre = Math.sqrt(Math.pow(x - 200 + 15, 2) + Math.pow(y - 200 + 15, 2)) - 15;
    assertTrue("held at " + x + " inside the circle", fromCentre < 186);
  }

  private int bagAt() throws Exception {
    // Bags form a three-column grid numbered row by row; row 1, column 2 is bag 5.
    return phone.num("cursorRow") * 3 + phone.num("cursorCol");
  }

  /** Moves the cursor one bag with a key, opens that bag and waits for its reveal; returns its amount. */
  private int open(int key) throws Exception {
    int from = bagAt();
    step(key, "the cursor to move", () -> bagAt() != from);
    int bag = bagAt();
    // The canvas's own cursorIndex may lag the row and column, so SELECT waits until it names the
    // same bag.
    phone.waitFor("the cursor's bag", 1000, () -> phone.num("cursorIndex") == bag);
    phone.press(Phone.SELECT);
    phone.waitFor("the reveal", 10000, () -> phone.flag("revealDone") && !phone.flag("pendingPick"));
    // bagOrder maps the grid position to an index into amounts, so the value comes through that
    // indirection.
    return ((int[]) phone.get("amounts"))[((int[]) phone.get("bagOrder"))[bag]];
  }

  private void waitForOffer() throws Exception {
    phone.waitFor("the banker's call", 10000, () -> phone.num("subState") == 6);
    phone.waitFor("the offer", 10000, () -> phone.flag("resultReady"));
  }

  @Test
  public void bigDealOffersAfterSixBagsGoesOnAfterNoDealAndShowsTheDeal() throws Exception {
    phone = new Phone().toMenu();
    phone.press(Phone.SELECT);
    // One UP from the first row wraps to the last row, Big Deal.
    phone.press(Phone.UP);
    phone.press(Phone.SELECT);
    assertTrue(phone.flag("bigDealMode"));
    // The instruction text is laid out asynchronously, so scrolling waits until it has more than
    // ten lines.
    phone.waitFor("the instructions", 5000, () -> phone.num("maxLines") > 10);
    phone.press(Phone.DOWN);
    assertEquals("the instructions scroll", 9, phone.num("firstVisibleLine"));
    phone.press(Phone.UP);
    assertEquals(0, phone.num("firstVisibleLine"));
    phone.press(Phone.SELECT);
    assertEquals(2, phone.num("subState"));

    phone.press(Phone.SELECT);
    assertFalse("the first pick is the player's bag", phone.flag("firstPick"));
    assertEquals(((int[]) phone.get("bagOrder"))[0], phone.num("chosenBag"));
    int opened = 0;
    // Starting at bag 0, these keys visit bags 1, 2, 5, 4, 3 and 6, the order checked below.
    for (int key : new int[] {Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.LEFT, Phone.LEFT, Phone.DOWN}) {
      opened += open(key);
    }
    int[] openedBags = (int[]) phone.get("openedBags");
    int[] order = (int[]) phone.get("bagOrder");
    int[] bags = {1, 2, 5, 4, 3, 6};
    for (int i = 0; i < 6; i++) assertEquals("greyed in the side column", order[bags[i]], openedBags[i]);
    // Slot 6 still holds -1, marking it as unused after six openings.
    assertEquals(-1, openedBags[6]);
    waitForOffer();
    // Integer division by 1000 and then multiplying by 1000 rounds the offer down to whole
    // thousands, as in 12345 becoming 12000.
    assertEquals((3418416 - opened) / 160 / 1000 * 1000, phone.num("offer"));

    phone.press(Phone.RIGHT_SOFT);
    assertEquals("No Deal plays on", 2, phone.num("subState"));
    assertEquals(1, phone.num("offerRound"));
    int[] screen = new int[1];
    // Reads one pixel of the painted frame at (260, 60) and compares it to the top-left pixel of
    // the strip image. The alpha byte is masked off on both sides.
    phone.paint(new ArrayList<>()).getRGB(screen, 0, 1, 260, 60, 1, 1);
    int[] strip = new int[1];
    Image.createImage("/instructions.png").getRGB(strip, 0, 1, 0, 0, 1, 1);
    assertEquals("the picks left are shown", strip[0] & 0xffffff, screen[0] & 0xffffff);
    for (int key : new int[] {Phone.RIGHT, Phone.RIGHT, Phone.DOWN, Phone.LEFT, Phone.LEFT}) {
      opened += open(key);
    }
    waitForOffer();
    // The second offer uses a divisor of 60 in place of 160, again rounded down to thousands.
    assertEquals("five more bags, then the second offer", (3418416 - opened) / 60 / 1000 * 1000, phone.num("offer"));

    phone.press(Phone.LEFT_SOFT);
    assertEquals("Deal shows the player's bag against the offer", 4, phone.num("subState"));
    // The deal screen counts frames, and Try again is pressed only after more than 30 of them.
    phone.waitFor("the deal shown", 10000, () -> phone.num("frameTick") > 30);
    phone.press(Phone.LEFT_SOFT);
    assertEquals("Try again", 2, phone.num("subState"));
    // Try again restores the first-pick state, the offer round and the empty side column.
    assertTrue(phone.flag("firstPick"));
    assertEquals(0, phone.num("offerRound"));
    assertEquals(-1, ((int[]) phone.get("openedBags"))[0]);
  }

  @Test
  public void overlapIsHalfOpenOnBothAxes() throws Exception {
    phone = new Phone();
    // The method is looked up on the canvas class and invoked with a null target, so it is static.
    // Arguments are two x, y, width, height rectangles.
    Method overlap = phone.canvas.getClass().getDeclaredMethod("rectsOverlap",
        int.class, int.class, int.class, int.class, int.class, int.class, int.class, int.class);
    overlap.setAccessible(true);
    assertEquals("inside", true, overlap.invoke(null, 0, 0, 60, 50, 10, 10, 30, 30));
    // The second rectangle spans x and y 0 to 10 inclusive, so it shares the single point (10, 10)
    // with the first and counts as overlapping.
    assertEquals("reaching in from above left", true, overlap.invoke(null, 10, 10, 30, 30, 0, 0, 11, 11));
    // A rectangle starting at x 60 against one of width 60 from 0 only touches, because the right
    // edge is exclusive.
    assertEquals("touching the right edge", false, overlap.invoke(null, 0, 0, 60, 50, 60, 10, 30, 30));
    assertEquals("touching the bottom edge", false, overlap.invoke(null, 0, 0, 60, 50, 10, 50, 30, 30));
    assertEquals("beside, though level", false, overlap.invoke(null, 0, 0, 60, 50, 100, 10, 30, 30));
    assertEquals("above, though in line", false, overlap.invoke(null, 0, 100, 60, 50, 10, 10, 30, 30));
  }
}
