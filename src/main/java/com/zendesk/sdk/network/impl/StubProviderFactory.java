/*
 * Builds do-nothing implementations of provider interfaces with java.lang.reflect.Proxy, for use
 * before the SDK is initialised. getStubProvider creates a proxy class for the interface and
 * instantiates it with a ZendeskCallbackInvocationHandler. Every call on that proxy then goes to
 * invoke, which logs the method name and, if an argument is a ZendeskCallback, reports an error to
 * it instead of doing any work.
 */
package com.zendesk.sdk.network.impl;

import com.zendesk.logger.ZendeskLogger;
import com.zendesk.service.ZendeskCallback;
import com.zendesk.service.ZendeskException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

/**
 * For creating the shells of the service providers that are used when Zendesk has not been initialised.
 * This class simply logs that the user has called into a Zendesk method before initialisation.
 */
class StubProviderFactory {

    private static final String LOG_TAG = "StubProviderFactory";

    /**
     * Returns null instead of throwing when the proxy cannot be built, for example when
     * providerClass is not an interface, which Proxy rejects; callers may therefore hold a null
     * provider.
     */
    static <E> E getStubProvider(Class<E> providerClass) {
        E provider = null;

        try {
            Class<?> proxyClass = Proxy.getProxyClass(providerClass.getClassLoader(), providerClass);
            Constructor<?> ctor = proxyClass.getConstructor(InvocationHandler.class);
            InvocationHandler invocationHandler = new ZendeskCallbackInvocationHandler(providerClass);
            provider = (E)ctor.newInstance(invocationHandler);
        } catch (Exception e) {
            ZendeskLogger.warn(LOG_TAG, "Unable to create stub provider. Error: %s", e.getMessage());
        }

        return provider;
    }

    private static class ZendeskCallbackInvocationHandler implements InvocationHandler {

        private Class clazz;

        ZendeskCallbackInvocationHandler(Class clazz) {
            this.clazz = clazz;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {

            // Only the first ZendeskCallback argument receives the error; any later callbacks in
            // the same call are not notified.
            ZendeskCallback callback = null;

            // Proxy passes null arguments for methods without parameters
            if (args != null) {
                for (Object arg : args) {
                    if (arg instanceof ZendeskCallback) {
                        callback = (ZendeskCallback) arg;
                        break;
                    }
                }
            }

            // The proxied interface's simple name is used as the log tag, so these messages are
            // logged per interface rather than under LOG_TAG.
            String className = this.clazz.getSimpleName();
            String errorMessage = String.format(Locale.US, "Zendesk not initialised! You tried to call: %s#%s(...)", className, method.getName());
            ZendeskLogger.debug(className, errorMessage);

            if (callback != null) {
                callback.onError(new ZendeskException(errorMessage));
            }
            return null;
        }
    }
}
