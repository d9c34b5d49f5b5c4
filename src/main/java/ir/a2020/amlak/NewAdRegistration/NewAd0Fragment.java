/*
 * Shows a grid of nineteen tappable rows and turns a tap into a stored choice. The row's number,
 * as a string from "1" to "19", is written under the key "_LinAdCategory" in the "AdFragmentData"
 * preferences, the row is highlighted, and the host NewAdActivity's navigator is asked to move on.
 * onCreateView inflates the layout, binds the row fields through ButterKnife, then wires the
 * listeners; that order matters because the fields are null until binding. When a value is already
 * stored, the same highlight routine runs once at view creation, so coming back to this screen
 * shows the earlier choice. The stored string is the only link between the click handlers and
 * highlightCategory, so both must use the same spellings.
 */
package ir.a2020.amlak.NewAdRegistration;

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

import prefs.PrefsHelper;

/**
 * The fragment must be hosted by a NewAdActivity, since every click handler casts getActivity() to
 * that type to reach its navigator.
 */
public class NewAd0Fragment extends Fragment {
    /**
     * Bundle keys that onCreate looks up in the fragment's arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Kept public and empty because the Android fragment framework re-creates fragments through
     * the no-argument constructor, for example after a configuration change; input has to come
     * through arguments or the stored preferences, not constructor parameters.
     */
    public NewAd0Fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() returns null when no bundle was set, so both lookups sit behind this
        // check.
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself. Binding has to come before setCategoryClickListeners, which dereferences all
     * nineteen row fields and, if a choice is stored, recolors one of them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_ad0, container, false);
        // ButterKnife
        ButterKnife.bind(this, view);
        // InitViews
        initViews(view);
        // Listeners
        setCategoryClickListeners();
        // The returned view is the one that was just bound, so every row field refers to a child
        // of it.
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /************************* Button Binding ************************/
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


    /************************ Initialization *************************/

    private void initViews(View view) {
    }

    /**
     * Wires every row the same way, pairing field frg0_LinN with the string "N". That string is
     * both the stored value and the switch label in highlightCategory, so adding a row means
     * adding a field, a listener here and a case there. It runs from onCreateView, so the
     * listeners and the restore step are redone each time the view is recreated.
     */
    private void setCategoryClickListeners() {
        frg0_Lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is written first so it is already stored when the navigator moves
                // away, and the restore block at the end of this method reads it back on a later
                // onCreateView. For example, tapping row 7 stores "7", highlights frg0_Lin7 and
                // advances.
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "1");
                // Highlighting before next() makes the choice show at once on this view; the next
                // visit repaints from the stored value in any case.
                selectCategory("1");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        // Same sequence as row 1 with "2". Every row writes to the same key "_LinAdCategory", so
        // the value read back comes from whichever row was tapped last.
        frg0_Lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "2");
                selectCategory("2");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "3");
                selectCategory("3");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "4");
                selectCategory("4");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "5");
                selectCategory("5");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "6");
                selectCategory("6");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "7");
                selectCategory("7");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "8");
                selectCategory("8");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "9");
                selectCategory("9");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        // From row 10 on the labels have two digits. highlightCategory compares whole strings, so
        // "10" matches only case "10", never case "1".
        frg0_Lin10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "10");
                selectCategory("10");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "11");
                selectCategory("11");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "12");
                selectCategory("12");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "13");
                selectCategory("13");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "14");
                selectCategory("14");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "15");
                selectCategory("15");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "16");
                selectCategory("16");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "17");
                selectCategory("17");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        frg0_Lin18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "18");
                selectCategory("18");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        // Last row. The listeners here, the reset lines in highlightCategory and the bound fields
        // must all stay at nineteen, or a row would either not react to taps or never lose its
        // highlight.
        frg0_Lin19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "19");
                selectCategory("19");
                ((NewAdActivity)getActivity()).getNavigator().next();
            }
        });

        // برای نمایش دسته‌بندی انتخاب‌شده در ابتدای نمایش
        if (PrefsHelper.getInstance("AdFragmentData").contains("_LinAdCategory")) {
            // Runs only when the key exists, so a first visit leaves every row white. It repaints
            // without calling next(), so returning to this screen does not skip ahead; a stored
            // "15" highlights frg0_Lin15.
            String selectedCategory = PrefsHelper.getInstance("AdFragmentData").getString("_LinAdCategory");
            selectCategory(selectedCategory);
        }

    }

    // تابع کمکی برای انتخاب دسته‌بندی و تغییر رنگ پس‌زمینه
    private void selectCategory(String category) {
        // تغییر رنگ پس‌زمینه دسته‌بندی انتخاب‌شده
        highlightCategory(category);
    }

    /**
     * Repaints in two passes: every row is first set to the white color, then at most one row gets
     * the _graybox drawable. setBackgroundColor replaces whatever background drawable the row had,
     * so the first pass is what removes the gray box from the previously chosen row. Without it,
     * switching from "3" to "8" would leave both rows highlighted.
     */
    private void highlightCategory(String category) {
        // ابتدا تمام دسته‌بندی‌ها را به حالت عادی برگردانید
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
        frg0_Lin12.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin13.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin14.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin15.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin16.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin17.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        frg0_Lin18.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        // The white pass ends here, and every row from 1 to 19 appears in it once. Each lookup
        // uses getActivity() as the context, so this routine only works while the fragment is
        // attached.
        frg0_Lin19.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));

        // سپس دسته‌بندی انتخاب‌شده را به رنگ مشخص تغییر دهید
        switch (category) {
            // Labels are the exact strings "1" to "19" that the click handlers store; for "4",
            // only frg0_Lin4 gets the drawable.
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
            case "12":
                frg0_Lin12.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "13":
                frg0_Lin13.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "14":
                frg0_Lin14.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "15":
                frg0_Lin15.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "16":
                frg0_Lin16.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "17":
                frg0_Lin17.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "18":
                frg0_Lin18.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            case "19":
                frg0_Lin19.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable._graybox));
                break;
            // A value outside "1" to "19", such as "0", "20" or " 5", matches no case and leaves
            // all rows white after the first pass.
            default:
                break;
        }
    }

}
