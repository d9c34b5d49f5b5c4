/*
 * Checks how a composite disposes its members. delete disposes c at once, remove drops b without
 * disposing it, and dispose then runs only a. A second dispose adds nothing, and a member added
 * afterwards is refused with false and disposed straight away.
 */
package app.disposable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CompositeDisposableTest {
    @Test
    public void disposesItsMembersOnce() {
        final List<String> disposed = new ArrayList<>();
        CompositeDisposable composite = new CompositeDisposable();
        Disposable a = Disposables.fromRunnable(() -> disposed.add("a"));
        Disposable b = Disposables.fromRunnable(() -> disposed.add("b"));
        Disposable c = Disposables.fromRunnable(() -> disposed.add("c"));
        composite.add(a);
        composite.add(b);
        composite.add(c);
        assertTrue(composite.delete(c));
        assertTrue(composite.remove(b));
        composite.dispose();
        // The second call must be a no-op, or a would appear twice.
        composite.dispose();
        assertEquals("[c, a]", disposed.toString());
        assertFalse(composite.add(Disposables.fromRunnable(() -> disposed.add("late"))));
        assertEquals("[c, a, late]", disposed.toString());
    }
}
