package com.rallatix.utils

/**
 * Image type ids as the content service sends them in each image's type field. Station logos are
 * 1; the publisher banner (1018) and the page pill (1030) are used as plain literals.
 */
enum class ImageType(val typeId: Int) {
    STATION_LOGO(1),
    SHOW(1019),
    PUBLISHER_CARD(1020),
    VOD_ITEM(1021),
    MARQUEE_ZEAM(1022),
    CONTENT_PUBLISHER_MOBILE(1023),
    SBTV_POSTER(1024),
    SBTV_NEWPOSTER(1025),
    SBTV_SHOW_TITLE(1026),
    STATION_LOGO_NEW(1027),
    SYNCBAK_MEDIA(1028)
}
