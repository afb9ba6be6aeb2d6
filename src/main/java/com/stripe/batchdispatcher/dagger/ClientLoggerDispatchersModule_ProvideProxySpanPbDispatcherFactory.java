/*
 * Dagger factory for the ProxySpanPb dispatcher, built the same way as the event dispatcher. It
 * keeps providers for the logger API, an IO coroutine dispatcher, network availability and the
 * monitor log system, and passes them to ClientLoggerDispatchersModule on each get(). The API
 * provider alone is wrapped in a Lazy, which defers creating the API until the dispatcher needs it
 * and then reuses that one instance. The module does the building. This class only wires arguments
 * and rejects a null result.
 */
package com.stripe.batchdispatcher.dagger;

import com.stripe.batchdispatcher.Dispatcher;
import com.stripe.crpcclient.api.KmpClientLoggerApi;
import com.stripe.monitorlogsystem.MonitorLogSystem;
import com.stripe.network.IsNetworkAvailableProvider;
import com.stripe.proto.terminal.clientlogger.pub.api.ProxySpanPb;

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
public final class ClientLoggerDispatchersModule_ProvideProxySpanPbDispatcherFactory implements Factory<Dispatcher<ProxySpanPb>> {
    private final Provider<KmpClientLoggerApi> apiProvider;
    private final Provider<CoroutineDispatcher> ioProvider;
    private final Provider<IsNetworkAvailableProvider> isNetworkAvailableProvider;
    private final ClientLoggerDispatchersModule module;
    private final Provider<MonitorLogSystem> monitorLogSystemProvider;

    // The argument order of create() must match these assignments, because the four providers are
    // passed positionally.
    public ClientLoggerDispatchersModule_ProvideProxySpanPbDispatcherFactory(ClientLoggerDispatchersModule clientLoggerDispatchersModule, Provider<KmpClientLoggerApi> provider, Provider<CoroutineDispatcher> provider2, Provider<IsNetworkAvailableProvider> provider3, Provider<MonitorLogSystem> provider4) {
        this.module = clientLoggerDispatchersModule;
        this.apiProvider = provider;
        this.ioProvider = provider2;
        this.isNetworkAvailableProvider = provider3;
        this.monitorLogSystemProvider = provider4;
    }

    public static ClientLoggerDispatchersModule_ProvideProxySpanPbDispatcherFactory create(ClientLoggerDispatchersModule clientLoggerDispatchersModule, Provider<KmpClientLoggerApi> provider, Provider<CoroutineDispatcher> provider2, Provider<IsNetworkAvailableProvider> provider3, Provider<MonitorLogSystem> provider4) {
        return new ClientLoggerDispatchersModule_ProvideProxySpanPbDispatcherFactory(clientLoggerDispatchersModule, provider, provider2, provider3, provider4);
    }

    // Usable without an instance of this factory. Preconditions throws if the module hands back
    // null.
    public static Dispatcher<ProxySpanPb> provideProxySpanPbDispatcher(ClientLoggerDispatchersModule clientLoggerDispatchersModule, Lazy<KmpClientLoggerApi> lazy, CoroutineDispatcher coroutineDispatcher, IsNetworkAvailableProvider isNetworkAvailableProvider, MonitorLogSystem monitorLogSystem) {
        return Preconditions.checkNotNullFromProvides(clientLoggerDispatchersModule.provideProxySpanPbDispatcher(lazy, coroutineDispatcher, isNetworkAvailableProvider, monitorLogSystem));
    }

    @Override // javax.inject.Provider
    public Dispatcher<ProxySpanPb> get() {
        // Each call creates a new Lazy wrapper, resolves the other providers in order and invokes
        // the module once more. No dispatcher is cached in this class.
        return provideProxySpanPbDispatcher(this.module, DoubleCheck.lazy(this.apiProvider), this.ioProvider.get(), this.isNetworkAvailableProvider.get(), this.monitorLogSystemProvider.get());
    }
}
