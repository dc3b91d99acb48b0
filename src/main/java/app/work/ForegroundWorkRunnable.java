/*
 * Looks up one work entry by id through the work database's DAO. If the entry should be tracked,
 * it puts the entry into the foreground processor's z under its id, adds it to A and passes A to
 * B.b.
 */
package app.work;

import androidx.work.impl.WorkDatabase;

import workmodel.WorkEntry;
import workmodel.WorkEntryDao;
import workmodel.WorkEntryDaoImpl;

public final class ForegroundWorkRunnable implements Runnable {
    public final androidx.work.impl.foreground.a_2 foregroundProcessor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    @Override
    public void run() {
        WorkEntryDao workEntryDao = this.workDatabase.p();
        WorkEntry workSpec = ((WorkEntryDaoImpl) workEntryDao).findById(this.workSpecId);
        // An entry that is missing, or whose shouldTrack returns false, is ignored. The put, the
        // add and the B.b call share one synchronized block on w, so other code locking on w
        // cannot run between them.
        if (workSpec != null && workSpec.shouldTrack()) {
            synchronized (this.foregroundProcessor.w) {
                this.foregroundProcessor.z.put(this.workSpecId, workSpec);
                this.foregroundProcessor.A.add(workSpec);
                androidx.work.impl.foreground.a_2 processor = this.foregroundProcessor;
                processor.B.b(processor.A);
            }
        }
    }

    public ForegroundWorkRunnable(androidx.work.impl.foreground.a_2 dispatcher, WorkDatabase workDatabase2, String str) {
        this.foregroundProcessor = dispatcher;
        this.workDatabase = workDatabase2;
        this.workSpecId = str;
    }
}
