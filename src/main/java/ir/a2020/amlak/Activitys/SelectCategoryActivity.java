/*
 * Shows a list of category panels and returns the one the user taps to whichever activity started
 * it for a result. onCreate inflates the layout and sets up the toolbar and status bar.
 * ButterKnife then fills the nineteen panel fields, and one click listener is attached to each
 * panel. Each listener first repaints the panels through onCategorySelected and highlightSelected,
 * then puts the panel's number under the int extra "catId", sets RESULT_OK and finishes. Pressing
 * the toolbar's up arrow leaves without setting a result.
 */
package ir.a2020.amlak.Activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.core.content.ContextCompat;

import ir.a2020.amlak.R;

public class SelectCategoryActivity extends AppCompatActivity {

    /**
     * Set to this activity in onCreate and used by highlightSelected to resolve colors and
     * drawables. It is assigned before any listener is attached, so a click never sees it null.
     */
    Context context;
    /**
     * Toolbar text view that shows the screen title, since the Toolbar's own title is blanked.
     */
    TextView titleView;

    /**
     * Package-private rather than private so the binding class in the same package can assign it;
     * the same holds for all nineteen panel fields. Panel N is the tap target for category N.
     */
    @BindView(R.id.frg0_Lin1)
    LinearLayout frg0_Lin1;

    @BindView(R.id.frg0_Lin2)
    LinearLayout frg0_Lin2;

    @BindView(R.id.frg0_Lin3)
    LinearLayout frg0_Lin3;

    @BindView(R.id.frg0_Lin4)
    LinearLayout frg0_Lin4;

    @BindView(R.id.frg0_Lin5)
    LinearLayout frg0_Lin5;

    @BindView(R.id.frg0_Lin6)
    LinearLayout frg0_Lin6;

    @BindView(R.id.frg0_Lin7)
    LinearLayout frg0_Lin7;

    @BindView(R.id.frg0_Lin8)
    LinearLayout frg0_Lin8;

    @BindView(R.id.frg0_Lin9)
    LinearLayout frg0_Lin9;

    @BindView(R.id.frg0_Lin10)
    LinearLayout frg0_Lin10;

    @BindView(R.id.frg0_Lin11)
    LinearLayout frg0_Lin11;

    @BindView(R.id.frg0_Lin12)
    LinearLayout frg0_Lin12;

    @BindView(R.id.frg0_Lin13)
    LinearLayout frg0_Lin13;

    @BindView(R.id.frg0_Lin14)
    LinearLayout frg0_Lin14;

    @BindView(R.id.frg0_Lin15)
    LinearLayout frg0_Lin15;

    @BindView(R.id.frg0_Lin16)
    LinearLayout frg0_Lin16;

    @BindView(R.id.frg0_Lin17)
    LinearLayout frg0_Lin17;

    @BindView(R.id.frg0_Lin18)
    LinearLayout frg0_Lin18;

    @BindView(R.id.frg0_Lin19)
    LinearLayout frg0_Lin19;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById and ButterKnife.bind, otherwise their lookups
        // find no views.
        setContentView(R.layout.activity_select_category);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The built-in title is cleared so only titleView's text shows in the bar.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Shows the up arrow; its clicks arrive as android.R.id.home in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        titleView = findViewById(R.id.toolbarTitle);
        // The title text is a fixed string written as Unicode escapes.
        titleView.setText("\u062f\u0633\u062a\u0647 \u0628\u0646\u062f\u06cc \u0647\u0627");
        // Tints the up arrow black, relying on the up-arrow calls above having given the toolbar a
        // navigation icon.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);



        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M) and switches the status bar icons
        // to a dark colour for a light background. setSystemUiVisibility replaces any other
        // visibility flags already set on the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Fills the @BindView fields through SelectCategoryActivity_ViewBinding. It must run after
        // setContentView and before setClickListeners, which dereferences every panel field.
        ButterKnife.bind(this);

        context = this;

        setClickListeners();
    }

    /**
     * Handles the toolbar up arrow by going back. No setResult is called on this path, so the
     * caller receives RESULT_CANCELED with no data. Every item, home included, still falls through
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected ( MenuItem item )
    {
        if ( item.getItemId() == android.R.id.home ) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected (item);
    }

    /**
     * Gives each of the nineteen panels a listener with the same four steps, differing only in the
     * number used. The string form goes to onCategorySelected for highlighting, and the int form
     * goes into the result. For example, tapping frg0_Lin5 highlights it and returns catId 5. The
     * listeners are independent, so attaching Lin8 before Lin7 has no effect.
     */
    private void setClickListeners() {
        frg0_Lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("1");

                Intent intent = new Intent();
                // The caller reads this as an int extra, not as the string passed to
                // onCategorySelected above.
                intent.putExtra("catId", 1);
                setResult(RESULT_OK, intent);
                // finish() closes the screen and delivers the result to the caller's
                // onActivityResult.
                finish();
            }
        });

        frg0_Lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("2");
                Intent intent = new Intent();
                intent.putExtra("catId", 2);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        frg0_Lin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("3");
                Intent intent = new Intent();
                intent.putExtra("catId", 3);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        frg0_Lin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("4");
                Intent intent = new Intent();
                intent.putExtra("catId", 4);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        frg0_Lin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("5");
                Intent intent = new Intent();
                intent.putExtra("catId", 5);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        frg0_Lin6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("6");
                Intent intent = new Intent();
                intent.putExtra("catId", 6);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        frg0_Lin8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("8");
                Intent intent = new Intent();
                intent.putExtra("catId", 8);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        frg0_Lin7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("7");
                Intent intent = new Intent();
                intent.putExtra("catId", 7);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        frg0_Lin9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("9");
                Intent intent = new Intent();
                intent.putExtra("catId", 9);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        frg0_Lin10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("10");
                Intent intent = new Intent();
                intent.putExtra("catId", 10);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frg0_Lin11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("11");
                Intent intent = new Intent();
                intent.putExtra("catId", 11);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frg0_Lin12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("12");
                Intent intent = new Intent();
                intent.putExtra("catId", 12);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frg0_Lin13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("13");
                Intent intent = new Intent();
                intent.putExtra("catId", 13);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frg0_Lin14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("14");
                Intent intent = new Intent();
                intent.putExtra("catId", 14);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frg0_Lin15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("15");
                Intent intent = new Intent();
                intent.putExtra("catId", 15);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frg0_Lin16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("16");
                Intent intent = new Intent();
                intent.putExtra("catId", 16);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frg0_Lin17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("17");
                Intent intent = new Intent();
                intent.putExtra("catId", 17);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frg0_Lin18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("18");
                Intent intent = new Intent();
                intent.putExtra("catId", 18);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        frg0_Lin19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCategorySelected("19");
                Intent intent = new Intent();
                intent.putExtra("catId", 19);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Single entry point for reacting to a choice; here it only updates the highlight.
     */
    private void onCategorySelected(String catID) {
        highlightSelected(catID);
    }

    /**
     * Resets panels 1 to 11 to a white background, then gives the chosen one the gray box
     * drawable. Panels 12 to 19 are neither reset nor highlighted by this method.
     */
    private void highlightSelected(String catID) {
        frg0_Lin1.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        frg0_Lin2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        frg0_Lin3.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        frg0_Lin4.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        frg0_Lin5.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        frg0_Lin6.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        frg0_Lin7.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        frg0_Lin8.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        frg0_Lin9.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        frg0_Lin10.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        frg0_Lin11.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Maps the id string to its panel; only "1" through "11" have a case.
        LinearLayout selected;
        switch (catID) {
            case "1":
                selected = frg0_Lin1;
                break;
            case "2":
                selected = frg0_Lin2;
                break;
            case "3":
                selected = frg0_Lin3;
                break;
            case "4":
                selected = frg0_Lin4;
                break;
            case "5":
                selected = frg0_Lin5;
                break;
            case "6":
                selected = frg0_Lin6;
                break;
            case "7":
                selected = frg0_Lin7;
                break;
            case "8":
                selected = frg0_Lin8;
                break;
            case "9":
                selected = frg0_Lin9;
                break;
            case "10":
                selected = frg0_Lin10;
                break;
            case "11":
                selected = frg0_Lin11;
                break;
            // Any other id, such as "15", returns with panels 1 to 11 already white and no panel
            // highlighted.
            default:
                return;
        }
        // setBackground replaces the white colour set above with the drawable, so the chosen panel
        // stands apart from the rest.
        selected.setBackground(ContextCompat.getDrawable(context, R.drawable._graybox));
    }
}
