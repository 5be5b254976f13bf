/*
 * MIDlet entry point that builds the game canvas once in its constructor and makes it the current
 * display each time the platform calls startApp.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Project extends MIDlet {
    public Display display;
    public MainCanvas screen = null;

    public Project()
    {
        display = Display.getDisplay(this);
        screen = new MainCanvas(this);
    }

    public void startApp()
    {
        display.setCurrent(this.screen);
    }

    public void pauseApp()
    {
    }

    public void destroyApp(boolean unconditional)
    {
        notifyDestroyed();
    }

    public void exitMIDlet()
    {
        destroyApp(true);
        notifyDestroyed();
    }
}
