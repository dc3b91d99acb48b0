/*
 * Orders CurrencyItem objects by their Arabic name using String.compareTo, which compares UTF-16
 * character codes. A single shared instance is exposed, and passing anything other than a
 * CurrencyItem throws ClassCastException.
 */
package app.callbacks;

import com.welmera.dollarlebanon.CurrencyConverter;

import java.util.Comparator;

import app.models.CurrencyItem;

public final class CurrencyCodeComparator implements Comparator {
    public static final CurrencyCodeComparator instance = new CurrencyCodeComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        CurrencyItem currencyInfo1 = (CurrencyItem) obj;
        CurrencyItem currencyInfo2 = (CurrencyItem) obj2;
        int i = CurrencyConverter.NONE;
        return currencyInfo1.nameAr.compareTo(currencyInfo2.nameAr);
    }
}
