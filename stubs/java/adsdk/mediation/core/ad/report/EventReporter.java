/*
 * Stand-in for the ad aggregator's event report (adsdk.mediation.core.ad.report): who and where (channel,
 * user, placement) and the last event with its message.
 */
package adsdk.mediation.core.ad.report;

public class EventReporter {

    public String channel;
    public String userId;
    public String placement;
    public String placementName;
    public String event;
    public String message;

    public void report(String event, String message) {
        this.event = event;
        this.message = message;
    }

    @Override
    public String toString() {
        return channel + " " + placement + " " + event + " " + message;
    }
}
