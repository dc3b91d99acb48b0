package app.models;

/**
 * One registered user, by phone number, as select_user.php lists them.
 */
public final class ChatUser {
    public String phone;

    public ChatUser(String phone) {
        this.phone = phone;
    }
}
