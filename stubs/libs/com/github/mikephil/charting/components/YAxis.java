// Stand-in for MPAndroidChart (com.github.mikephil.charting.components.YAxis): a value axis at one side of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
