// Stand-in for the MagicFilter camera library (not served by any registry): the filter kinds.
package com.seu.magicfilter.filter.helper;

public enum MagicFilterType {
    NONE, AMARO, SUNSET, ROMANCE, WARM, NOSTALGIA, HUDSON, BRANNAN, TOASTER2, INKWELL,
    SKINWHITEN, BEAUTY, COVER
}
