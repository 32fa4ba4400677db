/*
 * Paints a login screen and a room-joining screen onto a Java ME Graphics context, along with
 * helpers for the soft-key bar, buttons, text fields, option entries and a menu list. Screen state
 * lives in public static fields, and selectedIndex is compared against each control's order number
 * to pick the one that gets a highlight frame. Each screen method clears to white, sets the shared
 * font, draws the soft keys, then stacks controls vertically by feeding each helper's returned y
 * into the next. drawMenuList also reads the screen height from MainCanvas and adjusts
 * AppState.listScrollY.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MigScreenRenderer {

    /**
     * Shown under the STATUS heading on the room screen, inside the bordered box.
     */
    static public String statusText = "";

    static public String[] menuItems;

    /**
     * Order numbers on the login screen are 1 for the ID, 2 for the password, 3 for Login and 4
     * for Setup. On the room screen they are 1 for the room name and 2 for Join room.
     */
    static public int selectedIndex = 0;
    static public String userId = "";
    static public String password = "";
    static public String roomName = "UET";
    static public Image logoImage;
    static public int mode = 0;
    /**
     * Every font request in this class uses index 0 of each table, giving a plain, small, system
     * font.
     */
    static public final int[] fontStyles = new int[]{Font.STYLE_PLAIN, Font.STYLE_BOLD, Font.STYLE_ITALIC};
    static public final int[] fontSizes = new int[]{Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE};
    static public final int[] fontFaces = new int[]{Font.FACE_SYSTEM, Font.FACE_MONOSPACE, Font.FACE_PROPORTIONAL};
    /**
     * drawSoftKeys, drawOptionButton and drawMenuList use this without assigning it, so it must be
     * set before they run.
     */
    static public Font font;

    public static void drawLoginScreen(Graphics g, int width, int height) {

        int y = 0;
        int x = 10;

        // draw Background       
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, width, height);
        // Set before drawSoftKeys, which draws with this shared font.
        font = Font.getFont(fontFaces[0], fontStyles[0], fontSizes[0]);
        g.setFont(MigScreenRenderer.font);
        // draw soft keys
        drawSoftKeys(g, width, height, "Exit", "Select");
        try {
            // The image is reloaded on every paint. A failed load only prints a message, and
            // logoImage keeps its earlier value.
            logoImage = Image.createImage("/mig33.png");
        } catch (Exception e) {
            System.out.println("error");
        }
        // The logo is centred horizontally 30 px below mid-screen and drawn before the controls,
        // so they paint over it.
        g.drawImage(logoImage, width / 2, height / 2 + 30, Graphics.HCENTER | Graphics.VCENTER);
        // Starting at 20, the label sits at 20, the box at 37, and 56 is returned. The password
        // field then yields 92, plus 5 gives 97. Login occupies 97 and returns 125, where Setup
        // goes.
        y = drawTextField(g, userId, "Enter mig33 ID :", x, 20, width, 1);  //username       
        // One asterisk per character, so "abc" shows as "***".
        String maskedPassword = "";
        for (int i = 0; i < password.length(); i++) {
            maskedPassword += "*";
        }
        y = drawTextField(g, maskedPassword, "Password :", x, y, width, 2); //password
        y += 5;

        y = drawButton(g, x, y, "Login", 3);
        y = drawButton(g, x, y, "Setup", 4);

        g.setColor(255, 0, 0);
        // Messages use a fixed y of 150. A status outside 0 to 3 draws nothing.
        switch (AppState.connectionStatus) {
            case 0:
                g.drawString("Please wait..", 10, 150, Graphics.TOP | Graphics.LEFT);
                break;
            case 1:
                g.drawString("GO now!", 10, 150, Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.drawString("Software currently disabled!", 10, 150, Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                g.drawString("connection error!", 10, 150, Graphics.TOP | Graphics.LEFT);
                break;

        }



    }//end of draw login screen

    public static void drawRoomScreen(Graphics g, int width, int height) {

        int x = 10;
        int y = 10;

        font = Font.getFont(fontFaces[0], fontStyles[0], fontSizes[0]);
        g.setFont(MigScreenRenderer.font);

        // draw Background       
        g.setColor(255, 255, 255);  // sets background color to white      
        g.fillRect(0, 0, width, height);
        // draw soft keys
        drawSoftKeys(g, width, height, "Back", "Ok");      // draws soft key menu

        g.setColor(0, 0, 0);
        g.drawString(roomName, 13, 90, Graphics.TOP | Graphics.LEFT);


        g.setColor(255, 0, 0);  // sets color for status heading

        g.drawString("STATUS : ", x, y, Graphics.TOP | Graphics.LEFT);  // heading for status      
        y += 22;

        // At y 32 the text falls inside the border drawn from 30 to 70.
        g.drawString(statusText, 14, y, Graphics.TOP | Graphics.LEFT);  // status text

        g.setColor(0, 0, 0);           // border for status text
        g.drawRect(10, 10 + 20, width - 20, 40);

        // Return values are ignored here because positions are fixed: the label is at 73, the box
        // at 90, and the button at 115.
        drawTextField(g, roomName, "Enter room name :", x, 63 + 10, width, 1);

        drawButton(g, x, 105 + 10, "Join room", 2);

    }//end of draw room screen

    /**
     * The button is the text width plus 12 wide and the font height plus 6 tall. When selected, a
     * frame is drawn 2 px outside it. The next y is always 28 lower, whatever the font height.
     */
    private static int drawButton(Graphics g, int x, int y, String text, int order) {
        font = Font.getFont(fontFaces[0], fontStyles[0], fontSizes[0]);
        g.setFont(MigScreenRenderer.font);

        g.setColor(0x7fe881);  // button background
        g.fillRect(x, y, font.stringWidth(text) + 12, font.getHeight() + 6);

        g.setColor(0xf6b336);      // button frame     
        g.drawRect(x, y, font.stringWidth(text) + 12, font.getHeight() + 6);
        if (selectedIndex == order) {
            g.setColor(0xed826e);  // selection rectangle
            g.drawRect(x - 2, y - 2, font.stringWidth(text) + 16, font.getHeight() + 10);
        }



        g.setColor(0, 0, 0);  // text color
        g.drawString(text, x + 6, y + 3, Graphics.TOP | Graphics.LEFT);

        y += 28;
        return y;
    }

    /**
     * The label is drawn at y and the 15 px box 17 px below it, inset by x on both sides. The
     * returned y is 36 px lower. The highlight's fixed left edge of 8 sits 2 px outside the box
     * when x is 10.
     */
    private static int drawTextField(Graphics g, String text, String frameName, int x, int y, int width, int order) {
        g.setColor(0, 0, 0);  // sets color for frame name 
        g.drawString(frameName, x, y, Graphics.TOP | Graphics.LEFT);

        y = y + 17;
        g.setColor(0xf6b336);      // text field outer frame      
        g.drawRect(x, y, width - (x * 2), 15);
        g.setColor(0, 0, 0);  // sets color for text
        g.drawString(text, x + 3, y, Graphics.TOP | Graphics.LEFT);
        if (selectedIndex == order) {
            g.setColor(0xed826e);
            g.drawRect(8, y - 2, width - (x * 2) + 4, 19);
        }
        y += 19;
        return y;
    }

    //draw softkey menu

    public static void drawSoftKeys(Graphics g, int width, int height, String backKey, String selectKey) {

        g.setFont(MigScreenRenderer.font);
        // Rectangle    
        g.setColor(0xf6b336);
        // A 15 px bar along the bottom, with both labels drawn at its top edge.
        g.fillRect(0, height - 15, width, 15);
        // Two nested outlines frame the whole screen.
        g.drawRect(0, 0, width - 1, height);
        g.drawRect(1, 1, width - 3, height - 1);

        // Soft keys text 
        g.setColor(255, 255, 255);
        g.drawString(backKey, 5, height - 15, Graphics.TOP | Graphics.LEFT);
        g.drawString(selectKey, width - 5, height - 15, Graphics.TOP | Graphics.RIGHT);

    }

    /**
     * A selected entry is filled 1 px further right and 1 px wider. The returned y is one row
     * higher, so repeated calls stack entries upward.
     */
    public static int drawOptionButton(Graphics g, String text, int x, int y, int width, int order) {
        g.setFont(MigScreenRenderer.font);

        if (selectedIndex == order) {
            g.setColor(0xf6b336);  // selected option background
            g.fillRect(x + 1, y, (width / 3) + 25, font.getHeight() + 5);
        } else {
            g.setColor(0x7fe881);  // option background
            g.fillRect(x, y, (width / 3) + 24, font.getHeight() + 5);
        }
        g.setColor(0, 0, 0);  // text color
        g.drawString(text, x + 5, y + 2, Graphics.TOP | Graphics.LEFT);

        // options are laid out upwards
        y -= (font.getHeight() + 6);
        return y;
    }

    /**
     * Rows are drawn top-down, but row p is highlighted when selectedIndex equals
     * selectionArray[noOfElements - p - 1]. With 3 rows, row 0 matches selectionArray[2].
     */
    public static void drawMenuList(Graphics g, String[] options, int x, int y, int width, int noOfElements, int selectionArray[]) {

        for (int p = 0; p < noOfElements; p++) {
            g.setFont(font);
            if (selectedIndex == selectionArray[noOfElements - p - 1]) {
                g.setColor(246, 179, 54);
                g.fillRect(x, y, width - (x * 2), font.getHeight() + 2);

                // scroll the list so the selected item stays on screen
                if (((y + font.getHeight() + 2) > (MainCanvas.getScreenHeight() - 20)) && (p != (noOfElements - 1))) {
                    // The selected row ends below screen height minus 20 and is not the last row,
                    // so the scroll offset drops by one row pitch: font height plus 3.
                    AppState.listScrollY -= (font.getHeight() + 3);
                }
                // A selected row above y 20 that is not the first shifts the offset back by one
                // pitch.
                if (y < 20 && p != 0) {
                    AppState.listScrollY += (font.getHeight() + 3);

                }
            } else {
                g.setColor(127, 232, 129);
                g.fillRect(x, y, width - (x * 2), font.getHeight() + 2);
            }

            g.setColor(0, 0, 0);  // sets color for text
            g.drawString(options[p], x + 5, y + 2, Graphics.TOP | Graphics.LEFT);

            // The pitch is 1 px taller than the fill, leaving a gap between rows.
            y += font.getHeight() + 3;
        }
    }
}
