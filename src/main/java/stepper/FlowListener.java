package stepper;

/**
 * Told when {@link FragmentNavigator#next()} is called on the last step.
 */
public interface FlowListener {

    /**
     * Called instead of moving on, so the last step stays shown.
     */
    void onFlowFinished();
}
