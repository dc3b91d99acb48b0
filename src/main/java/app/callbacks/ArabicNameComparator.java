/*
 * Orders FuelItem objects by their titleAr strings with String.compareTo, so sorting with the
 * shared instance arranges items by Arabic title, compared character code by character code.
 */
package app.callbacks;

import com.welmera.dollarlebanon.FuelOrGold;

import app.models.FuelItem;

import java.util.Comparator;

public final class ArabicNameComparator implements Comparator {
    public static final ArabicNameComparator instance = new ArabicNameComparator();
    @Override
    public final int compare(Object objA, Object objB) {
        FuelItem left = (FuelItem) objA;
        FuelItem right = (FuelItem) objB;
        int defaultFlags = FuelOrGold.NONE;
        return left.titleAr.compareTo(right.titleAr);
    }
}
