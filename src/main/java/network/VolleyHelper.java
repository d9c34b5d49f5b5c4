package network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The request queue of the new-ad upload: made once, from the first context it is given.
 */
public class VolleyHelper {
    private static VolleyHelper instance;
    private final RequestQueue requestQueue;

    public VolleyHelper(Context context) {
        // Only the first instance makes the queue. Later ones share it, and the context they are
        // given is not used.
        if (instance == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
            instance = this;
        } else {
            requestQueue = instance.requestQueue;
        }
    }

    /**
     * Null until the constructor has run once.
     */
    public static VolleyHelper getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }
}
