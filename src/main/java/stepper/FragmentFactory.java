package stepper;

import androidx.fragment.app.Fragment;

/**
 * Makes the fragment of one step of a {@link FragmentNavigator} flow.
 */
public abstract class FragmentFactory<F extends Fragment> {

    /**
     * Called each time the step is shown, whether by start, next or reset, so it should return a
     * new fragment.
     */
    public abstract F create();
}
