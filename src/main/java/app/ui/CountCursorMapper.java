package app.ui;

public final class CountCursorMapper implements i3.q_2.a_2, f5.o_2.a_2 {
    public static final CountCursorMapper INSTANCE = new CountCursorMapper();

    /**
     * Request errors are ignored here; nothing is logged or shown.
     */
    @Override // i3.q_2.a_2
    public final void d(i3.u_2 apiError) {
        int index = AllNewsFragment.DEFAULT_INDEX;
    }

    @Override // f5.o_2.a_2
    public final Object a(Object obj) {
        android.database.Cursor cursor = (android.database.Cursor) obj;
        x4.b_2 logger = f5.o_2.x;
        // An empty cursor gives 0 rather than null, so the result is always a Long.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
    }
}
