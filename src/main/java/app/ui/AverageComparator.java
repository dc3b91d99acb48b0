/*
 * Orders AppItem rows by their change text parsed as a float, ascending. Text that does not parse
 * throws NumberFormatException, which AppsResponseListener catches around its sort.
 */
package app.ui;

import app.models.AppItem;

import java.util.Comparator;

public final class AverageComparator implements Comparator {
    public static final AverageComparator INSTANCE = new AverageComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        AppItem appItem = (AppItem) obj;
        AppItem appItem2 = (AppItem) obj2;
        int index = AppsFragment.DEFAULT_INDEX;
        return Float.compare(Float.parseFloat(appItem.change), Float.parseFloat(appItem2.change));
    }
}
