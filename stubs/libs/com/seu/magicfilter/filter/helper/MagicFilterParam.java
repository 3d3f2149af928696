// Stand-in for the MagicFilter camera library (not served by any registry): the GPU class that
// filter choices depend on (2 is a strong GPU; the stand-in renders nothing, so it reports 0).
package com.seu.magicfilter.filter.helper;

public class MagicFilterParam {
    public static int GPUPower = 0;
}
