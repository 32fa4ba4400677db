/*
 * Turns key presses into edits of the text fields and into screen and selection changes held in
 * MigScreenRenderer's static fields, then repaints. paint draws whichever screen
 * MigScreenRenderer.mode picks. Because all screen state lives in those statics, the canvas keeps
 * only its MIDlet, used to exit, and a static reference to the newest instance for
 * getScreenHeight.
 */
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

    /**
     * Reads the most recently constructed canvas, so a MainCanvas must already exist when this is
     * called.
     */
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

    protected void keyPressed(int keyCode) {
        int mode = MigScreenRenderer.mode;
        int selected = MigScreenRenderer.selectedIndex;
        // Positive codes are typed characters and -8 clears. They edit only while a text field is
        // selected; room index 2 and login indexes 3 and 4 fall through to the other keys.
        if ((selected == 1 || (mode == 0 && selected == 2)) && (keyCode > 0 || keyCode == -8)) {
            // login: 1 ID, 2 password; room: 1 room name
            String text = selected == 2 ? MigScreenRenderer.password : mode == 0 ? MigScreenRenderer.userId : MigScreenRenderer.roomName;
            if (keyCode > 0) {
                text += (char) keyCode;
            } else if (text.length() > 0) {
                // Clear on an empty field leaves it empty.
                text = text.substring(0, text.length() - 1);
            }
            if (selected == 2) {
                MigScreenRenderer.password = text;
            } else if (mode == 0) {
                MigScreenRenderer.userId = text;
            } else {
                MigScreenRenderer.roomName = text;
            }
        } else if (keyCode == -6) {  // left soft key: Exit on login, Back on room
            if (mode == 0) {
                midlet.notifyDestroyed();
            } else {
                MigScreenRenderer.mode = 0;
            }
        } else if (keyCode == -7 || getGameAction(keyCode) == FIRE) {
            if (mode == 0 && selected == 3) {  // Login
                MigScreenRenderer.mode = 1;
                MigScreenRenderer.selectedIndex = 1;
            }
        } else if (getGameAction(keyCode) == UP) {
            MigScreenRenderer.selectedIndex = Math.max(1, selected - 1);
        } else if (getGameAction(keyCode) == DOWN) {
            // Login has four selectable elements and the room screen two, so Down at login index 4
            // stays at 4.
            MigScreenRenderer.selectedIndex = Math.min(mode == 0 ? 4 : 2, selected + 1);
        }
        repaint();
    }
}
