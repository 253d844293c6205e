package com.valvolia.ad;

/**
 * Held by the facade as a field only; it has no behaviour of its own.
 */
public class TipsAd {
}
