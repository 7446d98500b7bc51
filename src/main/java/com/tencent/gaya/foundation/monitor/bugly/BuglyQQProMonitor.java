/*
 * Recognises the crash listener of a Bugly build by the exact shape of its declared methods rather
 * than by its type, then swaps it for a dynamic proxy. A class counts as the listener when the
 * concatenated methodSignature strings of all its declared methods equal one stored signature.
 * ListenerProxy turns the ten-argument callback into a CrashInfoRecord for handleCrash. It then
 * forwards every call to the original listener, or returns a default value when there was none.
 */
package com.tencent.gaya.foundation.monitor.bugly;

import android.text.TextUtils;

import app.callbacks.StringConcat;
import com.tencent.gaya.foundation.internal.MessageBuilder;
import com.tencent.gaya.framework.SDKContext;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Set;

public class BuglyQQProMonitor extends BuglyQQMonitor {

    /**
     * Whole-class signatures in the methodSignature format; the two variants differ only in the
     * parameters of the void method.
     */
    public final String signatureFull = "boolean:(boolean,java.lang.String,java.lang.String,java.lang.String,java.lang.String,long,java.lang.String,java.lang.String,java.lang.String,java.lang.String,)$$[B:(boolean,java.lang.String,java.lang.String,java.lang.String,long,)$$java.lang.String:(boolean,java.lang.String,java.lang.String,java.lang.String,long,)$$boolean:(boolean,)$$void:(boolean,)$$";
    /**
     * Signature of the single callback method whose arguments ListenerProxy turns into a crash
     * record.
     */
    public final String callbackSignature = "boolean:(boolean,java.lang.String,java.lang.String,java.lang.String,java.lang.String,long,java.lang.String,java.lang.String,java.lang.String,java.lang.String,)$$";
    public final String signatureWithVoid = "boolean:(boolean,java.lang.String,java.lang.String,java.lang.String,java.lang.String,long,java.lang.String,java.lang.String,java.lang.String,java.lang.String,)$$[B:(boolean,java.lang.String,java.lang.String,java.lang.String,long,)$$java.lang.String:(boolean,java.lang.String,java.lang.String,java.lang.String,long,)$$boolean:(boolean,)$$void:(boolean,java.lang.String,)$$";

    public final Set<String> signatures = new HashSet<>();
    public final Set<String> callbackSignatures = new HashSet<>();

    @Override
    public void onCreated(SDKContext context) {
        // The sets must be filled before super.onCreated, because that call runs the first tryHook
        // at once, and the overridden hookCallbackMember would otherwise match nothing.
        signatures.add(signatureFull);
        signatures.add(signatureWithVoid);
        callbackSignatures.add(callbackSignature);
        super.onCreated(context);
    }

    /**
     * Replaces the first field whose value has a listener signature with a proxy around that
     * value. On retries, a field still holding null is also taken if its declared type matches,
     * and it gets a proxy with no target. Returns true only after a replacement; any exception
     * gives false.
     */
    @Override
    public boolean hookCallbackMember(Object object) {
        boolean replaced = false;
        try {
            BuglyCrashMonitor.debugLog(TAG, "BuglyQQProMonitor tryHookTheCallbackMember object class: " + object.getClass().getName());

            Field[] fields = object.getClass().getDeclaredFields();
            for (Field field : fields) {
                if (field.getType().isPrimitive() ||
                        field.getType().getName().contains("java") ||
                        field.getType().getName().contains("android")
                ) {
                    continue;
                }
                BuglyCrashMonitor.debugLog(TAG, "BuglyQQProMonitor tryHookTheCallbackMember field: " + field.getName() + " | type: " + field.getType().getName() + " @ " + object.getClass().getName());

                // Accessibility is put back only for a field that was inaccessible before, and
                // only on the paths that replace it.
                boolean shouldSetFalse = false;
                if (!field.isAccessible()) {
                    shouldSetFalse = true;
                    field.setAccessible(true);
                }
                Object o = field.get(object);
                if (isCrashHandleListener(o)) {
                    Class<?>[] interfaces = o.getClass().getInterfaces();
                    BuglyCrashMonitor.debugLog(TAG, "BuglyQQProMonitor tryHookTheCallbackMember interfaces : " + interfaces.length);

                    // The proxy implements only the interfaces the listener's class declares
                    // directly, as returned by getInterfaces. It is defined in the class loader of
                    // the object holding the field.
                    Object proxyCallback = Proxy.newProxyInstance(object.getClass().getClassLoader(), interfaces, new ListenerProxy(o));
                    field.set(object, proxyCallback);

                    if (shouldSetFalse) {
                        field.setAccessible(false);
                    }
                    replaced = true;

                    break;
                } else if (o == null && retryCount >= 1) {
                    if (isCrashHandleListenerClass(field.getType())) {
                        Class<?>[] interfaces = field.getType().getInterfaces();
                        BuglyCrashMonitor.debugLog(TAG, "BuglyQQProMonitor tryHookTheCallbackMember interfaces : " + interfaces.length);

                        // With no interfaces of its own, the declared type itself becomes the
                        // proxy interface, which Proxy accepts only if that type is an interface.
                        if (interfaces.length == 0) {
                            interfaces = new Class[]{field.getType()};
                        }
                        Object proxyCallback = Proxy.newProxyInstance(object.getClass().getClassLoader(), interfaces, new ListenerProxy(null));
                        field.set(object, proxyCallback);

                        if (shouldSetFalse) {
                            field.setAccessible(false);
                        }
                        replaced = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            replaced = false;
        }
        return replaced;
    }

    /**
     * For example, boolean m(boolean, String) becomes "boolean:(boolean,java.lang.String,)$$",
     * with a comma after every parameter. Names come from Class.getName, so byte[] appears as
     * "[B".
     */
    public final String methodSignature(Method method) {
        StringBuilder methodInfo = new StringBuilder();
        methodInfo.append(method.getReturnType().getName()).append(":(");
        for (Class<?> aClass : method.getParameterTypes()) {
            methodInfo.append(aClass.getName()).append(",");
        }
        methodInfo.append(")$$");
        return methodInfo.toString();
    }

    @Override
    public String getSource() {
        return "buglyqqpro";
    }

    /**
     * Signatures are joined in the order getDeclaredMethods returns them and must equal one stored
     * string exactly, so an extra method or a different order gives no match. Null, or a class
     * declaring no methods, gives false.
     */
    public final boolean isCrashHandleListener(Object object) {
        if (object == null) return false;

        BuglyCrashMonitor.debugLog(TAG, "BuglyQQProMonitor isCrashHandleListener object: " + object.getClass().getName());
        Method[] methods = object.getClass().getDeclaredMethods();
        StringBuilder builder = new StringBuilder();
        for (Method method : methods) {
            builder.append(methodSignature(method));
        }
        String signature = builder.toString();
        BuglyCrashMonitor.debugLog(TAG, object.getClass().isInterface() ? "[I]" :
                StringConcat.concat(MessageBuilder.newBuilder("[C] ::").append(signatures.contains(signature)).append("|").append(object.getClass().getName()), " signature: ", signature));

        return !TextUtils.isEmpty(signature) && signatures.contains(signature);
    }

    /**
     * Same test as isCrashHandleListener, applied to a field's declared type for fields that still
     * hold null.
     */
    public final boolean isCrashHandleListenerClass(Class<?> clazz) {
        if (clazz == null) return false;

        BuglyCrashMonitor.debugLog(TAG, "BuglyQQProMonitor isCrashHandleListener filed: " + clazz.getName());
        Method[] methods = clazz.getDeclaredMethods();
        StringBuilder builder = new StringBuilder();
        for (Method method : methods) {
            builder.append(methodSignature(method));
        }
        String signature = builder.toString();
        BuglyCrashMonitor.debugLog(TAG, clazz.isInterface() ? "[I]" :
                StringConcat.concat(MessageBuilder.newBuilder("[C] ::").append(signatures.contains(signature)).append("|").append(clazz.getName()), " signature: ", signature));

        return !TextUtils.isEmpty(signature) && signatures.contains(signature);
    }

    /**
     * target is the original listener, or null when the replaced field was empty.
     */
    public class ListenerProxy implements InvocationHandler {

        public final Object target;

        public ListenerProxy(Object object) {
            target = object;
        }

        @Override
        public Object invoke(Object o, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
            try {
                // Only the method matching callbackSignature is recorded. Arguments map as 0, 1,
                // 3, 4, then -1, then 5 to 9, so argument 2 is not passed on. A cast or index
                // failure is caught here, so the call still reaches the original listener below.
                if (callbackSignatures.contains(methodSignature(method))) {
                    debugLog(TAG, "ListenerProxy buglyqqpro try");
                    CrashInfoRecord info = new CrashInfoRecord(
                            (boolean) args[0],
                            (String) args[1],
                            (String) args[3],
                            (String) args[4],
                            -1,
                            (long) args[5],
                            (String) args[6],
                            (String) args[7],
                            (String) args[8],
                            (String) args[9]
                    );
                    handleCrash(info, "buglyqqpro");
                    debugLog(TAG, "ListenerProxy buglyqqpro ok");
                } else {
                    debugLog(TAG, "ListenerProxy buglyqqpro skip");
                }
            } catch (Exception e) {
                debugLog(TAG, "ListenerProxy buglyqqpro error");
                e.printStackTrace();
            }

            // Every call, the recorded callback included, is forwarded to the original, and its
            // result is returned unchanged.
            if (target != null) {
                return method.invoke(target, args);
            }

            // No original listener: return a default value for the return type
            String type = method.getGenericReturnType().toString();
            // toString gives "class java.lang.String" and "class [B" for class types but bare
            // names for primitives. A boolean method gets false, because a proxy returning null
            // for a primitive return type throws NullPointerException.
            if (type.equals("class java.lang.String")) {
                debugLog(TAG, "ListenerProxy method.getGenericReturnType() String");
                return "";
            } else if (type.equals("class [B")) {
                debugLog(TAG, "ListenerProxy method.getGenericReturnType() [B");
                return new byte[0];
            } else if (type.equals("boolean")) {
                debugLog(TAG, "ListenerProxy method.getGenericReturnType() boolean");
                return false;
            } else if (type.equals("void")) {
                debugLog(TAG, "ListenerProxy method.getGenericReturnType() void");
                return null;
            } else {
                debugLog(TAG, "ListenerProxy method.getGenericReturnType() other");
                return null;
            }
        }
    }
}
