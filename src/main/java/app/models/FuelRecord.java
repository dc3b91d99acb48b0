package app.models;

/**
 * One row of the fuel price history table. type picks the row's style: 1 the header (the texts
 * are column titles), 2 the newest row, 3 and 4 the alternating rows, whose date is epoch
 * milliseconds.
 */
public final class FuelRecord {
    public String g95, g98, gas, diesel, date;
    public int type;

    public FuelRecord(String g95, String g98, String gas, String diesel, String date, int type) {
        this.g95 = g95;
        this.g98 = g98;
        this.gas = gas;
        this.diesel = diesel;
        this.date = date;
        this.type = type;
    }
}
