package ir.a2020.amlak;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ReceiveActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive);

        Intent intent = getIntent();

        Uri callbackUri;
        // Without data, the activity neither forwards nor finishes.
        if (intent.getData() != null) {

            callbackUri = intent.getData();
            String path = callbackUri.getPath();
            int adId;

            // A link whose path holds "/advers/<id>/..." opens that ad. Parsing takes the first
            // segment after "/advers/" of the path (a query or fragment is not part of it), so
            // "…/advers/42/x?a=1" gives id 42. Any other link, a non-numeric id among them, opens
            // the app.
            if (path.matches(".*/advers/\\d{1,9}(/.*)?")) {
                path = path.split("/advers/")[1];
                path = path.split("/")[0];
                adId = Integer.parseInt(path);

                Intent i = new Intent(getApplicationContext(), AdDetailsActivity.class);
                i.putExtra("AdvertiseTitle", "");
                i.putExtra("AdvertiseId", adId);
                i.putExtra("passFrom", "ReceiveActivity");

                startActivity(i);
            } else {
                startActivity(new Intent(getApplicationContext(), SplashActivity.class));
            }
            finish();
        }
    }
}
