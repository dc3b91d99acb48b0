package app.models;

/**
 * Covid-19 figures of one country. The counts are the feed's text and are parsed as long when shown.
 */
public final class CoronaStats {
    public String country, cases, deaths, active;

    public CoronaStats(String country, String cases, String deaths, String active) {
        this.country = country;
        this.cases = cases;
        this.deaths = deaths;
        this.active = active;
    }
}
