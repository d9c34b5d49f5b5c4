package app.util;

import com.android.volley.i_2;

import java.io.UnsupportedEncodingException;

import l1.g_2;

import m1.m_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdSearchRequest extends m_2<JSONArray> {

  public AdSearchRequest(int method, String url, JSONObject jsonRequest,
                         i_2.b_2<JSONArray> listener, i_2.a_2 errorListener) {
    // A null jsonRequest sends no body; the body is a JSONObject, but the response is parsed as a
    // JSONArray.
    super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
  }

  @Override
  protected i_2<JSONArray> V(l1.e_2 response) {
    // Decoding and parse failures are returned as an error result wrapping the exception, not
    // thrown.
    try {
      String jsonString = new String(response.b,
          m1.g_2.g(response.c, "utf-8"));
      return i_2.c(new JSONArray(jsonString),
          m1.g_2.e(response));
    } catch (UnsupportedEncodingException e) {
      return i_2.a(new g_2(e));
    } catch (JSONException je) {
      return i_2.a(new g_2(je));
    }
  }

}
