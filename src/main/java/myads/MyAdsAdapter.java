/*
 * Fills a RecyclerView with one card per MyAd, showing title, description, sale or rent and
 * mortgage prices, a relative age, a colour-coded status label and an image. The RecyclerView
 * calls onCreateViewHolder to inflate a card and find its views once, then onBindViewHolder, which
 * hands the item at that position to bind. Because holders are recycled, bind sets each view's
 * text and visibility on every pass so nothing from an earlier item survives. A tap on a card
 * passes that holder's last bound item to the listener given to the constructor.
 */
package myads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;

import com.bumptech.glide.request.RequestOptions;

import androidx.core.content.ContextCompat;

import model.MyAd;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyAdsAdapter extends RecyclerView.Adapter<MyAdsAdapter.MyAdsViewHolder> {
    Context context;
    protected OnItemClickListener listener;
    List<MyAd> items;

    /**
     * Receives the MyAd whose card was tapped; the adapter calls it only when a non-null listener
     * was supplied.
     */
    public interface OnItemClickListener {
        void onItemClick(MyAd myAdsItem);
    }

    /**
     * The list is stored as given, so the adapter reads the same list object the caller holds, and
     * getItemCount and onBindViewHolder see its current contents.
     */
    public MyAdsAdapter(List<MyAd> items, Context context, OnItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MyAdsViewHolder holder, int position) {
        holder.bind(this.items.get(position));
    }

    @Override
    public MyAdsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is still
        // passed so the layout's root gets matching layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_myads_recycler, parent, false);
        return new MyAdsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class MyAdsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        MyAd item;
        public TextView title, description, time, price, priceCaption, status, priceLabel, mortgageLabel, mortgagePrice;
        public ImageView image;
        public RelativeLayout mortgageLayout;
        /**
         * Pattern "0,000" groups digits by three and forces at least four integer digits, so
         * 1234567 becomes "1,234,567" but 5 would become "0,005"; bind avoids the padding by
         * printing values under 1000 with toString.
         */
        DecimalFormat priceFormat = new DecimalFormat("0,000");

        public MyAdsViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.title = itemView.findViewById(R.id.itemMyAds_Title);
            this.title.setTypeface(HomeActivity.iranSansBold);
            this.description = itemView.findViewById(R.id.itemMyAds_Desc);
            this.time = itemView.findViewById(R.id.itemMyAds_Time);
            this.price = itemView.findViewById(R.id.itemMyAds_Price);
            this.priceLabel = itemView.findViewById(R.id.item_lblPrice);
            this.priceCaption = itemView.findViewById(R.id.itemMyAds_LblPrice);
            this.image = itemView.findViewById(R.id.itemMyAds_Image);
            this.status = itemView.findViewById(R.id.itemMyAds_LblStatus);
            this.mortgageLayout = itemView.findViewById(R.id.item_RelMortgagePrice);
            this.mortgagePrice = itemView.findViewById(R.id.item_homeMortgagePrice);
            this.mortgageLabel = itemView.findViewById(R.id.item_homeLblMortgagePrice);
        }

        public void bind(MyAd myItem) {
            this.item = myItem;
            this.title.setText(item.getTitle());
            this.description.setText(item.getDescription());
            // Boxed Longs so toString can be called on them in the under-1000 branches.
            Long price, mortgage;
            if (this.item.isRent()) {
                this.priceLabel.setText("اجاره: ");
                // The text "null" means no price and counts as 0; any other value must be a
                // decimal integer for Long.parseLong.
                if (this.item.getRentPrice().equals("null")) {
                    price = 0L;
                } else {
                    price = Long.parseLong(this.item.getRentPrice());
                }
                // Zero shows a fixed word instead of a number and hides the caption; for example
                // 500 prints "500" with the caption visible, and 2500000 prints "2,500,000".
                if (price == 0) {
                    this.priceCaption.setVisibility(View.GONE);
                    this.price.setText("توافقی");
                } else if (price < 1000) {
                    this.price.setText(price.toString());
                    this.priceCaption.setVisibility(View.VISIBLE);
                } else {
                    this.priceCaption.setVisibility(View.VISIBLE);
                    this.price.setText(priceFormat.format(price));
                }
                // mortgage
                this.mortgageLayout.setVisibility(View.VISIBLE);
                if (this.item.getMortgagePrice().equals("null")) {
                    mortgage = 0L;
                } else {
                    mortgage = Long.parseLong(this.item.getMortgagePrice());
                }
                if (mortgage == 0) {
                    this.mortgageLabel.setVisibility(View.GONE);
                    this.mortgagePrice.setText("توافقی");
                } else if (mortgage < 1000) {
                    this.mortgagePrice.setText(mortgage.toString());
                    this.mortgageLabel.setVisibility(View.VISIBLE);
                } else {
                    this.mortgageLabel.setVisibility(View.VISIBLE);
                    this.mortgagePrice.setText(priceFormat.format(mortgage));
                }
            } else {
                // Hidden here so a recycled holder last bound to a rental loses its mortgage row.
                this.mortgageLayout.setVisibility(View.GONE);
                this.priceLabel.setText("قیمت: ");
                // Same "null"-as-zero rule as the rental branch, with the substitution made on the
                // string before parsing.
                price = Long.parseLong(this.item.getPrice().equals("null") ? "0" : this.item.getPrice());
                if (price == 0) {
                    this.priceCaption.setVisibility(View.GONE);
                    this.price.setText("توافقی");
                } else if (price < 1000) {
                    this.price.setText(price.toString());
                    this.priceCaption.setVisibility(View.VISIBLE);
                } else {
                    this.priceCaption.setVisibility(View.VISIBLE);
                    this.price.setText(priceFormat.format(price));
                }
            }
            // The update date is used unless it is empty or the text "null", in which case the
            // creation date is shown; the non-short-circuit | evaluates both tests either way.
            this.time.setText(this.formatTimeAgo((this.item.getUpdateDate().equals("") | this.item.getUpdateDate().equals("null")) ? this.item.getCreateDate() : this.item.getUpdateDate()));
            // results of these two checks are not used
            this.item.getStatus().equals("0");
            this.item.getStatus().equals("1");
            // Status and payment codes together pick the label and colour. For any unlisted
            // status, and for "3" when payment is not "1", the status view stays blank, as a new
            // row's is, and shows nothing of the previous bind.
            this.status.setBackground(null);
            this.status.setText("");
            switch (this.item.getStatus()) {
                case "0":
                case "1":
                case "8":
                    if (this.item.getPaymentStatus().equals("0")) {
                        this.status.setBackgroundColor(ContextCompat.getColor(MyAdsAdapter.this.context, R.color.amber_900));
                        this.status.setText("در انتظار پرداخت");
                        break;
                    } else {
                        this.status.setBackgroundColor(ContextCompat.getColor(MyAdsAdapter.this.context, R.color.color2020PrimaryDark));
                        this.status.setText("در انتظار بررسی");
                        break;
                    }
                case "2":
                    this.status.setBackgroundColor(ContextCompat.getColor(MyAdsAdapter.this.context, R.color.colorTextTitle));
                    this.status.setText("نیاز به اصلاح");
                    break;
                case "3":
                    if (this.item.getPaymentStatus().equals("1")) {
                        if (item.getExpired().equals("0")) {
                            this.status.setBackgroundColor(ContextCompat.getColor(MyAdsAdapter.this.context, R.color.colorGreen1));
                            this.status.setText("منتشر شد");
                            break;
                        } else {
                            this.status.setBackgroundColor(ContextCompat.getColor(MyAdsAdapter.this.context, R.color.color_txt_error));
                            this.status.setText("منقضی شده");
                            break;
                        }
                    }
                    break;
                case "4":
                    this.status.setBackgroundColor(ContextCompat.getColor(MyAdsAdapter.this.context, R.color.color_txt_error));
                    this.status.setText("رد شد");
                    break;
            }
            // The value "ic_logo" loads the bundled drawable directly; any other value is loaded
            // by Glide, which shows the same drawable while loading and if loading fails.
            String link = this.item.getImage();
            if (link.equals("ic_logo")) {
                this.image.setImageResource(R.drawable.ic_logo);
            } else {
                Glide.with(MyAdsAdapter.this.context).load(link).apply(new RequestOptions().placeholder(R.drawable.ic_logo)
                        .error(R.drawable.ic_logo)).into(this.image);
            }
        }

        /**
         * Turns a "yyyy-MM-dd HH:mm:ss" timestamp, read in the device's default time zone, into a
         * relative phrase picked by the first unit below its limit. For a time 90 minutes ago,
         * seconds is 5400 and minutes is 90, both too large, so hours 1 gives the hour phrase with
         * 1. Anything under 60 seconds, including a time in the future, gets the fixed phrase with
         * no number.
         */
        private String formatTimeAgo(String time) {
            String timeAgo = "";
            Date now, adTime;
            try {
                SimpleDateFormat requiredFormat = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
                adTime = requiredFormat.parse(time);
                now = new Date();
                // All four values come from the same millisecond difference, each truncated
                // separately, so 59 minutes 59 seconds reads as 59 minutes.
                long seconds = TimeUnit.SECONDS.convert(now.getTime() - adTime.getTime(), TimeUnit.MILLISECONDS);
                long minute = TimeUnit.MINUTES.convert(now.getTime() - adTime.getTime(), TimeUnit.MILLISECONDS);
                long hours = TimeUnit.HOURS.convert(now.getTime() - adTime.getTime(), TimeUnit.MILLISECONDS);
                long days = TimeUnit.DAYS.convert(now.getTime() - adTime.getTime(), TimeUnit.MILLISECONDS);

                if (seconds < 60)
                    timeAgo = " دقایقی پیش ";
                else if (minute < 60)
                    timeAgo = minute + " دقیقه پیش ";
                else if (hours < 24)
                    timeAgo = hours + " ساعت پیش ";
                else
                    timeAgo = days + " روز پیش ";

            } catch (Exception e) {
                // A string that does not parse leaves timeAgo empty, so the card shows no time
                // rather than failing the bind.
                e.printStackTrace();
            }
            return timeAgo;
        }

        @Override
        public void onClick(View view) {
            // item is null until bind has run; afterwards it is the item of the card's current
            // position, so the listener always gets what the card is showing.
            MyAdsAdapter.OnItemClickListener listener = MyAdsAdapter.this.listener;
            if (listener != null) {
                listener.onItemClick(item);
            }
        }
    }
}
