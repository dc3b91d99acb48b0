// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.Legend): the colour key of the data sets, at the chart's bottom left.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
