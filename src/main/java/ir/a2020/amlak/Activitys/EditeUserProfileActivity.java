/*
 * Fills a form from the PrefsHelper store "PowerPUserData": the phone is shown as text, and the
 * name and email are editable. On save it writes the two edited values back, shows a toast and
 * closes.
 */
package ir.a2020.amlak.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ir.a2020.amlak.R;

import prefs.PrefsHelper;

/**
 * Edit profile of the user given by the extra userId: the name and email kept in prefs PowerPUserData.
 * (The app's server has no profile address, so the edit stays on the device.)
 */
public class EditeUserProfileActivity extends AppCompatActivity {

    String userId;
    EditText nameText;
    EditText emailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edite_user_profile);

        userId = getIntent().getStringExtra("userId");
        TextView phoneText = findViewById(R.id.editProfile_txtPhone);
        nameText = findViewById(R.id.editProfile_EditeName);
        emailText = findViewById(R.id.editProfile_EditeEmail);
        Button saveButton = findViewById(R.id.editProfile_BtnSave);

        PrefsHelper userData = PrefsHelper.getInstance("PowerPUserData");
        // The phone comes from key "UserUserName", the name from "UserFullName" and the email from
        // "_EditeTEmail". The save handler writes the same two editable keys.
        phoneText.setText(userData.getString("UserUserName"));
        nameText.setText(userData.getString("UserFullName"));
        emailText.setText(userData.getString("_EditeTEmail"));

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefsHelper userData = PrefsHelper.getInstance("PowerPUserData");
                // Text is saved exactly as typed; an empty field stores an empty string.
                userData.putString("UserFullName", nameText.getText().toString());
                userData.putString("_EditeTEmail", emailText.getText().toString());
                // Uses the activity as context, because inside the anonymous listener "this" is
                // the listener.
                Toast.makeText(EditeUserProfileActivity.this, "اطلاعات شما ذخیره شد", Toast.LENGTH_SHORT).show();
                // Closes the screen and returns to the one that opened it.
                finish();
            }
        });
    }
}
