/*
 * Builds the list from two string arrays matched by position. A tap stores that position's name
 * and id in the userCitydata preferences, then closes with RESULT_OK and no data, so the caller
 * reads the choice from preferences.
 */
package ir.a2020.amlak;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import prefs.PrefsHelper;

/**
 * Lists the cities; the chosen one is stored in prefs userCitydata (myCity = name, myCityId = id) and
 * the screen returns RESULT_OK.
 */
public class SelectCityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);

        // cityNames[i] pairs with cityIds[i]; both arrays must have the same length and order, or
        // a tap stores a mismatched id or fails on a short array.
        final String[] cityNames = getResources().getStringArray(R.array.user_city_names);
        final String[] cityIds = getResources().getStringArray(R.array.user_city_ids);
        ListView cityList = findViewById(R.id.selectCity_List);
        cityList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cityNames));
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PrefsHelper.getInstance("userCitydata").putString("myCity", cityNames[position]);
                PrefsHelper.getInstance("userCitydata").putString("myCityId", cityIds[position]);
                // The result carries no extras; the stored preferences are the only record of the
                // choice.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
