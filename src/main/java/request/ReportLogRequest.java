package request;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Posts a client error report (a JSON object) and reads the server's JSON object answer.
 */
public class ReportLogRequest extends JsonObjectRequest {

    public ReportLogRequest(int method, String url, JSONObject jsonRequest,
                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The caller picks the method. The JSON body goes with Volley's JSON content type, and a
        // non-object answer fails as a parse error.
        super(method, url, jsonRequest, listener, errorListener);
    }
}
