import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * Full-screen canvas that draws the screen MigScreenRenderer.mode picks: 0 login, 1 room.
 */
public class MainCanvas extends Canvas {

    static private MainCanvas current;
    private final MainMIDlet midlet;

    public MainCanvas(MainMIDlet midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        current = this;
    }

    public static int getScreenHeight() {
        return current.getHeight();
    }

    protected void paint(Graphics g) {
        if (MigScreenRenderer.mode == 0) {
            MigScreenRenderer.drawLoginScreen(g, getWidth(), getHeight());
        } else if (MigScreenRenderer.mode == 1) {
            MigScreenRenderer.drawRoomScreen(g, getWidth(), getHeight());
        }
    }
}
