import java.awt.Graphics2D;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.j2se.J2SEDisplayGraphics;
import org.microemu.device.j2se.J2SEMutableImage;

/** Starts the Kiddos MIDlet in MicroEmulator's Headless host and works it as the host does. */
final class Phone {
  /**
   * Key codes as the host sends them: negative codes for the soft keys, the arrows and select.
   */
  static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5;

  final Object midlet;
  final Object canvas;

  Phone() throws Exception {
    // The 400x240 screen matches paint's image and the touch points the tests use.
    Headless.main(new String[] {"--resizableDevice", "400", "240", "Project"});
    midlet = MIDletBridge.getCurrentMIDlet();
    // The MIDlet must expose its canvas as a public field named screen.
    canvas = midlet.getClass().getField("screen").get(midlet);
  }

  /** Ends the MIDlet as the host does, which stops its game thread. */
  void close() throws Exception {
    MIDletBridge.getMIDletAccess((MIDlet) midlet).destroyApp(true);
  }

  DisplayAccess display() {
    return MIDletBridge.getMIDletAccess((MIDlet) midlet).getDisplayAccess();
  }

  /** Waits until the host has handled every event sent so far. */
  void sync() throws InterruptedException {
    CountDownLatch done = new CountDownLatch(1);
    // callSerially runs after the events queued before it, so the latch counts down only once they
    // are handled.
    display().getDisplay().callSerially(done::countDown);
    if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("host event queue stuck");
  }

  void press(int key) throws InterruptedException {
    display().keyPressed(key);
    display().keyReleased(key);
    sync();
  }

  void hold(int key) throws InterruptedException {
    display().keyPressed(key);
    sync();
  }

  void release(int key) throws InterruptedException {
    display().keyReleased(key);
    sync();
  }

  void touch(int x, int y) throws InterruptedException {
    display().pointerPressed(x, y);
    display().pointerReleased(x, y);
    sync();
  }

  /** Paints one frame on the host's event thread, as the host does; the texts it draws go to texts. */
  J2SEMutableImage paint(List<String> texts) throws Exception {
    J2SEMutableImage image = new J2SEMutableImage(400, 240);
    Graphics2D screen = (Graphics2D) image.getImage().getGraphics();
    screen.setClip(0, 0, 400, 240);
    // Each drawString call is recorded and still drawn.
    Graphics g = new J2SEDisplayGraphics(screen, image) {
      @Override
      public void drawString(String text, int x, int y, int anchor) {
        texts.add(text);
        super.drawString(text, x, y, anchor);
      }
    };
    // An exception on the event thread is carried back here and rethrown.
    Exception[] failed = {null};
    display().getDisplay().callSerially(() -> {
      try {
        canvas.getClass().getMethod("paint", Graphics.class).invoke(canvas, g);
      } catch (Exception e) {
        failed[0] = e;
      }
    });
    // The paint is queued behind earlier events; sync waits until it has run.
    sync();
    if (failed[0] != null) throw failed[0];
    return image;
  }

  Object get(String name) throws Exception {
    Field field = canvas.getClass().getField(name);
    return field.get(canvas);
  }

  int num(String name) throws Exception {
    // Any numeric field reads as an int. getField finds public fields only.
    return ((Number) get(name)).intValue();
  }

  boolean flag(String name) throws Exception {
    return (Boolean) get(name);
  }

  void set(String name, Object value) throws Exception {
    canvas.getClass().getField(name).set(canvas, value);
  }

  static int num(Object object, String name) throws Exception {
    return ((Number) object.getClass().getField(name).get(object)).intValue();
  }

  /** The fruit in slot i of Fruit Catcher, or null. */
  Object fruit(int i) throws Exception {
    return ((Object[]) get("eggObjects"))[i];
  }

  interface Check {
    boolean holds() throws Exception;
  }

  /** Polls while the game's own thread runs frames, until the check holds. */
  void waitFor(String what, long millis, Check check) throws Exception {
    long end = System.currentTimeMillis() + millis;
    // Polls every 20 ms on this thread while the game's thread changes the fields.
    while (!check.holds()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
      Thread.sleep(20);
    }
  }

  /** From start through logo and title to the "Enable Sound ?" prompt, answered No, to the menu. */
  Phone toMenu() throws Exception {
    // 20 s covers the logo and title screens.
    waitFor("sound prompt", 20000, () -> num("state") == 10);
    // Right soft answers No, so sound stays off.
    press(RIGHT_SOFT);
    return this;
  }

  /** Select Game, the game's row (0 Fruit Catcher, 1 Fly Away, 2 Space Survival, 3 Big Deal), its instructions, play. */
  Phone startGame(int game) throws Exception {
    press(SELECT);
    for (int i = 0; i < game; i++) press(DOWN);
    // The first SELECT opens the instructions and the second starts play. State 5 with subState 2
    // means a game is running.
    press(SELECT);
    press(SELECT);
    if (num("state") != 5 || num("subState") != 2) throw new AssertionError("game " + game + " did not start");
    return this;
  }
}
