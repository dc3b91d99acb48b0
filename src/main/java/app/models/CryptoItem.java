package app.models;

/**
 * One coin of the crypto price list. id is its 1-based rank in the response; price and
 * changePercent are already formatted text.
 */
public final class CryptoItem {
    public int id;
    public String symbol, name, price, changePercent, imageUrl;

    public CryptoItem(int id, String symbol, String name, String price, String changePercent, String imageUrl) {
        this.id = id;
        this.symbol = symbol;
        this.name = name;
        this.price = price;
        this.changePercent = changePercent;
        this.imageUrl = imageUrl;
    }
}
