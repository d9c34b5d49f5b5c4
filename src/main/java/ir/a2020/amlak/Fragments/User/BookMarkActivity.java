/*
 * Lists the signed-in user's bookmarked ads. Each time the screen resumes, a GET request for the
 * user id stored in prefs fetches a JSON array. The response rebuilds the shared adItems list that
 * the adapter shows, and then toggles an empty message. A tap on an item opens AdDetailsActivity
 * for that ad.
 */
package ir.a2020.amlak.Fragments.User;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.AdsAdapter;
import config.ApiConfig;
import ir.a2020.amlak.AdDetailsActivity;
import ir.a2020.amlak.App.AppController;
import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;
import model.AdItem;
import prefs.PrefsHelper;

/** The user's bookmarked ads; a tap opens the ad. */
public class BookMarkActivity extends AppCompatActivity implements AdsAdapter.OnAdClickListener {
    /**
     * Owned by this activity and shared with the adapter by reference; loadBookmarks edits it in
     * place and then notifies the adapter.
     */
    private final List<AdItem> adItems = new ArrayList<>();
    private AdsAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);
        Toolbar toolbar = findViewById(R.id.actBookMark_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        emptyText = findViewById(R.id.actBookMark_txtEmpty);
        RecyclerView list = findViewById(R.id.actBookMark_recycler);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The activity is passed both as context and as the click listener.
        adapter = new AdsAdapter(adItems, this, this);
        list.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a bookmark removed on the ad's page leaves the list.
        loadBookmarks();
    }

    private void loadBookmarks() {
        // The user id goes straight into the query string, e.g. BOOKMARKS_URL + "?user_id=42".
        String userId = PrefsHelper.getInstance("PowerPUserData").getString("UserId");
        JsonArrayRequest request = new JsonArrayRequest(Request.Method.GET, ApiConfig.BOOKMARKS_URL + "?user_id=" + userId, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Cleared before parsing so each reload replaces the list instead of
                        // appending to it.
                        adItems.clear();
                        // A JSONException on one entry ends the loop; ads parsed before it stay in
                        // the list and are still shown.
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject ad = response.getJSONObject(i);
                                String pictureUrl = "";
                                // An ad with null or empty Pictures gets an empty picture URL;
                                // otherwise only the first picture is used, prefixed with
                                // BASE_URL.
                                if (!ad.isNull("Pictures") && ad.getJSONArray("Pictures").length() > 0) {
                                    pictureUrl = ApiConfig.BASE_URL + ad.getJSONArray("Pictures").getJSONObject(0).getString("PictureUrl");
                                }
                                adItems.add(new AdItem(ad.getString("AdvertiseTitle"), pictureUrl,
                                        ad.getString("AdvertiseLimitedArea"), ad.getInt("AdvertiseId")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        emptyText.setVisibility(adItems.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the previous list stays on screen; the empty message appears only if
                // nothing had been loaded before.
                emptyText.setVisibility(adItems.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The default headers are copied into a new map so the bearer token can be added
                // to them.
                Map<String, String> headers = new HashMap<>(super.getHeaders());
                headers.put("Authorization", "Bearer ".concat(HomeActivity.accessToken));
                return headers;
            }
        };
        AppController.getInstance().addToRequestQueueWithTag(request, "api_GetBookmarks");
    }

    /**
     * The extras carry the ad's title and id, and passFrom names this screen as the caller.
     */
    @Override
    public void onAdClick(AdItem item) {
        Intent intent = new Intent(this, AdDetailsActivity.class);
        intent.putExtra("AdvertiseTitle", item.getTitle());
        intent.putExtra("AdvertiseId", item.getAdvertiseId());
        intent.putExtra("passFrom", "BookMarkActivity");
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen, returning to whatever opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
