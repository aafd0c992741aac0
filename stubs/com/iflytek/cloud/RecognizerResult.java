// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): one dictation result, as the JSON text the
// service sends ({"sn":..,"ls":..,"ws":[{"cw":[{"w":"word"}]}, ...]}).
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
