/*
 * Immutable pair of texts that one history row shows: coin and type.
 */
package app.data.helper;

public class HistoryItem {
    public final String coin;
    public final String type;

    public HistoryItem(String coin, String type) {
        this.coin = coin;
        this.type = type;
    }
}
