/*
 * Shows the about layout with a toolbar title taken from the launching intent.
 */
package ir.a2020.amlak.Fragments.User;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.a2020.amlak.R;

/**
 * About page: its title comes from the extra activityTitle.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        TextView toolbarTitle = findViewById(R.id.about_toolbarTitle);
        // Without the extra, getStringExtra returns null and TextView shows empty text.
        toolbarTitle.setText(getIntent().getStringExtra("activityTitle"));
    }
}
