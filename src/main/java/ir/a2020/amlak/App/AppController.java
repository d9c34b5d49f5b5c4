/*
 * Acts as the process-wide Application: onCreate publishes the instance through a static field and
 * initializes Logger, so getInstance returns null before onCreate has run. Volley requests all go
 * through one queue, built lazily from the application context, and each request is tagged before
 * it is added.
 */
package ir.a2020.amlak.App;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import logging.Logger;

public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();
    private static AppController instance;
    private RequestQueue requestQueue;

    public static synchronized AppController getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        this.getRequestQueue().add(request);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so installing MultiDex here makes classes in
        // secondary dex files loadable by the time onCreate starts.
        MultiDex.install(this);

    }

    public <T> void addToRequestQueueWithTag(Request<T> request,
                                             String tag) {
        // TextUtils.isEmpty treats null and "" alike, so either falls back to TAG; for example,
        // tag "search" is kept and null becomes the class's simple name.
        request.setTag(TextUtils.isEmpty(tag) ? TAG
                : tag);
        this.getRequestQueue().add(request);
    }

    public RequestQueue getRequestQueue() {
        if (this.requestQueue == null) {
            this.requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        }
        return this.requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        Logger.init(this);
    }
}
