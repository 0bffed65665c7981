// Stand-in for the Batch SDK class com.batch.android.Offer, written from how VerticalMainActivity
// receives it (it reads nothing from it).
package com.batch.android;

/**
 * A redeemed offer. It carries nothing; a test may make one to call onRedeemAutomaticOffer.
 */
public class Offer {
}
