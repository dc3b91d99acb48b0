package app.models;

/**
 * One currency and its rate. unit is the currency's symbol and change its "average" (percent);
 * the converter builds it with an empty change.
 */
public final class CurrencyItem {
    public String code, nameEn, nameAr, value, unit, change;

    public CurrencyItem(String code, String nameEn, String nameAr, String value, String unit, String change) {
        this.code = code;
        this.nameEn = nameEn;
        this.nameAr = nameAr;
        this.value = value;
        this.unit = unit;
        this.change = change;
    }
}
