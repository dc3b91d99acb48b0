/*
 * Schedules and cancels exact wake-up alarms for work items, each item identified by an integer id
 * kept in the work database. scheduleWorkAlarm reuses a stored id, cancelling the old alarm before
 * setting the new one. Otherwise it draws the next id from a persisted counter under a class-wide
 * lock and records that id for the item. Cancel and set both build the service intent for the item
 * with the id as request code.
 */
package work.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.work.impl.WorkDatabase;

import work.ids.IdAllocator;
import work.log.WorkLog;
import work.runtime.WorkRuntime;
import work.store.AlarmIdEntry;
import work.store.AlarmIdStore;
import work.store.LongPreference;
import work.store.PreferenceStore;

public final class AlarmScheduler {
    public static final String TAG = WorkLog.tag("Alarms");

    public static void cancelAlarm(Context context, String workSpecId, int alarmId) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE makes getService return null when no matching pending intent exists, so
        // nothing is cancelled for an alarm that was never set, and FLAG_IMMUTABLE is added only
        // from API 23.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_NO_CREATE
                : PendingIntent.FLAG_NO_CREATE;
        PendingIntent intent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId), flags);
        if (intent != null && alarmManager != null) {
            WorkLog.get().debug(TAG, String.format("Cancelling existing alarm with (workSpecId, systemId) (%s, %s)",
                    workSpecId, alarmId));
            alarmManager.cancel(intent);
        }
    }

    public static void setExactAlarm(Context context, String workSpecId, int alarmId, long triggerAt) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // FLAG_UPDATE_CURRENT reuses an existing pending intent with the same id and replaces its
        // extras instead of creating a second one.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent intent = PendingIntent.getService(context, alarmId,
                androidx.work.impl.background.systemalarm.a_2.c(context, workSpecId), flags);
        if (alarmManager != null) {
            // RTC_WAKEUP reads triggerAt as wall-clock milliseconds and wakes the device when it
            // fires.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAt, intent);
        }
    }

    public static void scheduleWorkAlarm(Context context, WorkRuntime workManager, String workSpecId, long triggerAt) {
        WorkDatabase db = workManager.database;
        AlarmIdStore preferenceDao = (AlarmIdStore) db.m();
        AlarmIdEntry systemIdInfo = preferenceDao.find(workSpecId);
        if (systemIdInfo != null) {
            cancelAlarm(context, workSpecId, systemIdInfo.systemId);
            setExactAlarm(context, workSpecId, systemIdInfo.systemId, triggerAt);
        } else {
            int alarmId;
            // The lock on the id class keeps two callers in this process from reading the same
            // counter value and so sharing an id.
            synchronized (IdAllocator.class) {
                db.c();
                try {
                    PreferenceStore keyValueDao = (PreferenceStore) db.l();
                    Long result = keyValueDao.getLong("next_alarm_manager_id");
                    alarmId = result != null ? result.intValue() : 0;
                    // The counter wraps, so after Integer.MAX_VALUE the stored next id is 0, and a
                    // missing counter starts at 0, making the first id 0 and storing 1.
                    int nextAlarmId = alarmId != Integer.MAX_VALUE ? alarmId + 1 : 0;
                    keyValueDao.insert(new LongPreference("next_alarm_manager_id", nextAlarmId));
                    db.j();
                } finally {
                    db.g();
                }
            }
            // The id is recorded for the item after the counter has advanced, so a later call for
            // the same item finds it and takes the reuse branch.
            preferenceDao.insert(new AlarmIdEntry(workSpecId, alarmId));
            setExactAlarm(context, workSpecId, alarmId, triggerAt);
        }
    }
}
