/*
 * Orders currency items by English name using String.compareTo, which compares UTF-16 code units,
 * so uppercase letters sort before lowercase. The shared INSTANCE holds no state.
 */
package app.callbacks;

import java.util.Comparator;

public final class SortByNameComparator implements Comparator {
    public static final SortByNameComparator INSTANCE = new SortByNameComparator();

    @Override
    public int compare(Object object1, Object object2) {
        app.models.CurrencyItem item1 = (app.models.CurrencyItem) object1;
        app.models.CurrencyItem item2 = (app.models.CurrencyItem) object2;
        return item1.nameEn.compareTo(item2.nameEn);
    }
}
