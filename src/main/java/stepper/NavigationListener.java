package stepper;

/**
 * Told each time a step is shown.
 */
public interface NavigationListener {

    /**
     * Called with the index of the step just shown and its FragmentFactory.
     */
    void onStepSelected(int stepIndex, FragmentFactory fragmentFactory);
}
