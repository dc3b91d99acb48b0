package app.models;

/**
 * One exchange or money-transfer app with its dollar rates, one row of the "apps" table. All values
 * are kept as the server's text: change is the row's "average" (the rate change, also the sort
 * key), and lastUpdate and lastCheck are epoch milliseconds.
 */
public final class AppItem {
    public String name, image, buy, oldBuy, sell, oldSell, change, lastUpdate, lastCheck;

    public AppItem(String name, String image, String buy, String oldBuy, String sell, String oldSell,
                   String change, String lastUpdate, String lastCheck) {
        this.name = name;
        this.image = image;
        this.buy = buy;
        this.oldBuy = oldBuy;
        this.sell = sell;
        this.oldSell = oldSell;
        this.change = change;
        this.lastUpdate = lastUpdate;
        this.lastCheck = lastCheck;
    }
}
