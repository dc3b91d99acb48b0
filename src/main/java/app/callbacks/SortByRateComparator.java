/*
 * Orders currency items by their value field, in whatever order that field's compareTo defines. A
 * null value on the left item throws a NullPointerException; INSTANCE holds no state.
 */
package app.callbacks;

import java.util.Comparator;

public final class SortByRateComparator implements Comparator {
    public static final SortByRateComparator INSTANCE = new SortByRateComparator();

    @Override
    public int compare(Object object1, Object object2) {
        app.models.CurrencyItem item1 = (app.models.CurrencyItem) object1;
        app.models.CurrencyItem item2 = (app.models.CurrencyItem) object2;
        return item1.value.compareTo(item2.value);
    }
}
