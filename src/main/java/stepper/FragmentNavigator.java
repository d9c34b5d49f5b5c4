/*
 * Steps are numbered by their index in factories, and current holds the one shown. The first step
 * is never on the back stack and each next adds one entry, so the back stack's entry count equals
 * current; the listener set up in the constructor uses this to follow Back presses. start must run
 * before next.
 */
package stepper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Shows the steps of a flow one after another in one container of an activity: {@link #start()}
 * shows the first step, {@link #next()} the following one (Back returns to the previous one), and
 * {@link #reset()} goes back to the first.
 */
public class FragmentNavigator {

    private final FragmentActivity activity;
    /**
     * The varargs array as passed to the builder, not copied; an empty array makes start fail on
     * factories[0].
     */
    private final FragmentFactory[] factories;
    /**
     * Unset builder values stay 0; only next applies the animations.
     */
    private final int containerId, enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation;
    private final FlowListener flowListener;
    private final NavigationListener navigationListener;
    private int current;

    private FragmentNavigator(NavigatorBuilder builder) {
        activity = builder.activity;
        factories = builder.factories;
        containerId = builder.containerId;
        enterAnimation = builder.enterAnimation;
        exitAnimation = builder.exitAnimation;
        popEnterAnimation = builder.popEnterAnimation;
        popExitAnimation = builder.popExitAnimation;
        flowListener = builder.flowListener;
        navigationListener = builder.navigationListener;
        // Back pops a step: the current step is the number of steps on the back stack.
        fragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Worked case with three steps: at step 2 there are two entries; Back pops one,
                // the count becomes 1, so current becomes 1 and the listener is told. After next
                // commits, the count catches up to the already raised current and nothing is
                // reported twice.
                int step = fragmentManager().getBackStackEntryCount();
                if (step != current && step < factories.length) {
                    current = step;
                    selected();
                }
            }
        });
    }

    private FragmentManager fragmentManager() {
        return activity.getSupportFragmentManager();
    }

    /** Shows the first step. */
    public void start() {
        current = 0;
        // No addToBackStack here, so the first step is the base of the flow and Back from it is
        // left to the activity.
        fragmentManager().beginTransaction()
                .replace(containerId, factories[0].create())
                .commit();
        selected();
    }

    /** Shows the next step, or tells the flow listener that the last step is done. */
    public void next() {
        // Example: with three factories and current 2, 3 >= 3 holds, so the flow listener is told
        // and no step changes.
        if (current + 1 >= factories.length) {
            if (flowListener != null) flowListener.onFlowFinished();
            return;
        }
        // Raised before the commit so selected reports the new index and the back-stack callback
        // later finds count equal to current.
        current++;
        fragmentManager().beginTransaction()
                .setCustomAnimations(enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation)
                .replace(containerId, factories[current].create())
                .addToBackStack(null)
                .commit();
        selected();
    }

    /** Drops every step shown and shows the first one again. */
    public void reset() {
        current = 0;
        // current is zeroed first, so when the emptied back stack reports count 0 it matches
        // current and is not reported; start then reports step 0.
        fragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        start();
    }

    private void selected() {
        if (navigationListener != null) navigationListener.onStepSelected(current, factories[current]);
    }

    public static class NavigatorBuilder {
        private final FragmentActivity activity;
        private final FragmentFactory[] factories;
        private int containerId, enterAnimation, exitAnimation, popEnterAnimation, popExitAnimation;
        private FlowListener flowListener;
        private NavigationListener navigationListener;

        public NavigatorBuilder(FragmentActivity activity, FragmentFactory... factories) {
            this.activity = activity;
            this.factories = factories;
        }

        public NavigatorBuilder setContainerId(int containerId) {
            this.containerId = containerId;
            return this;
        }

        public NavigatorBuilder setEnterAnimation(int enterAnimation) {
            this.enterAnimation = enterAnimation;
            return this;
        }

        public NavigatorBuilder setExitAnimation(int exitAnimation) {
            this.exitAnimation = exitAnimation;
            return this;
        }

        public NavigatorBuilder setPopEnterAnimation(int popEnterAnimation) {
            this.popEnterAnimation = popEnterAnimation;
            return this;
        }

        public NavigatorBuilder setPopExitAnimation(int popExitAnimation) {
            this.popExitAnimation = popExitAnimation;
            return this;
        }

        public NavigatorBuilder setFlowListener(FlowListener flowListener) {
            this.flowListener = flowListener;
            return this;
        }

        public NavigatorBuilder setNavigationListener(NavigationListener navigationListener) {
            this.navigationListener = navigationListener;
            return this;
        }

        /**
         * The navigator copies the builder's values now, so later setter calls do not change it.
         */
        public FragmentNavigator build() {
            return new FragmentNavigator(this);
        }
    }
}
