/*
 * Checks the MIDlet's start-up path and menu screens through the Phone helper: the sound prompt,
 * menu cursor wrapping, Options, About, pausing to the in-game menu, and exit with its saved
 * record. State numbers seen here are 0 at start, 10 for the sound prompt, 4 for the menu, 5 in
 * play, 6 Options and 7 About. The exit test destroys its MIDlet itself and then opens another.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Start, the sound prompt and the main menu of the real MIDlet in MicroEmulator. */
public class MidletTest {
  private Phone phone;

  @After
  public void close() throws Exception {
    // The exit test ends with a new Phone whose MIDlet is current, while a destroyed MIDlet is no
    // longer current and is not closed twice.
    if (phone != null && MIDletBridge.getCurrentMIDlet() == phone.midlet) phone.close();
  }

  @Test
  public void startReachesSoundPromptAndYesTurnsSoundOnAndOpensMenu() throws Exception {
    phone = new Phone();
    assertEquals(0, phone.num("state"));
    phone.waitFor("sound prompt", 20000, () -> phone.num("state") == 10);
    phone.press(Phone.LEFT_SOFT);
    assertEquals(4, phone.num("state"));
    assertTrue(phone.flag("soundOn"));
    assertEquals(1, phone.num("menuCursor"));
  }

  @Test
  public void noLeavesSoundOffAndMenuWrapsOverItsItems() throws Exception {
    phone = new Phone().toMenu();
    assertEquals(4, phone.num("state"));
    assertFalse(phone.flag("soundOn"));
    phone.press(Phone.UP);
    assertEquals("up from Select Game wraps to Exit", 4, phone.num("menuCursor"));
    phone.press(Phone.DOWN);
    // Going down from Exit skips Resume, row 0, and lands on Select Game.
    assertEquals("down from Exit wraps past Resume", 1, phone.num("menuCursor"));
    phone.press(Phone.DOWN);
    assertEquals(2, phone.num("menuCursor"));
  }

  @Test
  public void optionsTogglesPlaySound() throws Exception {
    phone = new Phone().toMenu();
    phone.press(Phone.DOWN);
    phone.press(Phone.SELECT);
    assertEquals(6, phone.num("state"));
    phone.press(Phone.LEFT_SOFT);
    assertTrue(phone.flag("soundOn"));
    phone.press(Phone.LEFT_SOFT);
    assertFalse(phone.flag("soundOn"));
    phone.press(Phone.RIGHT_SOFT);
    assertEquals(4, phone.num("state"));
  }

  @Test
  public void aboutOpensAndBackReturns() throws Exception {
    phone = new Phone().toMenu();
    phone.press(Phone.DOWN);
    phone.press(Phone.DOWN);
    phone.press(Phone.SELECT);
    assertEquals(7, phone.num("state"));
    assertTrue((String) phone.get("aboutText"), ((String) phone.get("aboutText")).startsWith("Kiddos 4 in 1"));
    phone.press(Phone.RIGHT_SOFT);
    assertEquals(4, phone.num("state"));
  }

  @Test
  public void pausedGameResumesFromInGameMenu() throws Exception {
    phone = new Phone().toMenu().startGame(0);
    phone.waitFor("a fruit", 10000, () -> phone.fruit(0) != null);
    phone.press(Phone.RIGHT_SOFT);
    assertEquals(4, phone.num("state"));
    assertTrue(phone.flag("inGameMenu"));
    assertEquals("Resume", 0, phone.num("menuCursor"));
    // The menu is open over the game, so the fruit's y must stay unchanged through 500 ms of
    // waiting.
    int fallen = Phone.num(phone.fruit(0), "posY");
    Thread.sleep(500);
    assertEquals("the paused fruit does not fall", fallen, Phone.num(phone.fruit(0), "posY"));
    phone.press(Phone.UP);
    // The in-game menu includes Resume at row 0, and UP from it wraps to Exit at row 4.
    assertEquals("the in-game menu wraps from Resume to Exit", 4, phone.num("menuCursor"));
    phone.press(Phone.DOWN);
    assertEquals(0, phone.num("menuCursor"));
    phone.press(Phone.SELECT);
    assertEquals(5, phone.num("state"));
    assertEquals(2, phone.num("subState"));
    phone.waitFor("the fruit to fall on", 5000, () -> Phone.num(phone.fruit(0), "posY") > fallen);
  }

  @Test
  public void exitAfterAGameStartedSavesItAndDestroysTheMidlet() throws Exception {
    phone = new Phone().toMenu().startGame(0);
    phone.press(Phone.RIGHT_SOFT);
    phone.press(Phone.UP);
    assertEquals(4, phone.num("menuCursor"));
    // Only the key press is sent here. The MIDlet going away is then detected by polling the
    // current MIDlet rather than by the helper's sync.
    phone.display().keyPressed(Phone.SELECT);
    phone.waitFor("the MIDlet to be destroyed", 10000, () -> MIDletBridge.getCurrentMIDlet() != phone.midlet);
    assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
    RecordStore store = RecordStore.openRecordStore("gameRMS", false);
    assertEquals(1, store.getNumRecords());
    byte[] save = store.getRecord(1);
    // The record holds fields separated by '#' and is compared as text.
    assertEquals("level 1, sound off, in play", "1#0#2#", new String(save));
    store.closeRecordStore();
    phone = new Phone(); // its store is new: the phone's files keep the save between starts
    // The saved bytes are written into the new store before loadGame, a private method, is called
    // reflectively.
    RecordStore kept = RecordStore.openRecordStore("gameRMS", true);
    kept.addRecord(save, 0, save.length);
    kept.closeRecordStore();
    Method load = phone.canvas.getClass().getDeclaredMethod("loadGame");
    load.setAccessible(true);
    load.invoke(phone.canvas);
    assertEquals("the next start reads the save", 1, phone.num("gameLevel"));
  }
}
