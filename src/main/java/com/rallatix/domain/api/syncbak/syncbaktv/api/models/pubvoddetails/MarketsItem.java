package com.rallatix.domain.api.syncbak.syncbaktv.api.models.pubvoddetails;

/**
 * One entry of the "markets" list of PubVodDetails. Nothing reads its fields, so Gson fills none.
 */
public class MarketsItem {
}
