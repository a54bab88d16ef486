package com.rallatix.domain.model

/**
 * One entry of the "markets" list of LiveTvDetails. Nothing reads its fields, so Gson fills none.
 */
class MarketX
