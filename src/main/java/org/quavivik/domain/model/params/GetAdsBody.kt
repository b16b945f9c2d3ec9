/*
 * Data class pairing a token with an AdPlacement, which gives it value equality and copy().
 */
package org.quavivik.domain.model.params

import org.quavivik.domain.model.AdPlacement

data class GetAdsBody(val token: String, val adPlacement: AdPlacement)
