package ir.a2020.amlak.NewAdRegistration;

import stepper.FragmentFactory;

/**
 * Supplies NewAd1Fragment, the title, description, area, roof light, document type and pictures step of the new-ad flow.
 */
public class NewAd1FragmentFactory extends FragmentFactory<NewAd1Fragment> {

    @Override
    public NewAd1Fragment create() {
        return new NewAd1Fragment();
    }
}
