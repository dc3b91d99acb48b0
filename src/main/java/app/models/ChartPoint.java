package app.models;

/**
 * One point of the dollar chart: the rate, the day's highest and lowest rates (0 for intraday
 * points) and the label shown under it.
 */
public final class ChartPoint {
    public float value, valueMax, valueMin;
    public String label;

    public ChartPoint(float value, float valueMax, float valueMin, String label) {
        this.value = value;
        this.valueMax = valueMax;
        this.valueMin = valueMin;
        this.label = label;
    }
}
