/*
 * Makes the RegisterComponent that receives answers to upstream requests.
 */
package component;

import android.content.Context;

public interface RegisterComponentFactory {
    RegisterComponent createRegister(Context context);
}
