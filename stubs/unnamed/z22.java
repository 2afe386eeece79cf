// Stands in for a static holder of renamed library members (Media3, Compose): only the members called are here.
package unnamed;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class z22 {
    // Assertions.checkState.
    public static void p(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    // collectAsState: the flow's values as a state, collected while the call site stays in the composition.
    public static ky2 t(StateFlow flow, pj1 composer, int changed) {
        return s(flow, flow.getValue(), composer, changed, 0);
    }

    public static ky2 s(Flow flow, Object initial, pj1 composer, int changed, int defaults) {
        Object state = composer.L();
        if (state == bf0.a || ((FlowState) state).getFlow() != flow) {
            state = new FlowState(flow, initial, composer.host.scope);
            composer.g0(state);
        }
        return (ky2) state;
    }

    // stringResource: the app's string, formatted with the arguments for R.
    public static String Q(int id, pj1 composer) {
        return composer.host.getContext().getString(id);
    }

    public static String R(int id, Object[] args, pj1 composer) {
        return composer.host.getContext().getString(id, args);
    }
}
