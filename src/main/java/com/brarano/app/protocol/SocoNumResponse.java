/*
 * Envelope with one extra string, socoNum, read from the JSON key of the same name.
 */
package com.brarano.app.protocol;

import com.google.gson.annotations.SerializedName;

public class SocoNumResponse extends BaseResponse {

    private static final long serialVersionUID = 3233660014241810450L;

    @SerializedName("socoNum")
    private String socoNum;

    public String getSocoNum() {
        return socoNum;
    }

    public void setSocoNum(String socoNum) {
        this.socoNum = socoNum;
    }

}
