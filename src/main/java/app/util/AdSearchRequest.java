/*
 * Volley request that may send a JSON object body and parses the reply body as a JSON array. The
 * body is decoded with the charset named in the response headers, falling back to UTF-8, and the
 * cache entry is derived from those headers. An unknown charset or malformed JSON becomes a
 * ParseError response instead of a thrown exception.
 */
package app.util;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;



import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSearchRequest extends JsonRequest<JSONArray> {

  public AdSearchRequest(int method, String url, JSONObject jsonRequest,
                         Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
    super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
  }

  @Override
  protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
    try {
      String jsonString = new String(response.data,
          HttpHeaderParser.parseCharset(response.headers, "utf-8"));
      return Response.success(new JSONArray(jsonString),
          HttpHeaderParser.parseCacheHeaders(response));
    } catch (UnsupportedEncodingException e) {
      return Response.error(new ParseError(e));
    } catch (JSONException je) {
      return Response.error(new ParseError(je));
    }
  }

}
