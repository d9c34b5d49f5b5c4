/*
 * Shows a list of Property listings as RecyclerView rows. onCreateViewHolder inflates one row
 * layout, onBindViewHolder passes the item at a position to HomeViewHolder.bind, and a click on a
 * row sends that row's Property back through ItemClickListener. bind fills the advertiser label,
 * title, description, area, sale or rent prices, a relative time and two flag icons. loadImages
 * then puts up to four picture URLs into image views through Glide, with the logo as placeholder.
 * RecyclerView reuses holders, so most view states are set on both sides of each condition.
 */
package app.home;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;

import config.ApiConfig;

import model.Property;
import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.github.marlonlom.utilities.timeago.TimeAgoMessages;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    /**
     * Kept by reference, not copied, so changes the caller makes reach the rows only after the
     * adapter is notified. It must not be null, because getItemCount reads its size.
     */
    List<Property> items;
    /**
     * Used to inflate rows and as the Glide context for every image load.
     */
    Context context;
    /**
     * May be null, in which case clicks are ignored.
     */
    protected ItemClickListener listener;


    /**
     * Stores its three arguments as given; none is checked here.
     */
    public HomeAdapter(List<Property> items, Context context, ItemClickListener clickListener) {
        this.items = items;
        this.context = context;
        this.listener = clickListener;

    }

    /**
     * Compares lower-cased copies and treats null as the empty string. So a null or empty
     * subString always matches, and containsIgnoreCase(null, "x") is false.
     */
    public boolean containsIgnoreCase(String str, String subString) {
        if (str == null)
            str = "";
        if (subString == null)
            subString = "";

        return str.toLowerCase().contains(subString.toLowerCase());
    }


    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        // The holder passed in may still show an earlier item, so bind has to overwrite everything
        // that item set.
        holder.bind(items.get(position));
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against parent to get its layout params, but with attachToRoot false, because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_home_recycler, parent, false);
        return new HomeViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // The count follows the list size at the moment RecyclerView asks for it.
        return items.size();
    }


    /**
     * Caches the row's views once and keeps the Property most recently bound, so onClick can
     * report it.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView,
                descView,
                areaView,
                timeView,
                priceView,
                priceLabelView,
                priceTitleView,
                mortgageView,
                mortgageLabelView,
                advertiserTypeView;

        public LinearLayout mortgageLayout,layout;
        public ImageView image1View,
                image2View,
                image3View,
                image4View,
                diamondIcon,
                towerIcon;

        public CardView card1View, card2View, card3View, card4View;
        /**
         * Replaced by each bind; onClick reports this value.
         */
        Property property;

        JSONArray pictureArray = null;
        /**
         * Relative picture paths read from the array, and the same paths prefixed with
         * ApiConfig.BASE_URL; loadImages assigns them.
         */
        String pictureUrl1 = "",pictureUrl2= "",pictureUrl3= "",pictureUrl4="",
                imageUrl1="",imageUrl2="",imageUrl3="",imageUrl4="";



        /**
         * The pattern groups thousands and pads to at least four integer digits: 1250000 gives
         * "1,250,000", but 5 would give "0,005". That is why bind prints values under 1000 with
         * toString.
         */
        DecimalFormat priceFormat = new DecimalFormat("0,000");

        /**
         * Every view is looked up once per holder, and later binds only change their content.
         */
        public HomeViewHolder(View itemView) {
            super(itemView);
            // The whole row is the click target, handled by this holder's onClick.
            itemView.setOnClickListener(this);
            titleView = itemView.findViewById(R.id.item_homeTitle);
            // The static typeface is read once per holder, so changing it later does not restyle
            // rows that already exist.
            titleView.setTypeface(HomeActivity.iranSansBold);
            descView = itemView.findViewById(R.id.item_homeDesc);
            areaView = itemView.findViewById(R.id.item_AdvertiseLimitedArea);
            timeView = itemView.findViewById(R.id.item_homeTime);
            priceView = itemView.findViewById(R.id.item_homePrice);
            priceLabelView = itemView.findViewById(R.id.item_homeLblPrice);
            priceTitleView = itemView.findViewById(R.id.item_lblPrice);
            mortgageLayout = itemView.findViewById(R.id.item_RelMortgagePrice);
            mortgageView = itemView.findViewById(R.id.item_homeMortgagePrice);
            mortgageLabelView = itemView.findViewById(R.id.item_homeLblMortgagePrice);
            image1View = itemView.findViewById(R.id.item_homeImage);
            image2View = itemView.findViewById(R.id.item_homeImage2);
            image3View = itemView.findViewById(R.id.item_homeImage3);
            image4View = itemView.findViewById(R.id.item_homeImage4);
            card1View = itemView.findViewById(R.id.item_homeCard1);
            card2View = itemView.findViewById(R.id.item_homeCard2);
            card3View = itemView.findViewById(R.id.item_homeCard3);
            card4View = itemView.findViewById(R.id.item_homeCard4);
            layout = itemView.findViewById(R.id.itemH_lin1);
            advertiserTypeView = itemView.findViewById(R.id.item_homeTxtAdvertiserType);
            diamondIcon = itemView.findViewById(R.id.itmHome_diamond);
            towerIcon = itemView.findViewById(R.id.itmHome_tower);


        }


        /**
         * Returns the age of a timestamp in the largest whole unit below the next threshold,
         * followed by a Persian suffix for minutes, hours or days ago. For a time 90 minutes old,
         * seconds is 5400 and minutes is 90, so both checks fail; hours is 1, giving "1" plus the
         * hours suffix. Under a minute, or a future time with its negative difference, gives a
         * fixed text. A null or unparsable string is logged and yields the empty string.
         */
        private String timeAgo(String dateString) {
            String time = "";
            try {
                // A new parser is made on each call. The pattern has a literal space between date
                // and time and no zone, so the device's default time zone applies.
                SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                final Date date = parser.parse(dateString);
                final Date now = new Date();
                // All four units come from the same millisecond difference, each truncated: 3 days
                // and 5 hours gives days 3 and hours 77.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - date.getTime());
                long minutes = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - date.getTime());
                long hours = TimeUnit.MILLISECONDS.toHours(now.getTime() - date.getTime());
                long days = TimeUnit.MILLISECONDS.toDays(now.getTime() - date.getTime());
                if (seconds < 60) {
                    time = " دقایقی پیش ";
                } else if (minutes < 60) {
                    time = minutes + " دقیقه پیش ";
                } else if (hours < 24) {
                    time = hours + " ساعت پیش ";
                } else {
                    time = days + " روز پیش ";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return time;
        }

        /**
         * Fills every part of the row from item and stores item for onClick. getAdvertiserType,
         * getPublishedAt, getDiamond and getTower are dereferenced, so they must not return null.
         * The price getters must hold decimal integers, because Long.parseLong throws
         * NumberFormatException on anything else.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public void bind(Property item) {
            this.property = item;
            int finalWidth = layout.getWidth();
            finalWidth = (finalWidth - 22) / 4;
            this.property.getAdvertisePictures();

            // Normalises the advertiser label so it begins with the Persian word for real estate
            // exactly once. That word and the word for consultant are removed, and the remainder
            // is trimmed and given the prefix. For "مشاور املاک Sample", both words go, the trim
            // leaves "Sample", and the result is "املاک Sample". Labels without the word get the
            // prefix but no trim. replaceAll treats its argument as a regex, but these words
            // contain no metacharacters, so they match literally.
            String adType = this.property.getAdvertiserType();
            if (containsIgnoreCase(adType, "املاک")) {
                adType = adType.replaceAll("املاک", "");
                if (containsIgnoreCase(adType, "مشاور")) {
                    adType = adType.replaceAll("مشاور", "");
                    adType = "املاک " + adType.trim();
                } else {
                    adType = "املاک " + adType.trim();
                }
            } else {
                adType = "املاک " + adType;
            }

            // Both contains calls run because | does not short-circuit. Either Latin or Persian
            // digits for 2020 replace the whole label with " 2020 ".
            if (adType.contains("2020") | adType.contains("۲۰۲۰")) {
                adType = " 2020 ";
            }
            // An empty original type overrides everything above and shows the Persian word for a
            // private advertiser.
            if (this.property.getAdvertiserType().equals("")) {
                adType = "شخصی";
            }


            this.advertiserTypeView.setText( adType);
            this.titleView.setText(this.property.getTitle());
            this.descView.setText(this.property.getDescription());
            // The area name is shown after the Persian word for "in".
            this.areaView.setText("در " + this.property.getLimitedArea());

            // Rent listings show two amounts, rent and mortgage; sale listings hide the mortgage
            // row and show one price. In every case 0 means negotiable: the currency label is
            // hidden and the Persian word for negotiable is shown instead.
            if (this.property.isRent()) {
                this.priceTitleView.setText("اجاره: ");
                Long price = Long.parseLong(this.property.getRentPrice());
                if (price == 0) {
                    this.priceLabelView.setVisibility(View.GONE);
                    this.priceView.setText("توافقی");
                } else if (price < 1000) {
                    this.priceView.setText(price.toString());
                    this.priceLabelView.setVisibility(View.VISIBLE);
                } else {
                    this.priceLabelView.setVisibility(View.VISIBLE);
                    this.priceView.setText(priceFormat.format(price));
                }

                // Set visible here because a recycled holder may come from a sale item that hid
                // this row.
                this.mortgageLayout.setVisibility(View.VISIBLE);

                // The mortgage follows the rent rules: 0 shows negotiable with the label hidden,
                // under 1000 is shown raw, and anything else is grouped.
                Long mortgagePrice = Long.parseLong(this.property.getMortgagePrice());
                if (mortgagePrice != 0) {
                    if (mortgagePrice < 1000) {
                        this.mortgageView.setText(mortgagePrice.toString());
                        this.mortgageLabelView.setVisibility(View.VISIBLE);
                    } else {
                        this.mortgageLabelView.setVisibility(View.VISIBLE);
                        this.mortgageView.setText(priceFormat.format(mortgagePrice));
                    }

                } else {
                    this.mortgageLabelView.setVisibility(View.GONE);
                    this.mortgageView.setText("توافقی");
                }
            } else {
                // Hidden for sales; a rent bind on the same holder makes it visible again.
                this.mortgageLayout.setVisibility(View.GONE);
                this.priceTitleView.setText("قیمت: ");
                // The sale price has the same three cases; for example 3500000000 shows as
                // "3,500,000,000".
                Long price = Long.parseLong(this.property.getPrice());
                if (price != 0) {
                    if (price < 1000) {
                        this.priceView.setText(price.toString());
                        this.priceLabelView.setVisibility(View.VISIBLE);
                    } else {
                        this.priceLabelView.setVisibility(View.VISIBLE);
                        this.priceView.setText(priceFormat.format(price));
                    }
                } else {
                    this.priceLabelView.setVisibility(View.GONE);
                    this.priceView.setText("توافقی");
                }
            }


            long currentTime = System.currentTimeMillis();
            Locale locale = new Locale("fa");
            TimeAgoMessages formatSettings = new TimeAgoMessages.Builder()
                    .withLocale(locale)
                    .build();
            TimeAgo.using(currentTime, formatSettings);

            // Debug logs of the raw publish time and its age. Both call timeAgo on the raw value,
            // even when the row falls back to the creation time below.
            Log.d("api_GetMyBookmarks", "   getPublished_at: " + this.property.getPublishedAt());
            Log.d("api_GetMyBookmarks", "   getTime: " + timeAgo(this.property.getPublishedAt()));
            // An empty or literal "null" publish time falls back to the creation time. The chosen
            // string goes through timeAgo, so an unparsable value leaves the view blank.
            this.timeView.setText(timeAgo(this.property.getPublishedAt().equals("") | this.property.getPublishedAt().equals("null") ? this.property.getCreatedAt() : this.property.getPublishedAt()));

            // Null is the only value that skips loadImages; an empty array still goes through it.
            this.pictureArray = this.property.getPictures();
            if (this.pictureArray != null) {
                loadImages(this.pictureArray);
            } else {
                // Besides the direct resource, each view gets a Glide load of the logo. Glide
                // cancels any earlier request on a view when into is called on it, so a pending
                // picture from a recycled holder cannot replace the logo later.
                this.image1View.setImageResource(R.drawable.ic_logo);

                (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                        .load(R.drawable.ic_logo)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_logo)
                                .error(R.drawable.ic_logo)))
                        .into(this.image1View);

                (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                        .load(R.drawable.ic_logo)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_logo)
                                .error(R.drawable.ic_logo)))
                        .into(this.image2View);
                (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                        .load(R.drawable.ic_logo)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_logo)
                                .error(R.drawable.ic_logo)))
                        .into(this.image3View);
                (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                        .load(R.drawable.ic_logo)
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_logo)
                                .error(R.drawable.ic_logo)))
                        .into(this.image4View);
            }



            // Only the exact string "1" shows the icon; the else branch hides it again for
            // recycled holders.
            if (this.property.getDiamond().equals("1")) {
                diamondIcon.setVisibility(View.VISIBLE);
            } else {
                diamondIcon.setVisibility(View.GONE);

            }

            // Same rule as the diamond icon: only "1" shows it.
            if (this.property.getTower().equals("1")) {
                towerIcon.setVisibility(View.VISIBLE);
            } else {
                towerIcon.setVisibility(View.GONE);
            }

        }

        /**
         * First cancels the loads still pending for the four views and resets them to the logo, so
         * a recycled holder shows nothing of an earlier bind. For 1 to 4 pictures, that many views
         * are then loaded and the rest keep the logo. Zero loads nothing. Five or more loads the
         * first four and also forces all views and cards visible.
         */
        private void loadImages(JSONArray jsonArray) {
            com.bumptech.glide.Glide.with(HomeAdapter.this.context).clear(this.image1View);
            com.bumptech.glide.Glide.with(HomeAdapter.this.context).clear(this.image2View);
            com.bumptech.glide.Glide.with(HomeAdapter.this.context).clear(this.image3View);
            com.bumptech.glide.Glide.with(HomeAdapter.this.context).clear(this.image4View);
            this.image1View.setImageResource(R.drawable.ic_logo);
            this.image2View.setImageResource(R.drawable.ic_logo);
            this.image3View.setImageResource(R.drawable.ic_logo);
            this.image4View.setImageResource(R.drawable.ic_logo);
            // Each numbered case reads the "PictureUrl" field of that many entries in order. A
            // JSONException stops the reads at the failing entry and is only logged.
            switch (jsonArray.length()) {

                // All four views stay on the logo set just above.
                case 0:
                    break;

                case 1:
                    try {
                        pictureUrl1 = jsonArray.getJSONObject(0).getString("PictureUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The stored path is joined to ApiConfig.BASE_URL with no separator added, so
                    // the two parts together must form the full URL.
                    imageUrl1 = ApiConfig.BASE_URL+pictureUrl1;

                    // Only a joined value equal to "ic_logo" keeps the logo drawable. Anything
                    // else goes to Glide with the logo as both placeholder and error image, so a
                    // failed download also ends on the logo.
                    if (imageUrl1.equals("ic_logo")) {
                        this.image1View.setImageResource(R.drawable.ic_logo);

                    } else {
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl1)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image1View);

                    }
                    break;

                case 2:
                    try {
                        pictureUrl1 = jsonArray.getJSONObject(0).getString("PictureUrl");
                        pictureUrl2 = jsonArray.getJSONObject(1).getString("PictureUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    imageUrl1 = ApiConfig.BASE_URL+pictureUrl1;
                    imageUrl2 = ApiConfig.BASE_URL+pictureUrl2;
                    // As in the single case, the check on the first URL decides for both views.
                    if (imageUrl1.equals("ic_logo")){
                        this.image1View.setImageResource(R.drawable.ic_logo);
                        this.image2View.setImageResource(R.drawable.ic_logo);
                    } else {
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl1)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image1View);
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl2)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image2View);
                    }break;

                case 3:
                    try {
                        pictureUrl1 = jsonArray.getJSONObject(0).getString("PictureUrl");
                        pictureUrl2 = jsonArray.getJSONObject(1).getString("PictureUrl");
                        pictureUrl3 = jsonArray.getJSONObject(2).getString("PictureUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    imageUrl1 = ApiConfig.BASE_URL+pictureUrl1;
                    imageUrl2 = ApiConfig.BASE_URL+pictureUrl2;
                    imageUrl3 = ApiConfig.BASE_URL+pictureUrl3;
                    // The first URL alone decides for all three views.
                    if (imageUrl1.equals("ic_logo")){
                        this.image1View.setImageResource(R.drawable.ic_logo);
                        this.image2View.setImageResource(R.drawable.ic_logo);
                        this.image3View.setImageResource(R.drawable.ic_logo);
                    } else {

                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl1)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image1View);
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl2)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image2View);
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl3)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image3View);
                    }break;

                case 4:
                    try {
                        pictureUrl1 = jsonArray.getJSONObject(0).getString("PictureUrl");
                        pictureUrl2 = jsonArray.getJSONObject(1).getString("PictureUrl");
                        pictureUrl3 = jsonArray.getJSONObject(2).getString("PictureUrl");
                        pictureUrl4 = jsonArray.getJSONObject(3).getString("PictureUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    imageUrl1 = ApiConfig.BASE_URL+pictureUrl1;
                    imageUrl2 = ApiConfig.BASE_URL+pictureUrl2;
                    imageUrl3 = ApiConfig.BASE_URL+pictureUrl3;
                    imageUrl4 = ApiConfig.BASE_URL+pictureUrl4;
                    // The first URL alone decides for all four views.
                    if (imageUrl1.equals("ic_logo")){
                        this.image1View.setImageResource(R.drawable.ic_logo);
                        this.image2View.setImageResource(R.drawable.ic_logo);
                        this.image3View.setImageResource(R.drawable.ic_logo);
                        this.image4View.setImageResource(R.drawable.ic_logo);
                    } else {
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl1)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image1View);
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl2)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image2View);
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl3)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image3View);
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl4)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image4View);
                    }break;

                default:
                    //:::ViewVisibilty:::
                    this.image1View.setVisibility(View.VISIBLE);
                    this.image2View.setVisibility(View.VISIBLE);
                    this.image3View.setVisibility(View.VISIBLE);
                    this.image4View.setVisibility(View.VISIBLE);

                    // Cards are made visible only in this case; the numbered cases leave their
                    // visibility as the layout or an earlier bind set it.
                    this.card1View.setVisibility(View.VISIBLE);
                    this.card2View.setVisibility(View.VISIBLE);
                    this.card3View.setVisibility(View.VISIBLE);
                    this.card4View.setVisibility(View.VISIBLE);

                    try {
                        pictureUrl1 = jsonArray.getJSONObject(0).getString("PictureUrl");
                        pictureUrl2 = jsonArray.getJSONObject(1).getString("PictureUrl");
                        pictureUrl3 = jsonArray.getJSONObject(2).getString("PictureUrl");
                        pictureUrl4 = jsonArray.getJSONObject(3).getString("PictureUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    imageUrl1 = ApiConfig.BASE_URL+pictureUrl1;
                    imageUrl2 = ApiConfig.BASE_URL+pictureUrl2;
                    imageUrl3 = ApiConfig.BASE_URL+pictureUrl3;
                    imageUrl4 = ApiConfig.BASE_URL+pictureUrl4;
                    if (imageUrl1.equals("ic_logo")) {
                        this.image1View.setImageResource(R.drawable.ic_logo);
                        this.image2View.setImageResource(R.drawable.ic_logo);
                        this.image3View.setImageResource(R.drawable.ic_logo);
                        this.image4View.setImageResource(R.drawable.ic_logo);
                        // In this case alone the logo branch also clears the joined URLs; the
                        // numbered cases keep theirs.
                        imageUrl1 = "";
                        imageUrl2 = "";
                        imageUrl3 = "";
                        imageUrl4 = "";
                    } else {
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl1)
                                .apply(new RequestOptions()

                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image1View);
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl2)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image2View);
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl3)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image3View);
                        (com.bumptech.glide.Glide.with(HomeAdapter.this.context)
                                .load(imageUrl4)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.ic_logo)
                                        .error(R.drawable.ic_logo)))
                                .into(this.image4View);
                    }
                    break;
            }
        }

        /**
         * Reports the Property from the latest bind, which is null if the row is clicked before
         * any bind. Without a listener the click does nothing beyond the debug log.
         */
        @Override
        public void onClick(View v) {
            Log.d("fgggfg", "onClick: ");
            if (HomeAdapter.this.listener != null) {
                HomeAdapter.this.listener.onItemClick(property);
            }
        }
    }


    /**
     * Passed to the constructor; onItemClick receives the Property bound to the clicked row.
     */
    public interface ItemClickListener {
        void onItemClick(Property item);
    }
}
