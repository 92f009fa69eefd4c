/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.AdListener.feed): the events of a shown feed ad.
 */
package mobi.oneway.export.AdListener.feed;

public interface OWFeedAdEventListener {
    void onExposured();

    void onClicked();
}
