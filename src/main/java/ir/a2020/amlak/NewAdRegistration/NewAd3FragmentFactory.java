package ir.a2020.amlak.NewAdRegistration;

import stepper.FragmentFactory;

/**
 * Supplies NewAd3Fragment, the phone and submit step of the new-ad flow.
 */
public class NewAd3FragmentFactory extends FragmentFactory<NewAd3Fragment> {

    @Override
    public NewAd3Fragment create() {
        return new NewAd3Fragment();
    }
}
