package app.models;

/**
 * One chat row. viewType 2 is a message; any other type is a date header, which uses only date.
 * time is the message's epoch milliseconds and date its day text (DateHelper.dayMonthYear).
 */
public final class ChatItem {
    public String phone, message, chatId;
    public Long time;
    public String date;
    public int viewType;

    public ChatItem(String phone, String message, String chatId, Long time, String date, int viewType) {
        this.phone = phone;
        this.message = message;
        this.chatId = chatId;
        this.time = time;
        this.date = date;
        this.viewType = viewType;
    }
}
