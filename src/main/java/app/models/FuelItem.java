package app.models;

/**
 * One row of a price list (gold or fuel): English and Arabic titles, subtitles (the currency) and
 * units, the price, its change (the row's "average") and an image file name.
 */
public final class FuelItem {
    public String title, titleAr, subtitle, subtitleAr, unit, unitAr, price, change, image;

    public FuelItem(String title, String titleAr, String subtitle, String subtitleAr, String unit, String unitAr,
                    String price, String change, String image) {
        this.title = title;
        this.titleAr = titleAr;
        this.subtitle = subtitle;
        this.subtitleAr = subtitleAr;
        this.unit = unit;
        this.unitAr = unitAr;
        this.price = price;
        this.change = change;
        this.image = image;
    }
}
