package com.rallatix.domain.api.syncbak.whitelabel.api;

/**
 * The whitelabel client's cookie jar: the content service client's, keyed by host and kept for the
 * life of the process.
 */
public class InMemoryCookieJar extends com.rallatix.domain.api.syncbak.syncbaktv.api.InMemoryCookieJar {
}
