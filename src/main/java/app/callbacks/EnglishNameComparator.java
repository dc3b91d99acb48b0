/*
 * Orders FuelItem objects by their title strings with String.compareTo, so sorting with the shared
 * instance arranges items by English title, case-sensitively and by character code.
 */
package app.callbacks;

import com.welmera.dollarlebanon.FuelOrGold;

import app.models.FuelItem;

import java.util.Comparator;

public final class EnglishNameComparator implements Comparator {
    public static final EnglishNameComparator instance = new EnglishNameComparator();
    @Override
    public final int compare(Object objA, Object objB) {
        FuelItem left = (FuelItem) objA;
        FuelItem right = (FuelItem) objB;
        int defaultFlags = FuelOrGold.NONE;
        return left.title.compareTo(right.title);
    }
}
