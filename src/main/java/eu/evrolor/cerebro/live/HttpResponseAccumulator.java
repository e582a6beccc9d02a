/*
 * Collects a raw HTTP response that arrives split across several JSON messages and dispatches it
 * once the final part arrives. appendResponse concatenates each message's http_response field into
 * one buffer. On the end-of-message call it runs processResponse, which parses the status line and
 * the body and then calls onError, onSuccess or onFailure. The buffer is not cleared after
 * dispatch, so reset must run before the next response.
 */
package eu.evrolor.cerebro.live;

import org.json.JSONObject;

/**
 * HTTPレスポンスの蓄積、完了時の処理振り分けを行う。
 *
 */
public abstract class HttpResponseAccumulator {
    /**
     * Accumulates text across appendResponse calls until reset.
     */
    private String buffer = "";
    private int elapsedMillis = 0;

    private void processResponse(String http_response_data) {

        // An empty buffer, for example when no part carried http_response, is reported as
        // RES_EMPTY.
        if (http_response_data.isEmpty()) {

            onError(RtcCommandSender.CommandErrorCode.RES_EMPTY.code);
            return;
        }
        int statusCode = parseStatusCode(http_response_data);
        final String http_response = extractBody(http_response_data);


        // A null body means no blank line was found after the headers.
        if (http_response == null) {
            onError(RtcCommandSender.CommandErrorCode.GET_BODY_ERR.code);
            return;
        }
        // Only exactly 200 counts as success; any other code, including -1 from a failed parse,
        // goes to onFailure.
        if (statusCode == 200) {
            onSuccess(statusCode, http_response);
        } else {
            onFailure(statusCode, http_response);
        }
    }

    /**
     * タイムアウトを監視し、時間切れか否かを返す
     *
     * @return 時間切れの場合はtrueを返す
     */
    public boolean isTimedOut() {
        // Each call counts as one second, so the 60th call since reset reaches 60000 and returns
        // true.
        elapsedMillis += 1000;
        return elapsedMillis >= 1000 * 60;
    }

    /**
     * 受信バッファと経過時刻をリセットする
     */
    public void reset() {
        buffer = "";
        elapsedMillis = 0;
    }

    /**
     * HTTPレスポンスよりBODY情報の抽出を行う。
     *
     * @param rawData HTTPレスポンス
     * @return BODY情報
     */
    private String extractBody(String rawData) {
        rawData = rawData.trim();
        // With no separator, indexOf gives -1 and pos becomes 0. Trimming also removes a trailing
        // separator, so a response with headers only returns null.
        int pos = rawData.indexOf("\r\n\r\n") + 1;
        if (pos == 0)
            return null;

        try {
            return rawData.substring(pos);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 受信したデータをbufferに蓄積する
     *
     * @param json  受信したJSON
     * @param isEom 最終パケットの場合はtrueが指定され、蓄積したレスポンスを処理する
     */
    public void appendResponse(JSONObject json, boolean isEom) {
        if (isEom) {
            // A part without http_response appends nothing.
            buffer += json.optString("http_response", "");
            processResponse(buffer);
        } else {
            buffer += json.optString("http_response", "");
        }
    }


    /**
     * HTTPレスポンスよりステータスコードの解析を行う。
     *
     * @param rawData HTTPレスポンス
     * @return HTTPステータスコード
     */
    private int parseStatusCode(String rawData) {
        rawData = rawData.trim();
        // For example, in "HTTP/1.1 200 OK" the first space is at index 8, so pos is 9, endIndex
        // is 12 and the result is 200.
        int pos = rawData.indexOf(' ') + 1;
        if (pos == 0)
            return -1;

        int endIndex = pos + 3;
        // Clamping means a truncated line such as "HTTP/1.1 20" yields 20 instead of failing on
        // the substring.
        if (endIndex > rawData.length())
            endIndex = rawData.length();

        try {
            return Integer.parseInt(rawData.substring(pos, endIndex));
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 配信正常完了処理
     *
     * @param statusCode ステータスコード
     * @param response   レスポンスBODY
     */
    abstract public void onSuccess(int statusCode, String response);

    /**
     * 配信エラー完了処理
     *
     * @param statusCode ステータスコード
     * @param response   レスポンスBODY
     */
    abstract public void onFailure(int statusCode, String response);

    /**
     * 受信データ処理
     *
     * @param json  受信したJSON
     * @param isEom 最終パケットはtrueが指定される
     */
    abstract public void onData(JSONObject json, boolean isEom);

    /**
     * エラー発生時の処理
     *
     * @param errCode エラーコード
     */
    abstract public void onError(int errCode);
}
