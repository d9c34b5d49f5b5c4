/*
 * Fills an agency profile screen from a JSON object. onCreateView inflates the layout, stores the
 * context and binds the text and image views. displayData then copies each present, non-null field
 * into its view and loads the logo with Glide. displayData must be called after onCreateView,
 * since the views and the context are set there.
 */
package agent.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;

import androidx.core.content.ContextCompat;
import config.ApiConfig;
import ir.a2020.amlak.R;

import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoFragment extends Fragment
{
	Context context;

	View rootView;

	CircularImageView imageView;
	TextView nameView;
	TextView commercialTextView;
	TextView mobileView;
	TextView addressView;
	TextView descriptionView;

	private void bindViews()
	{
		addressView = rootView.findViewById(R.id.address);
		mobileView = rootView.findViewById(R.id.mobile);
		nameView = rootView.findViewById(R.id.name);
		commercialTextView = rootView.findViewById(R.id.commercial_text);
		imageView = rootView.findViewById(R.id.image);
		descriptionView = rootView.findViewById(R.id.description);
	}

	/**
	 * A field that is absent or JSON null leaves its view unchanged.
	 */
	public void displayData(JSONObject response)
	{
		Log.d("responss__ ", "displayReceivedData: " + response.toString());

		try {
			
			if(!response.isNull("RealEstateAgencyName")){
				nameView.setText(response.getString("RealEstateAgencyName"));
			}
			
			if(!response.isNull("RealEstateSlogan")){
				commercialTextView.setText(response.getString("RealEstateSlogan"));
			}
			
			if(!response.isNull("PhoneNumber")){
				mobileView.setText(response.getString("PhoneNumber"));
			}
			
			if(!response.isNull("RealEstateAddress")){
				addressView.setText(response.getString("RealEstateAddress"));
			}
			
			if(!response.isNull("RealEstateDesc")){
				descriptionView.setText(response.getString("RealEstateDesc"));
			}
			
			// RealEstateLogo has no null check. A missing key throws here, so the image is left
			// untouched, while the text fields above are already set.
			String pictureUrl = ApiConfig.baseUrl + response.getString("RealEstateLogo");
			
			// pictureUrl is baseUrl plus the logo path, so this branch is taken only when both are
			// empty.
			if(pictureUrl.equals("")){
				imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_no_image));
			}else{
				// Glide shows ic_no_image while the load runs and again if it fails.
				Glide.with(context)
						.load(pictureUrl)
						.apply(new RequestOptions()
								.placeholder(R.drawable.ic_no_image)
								.error(R.drawable.ic_no_image))
						.into(imageView);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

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
		rootView = inflater.inflate(R.layout.fragment_r_e_agen_infot, container, false);

		context = getContext();

		bindViews();

		return rootView;
	}
}
