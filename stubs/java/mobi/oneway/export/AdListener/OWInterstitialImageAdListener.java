/*
 * Stand-in for the OneWay ad SDK (mobi.oneway.export.AdListener): the listener of InterstitialImage ads; its callbacks are those of every full-screen ad.
 */
package mobi.oneway.export.AdListener;

public interface OWInterstitialImageAdListener extends OWFullScreenAdListener {
}
