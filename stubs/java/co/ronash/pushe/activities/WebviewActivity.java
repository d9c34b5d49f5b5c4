// Stands in for the Pushe SDK's (co.ronash.pushe, not served) web view screen: shows the page a push names.
package co.ronash.pushe.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import co.ronash.pushe.Constants;

public class WebviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra(Constants.a("")));
        webView.loadUrl(getIntent().getStringExtra(Constants.a("")));
    }
}
