/*
 * Defines a Greeter component together with its implementation, builder, options, a refer that
 * registers the implementation for business 5, and a factory that supplies that refer. The first
 * test starts business 5 with that factory and checks several things: business options inherit the
 * global api key and debug mode, the component is created once with its SDKContext, and builders
 * and KV options resolve through the classes named on the implementation. The second test shows
 * that lookups fall back to business 0 and that an unregistered builder comes back as a proxy. The
 * third shows setGlobalOptions copying the new values into the current global options.
 */
package com.tencent.gaya.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.gaya.framework.annotation.SDKCompRefer;
import com.tencent.gaya.framework.interfaces.IBuilder;
import com.tencent.gaya.framework.interfaces.IKVOptions;
import com.tencent.gaya.framework.tools.KVMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenSDKTest {

    /**
     * Both GreeterRefer and the first test use this id, so the registration and the lookup must
     * agree on it.
     */
    static final int BIZ = 5;

    public interface Greeter extends Component {
        String greet();

        interface Builder extends IBuilder<String> {
            Builder name(String name);
        }

        interface Options extends IKVOptions {
        }
    }

    /**
     * The annotation links the interface to its builder and options classes. newBuilder and
     * obtainKVOptions resolve those classes through it.
     */
    @SDKCompRefer(interfaceCls = Greeter.class, builderClasses = GreeterBuilder.class, optionsClasses = GreeterOptions.class)
    public static class GreeterImpl extends StatelessComponent implements Greeter {
        /**
         * This field is set only in onCreated, and greet() reads it, so greet() depends on the SDK
         * having called onCreated first.
         */
        SDKContext created;

        @Override
        public void onCreated(SDKContext context) {
            created = context;
        }

        @Override
        public String greet() {
            // With business 5 and the api key key-1, this returns "hi 5 key-1".
            return "hi " + created.getBizId() + " " + created.getOptions().getStringValue(SDKOptions.GlobalOptions.Attribute.API_KEY);
        }
    }

    public static class GreeterBuilder implements Greeter.Builder {
        String name;

        @Override
        public Greeter.Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public String build() {
            // Called after name("ann"), this gives "hello ann", which is the value the first test
            // asserts.
            return "hello " + name;
        }
    }

    public static class GreeterOptions implements Greeter.Options {
        @Override
        public KVMap.KeyValues data() {
            // Each call returns a new empty map. Caching is therefore done by obtainKVOptions, not
            // by this class.
            return new KVMap.KeyValues();
        }
    }

    public static class GreeterRefer extends BaseCompRefer {
        @Override
        public void installRefers() {
            // The implementation is registered only for BIZ. Other ids find it only through the
            // business 0 fallback.
            addRefers(Greeter.class, BIZ, GreeterImpl.class);
        }
    }

    public static class GreeterFactory extends SDKFactory {
        public GreeterFactory(int bizId) {
            super(bizId);
        }

        @Override
        public List<ComponentRefer> loadComponentRefers() {
            return Collections.singletonList(new GreeterRefer());
        }
    }

    @Test
    public void startsBizAndServesItsRegisteredComponent() {
        Application app = RuntimeEnvironment.getApplication();
        OpenSDK.init(app, SDKOptions.GlobalOptions.create().apiKey("key-1").mode(SDKOptions.SDKMode.MODE_DEBUG));
        // initBiz comes after init so that the business options can carry the global api key and
        // debug mode, as the next assertions show.
        OpenSDK.initBiz(app, SDKOptions.BizOptionsBuilder.create(BIZ).factory(GreeterFactory.class).minSdkVersion("1.2"));

        assertSame(app, SDKOptions.getInstance().getAppContext());
        BizOptions options = SDKOptions.getInstance().getBizOptions(BIZ);
        assertEquals("1.2", options.getStringValue(BizOptions.Attribute.MIN_SDK_VERSION));
        assertEquals("key-1", options.getStringValue(SDKOptions.GlobalOptions.Attribute.API_KEY));
        assertTrue(options.isDebug());
        // new String makes a separate instance, so isEquals has to compare by value and not by
        // identity.
        assertTrue(options.isEquals(SDKOptions.GlobalOptions.Attribute.API_KEY, String.class, new String("key-1")));
        assertTrue(OpenSDK.sFactories.get(BIZ) instanceof GreeterFactory);

        Greeter greeter = OpenSDK.withBiz(BIZ).component(Greeter.class);
        assertEquals("hi 5 key-1", greeter.greet());
        // The delegate returns the same instance, so the component is created once for each
        // business.
        assertSame(greeter, OpenSDK.getBizDelegate(BIZ).getComponent(Greeter.class));

        assertEquals("hello ann", OpenSDK.newBuilder(BIZ, Greeter.class, Greeter.Builder.class).name("ann").build());
        Greeter.Options kv = OpenSDK.obtainKVOptions(BIZ, Greeter.class, Greeter.Options.class);
        assertTrue(kv instanceof GreeterOptions);
        // The second call returns the same object, so KV options are cached per business and
        // component.
        assertSame(kv, OpenSDK.obtainKVOptions(BIZ, Greeter.class, Greeter.Options.class));
    }

    @Test
    public void lookupFallsBackToBaseBizAndProxiesUnknownBuilders() {
        new BaseCompRefer() {
            @Override
            public void installRefers() {
                // The implementation is registered under business 0 only. The lookup for business
                // 9 below still finds it, which makes business 0 the fallback.
                addRefers(Greeter.class, 0, GreeterImpl.class);
            }
        }.installRefers();
        assertEquals(GreeterImpl.class, BaseCompRefer.getComponentImplClass(9, Greeter.class));
        // Lookups are keyed by the interface, so using the implementation class as the key finds
        // nothing.
        assertNull(BaseCompRefer.getComponentImplClass(9, GreeterImpl.class));

        OpenSDK.init(RuntimeEnvironment.getApplication(), null);
        // Component.class has no builder registered. The result is therefore a proxy whose
        // builder-style method returns the proxy itself and whose build returns null.
        Greeter.Builder proxy = OpenSDK.newBuilder(0, Component.class, Greeter.Builder.class);
        assertNotNull(proxy);
        assertSame(proxy, proxy.name("x"));
        assertNull(proxy.build());
    }

    @Test
    public void setGlobalOptionsCopiesIntoCurrentOptions() {
        SDKOptions.getInstance().setGlobalOptions(SDKOptions.GlobalOptions.create().apiKey("key-2"));
        assertEquals("key-2", SDKOptions.getInstance().getCurrentGlobalOptions().data()
                .getValue(SDKOptions.GlobalOptions.Attribute.API_KEY, String.class));
    }
}
