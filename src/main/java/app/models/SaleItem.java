package app.models;

/**
 * One dollar offer of the market. type "Buy" is a buy offer, anything else a sale; price is the
 * offered rate, country the region and time the epoch milliseconds of its last update.
 */
public final class SaleItem {
    public String id, amount, price, notes, type, country, phone, time;

    public SaleItem(String id, String amount, String price, String notes, String type, String country, String phone, String time) {
        this.id = id;
        this.amount = amount;
        this.price = price;
        this.notes = notes;
        this.type = type;
        this.country = country;
        this.phone = phone;
        this.time = time;
    }
}
