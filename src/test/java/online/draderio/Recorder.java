package online.draderio;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Listeners for the tests that write down the name of each callback they get. The recorder holds
 * them, as the managers keep their listeners only weakly.
 */
public class Recorder {

    public final List<String> calls = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();
    private int seen;

    public <T> T listener(Class<T> type) {
        T listener = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getName();
            }
            calls.add(method.getName());
            return null;
        }));
        listeners.add(listener);
        return listener;
    }

    /** The next callback not yet looked at, once it has come. */
    public String next() throws InterruptedException {
        ShopServerTest.await(() -> calls.size() > seen);
        return calls.get(seen++);
    }
}
