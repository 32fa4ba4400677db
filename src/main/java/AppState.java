/**
 * State shared across the app's screens.
 */
public final class AppState {

    static public int connectionStatus = 0;
    static public int listScrollY = 0;
}
