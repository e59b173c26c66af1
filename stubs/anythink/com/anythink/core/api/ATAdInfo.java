// Stand-in for the TopOn ad SDK (not the real SDK): the description of a shown or loaded ad.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo(placementId=" + placementId + ")";
    }
}
