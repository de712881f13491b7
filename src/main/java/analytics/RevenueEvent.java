/*
 * Immutable value object for one paid impression: the amount with its currency and precision, and
 * the ad unit, network, format and placement it came from. Every field is final and set once in
 * the constructor.
 */
package analytics;

/**
 * One paid ad impression as the revenue listeners see it.
 */
public final class RevenueEvent {
    public final double value;
    public final String currency;
    public final int precision;
    public final String adUnitId;
    public final String network;
    public final String format;
    public final String placement;

    public RevenueEvent(double value, String currency, int precision, String adUnitId, String network, String format, String placement) {
        this.value = value;
        this.currency = currency;
        this.precision = precision;
        this.adUnitId = adUnitId;
        this.network = network;
        this.format = format;
        this.placement = placement;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order; a null string field appears as the word null.
        return "RevenueEvent{value=" + value + ", currency=" + currency + ", precision=" + precision + ", adUnitId=" + adUnitId
                + ", network=" + network + ", format=" + format + ", placement=" + placement + "}";
    }
}
