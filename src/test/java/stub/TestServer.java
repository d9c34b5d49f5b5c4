package stub;

import java.util.List;
import java.util.Properties;

/**
 * The stub backend (stub.server.StubServer) for tests: one per JVM, on a free port. It is loaded by the
 * system class loader and kept in the System properties, so Robolectric's sandbox class loaders share
 * it (and it runs on real time, uninstrumented); hence the reflective calls below.
 */
public final class TestServer {

    private static final String KEY = "stub.server.instance";

    /** Starts the server once, sets System property amlak.baseUrl (read by config.ApiConfig), returns it. */
    public static String baseUrl() {
        Properties props = System.getProperties();
        // Locks the shared Properties object, so that sandboxes starting at the same time create
        // only one server.
        synchronized (props) {
            if (!props.containsKey(KEY)) {
                try {
                    // Loaded through the system class loader, not this class's loader, so every
                    // sandbox sees the same class and instance.
                    Object server = ClassLoader.getSystemClassLoader().loadClass("stub.server.StubServer")
                            .getConstructor().newInstance();
                    // Port 0 lets the server pick a free port. The key is stored only after start
                    // returns, so a failed start is tried again on the next call.
                    System.setProperty("amlak.baseUrl", (String) call(server, "start", 0));
                    props.put(KEY, server);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("stub server did not start", e);
                }
            }
        }
        return System.getProperty("amlak.baseUrl");
    }

    /** The StubServer object (typed Object: it may come from another class loader). */
    public static Object server() {
        // Starts the server if this is the first use.
        baseUrl();
        return System.getProperties().get(KEY);
    }

    /** The server log: requests, SMS texts, payments, client error reports. */
    @SuppressWarnings("unchecked")
    public static List<String> log() { return (List<String>) call(server(), "log"); }

    /** Back to the seed data. */
    public static void reset() { call(server(), "reset"); }

    /** An outage: the server answers nothing until {@link #restart()}. */
    public static void stop() { call(server(), "stop"); }

    /** Back on the same address after {@link #stop()}. */
    public static void restart() { call(server(), "start", java.net.URI.create(baseUrl()).getPort()); }

    /** The billing switch: true makes the payment page answer paystatus=success. */
    public static void setPaymentsPaid(boolean paid) { call(server(), "setPaymentsPaid", paid); }

    /** The last SMS code the server sent to this mobile number, or null. */
    public static String smsCode(String mobile) { return (String) call(server(), "smsCode", mobile); }

    private static Object call(Object server, String name, Object... args) {
        try {
            // Matches by name and argument count only, and the first match wins; primitive
            // arguments arrive boxed and invoke unboxes them.
            for (java.lang.reflect.Method m : server.getClass().getMethods())
                if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(server, args);
            throw new NoSuchMethodException(name);
        } catch (ReflectiveOperationException e) {
            // This also wraps exceptions thrown inside the server method, which reach here as
            // InvocationTargetException.
            throw new IllegalStateException(e);
        }
    }
}
