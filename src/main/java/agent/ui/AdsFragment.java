/*
 * Shows a swipe-refreshable list of ads in a RecyclerView and opens a details screen when one is
 * tapped. onCreateView finds the views, wires the refresh listener and builds the adapter over the
 * shared ads list. displayAds then parses a JSON array, appends one AdItem per element and redraws
 * the list once. A refresh resets the paging fields and rebuilds the adapter over the same list.
 */
package agent.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.banner.HomeListAdapter;
import config.ApiConfig;
import ir.a2020.amlak.AdDetailsActivity;
import ir.a2020.amlak.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AdItem;

public class AdsFragment extends Fragment implements HomeListAdapter.OnItemClickListener{

	private View rootView;
	private HomeListAdapter adapter;
	private Context context;

	SwipeRefreshLayout refreshLayout;

	private boolean refreshing;

	private RecyclerView recyclerView;

	/**
	 * The same list object is passed to every new adapter. displayAds appends to it before
	 * notifying the adapter, and nothing here ever clears it.
	 */
	private List<AdItem> ads = new ArrayList<AdItem>();
	private int pageIndex;

	private int lastAdId;

	/**
	 * Must run after refreshLayout is found in onCreateView, or the call on it fails with a null
	 * reference.
	 */
	private void setupRefresh() {
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				pageIndex = 0;
				lastAdId = -1;
				refreshing = true;
				setupRecyclerView();
				// The spinner is cleared right after the rebuild, since nothing in this listener
				// waits for a load to finish.
				refreshLayout.setRefreshing(false);
			}
		});
	}

	/**
	 * Needs context and recyclerView set first. Each call makes a new adapter over the same ads
	 * list, so items already in the list stay after a refresh.
	 */
	void setupRecyclerView(){
		recyclerView.setLayoutManager(new LinearLayoutManager(context));

		adapter = new HomeListAdapter(ads, context, this, recyclerView);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Uses the adapter made in setupRecyclerView, so it must be called after onCreateView. An
	 * array whose text is exactly "[]" adds nothing and skips the redraw.
	 */
	public void displayAds(JSONArray response){
		if (!response.toString().equals("[]")) {
			try {

				Log.d("responss__ ", "displayReceivedDataSellerP: " + response.toString());
				JSONObject current = null;
				int adId = -1;
				String adTitle = "";
				String adDesc = "";
				String adPicUrl = "";
				String adPrice = "";
				String adCreatedOn = "";
				Boolean isRent = false;
				String adMortagePrice = "";
				String adRentPrice = "";

				int adType = -1;
				String adLimitedArea = "";
				int advertiserType = -1;
				String RealEstateAgencyName = "";
				String is_diamond = "";
				String is_tower = "";
				String published_at = "";
				JSONArray pictures = null;

				for (int i = 0; i < response.length(); i++) {
					current = response.getJSONObject(i);
					current.getInt("AdvertiseCategoryId");
					adId = current.getInt("AdvertiseId");
					adTitle = current.getString("AdvertiseTitle");
					adDesc = current.getString("AdvertiseDescription");

					// Pictures must be present, non-null and not an empty array before element 0
					// is read. Otherwise the ad gets an empty picture URL.
					if (!current.isNull("Pictures") && !current.getString("Pictures").equals("[]")) {
						pictures = current.getJSONArray("Pictures");
						JSONObject firstPicture = pictures.getJSONObject(0);
						// Each "~" is replaced by ApiConfig.MEDIA_URL, so "~/a.jpg" becomes
						// MEDIA_URL followed by "/a.jpg".
						adPicUrl = firstPicture.getString("PictureUrl").replace("~", ApiConfig.MEDIA_URL);

					}else{
						adPicUrl = "";
					}

					adPrice = current.getString("Price");

					adCreatedOn = current.getString("CreatedOn");

					adMortagePrice = current.getString("MortgagePrice");
					adRentPrice = current.getString("RentPrice");
					isRent = false;
					String categoryId = current.getString("AdvertiseCategoryId");
					// Category ids 7 to 11, compared as strings, mark a rent ad: "9" gives true,
					// "12" gives false.
					if(categoryId.equals("7") |
							categoryId.equals("8")|
							categoryId.equals("9")|
							categoryId.equals("10")|
							categoryId.equals("11")
					) {
						isRent = true;
					}

					adType = current.getInt("AdvertiseType");
					advertiserType = current.getInt("AdvertiserType");

					adLimitedArea = current.getString("AdvertiseLimitedArea");
					RealEstateAgencyName = current.getString("RealEstateAgencyName");

					is_diamond = current.getString("is_diamond");
					is_tower = current.getString("is_tower");
					published_at = current.getString("published_at");

					ads.add(new AdItem(
							adId,
							adTitle,
							adDesc,
							adPicUrl,
							adPrice,
							adCreatedOn,
							isRent,
							adMortagePrice,
							adRentPrice,
							adType,
							adLimitedArea,
							advertiserType,
							pictures,
							RealEstateAgencyName,
							is_tower,
							is_diamond,
							published_at
					));

					// Ads without pictures must not reuse the previous ad's pictures
					pictures = null;
				}
				// The list is redrawn once, after the whole batch has been appended.
				adapter.notifyDataSetChanged();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdItem item) {
		// The ad's title and id go to AdDetailsActivity, with "HomeFragment" as the passFrom
		// extra.
		Intent nextActivity = new Intent(getContext(), AdDetailsActivity.class);
		nextActivity.putExtra("AdvertiseTitle", item.getTitle());
		nextActivity.putExtra("AdvertiseId", item.getId());
		nextActivity.putExtra("passFrom", "HomeFragment");
		startActivity(nextActivity);
	}

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them.
	 */
	public AdsFragment() {
		new JSONObject();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			getArguments().getString("param1");
			getArguments().getString("param2");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_r_e_agent_ads, container, false);

		// Stored for setupRecyclerView, which builds the layout manager and the adapter from it.
		context = getContext();
		getContext();

		refreshLayout = rootView.findViewById(R.id.actREA_SwipeR_layout);

		refreshLayout.setColorSchemeResources(R.color.refresh_progress_1,
														R.color.refresh_progress_2,
														R.color.refresh_progress_3);

		recyclerView = rootView.findViewById(R.id.recyclerView);

		// Both setup calls rely on refreshLayout and recyclerView having been found above.
		setupRefresh();

		setupRecyclerView();

		return rootView;
	}
}
