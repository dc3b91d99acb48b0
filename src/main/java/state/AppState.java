package state;

/**
 * State handed from the launch to the main screen: the "extra2" value of a notification's launch
 * extras. MainActivity opens OpenLink when it is "9" and then sets it back to "0".
 */
public final class AppState {
    public static String pendingAction = "0";
}
