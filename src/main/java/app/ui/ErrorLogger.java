package app.ui;

public final class ErrorLogger implements i3.q_2.a_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    /**
     * Request errors are dropped; nothing is logged or shown.
     */
    @Override // i3.q_2.a_2
    public final void d(i3.u_2 apiError) {
        int index = AllNewsFragment2.DEFAULT_INDEX;
    }
}
