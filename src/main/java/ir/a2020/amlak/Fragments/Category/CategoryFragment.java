/*
 * Shows nineteen category rows and turns a tap on one of them into navigation. onCreateView
 * inflates the layout, lets ButterKnife fill the row fields through the generated binding, and
 * then wires the listeners; this order matters because the fields are null until binding. Each
 * listener first recolors the rows to mark the tapped one, then starts DetailAdCategoryActivity
 * with the row's number as an int catId extra. The only shared state is the static latestAdsPage,
 * and no method of this fragment reads or writes it.
 */
package ir.a2020.amlak.Fragments.Category;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.a2020.amlak.R;

import org.json.JSONArray;

public class CategoryFragment extends Fragment {

    /**
     * Fragments are re-instantiated through this no-argument constructor when they are recreated,
     * so any input must come from the arguments Bundle rather than constructor parameters.
     */
    public CategoryFragment() {
        // Required empty public constructor
    }

    /**
     * The latest page of ads loaded by the search or a category list. Static, so it is shared by
     * every instance of this fragment.
     */
    public static JSONArray latestAdsPage;
    /**
     * These rows are bound by id from fragment_category in CategoryFragment_ViewBinding, and they
     * are package-private so that class can assign them. Row n stands for category n, from 1 to
     * 19.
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


    /**
     * Gives each of the nineteen rows the same two-step handler, differing only in the number,
     * which is passed as a String for highlighting and as an int for the activity. This must run
     * after ButterKnife.bind, since the fields are null before it. Adding a category means adding
     * a row field, a binding line and a block here.
     */
    private void setClickListeners() {
        frg0_Lin1.setOnClickListener(v -> {
            onCategoryClicked("1");
            // getActivity() supplies the context here; the fragment must still be attached when the click
            // runs.
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            // The id is sent as an int, so the receiving activity has to read catId with an int
            // getter; the string passed to onCategoryClicked is used only for highlighting.
            intent.putExtra("catId", 1);
            startActivity(intent);
        });
        frg0_Lin2.setOnClickListener(v -> {
            onCategoryClicked("2");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 2);
            startActivity(intent);
        });
        frg0_Lin3.setOnClickListener(v -> {
            onCategoryClicked("3");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 3);
            startActivity(intent);
        });
        frg0_Lin4.setOnClickListener(v -> {
            onCategoryClicked("4");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 4);
            startActivity(intent);
        });
        frg0_Lin5.setOnClickListener(v -> {
            onCategoryClicked("5");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 5);
            startActivity(intent);
        });
        frg0_Lin6.setOnClickListener(v -> {
            onCategoryClicked("6");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 6);
            startActivity(intent);
        });
        frg0_Lin7.setOnClickListener(v -> {
            onCategoryClicked("7");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 7);
            startActivity(intent);
        });
        frg0_Lin8.setOnClickListener(v -> {
            onCategoryClicked("8");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 8);
            startActivity(intent);
        });
        frg0_Lin9.setOnClickListener(v -> {
            onCategoryClicked("9");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 9);
            startActivity(intent);
        });
        frg0_Lin10.setOnClickListener(v -> {
            onCategoryClicked("10");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 10);
            startActivity(intent);
        });
        frg0_Lin11.setOnClickListener(v -> {
            onCategoryClicked("11");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 11);
            startActivity(intent);
        });
        frg0_Lin12.setOnClickListener(v -> {
            onCategoryClicked("12");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 12);
            startActivity(intent);
        });
        frg0_Lin13.setOnClickListener(v -> {
            onCategoryClicked("13");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 13);
            startActivity(intent);
        });
        frg0_Lin14.setOnClickListener(v -> {
            onCategoryClicked("14");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 14);
            startActivity(intent);
        });
        frg0_Lin15.setOnClickListener(v -> {
            onCategoryClicked("15");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 15);
            startActivity(intent);
        });
        frg0_Lin16.setOnClickListener(v -> {
            onCategoryClicked("16");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 16);
            startActivity(intent);
        });
        frg0_Lin17.setOnClickListener(v -> {
            onCategoryClicked("17");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 17);
            startActivity(intent);
        });
        frg0_Lin18.setOnClickListener(v -> {
            onCategoryClicked("18");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 18);
            startActivity(intent);
        });
        frg0_Lin19.setOnClickListener(v -> {
            onCategoryClicked("19");
            Intent intent = new Intent(getActivity(), DetailAdCategoryActivity.class);
            intent.putExtra("catId", 19);
            startActivity(intent);
        });
    }

    /**
     * Single hook run on every tap before navigation; it only forwards to highlightCategory.
     */
    private void onCategoryClicked(String categoryId) {
        highlightCategory(categoryId);
    }


    /**
     * Clears rows 1 to 11 to plain white, then puts the _graybox drawable on the row whose id
     * matches. For example, tapping row 3 whites rows 1 to 11 and grays row 3, so a previously
     * grayed row 7 loses its highlight. Rows 12 to 19 are neither cleared nor matched, so for ids
     * "12" to "19" only the reset takes effect.
     */
    private void highlightCategory(String categoryId) {

        // setBackgroundColor replaces any drawable background, and that is what removes a _graybox
        // left by an earlier tap.
        frg0_Lin1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin3.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin4.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin5.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin6.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin7.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin8.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin9.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin10.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin11.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));

        // A switch on a String compares with equals, and a null id would throw
        // NullPointerException; every caller passes a literal.
        switch (categoryId) {
            case "1":
                frg0_Lin1.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "2":
                frg0_Lin2.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "3":
                frg0_Lin3.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "4":
                frg0_Lin4.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "5":
                frg0_Lin5.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "6":
                frg0_Lin6.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "7":
                frg0_Lin7.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "8":
                frg0_Lin8.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "9":
                frg0_Lin9.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "10":
                frg0_Lin10.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "11":
                frg0_Lin11.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
        }
    }

    /**
     * getArguments() is null when no Bundle was set, so this check lets the fragment be created
     * with the plain constructor.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

    }

    /**
     * Inflates without attaching (false) because the fragment manager adds the returned view to
     * container itself. Binding must come before setClickListeners so that the row fields are set.
     * This runs again whenever the view is recreated, rebinding the fields and listeners to the
     * new views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, view);
        setClickListeners();
        return view;
    }


    /**
     * Only defers to the superclass; the bound row fields keep pointing at the old views until the
     * next onCreateView rebinds them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
