package upstream;

import component.RegisterComponentFactory;
import provider.factory.RegisterHandlerFactory;

// Upstream requests the push server answers, each with the factory of the handler of its answer.
public final class ResultAction {
    public enum Kind {
        /**
         * A RESULT message names it in its action field, as "REGISTER".
         */
        REGISTER(new RegisterHandlerFactory());

        public final RegisterComponentFactory factory;

        Kind(RegisterComponentFactory factory) {
            this.factory = factory;
        }
    }
}
