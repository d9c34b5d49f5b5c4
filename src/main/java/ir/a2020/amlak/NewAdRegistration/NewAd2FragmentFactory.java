package ir.a2020.amlak.NewAdRegistration;

import stepper.FragmentFactory;

/**
 * Supplies NewAd2Fragment, the details step of the new-ad flow.
 */
public class NewAd2FragmentFactory extends FragmentFactory<NewAd2Fragment> {

    @Override
    public NewAd2Fragment create() {
        return new NewAd2Fragment();
    }
}
