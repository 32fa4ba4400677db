/*
 * Each startApp call shows a newly built MainCanvas. Pausing and destroying do nothing beyond the
 * platform's defaults.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the app on its one canvas.
 */
public class MainMIDlet extends MIDlet {

    protected void startApp() {
        Display.getDisplay(this).setCurrent(new MainCanvas(this));
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
