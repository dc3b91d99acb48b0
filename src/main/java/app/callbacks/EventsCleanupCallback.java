package app.callbacks;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds a SQL string as its statement; the error callback only converts the error to a string.
 */
public final class EventsCleanupCallback implements i3.q_2.a_2, f5.o_2.a_2 {
    public final Object statement;

    public EventsCleanupCallback(Object obj) {
        statement = obj;
    }

    @Override
    public final void d(i3.u_2 subject) {
        subject.toString();
    }

    // Runs the given statement, then drops events that failed too often.
    @Override
    public final Object a(Object param) {
        String pStatement = (String) statement;
        SQLiteDatabase input = (SQLiteDatabase) param;
        input.compileStatement(pStatement).execute();
        // The cutoff is inclusive: num_attempts 15 is kept, 16 or more is removed.
        input.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }
}
