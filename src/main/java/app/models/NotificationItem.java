package app.models;

/**
 * One message sent to the signed-in user. alertId is the row id used to delete it, reportedPhone
 * the phone it concerns and time its epoch milliseconds.
 */
public final class NotificationItem {
    public String alertId, reportedPhone, description, time;

    public NotificationItem(String alertId, String reportedPhone, String description, String time) {
        this.alertId = alertId;
        this.reportedPhone = reportedPhone;
        this.description = description;
        this.time = time;
    }
}
