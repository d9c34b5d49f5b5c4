/*
 * Shows property listings in a RecyclerView as cards, with a spinner row in place of any null list
 * entry, and asks for the next page as the user nears the end of the list. The constructor
 * attaches a scroll listener to the given RecyclerView. When no more than threshold rows remain
 * past the last visible one, it calls the load-more listener and sets isLoading, which blocks
 * further requests until the owner calls setLoading(false). onBindViewHolder fills a card from an
 * AdItem: advertiser label, rent and mortgage or sale price, relative time, up to four pictures
 * loaded with Glide, and premium and tower styling. The paired if/else branches set the same views
 * either way, so a recycled holder does not carry over state from the ad it showed before.
 */
package app.banner;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import config.ApiConfig;

import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;

import com.bumptech.glide.request.RequestOptions;
import com.github.marlonlom.utilities.timeago.TimeAgo;
import com.github.marlonlom.utilities.timeago.TimeAgoMessages;

import listener.OnLoadMoreListener;

import model.AdItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Uses the base ViewHolder type because two holder classes share one list; getItemViewType decides
 * which one onCreateViewHolder builds for each position.
 */
public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, not copied, so items the owner adds or removes appear here once the owner
     * notifies the adapter; a null entry marks the loading row.
     */
    List<AdItem> listings;
    Context context;
    protected OnItemClickListener itemClickListener;
    /**
     * True from the moment a page request is fired until the owner calls setLoading(false); while
     * it is true, scrolling never calls onLoadMore again.
     */
    private boolean isLoading = false;
    /**
     * Number of rows that may still lie past the last visible position before a new page is
     * requested.
     */
    private int threshold = 3;
    /**
     * May stay null; the scroll listener then only sets isLoading and requests nothing.
     */
    public OnLoadMoreListener loadMoreListener;

    public HomeListAdapter(List<AdItem> listings, Context context, OnItemClickListener clickListener,RecyclerView recyclerView) {
        this.listings = listings;
        this.context = context;
        this.itemClickListener = clickListener;
        // The RecyclerView must already have a LinearLayoutManager when the adapter is built.
        // Another manager type fails this cast, and a missing one leaves a null that the scroll
        // listener dereferences on the first scroll.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int totalItem = layoutManager.getItemCount();
                int lastItem = layoutManager.findLastVisibleItemPosition();

                Log.i("contosoDevLog", "isLoading: " + isLoading + "  total = " + totalItem + "     lastVisible = " + lastItem);
                // Worked example with threshold 3: 20 items and last visible position 17 give 20
                // <= 20, so the next page is requested; at position 16 the test is 20 <= 19 and
                // nothing happens.
                if (!isLoading && totalItem <= (lastItem + threshold)) {
                    // Close to the end of the list: ask for the next page
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set after the callback returns, so a setLoading(false) made inside
                    // onLoadMore itself is overwritten and the flag stays true until a later call
                    // clears it; it is also set when no listener is registered.
                    isLoading = true;
                }

            }

        });

    }

    /**
     * The owner must call this with false once the requested page has been handled, or the scroll
     * listener will never ask for another page.
     */
    public void setLoading(boolean isLoading) {
        this.isLoading = isLoading;
    }

    /**
     * Replaces any earlier listener; the scroll listener reads the field on each check, so setting
     * it after construction takes effect on the next scroll.
     */
    public void setLoadMoreListener(final OnLoadMoreListener onLoadMoreListener) {
        loadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemCount() {
        // Counts null loading entries too, so the spinner row takes a position like any item.
        return listings.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Only two types are produced: 1 for a real AdItem, and 2 for a null entry, which
        // onCreateViewHolder turns into the progress row.
        if (listings.get(position) != null)
            return 1;


        else
            return 2;

    }

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" timestamp, read in the device's default time zone, into a
     * relative-age phrase by comparing it with the current clock. The first unit under its limit
     * wins: under 60 seconds gives a fixed phrase with no number, then whole minutes under 60,
     * whole hours under 24, and whole days otherwise. A timestamp in the future gives a negative
     * difference and so the under-a-minute phrase. Any exception, such as a string that does not
     * parse, returns the empty string.
     */
    private String timeAgo(String date) {
        String lastTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");


        try {
            Date past = sdf.parse(date);
            Date now = new Date();
            // The TimeUnit conversions truncate, so an age of 119 seconds is 1 minute and takes
            // the minutes branch with 1; an age of 90 minutes has Seconds 5400 and Minutes 90 and
            // takes the hours branch with Hours = 1.
            long Seconds = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - past.getTime());
            long Minutes = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - past.getTime());
            long Hours = TimeUnit.MILLISECONDS.toHours(now.getTime() - past.getTime());
            long Days = TimeUnit.MILLISECONDS.toDays(now.getTime() - past.getTime());

            if (Seconds < 60) {

                lastTime = (" دقایقی پیش ");
            } else if (Minutes < 60) {
                lastTime = (Minutes + " دقیقه پیش ");
            } else if (Hours < 24) {

                lastTime = (Hours + " ساعت پیش ");
            } else {
                lastTime = (Days + " روز پیش ");

            }


        } catch (Exception e) {
            e.printStackTrace();

        }

        return lastTime;
    }

    /**
     * Null on either side is treated as the empty string, so a null or empty searchStr matches
     * every str, and a null str matches only an empty search; both sides are lower-cased in the
     * default locale.
     */
    public boolean containsIgnoreCase(String str, String searchStr) {
        if (str == null)
            str = "";
        if (searchStr == null)
            searchStr = "";

        return str.toLowerCase().contains(searchStr.toLowerCase());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other class get nothing bound.
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // An ItemViewHolder is only created for view type 1, which getItemViewType returns
            // only for non-null entries, so ad is not null here.
            final AdItem ad = listings.get(position);
            // Set anew on each bind so a click reports the ad now in this row, not the one a
            // recycled holder showed earlier; it replaces the listener the holder's constructor
            // put on itemContainer.
            itemViewHolder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(ad);
                    }
                }
            });

            ad.prepare();
            // When the agency name contains the first literal checked here, that literal and then
            // the second one are removed and the rest is trimmed. The first literal is then put
            // back in front with one space, so both inner branches give the same form. A name
            // without the first literal is only prefixed, with no trimming. For a name made of the
            // second word, the first word and then Sample, the result is the first word, a space
            // and Sample.
            String tmpAdvertiserType=ad.getAgencyName();
            String advertiserType="";
            if(this.containsIgnoreCase(tmpAdvertiserType,"املاک")){
                tmpAdvertiserType=tmpAdvertiserType.replaceAll("املاک","");
                if(this.containsIgnoreCase(tmpAdvertiserType,"مشاور")){
                    tmpAdvertiserType=tmpAdvertiserType.replaceAll("مشاور","");
                    advertiserType="املاک "+ tmpAdvertiserType.trim();
                }else {
                    advertiserType = "املاک " + tmpAdvertiserType.trim();
                }
            }else{
                advertiserType ="املاک "+ tmpAdvertiserType;
            }

            // Any label containing 7070 in either of the two digit forms checked is replaced by
            // that fixed text alone.
            if(advertiserType.contains("7070")|advertiserType.contains("۷۰۷۰")){
                advertiserType=" 7070 ";
            }
            // Checked last so that an empty agency name overrides every label built above with a
            // fixed label.
            if(ad.getAgencyName().equals(""))
                advertiserType="شخصی";

            itemViewHolder.advertiserTypeView.setText(advertiserType);
            itemViewHolder.titleView.setText(ad.getTitle());
            itemViewHolder.descriptionView.setText(ad.getDescription());
            itemViewHolder.limitedAreaView.setText("در " +ad.getLocation());
            // Rent ads fill both the rent row and the mortgage row, and the sale branch hides the
            // mortgage row, so each branch sets the container's visibility for recycled holders.
            if (ad.isRent()) {
                itemViewHolder.priceTitleView.setText("اجاره: ");
                String rent=ad.getRentValue();
                Long price=0L;
                // The literal string "null" or an empty value stands for no rent and is read as 0,
                // which is shown as the negotiable label with the unit label hidden.
                if(!rent.equals("null") & !rent.isEmpty()){
                    // Any other non-numeric text makes parseLong throw a NumberFormatException,
                    // which this method does not catch.
                    price=Long.parseLong(rent);
                }

                // Three display forms. 0 hides the unit label. Values under 1000 are printed
                // plainly, because the "0,000" pattern would pad them, turning 500 into "0,500".
                // Values of 1000 and above are grouped, so 2500000 becomes "2,500,000". Negative
                // values also take the plain branch.
                if (price == 0) {
                    itemViewHolder.priceLabelView.setVisibility(View.GONE);
                    itemViewHolder.priceView.setText("توافقی");
                } else if (price < 1000) {
                    itemViewHolder.priceView.setText(price.toString());
                    itemViewHolder.priceLabelView.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.priceLabelView.setVisibility(View.VISIBLE);
                    itemViewHolder.priceView.setText(itemViewHolder.priceFormat.format(price));
                }


                // Made visible here because the holder may last have shown a sale ad, where this
                // row is hidden.
                itemViewHolder.mortgageContainer.setVisibility(View.VISIBLE);
                String mortgage=ad.getMortgageValue();
                Long mortgageValue=0L;
                if(!mortgage.equals("null") & !mortgage.isEmpty()){
                    mortgageValue=Long.parseLong(mortgage);
                }

                // Same three forms as the rent value: 0 shows the fixed text with the unit hidden,
                // under 1000 plain, otherwise grouped by priceFormat.
                if (mortgageValue == 0) {
                    itemViewHolder.mortgageLabelView.setVisibility(View.GONE);
                    itemViewHolder.mortgagePriceView.setText("توافقی");
                } else if (mortgageValue < 1000) {
                    itemViewHolder.mortgagePriceView.setText(mortgageValue.toString());
                    itemViewHolder.mortgageLabelView.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.mortgageLabelView.setVisibility(View.VISIBLE);
                    itemViewHolder.mortgagePriceView.setText(itemViewHolder.priceFormat.format(mortgageValue));
                }

            } else {
                // Sale ads hide the mortgage row. As with the rent fields, a "null" or empty price
                // is read as 0.
                itemViewHolder.mortgageContainer.setVisibility(View.GONE);
                itemViewHolder.priceTitleView.setText("قیمت: ");
                // The sale price is read only for ads that are not rent; rent ads never look at
                // it.
                String price=ad.getPrice();
                Long priceValue=0L;
                if(!price.equals("null") & !price.isEmpty()){
                    priceValue=Long.parseLong(price);
                }
                // Same three display forms as the rent price, applied to the single sale price.
                if (priceValue == 0) {
                    itemViewHolder.priceLabelView.setVisibility(View.GONE);
                    itemViewHolder.priceView.setText("توافقی");
                } else if (priceValue < 1000) {
                    itemViewHolder.priceView.setText(priceValue.toString());
                    itemViewHolder.priceLabelView.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.priceLabelView.setVisibility(View.VISIBLE);
                    itemViewHolder.priceView.setText(itemViewHolder.priceFormat.format(priceValue));
                }

            }
            long currentTime=System.currentTimeMillis();
            Locale locale=new Locale("fa");
            TimeAgoMessages formatSettings=new TimeAgoMessages.Builder().withLocale(locale).build();
            TimeAgo.using(currentTime,formatSettings);

            // The updated time is shown when present. An empty value or the literal "null" falls
            // back to the creation time. Both go through timeAgo, so an unparseable timestamp
            // shows as empty text.
            if (ad.getUpdatedAt().equals("") |ad.getUpdatedAt().equals("null") ){
                itemViewHolder.timeView.setText(timeAgo(ad.getCreatedAt()));
            }
            else
                itemViewHolder.timeView.setText(timeAgo((ad.getUpdatedAt())));

            JSONArray array = ad.getPictures();
            // Kept on the holder as well, replacing the previous ad's array, or null when this ad
            // has none.
            itemViewHolder.pictures = array;
            if (array != null) {
                // loadImages cancels and resets all four slots itself before loading this ad's
                // pictures.
                itemViewHolder.loadImages(array);

            }
            else{
                // With no picture array, each slot is given the logo through Glide, which also
                // replaces any image request still pending on those views from an earlier bind.
                itemViewHolder.firstImage.setImageResource(R.drawable.ic_logo);
                Glide.with(context).load(R.drawable.ic_logo).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(itemViewHolder.firstImage);
                Glide.with(context).load(R.drawable.ic_logo).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(itemViewHolder.secondImage);
                Glide.with(context).load(R.drawable.ic_logo).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(itemViewHolder.thirdImage);
                Glide.with(context).load(R.drawable.ic_logo).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(itemViewHolder.fourthImage);

            }

            // Both branches set the same views, so a recycled holder never keeps the other kind's
            // colors; priceColor carries the chosen color resource id to the price, mortgage and
            // label views below.
            int priceColor;
            // isPremium() is compared as text: only the exact string "1" counts as premium, so any
            // other value, including "0" or "true", is styled as a normal ad.
            if (ad.isPremium().equals("1")) {
                itemViewHolder.diamondIcon.setVisibility(View.VISIBLE);
                itemViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.design_default_color_primary_dark));
                itemViewHolder.timeView.setTextColor(context.getResources().getColor(R.color.color_txt_black_h));
                itemViewHolder.limitedAreaView.setTextColor(context.getResources().getColor(R.color.color_txt_error2));
                itemViewHolder.priceTitleView.setTextColor(context.getResources().getColor(R.color.colorGreen1));
                priceColor = R.color.colorGreen1;
            }
            else{

                itemViewHolder.diamondIcon.setVisibility(View.GONE);
                itemViewHolder.titleView.setTextColor(context.getResources().getColor(R.color.black_80));
                itemViewHolder.timeView.setTextColor(context.getResources().getColor(R.color.black_70));
                itemViewHolder.limitedAreaView.setTextColor(context.getResources().getColor(R.color.black_70));
                itemViewHolder.priceTitleView.setTextColor(context.getResources().getColor(R.color.black_70));
                priceColor = R.color.black_70;

            }
            // The mortgage views are colored even for sale ads, where their row is hidden, so a
            // holder that later shows a rent ad needs no further color work.
            itemViewHolder.priceView.setTextColor(context.getResources().getColor(priceColor));
            itemViewHolder.mortgagePriceView.setTextColor(context.getResources().getColor(priceColor));
            itemViewHolder.mortgagePriceView.setTextColor(context.getResources().getColor(priceColor));
            itemViewHolder.mortgageLabelView.setTextColor(context.getResources().getColor(priceColor));
            itemViewHolder.priceLabelView.setTextColor(context.getResources().getColor(priceColor));
            itemViewHolder.mortgageTitleView.setTextColor(context.getResources().getColor(priceColor));


            // Same rule as premium: only "1" shows the tower icon, and the else branch hides it
            // again on recycled holders.
            if (ad.isTower().equals("1")) {
                itemViewHolder.towerIcon.setVisibility(View.VISIBLE);
            } else
                itemViewHolder.towerIcon.setVisibility(View.GONE);

        }else if (holder instanceof ProgressViewHolder) {

            ProgressViewHolder loadingViewHolder = (ProgressViewHolder) holder;
            // The loading row has no data to bind; it only keeps its bar in the indeterminate
            // state.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Implemented by the owner to receive the AdItem of the tapped row; if the adapter was given
     * null, clicks do nothing.
     */
    public interface OnItemClickListener {
        void onItemClick(AdItem item);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 inflates the card layout and type 2 the loading row; getItemViewType returns
        // no other value, so the null branch is not reached by this adapter's own types.
        if (viewType == 1) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_home_recycler, parent, false);
            return new ItemViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_loading, parent, false);
            return new ProgressViewHolder(v);
        }
        else
            return null;
    }


    /**
     * Looks up every view of one card once, at creation, so each bind only sets values; it also
     * keeps the picture array and the paths and URLs last used for each image slot.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout itemContainer;
        public TextView titleView;
        public TextView descriptionView;
        public TextView limitedAreaView;
        public TextView timeView;
        public TextView priceView;
        public TextView priceLabelView;
        public TextView priceTitleView;
        public LinearLayout mortgageContainer;
        public TextView mortgagePriceView;
        public TextView mortgageLabelView;
        public TextView mortgageTitleView;
        public ImageView firstImage;
        public ImageView secondImage;
        public ImageView thirdImage;
        public ImageView fourthImage;
        public CardView firstCard;
        public CardView secondCard;
        public CardView thirdCard;
        public CardView fourthCard;
        public TextView advertiserTypeView;
        public ImageView diamondIcon, towerIcon;
        JSONArray pictures = null;
        String firstPicturePath = "";
        String secondPicturePath = "";
        String thirdPicturePath = "";
        String fourthPicturePath = "";
        String firstImageUrl = "";
        String secondImageUrl = "";
        String thirdImageUrl = "";
        String fourthImageUrl = "";

        /**
         * One formatter per holder: the pattern forces at least four integer digits and groups by
         * three, which is why values under 1000 are never passed to it.
         */
        DecimalFormat priceFormat = new DecimalFormat("0,000");

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            // Both the root view and the container get this holder as click listener;
            // onBindViewHolder later replaces the container's listener with one that reports the
            // bound ad.
            itemContainer = itemView.findViewById(R.id.item_homeR);
            itemContainer.setOnClickListener(this);
            titleView = itemView.findViewById(R.id.item_homeTitle);
            // The bold typeface is read from HomeActivity's static field when the holder is
            // created, so that field must be set before the first card is inflated for titles to
            // use it.
            titleView.setTypeface(HomeActivity.iranSansBold);
            descriptionView = itemView.findViewById(R.id.item_homeDesc);
            limitedAreaView = itemView.findViewById(R.id.item_AdvertiseLimitedArea);
            timeView = itemView.findViewById(R.id.item_homeTime);
            priceView = itemView.findViewById(R.id.item_homePrice);
            priceLabelView = itemView.findViewById(R.id.item_homeLblPrice);
            priceTitleView = itemView.findViewById(R.id.item_lblPrice);
            mortgageContainer = itemView.findViewById(R.id.item_RelMortgagePrice);
            mortgagePriceView = itemView.findViewById(R.id.item_homeMortgagePrice);
            mortgageLabelView = itemView.findViewById(R.id.item_homeLblMortgagePrice);
            mortgageTitleView = itemView.findViewById(R.id.item_lblMortgagePrice);
            firstImage = itemView.findViewById(R.id.item_homeImage);
            secondImage = itemView.findViewById(R.id.item_homeImage2);
            thirdImage = itemView.findViewById(R.id.item_homeImage3);
            fourthImage = itemView.findViewById(R.id.item_homeImage4);
            firstCard = itemView.findViewById(R.id.item_homeCard1);
            secondCard = itemView.findViewById(R.id.item_homeCard2);
            thirdCard = itemView.findViewById(R.id.item_homeCard3);
            fourthCard = itemView.findViewById(R.id.item_homeCard4);

            final LinearLayout layout= itemView.findViewById(R.id.itemH_lin1);
            advertiserTypeView = itemView.findViewById(R.id.item_homeTxtAdvertiserType);
            diamondIcon = itemView.findViewById(R.id.itmHome_diamond);
            towerIcon = itemView.findViewById(R.id.itmHome_tower);
        }

        /**
         * First cancels the Glide loads still pending for the four slots, resets them to the logo
         * and clears the URLs, so a recycled holder shows nothing from its previous ad. Then it
         * loads one slot per picture. The full base URL is ApiConfig.baseUrl followed by the
         * "PictureUrl" field. Slots beyond the array length stay as the logo.
         */
        private void loadImages(JSONArray pictureArray) {
            Log.e("nnnnnn", "onBindViewHolder: " + pictureArray.length());
            Glide.with(context).clear(firstImage);
            Glide.with(context).clear(secondImage);
            Glide.with(context).clear(thirdImage);
            Glide.with(context).clear(fourthImage);
            firstImage.setImageResource(R.drawable.ic_logo);
            secondImage.setImageResource(R.drawable.ic_logo);
            thirdImage.setImageResource(R.drawable.ic_logo);
            fourthImage.setImageResource(R.drawable.ic_logo);
            firstImageUrl = "";
            secondImageUrl = "";
            thirdImageUrl = "";
            fourthImageUrl = "";

            // Slots are filled by array length: 0 leaves all four logos, 1 to 4 load that many
            // slots in order, and a longer array loads only the first four.
            switch (pictureArray.length()) {

                case 0:
                    break;

                case 1:
                    try {

                        // An entry that is not an object or lacks "PictureUrl" throws
                        // JSONException, which is only logged; in the longer cases the reads after
                        // it in the same try block are skipped.
                        firstPicturePath = pictureArray.getJSONObject(0).getString("PictureUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    firstImageUrl = ApiConfig.baseUrl + firstPicturePath;
                    // The comparison is made after the base URL is prepended, so this branch runs
                    // only if baseUrl plus the path is exactly that text. Otherwise Glide loads
                    // the URL, showing the logo while loading and when loading fails.
                    if (firstImageUrl.equals("ic_logo")) {
                        firstImage.setImageResource(R.drawable.ic_logo);

                    } else {

                        Glide.with(context).load(firstImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(firstImage);
                    }
                    break;

                case 2:
                    try {

                        firstPicturePath = pictureArray.getJSONObject(0).getString("PictureUrl");
                        secondPicturePath = pictureArray.getJSONObject(1).getString("PictureUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    firstImageUrl = ApiConfig.baseUrl + firstPicturePath;
                    secondImageUrl = ApiConfig.baseUrl + secondPicturePath;
                    // With two or more pictures only the first URL is tested; the other slots
                    // follow its branch.
                    if (firstImageUrl.equals("ic_logo")) {
                        firstImage.setImageResource(R.drawable.ic_logo);
                        secondImage.setImageResource(R.drawable.ic_logo);


                    } else {

                        Glide.with(context).load(firstImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(firstImage);
                        Glide.with(context).load(secondImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(secondImage);

                    }
                    break;

                case 3:
                    try {

                        firstPicturePath = pictureArray.getJSONObject(0).getString("PictureUrl");
                        secondPicturePath = pictureArray.getJSONObject(1).getString("PictureUrl");
                        thirdPicturePath = pictureArray.getJSONObject(2).getString("PictureUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    firstImageUrl = ApiConfig.baseUrl + firstPicturePath;
                    secondImageUrl = ApiConfig.baseUrl + secondPicturePath;
                    thirdImageUrl = ApiConfig.baseUrl + thirdPicturePath;
                    if (firstImageUrl.equals("ic_logo")) {
                        firstImage.setImageResource(R.drawable.ic_logo);
                        secondImage.setImageResource(R.drawable.ic_logo);
                        thirdImage.setImageResource(R.drawable.ic_logo);


                    } else {
                        Glide.with(context).load(firstImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(firstImage);
                        Glide.with(context).load(secondImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(secondImage);
                        Glide.with(context).load(thirdImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(thirdImage);

                    }
                    break;

                case 4:
                    try {

                        firstPicturePath = pictureArray.getJSONObject(0).getString("PictureUrl");
                        secondPicturePath = pictureArray.getJSONObject(1).getString("PictureUrl");
                        thirdPicturePath = pictureArray.getJSONObject(2).getString("PictureUrl");
                        fourthPicturePath = pictureArray.getJSONObject(3).getString("PictureUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    firstImageUrl = ApiConfig.baseUrl + firstPicturePath;
                    secondImageUrl = ApiConfig.baseUrl + secondPicturePath;
                    thirdImageUrl = ApiConfig.baseUrl + thirdPicturePath;
                    fourthImageUrl = ApiConfig.baseUrl + fourthPicturePath;
                    if (firstImageUrl.equals("ic_logo")) {
                        firstImage.setImageResource(R.drawable.ic_logo);
                        secondImage.setImageResource(R.drawable.ic_logo);
                        thirdImage.setImageResource(R.drawable.ic_logo);
                        fourthImage.setImageResource(R.drawable.ic_logo);


                    } else {
                        Glide.with(context).load(firstImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(firstImage);
                        Glide.with(context).load(secondImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(secondImage);
                        Glide.with(context).load(thirdImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(thirdImage);
                        Glide.with(context).load(fourthImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(fourthImage);

                    }
                    break;
                // More than four pictures: the four images and their cards are made visible and
                // only the first four array entries are read, the rest being ignored. On the logo
                // branch the URLs are cleared again so the fields match what is shown.
                default:
                    firstImage.setVisibility(View.VISIBLE);
                    secondImage.setVisibility(View.VISIBLE);
                    thirdImage.setVisibility(View.VISIBLE);
                    fourthImage.setVisibility(View.VISIBLE);
                    firstCard.setVisibility(View.VISIBLE);
                    secondCard.setVisibility(View.VISIBLE);
                    thirdCard.setVisibility(View.VISIBLE);
                    fourthCard.setVisibility(View.VISIBLE);
                    try {

                        firstPicturePath = pictureArray.getJSONObject(0).getString("PictureUrl");
                        secondPicturePath = pictureArray.getJSONObject(1).getString("PictureUrl");
                        thirdPicturePath = pictureArray.getJSONObject(2).getString("PictureUrl");
                        fourthPicturePath = pictureArray.getJSONObject(3).getString("PictureUrl");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    firstImageUrl = ApiConfig.baseUrl + firstPicturePath;
                    secondImageUrl = ApiConfig.baseUrl + secondPicturePath;
                    thirdImageUrl = ApiConfig.baseUrl + thirdPicturePath;
                    fourthImageUrl = ApiConfig.baseUrl + fourthPicturePath;
                    if (firstImageUrl.equals("ic_logo")) {
                        firstImage.setImageResource(R.drawable.ic_logo);
                        secondImage.setImageResource(R.drawable.ic_logo);
                        thirdImage.setImageResource(R.drawable.ic_logo);
                        fourthImage.setImageResource(R.drawable.ic_logo);
                        firstImageUrl = "";
                        secondImageUrl = "";
                        thirdImageUrl = "";
                        fourthImageUrl = "";


                    } else {

                        Glide.with(context).load(firstImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(firstImage);
                        Glide.with(context).load(secondImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(secondImage);
                        Glide.with(context).load(thirdImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(thirdImage);
                        Glide.with(context).load(fourthImageUrl).apply(new RequestOptions().placeholder(R.drawable.ic_logo).error(R.drawable.ic_logo)).into(fourthImage);

                    }



                    break;
            }
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                // Item clicks are delivered by the listener set in onBindViewHolder
            }
        }
    }


    /**
     * Holder for the row shown at a null list entry; it only keeps the progress bar found at
     * creation.
     */
    public class ProgressViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;


        public ProgressViewHolder(View v) {
            super(v);
            progressBar = v.findViewById(R.id.progressBar1);

        }

    }
}
