package online.draderio;

import org.junit.Assert;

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

    /** Waits for the next callback not yet looked at, and checks that it is the one expected. */
    public void expect(String callback) throws InterruptedException {
        ShopServerTest.await(() -> calls.size() > seen);
        Assert.assertEquals(callback, calls.get(seen++));
    }
}
