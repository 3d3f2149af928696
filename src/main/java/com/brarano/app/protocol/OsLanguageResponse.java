/*
 * Reply of SuidQueryRequest; Gson fills the osLanguage string, which has only a getter.
 */
package com.brarano.app.protocol;

public class OsLanguageResponse extends BaseResponse {
    private static final long serialVersionUID = -3296640446897313781L;

    private String osLanguage;

    public String getOsLanguage() {
        return osLanguage;
    }

}
