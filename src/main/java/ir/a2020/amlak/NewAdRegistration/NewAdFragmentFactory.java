/*
 * Supplies the first step of the full new-ad flow, creating a new NewAd0Fragment on each call.
 */
package ir.a2020.amlak.NewAdRegistration;

import stepper.FragmentFactory;

public class NewAdFragmentFactory extends FragmentFactory<NewAd0Fragment> {

    @Override
    public NewAd0Fragment create() {
        return new NewAd0Fragment();
    }
}
