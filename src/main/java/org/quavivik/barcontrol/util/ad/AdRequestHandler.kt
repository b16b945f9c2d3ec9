package org.quavivik.barcontrol.util.ad

/**
 * Implemented by components that can be asked to request
 * a new ad when there may be unseen ads.
 */
interface AdRequestHandler {
    /**
     * Callers only signal the request; the method takes no arguments and returns nothing.
     */
    fun requestHasUnseenAds()
}
