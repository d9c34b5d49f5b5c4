package app.util;

import com.android.volley.i_2;

import java.io.UnsupportedEncodingException;

import l1.g_2;

import m1.m_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends m_2<JSONObject> {

  public JsonObjectRequest(int method, String url, JSONArray jsonRequest,
                           i_2.b_2<JSONObject> listener, i_2.a_2 errorListener) {
    // A null jsonRequest sends no body; the body is a JSONArray, but the response is parsed as a
    // JSONObject.
    super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
  }

  @Override
  protected i_2<JSONObject> V(l1.e_2 response) {
    // Decoding and parse failures are returned as an error result wrapping the exception, not
    // thrown.
    try {
      String jsonString = new String(response.b,
          m1.g_2.g(response.c, "utf-8"));
      return i_2.c(new JSONObject(jsonString),
          m1.g_2.e(response));
    } catch (UnsupportedEncodingException e) {
      return i_2.a(new g_2(e));
    } catch (JSONException je) {
      return i_2.a(new g_2(je));
    }
  }

}
