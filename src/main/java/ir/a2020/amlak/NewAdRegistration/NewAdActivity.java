/*
 * Hosts the multi-step new-ad flow: onCreate builds a FragmentNavigator over the step factories
 * and starts it in the activity's content container. The toolbar refresh action opens a
 * confirmation dialog. Its positive button deletes the stored ad images, clears the saved step
 * data and resets the navigator to its first step. The getNavigator accessor is how the steps and
 * the dialog reach the current navigator.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import stepper.FlowListener;
import stepper.FragmentFactory;
import stepper.FragmentNavigator;
import stepper.NavigationListener;

import ir.a2020.amlak.R;

import java.io.File;

import prefs.PrefsHelper;

public class NewAdActivity extends AppCompatActivity implements FlowListener, NavigationListener {

    /**
     * Replaced inside onCreate, depending on the launch extras; getNavigator returns whichever
     * instance was assigned last.
     */
    private FragmentNavigator navigator;

    /**
     * Required by NavigationListener; step changes need no handling here.
     */
    @Override
    public void onStepSelected(int stepIndex, FragmentFactory fragmentFactory) {
    }

    /**
     * Required by FlowListener; finishing the flow triggers nothing in this activity.
     */
    @Override
    public void onFlowFinished() {
    }

    public void showResetDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("آیا مایل به ثبت آگهی از ابتدا هستید؟");
        // Null listeners here only create the buttons; the real click handling is attached in
        // onShow, since getButton returns the buttons only after the dialog is shown.
        builder.setPositiveButton("بله", null);
        builder.setNegativeButton("نه", null);

        final AlertDialog alertDialog = builder.create();

        alertDialog.setOnShowListener( new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                // Setting the listener on the Button itself replaces the dialog's default handler,
                // so the dialog closes only through the explicit dismiss calls below.
                Button btn=alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                btn.setTextSize(17);
                btn.setGravity(Gravity.LEFT);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                btn=alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                btn.setTextSize(17);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only files directly inside this folder are deleted. delete() on a nested
                        // non-empty folder fails and leaves it there, and then the final
                        // dir.delete() also fails.
                        File dir = new File(Environment.getExternalStorageDirectory() + "/Amlak2020/Images");
                        if(dir.isDirectory()) {
                            String[] children = dir.list();
                            // dir.list() returns null if the folder cannot be listed, and then
                            // neither the files nor the folder are deleted.
                            if (children != null) {
                                for (int i = 0; i < children.length; i++) {
                                    new File(dir, children[i]).delete();
                                }
                                dir.delete();
                            }
                        }

                        // The step data cleared here lives under the "AdFragmentData" preferences,
                        // so the reset navigator starts with no restored input.
                        PrefsHelper.getInstance("AdFragmentData").clear();
                        getNavigator().reset();

                        alertDialog.dismiss();
                    }
                });
            }
        });

        // Set before show so the dialog draws with the rounded background on first display.
        alertDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_linear));

        alertDialog.show();
    }

    /**
     * Reached from the dialog's positive button to reset the flow.
     */
    public FragmentNavigator getNavigator() {
        return this.navigator;
    }

    /**
     * No id is given here; the generated binding attaches this handler to the toolbar refresh
     * view.
     */
    @OnClick
    public void onClickimgRefresh(){
        showResetDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ad);
        // Binding happens right after setContentView so the refresh view exists when the binder
        // looks it up by id.
        ButterKnife.bind(this);

        setSupportActionBar(findViewById(R.id.ad_toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The light status bar flag exists only from API 23 (M), so older versions keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // The steps run in constructor order, from the first factory to NewAd3, inside
        // android.R.id.content with slide animations for forward and back moves.
        navigator = new FragmentNavigator.NavigatorBuilder(this, new NewAdFragmentFactory(), new NewAd1FragmentFactory(),
                new NewAd2FragmentFactory(), new NewAd3FragmentFactory())
                .setContainerId(android.R.id.content).setEnterAnimation(R.anim.card_slide_right_in).setExitAnimation(R.anim.card_slide_left_out)
                .setPopEnterAnimation(R.anim.card_slide_left_in).setPopExitAnimation(R.anim.card_slide_right_out)
                .setFlowListener(this).setNavigationListener(this).build();

        navigator.start();

        // The launch extras choose the step list. "MyAdsDetailsActivity" under the key
        // "OpenActivityF" starts from NewAd1 and leaves out the NewAdFragmentFactory step. Any
        // other value, or no extras at all, uses all four steps.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String openActivityF = bundle.getString("OpenActivityF");
            if (openActivityF.equals("MyAdsDetailsActivity")) {
                navigator = new FragmentNavigator.NavigatorBuilder(this, new NewAd1FragmentFactory(),
                        new NewAd2FragmentFactory(), new NewAd3FragmentFactory())
                        .setContainerId(android.R.id.content).setEnterAnimation(R.anim.card_slide_right_in)
                        .setExitAnimation(R.anim.card_slide_left_out).setPopEnterAnimation(R.anim.card_slide_left_in)
                        .setPopExitAnimation(R.anim.card_slide_right_out).setFlowListener(this).setNavigationListener(this).build();
                navigator.start();
            }else {
                navigator = new FragmentNavigator.NavigatorBuilder(this, new NewAdFragmentFactory(), new NewAd1FragmentFactory(),
                        new NewAd2FragmentFactory(), new NewAd3FragmentFactory())
                        .setContainerId(android.R.id.content).setEnterAnimation(R.anim.card_slide_right_in).setExitAnimation(R.anim.card_slide_left_out)
                        .setPopEnterAnimation(R.anim.card_slide_left_in).setPopExitAnimation(R.anim.card_slide_right_out)
                        .setFlowListener(this).setNavigationListener(this).build();
                navigator.start();
            }
        } else {
            navigator = new FragmentNavigator.NavigatorBuilder(this, new NewAdFragmentFactory(), new NewAd1FragmentFactory(),
                    new NewAd2FragmentFactory(), new NewAd3FragmentFactory())
                    .setContainerId(android.R.id.content).setEnterAnimation(R.anim.card_slide_right_in).setExitAnimation(R.anim.card_slide_left_out)
                    .setPopEnterAnimation(R.anim.card_slide_left_in).setPopExitAnimation(R.anim.card_slide_right_out)
                    .setFlowListener(this).setNavigationListener(this).build();
            navigator.start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back button, so it follows the same back behaviour
        // as a hardware back press.
        if (item.getItemId() == android.R.id.home) {

            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
