/*
 * Boots MainMIDlet once in MicroEmulator's headless host, then drives its canvas by calling
 * keyPressed and paint directly. Painting goes into an off-screen image so that pixels can be read
 * back. Each test starts from the login screen with the first element selected, status 0, and an
 * empty ID and password, so the tests don't depend on their order. Checks compare colors at fixed
 * points, or compare ink patterns with text drawn in the renderer's font.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app in MicroEmulator's headless host and reads what its canvas paints.
 */
public class MainCanvasTest {

    /**
     * Colors expected at fixed points of the painted screens.
     */
    static private final int HIGHLIGHT = 0xed826e, ORANGE = 0xf6b336, GREEN = 0x7fe881;
    static private MainCanvas canvas;
    private Image image;
    private Graphics g;
    private int w, h;

    @BeforeClass
    public static void startApp() throws Exception {
        Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "MainMIDlet"});
        // Polls up to 100 times at 50 ms, about five seconds, for the display's current screen. If
        // it never appears, canvas stays null and every test fails in newImage.
        for (int i = 0; i < 100 && canvas == null; i++) {
            canvas = (MainCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
            Thread.sleep(50);
        }
    }

    @Before
    public void newImage() {
        w = canvas.getWidth();
        h = canvas.getHeight();
        image = Image.createImage(w, h);
        g = image.getGraphics();
        // These statics outlive each test because all tests share one canvas. roomName and
        // listScrollY are set by the tests that use them.
        MigScreenRenderer.mode = 0;
        MigScreenRenderer.selectedIndex = 1;
        AppState.connectionStatus = 0;
        MigScreenRenderer.userId = "";
        MigScreenRenderer.password = "";
    }

    private int rgb(int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so pixels compare equal to the 24-bit color constants.
        return pixel[0] & 0xffffff;
    }

    private int count(int color, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                if (rgb(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Whether the field whose text starts at y inks the same pixels as this text alone. */
    private boolean fieldShows(String text, int y) {
        Image expected = Image.createImage(w, h);
        Graphics e = expected.getGraphics();
        e.setColor(0);
        e.setFont(MigScreenRenderer.font);
        e.drawString(text, 13, y, Graphics.TOP | Graphics.LEFT);
        int[] want = new int[w - 23], have = new int[w - 23];
        // Only rows y+1 to y+14 and columns 11 to w-13 are compared, each pixel only as white or
        // not, so the field's fill color and frame outside that band don't matter.
        for (int row = y + 1; row < y + 15; row++) {
            expected.getRGB(want, 0, w - 23, 11, row, w - 23, 1);
            image.getRGB(have, 0, w - 23, 11, row, w - 23, 1);
            for (int i = 0; i < want.length; i++) {
                if (((want[i] & 0xffffff) == 0xffffff) != ((have[i] & 0xffffff) == 0xffffff)) {
                    return false;
                }
            }
        }
        return true;
    }

    private void type(String text) {
        for (int i = 0; i < text.length(); i++) {
            // A char becomes a positive key code, which keyPressed appends to the selected field.
            canvas.keyPressed(text.charAt(i));
        }
    }

    @Test
    public void typeLogInAndNameTheRoom() {
        type("u28");
        canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
        type("pw5");
        canvas.keyPressed(canvas.getKeyCode(Canvas.DOWN));
        assertEquals("u28", MigScreenRenderer.userId);
        assertEquals("pw5", MigScreenRenderer.password);
        canvas.paint(g);
        // The password field is expected to mask its three characters as three asterisks.
        assertTrue(fieldShows("***", 73));
        // Two Downs moved the selection from 1 to 3, the Login button, so FIRE switches to the
        // room screen with index 1.
        canvas.keyPressed(canvas.getKeyCode(Canvas.FIRE));
        assertEquals(1, MigScreenRenderer.mode);
        MigScreenRenderer.roomName = "";
        type("Hall");
        canvas.paint(g);
        assertTrue(fieldShows("Hall", 90));
    }

    @Test
    public void clearKeyStopsAtEmptyAndBackReturnsToLogin() {
        MigScreenRenderer.userId = "a";
        // The second clear hits an empty ID and must leave it empty rather than fail.
        canvas.keyPressed(-8);
        canvas.keyPressed(-8);
        assertEquals("", MigScreenRenderer.userId);
        MigScreenRenderer.mode = 1;
        canvas.keyPressed(-6);
        canvas.paint(g);
        // The orange at this point marks the login screen being painted again after Back.
        assertEquals(ORANGE, rgb(10, 37));
    }

    @Test
    public void loginScreenHighlightsSelectedElementAndShowsStatus() {
        int[] highlightY = {40, 80, 100, 128}; // ID field, password field, Login, Setup
        for (int selected = 1; selected <= 4; selected++) {
            MigScreenRenderer.selectedIndex = selected;
            canvas.paint(g);
            for (int i = 0; i < 4; i++) {
                // Exactly one of the four markers carries the highlight, the one at the selected
                // index.
                assertEquals(i + 1 == selected, rgb(8, highlightY[i]) == HIGHLIGHT);
            }
        }
        for (int status = 0; status <= 4; status++) {
            AppState.connectionStatus = status;
            canvas.paint(g);
            // Red status text is expected for statuses 0 through 3 and none for 4.
            assertEquals(status <= 3, count(0xff0000, 10, 150, w, 165) > 0);
        }
    }

    @Test
    public void roomScreenHighlightsSelectedElement() {
        MigScreenRenderer.mode = 1;
        canvas.paint(g);
        assertEquals(HIGHLIGHT, rgb(8, 95));
        assertNotEquals(HIGHLIGHT, rgb(8, 120));
        MigScreenRenderer.selectedIndex = 2;
        canvas.paint(g);
        assertNotEquals(HIGHLIGHT, rgb(8, 95));
        assertEquals(HIGHLIGHT, rgb(8, 120));
    }

    @Test
    public void softKeyBarSpansTheBottom() {
        canvas.paint(g);
        g.setColor(0xffffff);
        g.fillRect(0, 0, w, h);
        MigScreenRenderer.drawSoftKeys(g, w, h, "Back", "Ok");
        // Orange at rows h-2 and h-15 with white at h-16 means the bar fills exactly the last 15
        // rows over the white background from the fill above.
        assertEquals(ORANGE, rgb(w / 2, h - 2));
        assertEquals(ORANGE, rgb(w / 2, h - 15));
        assertEquals(0xffffff, rgb(w / 2, h - 16));
    }

    @Test
    public void optionButtonsStackUpwards() {
        canvas.paint(g);
        int fontHeight = MigScreenRenderer.font.getHeight();
        MigScreenRenderer.selectedIndex = 5;
        // The returned y is where the next button goes above this one; with a 14-pixel font the
        // call returns 100 - 14 - 6 = 80.
        assertEquals(100 - fontHeight - 6, MigScreenRenderer.drawOptionButton(g, "A", 10, 100, w, 5));
        assertEquals(ORANGE, rgb(11, 101));
        MigScreenRenderer.drawOptionButton(g, "B", 10, 60, w, 6);
        assertEquals(GREEN, rgb(10, 61));
    }

    @Test
    public void menuListScrollsToKeepSelectionOnScreen() {
        canvas.paint(g);
        int step = MigScreenRenderer.font.getHeight() + 3;
        String[] options = {"a", "b", "c"};
        int[] ids = {3, 2, 1};
        int[][] cases = { // y, items, selected, scroll change
            {h - 30, 3, 1, -step}, {h - 30, 1, 1, 0}, {-20, 3, 2, step}, {0, 3, 1, 0}};
        for (int[] c : cases) {
            // Reset for each case because drawMenuList changes the shared offset.
            AppState.listScrollY = 0;
            MigScreenRenderer.selectedIndex = c[2];
            MigScreenRenderer.drawMenuList(g, options, 10, c[0], w, c[1], c[1] == 1 ? new int[] {1} : ids);
            assertEquals(c[3], AppState.listScrollY);
        }
    }
}
