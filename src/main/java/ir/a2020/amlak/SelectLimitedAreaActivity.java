/*
 * Returns the trimmed area text to the caller and finishes when submit is pressed.
 */
package ir.a2020.amlak;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Area (neighbourhood) picker: the name typed here goes back to the caller as the String extra
 * "resultSelectAdLimitedArea" with RESULT_OK.
 */
public class SelectLimitedAreaActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_limited_area);
        final EditText areaText = findViewById(R.id.selectLimitedArea_txtArea);
        Button submit = findViewById(R.id.selectLimitedArea_btnSubmit);
        submit.setOnClickListener(v -> {
            String area = areaText.getText().toString().trim();
            // Blank or all-space input leaves the screen open and sets no result.
            if (area.isEmpty()) {
                return;
            }
            Intent result = new Intent();
            result.putExtra("resultSelectAdLimitedArea", area);
            setResult(RESULT_OK, result);
            finish();
        });
    }
}
