/*
 * Wraps an image URL for Glide with a Host header from ApiConfig and a fixed Authorization header.
 */
package app.util;

import config.ApiConfig;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;

public class RequestFactory {

  public static GlideUrl buildHostRequest(String url) {
      return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Host", ApiConfig.host).addHeader("Authorization", "YOUR_AUTHORIZATION_TOKEN").build());

  }
}
