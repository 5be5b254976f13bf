/*
 * Sends pointer events and a display switch through the Phone helper. A tap must act like the key
 * for its screen region, and a held touch on the right must move the jar until released. Replacing
 * the canvas with another Displayable must open the in-game menu with Resume selected, and
 * resuming must let the clock run on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Test;

/** Touch presses and the phone hiding the MIDlet, sent as the host sends them. */
public class TouchTest {
  private Phone phone;

  @After
  public void close() throws Exception {
    if (phone != null) phone.close();
  }

  @Test
  public void touchesActAsKeys() throws Exception {
    phone = new Phone();
    phone.waitFor("sound prompt", 20000, () -> phone.num("state") == 10);
    // On the 400 by 240 screen a tap at bottom left acts as the left soft key.
    phone.touch(10, 230);
    assertEquals("bottom left answers Yes", 4, phone.num("state"));
    assertTrue(phone.flag("soundOn"));
    phone.touch(200, 120);
    assertEquals("the centre opens Select Game", 3, phone.num("state"));
    phone.touch(200, 120);
    phone.touch(10, 230);
    assertEquals("Fruit Catcher", 2, phone.num("subState"));
    // The pointer is pressed without a release so the touch stays held while the jar moves.
    phone.display().pointerPressed(385, 120);
    phone.sync();
    phone.waitFor("the jar to move right", 5000, () -> phone.num("basketX") > 200);
    phone.display().pointerReleased(385, 120);
    phone.sync();
    int x = phone.num("basketX");
    // After release the jar's x must stay the same for 300 ms.
    Thread.sleep(300);
    assertEquals("letting go stops it", x, phone.num("basketX"));
  }

  @Test
  public void hidingTheMidletPausesTheGame() throws Exception {
    phone = new Phone().toMenu().startGame(2);
    Displayable game = phone.display().getCurrent();
    // Making a Form current hides the game canvas, as an incoming call would.
    phone.display().setCurrent(new Form("Incoming call"));
    phone.sync();
    assertEquals(4, phone.num("state"));
    assertTrue(phone.flag("inGameMenu"));
    assertEquals("Resume", 0, phone.num("menuCursor"));
    // The game canvas is made current again before Resume is selected.
    phone.display().setCurrent(game);
    phone.press(Phone.SELECT);
    assertEquals(5, phone.num("state"));
    assertEquals(2, phone.num("subState"));
    int time = phone.num("score");
    phone.waitFor("the clock to run on", 5000, () -> phone.num("score") > time);
  }
}
