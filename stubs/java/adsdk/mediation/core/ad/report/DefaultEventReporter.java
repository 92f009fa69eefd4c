/*
 * Stand-in for the ad aggregator's event report (adsdk.mediation.core.ad.report) of one ad unit and code.
 */
package adsdk.mediation.core.ad.report;

public class DefaultEventReporter extends EventReporter {

    public final String unitId;
    public final String codeId;

    public DefaultEventReporter(String unitId, String codeId) {
        this.unitId = unitId;
        this.codeId = codeId;
    }
}
