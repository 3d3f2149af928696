/*
 * Reads the like and block flags of a relation from the reply's data object. Each flag counts as
 * set only when its string is exactly "1". A missing data object, or any other value such as "0"
 * or null, gives false.
 */
package com.brarano.app.protocol;

import java.io.Serializable;

public class LikeStatusResponse extends BaseResponse {

    private static final long serialVersionUID = 3898545171898244965L;
    private LikeStatus        data;

    public boolean isBlock() {
        if (data != null) {
            return "1".equals(data.isBlock);
        }

        return false;
    }

    public boolean isLiked() {
        if (data != null) {
            return "1".equals(data.isLike);
        }

        return false;
    }

    /**
     * Gson fills this from the data key. The field names must stay isLike and isBlock to match the
     * JSON keys.
     */
    private static class LikeStatus implements Serializable {

        private static final long serialVersionUID = -8736188876052118976L;

        public String             isLike;
        public String             isBlock;
    }
}
