// Stand-in for the advertising SDK's loader that HomeActivity starts (`new AdLoader(activity).load()`): the ad network
// is not available here, so there is no ad to load and nothing is shown.
package ads;

import android.app.Activity;

public class AdLoader {
    private final Activity activity;

    public AdLoader(Activity activity) {
        this.activity = activity;
    }

    public void load() {
    }
}
