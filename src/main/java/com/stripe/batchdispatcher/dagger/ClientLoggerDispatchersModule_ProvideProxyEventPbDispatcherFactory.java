/*
 * Dagger factory that builds the ProxyEventPb dispatcher by handing four dependencies to
 * ClientLoggerDispatchersModule. It holds providers for the logger API, an IO coroutine
 * dispatcher, the network-availability check and the monitor log system. On each get() it resolves
 * the last three at once and wraps the API provider in a Lazy, so the API is created only when the
 * dispatcher first uses it. The module does the real construction. This class only gathers
 * arguments and rejects a null result.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.Dispatcher;
import com.stripe.crpcclient.api.KmpClientLoggerApi;
import com.stripe.monitorlogsystem.MonitorLogSystem;
import com.stripe.network.IsNetworkAvailableProvider;
import com.stripe.proto.terminal.clientlogger.pub.api.ProxyEventPb;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

@QualifierMetadata({"com.stripe.jvmcore.dagger.SqlDelight", "com.stripe.jvmcore.dagger.IO"})
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class ClientLoggerDispatchersModule_ProvideProxyEventPbDispatcherFactory implements Factory<Dispatcher<ProxyEventPb>> {
    private final Provider<KmpClientLoggerApi> apiProvider;
    private final Provider<CoroutineDispatcher> ioProvider;
    private final Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider;
    private final ClientLoggerDispatchersModule module;
    private final Provider<MonitorLogSystem> monitorLogSystemProvider;

    // Providers are stored in the same order as the create() arguments: API, IO dispatcher,
    // network check, monitor log system. A generated call site that passes them in a different
    // order would bind the wrong types.
    public ClientLoggerDispatchersModule_ProvideProxyEventPbDispatcherFactory(ClientLoggerDispatchersModule clientLoggerDispatchersModule, Provider<KmpClientLoggerApi> provider, Provider<CoroutineDispatcher> provider2, Provider<IsNetworkAvailableProvider> provider3, Provider<MonitorLogSystem> provider4) {
        this.module = clientLoggerDispatchersModule;
        this.apiProvider = provider;
        this.ioProvider = provider2;
        this.isNetworkAvailableProvider = provider3;
        this.monitorLogSystemProvider = provider4;
    }

    public static ClientLoggerDispatchersModule_ProvideProxyEventPbDispatcherFactory create(ClientLoggerDispatchersModule clientLoggerDispatchersModule, Provider<KmpClientLoggerApi> provider, Provider<CoroutineDispatcher> provider2, Provider<IsNetworkAvailableProvider> provider3, Provider<MonitorLogSystem> provider4) {
        return new ClientLoggerDispatchersModule_ProvideProxyEventPbDispatcherFactory(clientLoggerDispatchersModule, provider, provider2, provider3, provider4);
    }

    // Static so that Dagger can call it without a factory instance. A null return from the module
    // throws rather than propagating.
    public static Dispatcher<ProxyEventPb> provideProxyEventPbDispatcher(ClientLoggerDispatchersModule clientLoggerDispatchersModule, Lazy<KmpClientLoggerApi> lazy, CoroutineDispatcher coroutineDispatcher, IsNetworkAvailableProvider isNetworkAvailableProvider, MonitorLogSystem monitorLogSystem) {
        return Preconditions.checkNotNullFromProvides(clientLoggerDispatchersModule.provideProxyEventPbDispatcher(lazy, coroutineDispatcher, isNetworkAvailableProvider, monitorLogSystem));
    }

    @Override // javax.inject.Provider
    public Dispatcher<ProxyEventPb> get() {
        // Each call builds a fresh Lazy, which caches the API after its first get(). The other
        // three providers are fetched anew in argument order. Every get() therefore yields the
        // result of a new module call.
        return provideProxyEventPbDispatcher(this.module, DoubleCheck.lazy(this.apiProvider), this.ioProvider.get(), this.isNetworkAvailableProvider.get(), this.monitorLogSystemProvider.get());
    }
}
