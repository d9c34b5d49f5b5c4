package app.util;

import config.ApiConfig;

import x1.g_2;
import x1.j_2;

public class RequestFactory {

  public static g_2 buildHostRequest(String url) {
      // Every request carries ApiConfig.host as Host and the same fixed Authorization value.
      return new g_2(url, new j_2.a_2().a("Host", ApiConfig.host).a("Authorization", "YOUR_AUTHORIZATION_TOKEN").c());

  }
}
