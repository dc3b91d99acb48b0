package settings;

/**
 * App-wide display settings read by the lists.
 */
public final class AppSettings {

    /**
     * When true, the currency list shows its values in dollars ("1.5 $") in place of the code and
     * symbol. Off unless something turns it on.
     */
    public static boolean useUsd;
}
