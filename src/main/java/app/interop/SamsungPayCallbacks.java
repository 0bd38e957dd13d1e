/*
 * Adapts one stored delegate object to several callback interfaces, and each method casts that
 * delegate to the type it needs: a Context for buildComponent, an ApiRequest for accept, a
 * PatternCache for matchesPattern, a log event mapper for transform, and an SDK object for e. An
 * instance is therefore only usable through the method that matches its delegate. accept and e
 * rethrow any failure unchanged through sneakyThrow, while transform and matchesPattern report
 * problems through their return values.
 */
package app.interop;

import transport.ExecutorModule;
import transport.TransportComponent;
import transport.TransportService;

import backend.BackendContextFactory;
import backend.BackendRegistry;

import scheduling.EventScheduler;
import scheduling.WorkScheduler;

import upload.Uploader;
import upload.WorkInitializer;

import persistence.StoreConfigFactory;

import mapping.Transformation2;

import android.content.Context;
import android.os.IInterface;
import android.os.Parcel;

import com.datadog.android.log.model.LogEvent;
import com.datadog.android.v2.api.InternalLogger;
import com.samsung.android.sdk.samsungpay.v2.PartnerRequest;

import remote.ServiceCall;

import api.ApiClient;
import api.ApiRequest;
import api.ServiceProxy;
import api.TaskCallback;

import binder.BaseProxy;
import binder.ParcelWriter;

import client.BaseClient;

import inject.CachedProvider;
import inject.ValueFactory;

import logging.Loggers;

import provider.ValueProvider;

import store.EventStoreFactory;

import support.SwitchingFactory;

import tasks.TaskSource;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;

public final class SamsungPayCallbacks implements Transformation2, PartnerRequest.b_2, ServiceCall {

    public Object delegate;

    public SamsungPayCallbacks(Object delegate) {
        this.delegate = delegate;
    }

    public TransportComponent buildComponent() {
        Context context = (Context) delegate;
        // A null delegate fails here, before any part of the component is built.
        if (context == null) throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        TransportComponent component = new TransportComponent();
        component.executorProvider = CachedProvider.of(ExecutorModule.InstanceHolder.INSTANCE);
        ValueFactory contextFactory = new ValueFactory(context);
        component.contextFactory = contextFactory;
        BackendContextFactory backendContextFactory = new BackendContextFactory(contextFactory);
        component.registryProvider = CachedProvider.of(new BackendRegistry(contextFactory, backendContextFactory));
        ValueFactory baseFactory = component.contextFactory;
        // The store config factory must be set on the component before it is read back to build
        // the event store provider below.
        component.storeConfigFactory = new StoreConfigFactory(baseFactory, 1);
        ValueProvider configProvider = CachedProvider.of(new StoreConfigFactory(baseFactory, 0));
        StoreConfigFactory storeConfigFactory = component.storeConfigFactory;
        ValueProvider eventStoreProvider = CachedProvider.of(new EventStoreFactory(storeConfigFactory, configProvider));
        component.eventStoreProvider = eventStoreProvider;
        SwitchingFactory switchingFactory = new SwitchingFactory(7);
        ValueFactory contextFactory1 = component.contextFactory;
        // The same event store provider is passed to the scheduler, uploader and initializer,
        // several times each, so they all share one store provider.
        WorkScheduler workScheduler = new WorkScheduler(contextFactory1, eventStoreProvider, switchingFactory, 0);
        ValueProvider<Executor> executorProvider = component.executorProvider;
        ValueProvider registryProvider = component.registryProvider;
        EventScheduler eventScheduler = new EventScheduler(executorProvider, registryProvider, workScheduler,
                eventStoreProvider, eventStoreProvider);
        Uploader uploader = new Uploader(contextFactory1, registryProvider, eventStoreProvider, workScheduler,
                executorProvider, eventStoreProvider, eventStoreProvider);
        WorkInitializer workInitializer = new WorkInitializer(executorProvider, eventStoreProvider, workScheduler,
                eventStoreProvider);
        // The service is built last because it needs the event scheduler, uploader and work
        // initializer created above.
        component.serviceProvider = CachedProvider.of(new TransportService(eventScheduler, uploader, workInitializer));
        return component;
    }

    @Override
    public void accept(Object t1, Object t2) {
        try {
            BaseClient baseClient = (ApiClient) t1;
            TaskSource taskSource = (TaskSource) t2;
            TaskCallback callback = new TaskCallback(taskSource);
            BaseProxy proxy = (ServiceProxy) baseClient.getService();
            ApiRequest request = (ApiRequest) delegate;
            // The callback binder, the request and a null binder are written in this order, and
            // the receiving side must read them in the same order. The call is then sent with
            // transaction code 2.
            Parcel parcel = proxy.obtainParcel();
            ParcelWriter.writeBinder(parcel, callback);
            ParcelWriter.writeParcelable(parcel, request);
            ParcelWriter.writeBinder(parcel, null);
            proxy.transact(parcel, 2);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public boolean matchesPattern(CharSequence sequence, com.google.i18n.phonenumbers.f_2 desc) {
        String pattern = desc.b;
        // An empty pattern never matches. Otherwise the whole sequence must match: for pattern
        // \d{3}, 123 passes, 1234 passes lookingAt but fails matches, and 12a fails lookingAt.
        if (pattern.length() != 0) {
            Matcher matcher = ((PatternCache) delegate).getPattern(pattern).matcher(sequence);
            if (matcher.lookingAt()) {
                return matcher.matches();
            }
        }
        return false;
    }

    @Override
    public Object transform(Object logEvent) {
        LogEvent logEvent1 = (LogEvent) logEvent;
        LogEvent result = (LogEvent) ((Transformation2) delegate).transform(logEvent1);
        // A null result or an object other than the one passed in drops the event. Both cases log
        // a warning and return null, so only a mapper that edits the given instance in place keeps
        // the event.
        if (result == null) {
            String message = String.format(
                    Locale.US,
                    "LogEventMapper: the returned mapped object was null. This event will be dropped: %s",
                    logEvent1);
            Loggers.devLogger.b(InternalLogger.Level.WARN, InternalLogger.Target.USER, message, null);
            return null;
        }
        if (result != logEvent1) {
            String message = String.format(
                    Locale.US,
                    "LogEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s",
                    logEvent1);
            Loggers.devLogger.b(InternalLogger.Level.WARN, InternalLogger.Target.USER, message, null);
            return null;
        }
        return result;
    }

    @Override
    public void e(IInterface iInterface, PartnerRequest partnerRequest) {
        try {
            ((com.samsung.android.sdk.samsungpay.v2.f_2) delegate).e(iInterface, partnerRequest);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Leaves delegate null, so it must be assigned through the public field before any method is
     * called.
     */
    public SamsungPayCallbacks() {}

    // Rethrows checked exceptions of the remote calls unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the original throwable, checked or not, propagate. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
