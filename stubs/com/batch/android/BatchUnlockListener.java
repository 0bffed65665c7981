// Stand-in for the Batch SDK interface com.batch.android.BatchUnlockListener, written from how
// VerticalMainActivity implements it.
package com.batch.android;

/**
 * Told when an offer is redeemed. The stand-in Batch never redeems one.
 */
public interface BatchUnlockListener {
    void onRedeemAutomaticOffer(Offer offer);
}
