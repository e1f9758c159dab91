/*
 * Names the three ad kinds that request and show calls branch on.
 */
package com.braledor.ads;

public enum AdType {
    AD_MOB_BANNER, AD_MOB_INTERSTITIAL, CUSTOM
}
