package upstream;

import component.RegisterComponentFactory;
import provider.factory.ComponentFactoryM;

// Upstream requests the push server answers, each with the factory of the handler of its answer.
public final class ResultAction {
    public enum Kind {
        REGISTER(new ComponentFactoryM());

        public final RegisterComponentFactory factory;

        Kind(RegisterComponentFactory factory) {
            this.factory = factory;
        }
    }
}
