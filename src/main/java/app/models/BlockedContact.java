package app.models;

/**
 * One registered user, by phone number, as select_user.php lists them.
 */
public final class BlockedContact {
    public String phone;

    public BlockedContact(String phone) {
        this.phone = phone;
    }
}
