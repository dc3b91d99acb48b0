package app.models;

/**
 * One row of the fuel prices screen. viewType picks the row: 1 a section title, 2 a local fuel
 * price (timestamp is its epoch milliseconds), any other value a world price. The other values are
 * those of FuelItem, plus the row id and the previous price.
 */
public final class PriceItem {
    public String id, title, titleAr, subtitle, subtitleAr, unit, unitAr, price, oldValue, change, image, timestamp;
    public int viewType;

    public PriceItem(String id, String title, String titleAr, String subtitle, String subtitleAr, String unit, String unitAr,
                     String price, String oldValue, String change, String image, String timestamp, int viewType) {
        this.id = id;
        this.title = title;
        this.titleAr = titleAr;
        this.subtitle = subtitle;
        this.subtitleAr = subtitleAr;
        this.unit = unit;
        this.unitAr = unitAr;
        this.price = price;
        this.oldValue = oldValue;
        this.change = change;
        this.image = image;
        this.timestamp = timestamp;
        this.viewType = viewType;
    }
}
