/*
 * A single adapter class serves several unrelated callback roles through one `owner` object, and
 * each role casts `owner` to the type it needs. An instance therefore only works for the methods
 * matching what `owner` really is; any other method fails with a ClassCastException. As a
 * descriptor visitor, constructor, getter and setter nodes all go through `visitFunction`,
 * property nodes are split by mutability and receiver count, and every other node kind yields
 * null. The same class also completes a remote binder call, supplies a session holder, resumes a
 * suspended HTTP call and removes listeners from its own set.
 */
package app.factory;

import android.os.Parcel;

import binder.BaseProxy;
import binder.BoundClient;
import binder.ParcelCodec;
import binder.ServiceProxy;

import descriptornodes.ClassNode;
import descriptornodes.ConstructorNode;
import descriptornodes.GetterNode;
import descriptornodes.ModuleNode;
import descriptornodes.PackageFragmentNode;
import descriptornodes.PackageViewNode;
import descriptornodes.PropertyNode;
import descriptornodes.ScriptNode;
import descriptornodes.SetterNode;
import descriptornodes.TypeAliasNode;
import descriptornodes.TypeParameterNode;
import descriptornodes.ValueParameterNode;

import factories.SessionFactory;

import gmsclient.ServiceClient;

import http.HttpCall;
import http.HttpResponse;
import http.ResponseCallback;

import injection.SourceFactory;

import java.util.LinkedHashSet;

import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;

import listeners.ChangeListener;

import profile.UserEditProfileFragment;

import provision.InstanceSource;

import reflecterrors.ReflectionError;

import remote.ListenerHandle;
import remote.RemoteInvocation;

import results.Outcome;
import kotlin.Unit;

import screens.ScreenContext;

import app.util.SharedUtils;

import stubs.ListenerStub;

import suspension.SuspendedCall;

import taskflow.CompletionSource;

import visitors.NodeVisitor;

public class CallbackAdapter implements SourceFactory, NodeVisitor, ResponseCallback, RemoteInvocation {
    /**
     * Its runtime type decides which of the interface methods can run on this instance.
     */
    public final Object owner;

    public CallbackAdapter(Object owner) {
        this.owner = owner;
    }

    /**
     * Only the fragment is kept as `owner`; `sharedUtils` and `ctx` are dropped.
     */
    public CallbackAdapter(UserEditProfileFragment userEditProfileFragment, SharedUtils sharedUtils, ScreenContext ctx) {
        this.owner = userEditProfileFragment;
    }

    public CallbackAdapter() {
        // The empty insertion-ordered set made here is the only `owner` that `removeListener`
        // accepts.
        this.owner = new java.util.LinkedHashSet<>();
    }

    @Override
    public Object visitConstructor(ConstructorNode arg, Object data) {
        // Constructors yield the same kind of object as functions, because they reuse
        // `visitFunction`.
        return visitFunction(arg, data);
    }

    @Override
    public void accept(Object value, Object other) {
        try {
            // `owner` must be a ListenerHandle, `value` a BoundClient and `other` a
            // CompletionSource; a wrong type throws inside the try and leaves through `rethrow`.
            ListenerHandle sink = (ListenerHandle) this.owner;
            ServiceClient client = (BoundClient) value;
            CompletionSource result = (CompletionSource) other;
            ListenerStub stub = new ListenerStub(sink);
            BaseProxy service = (ServiceProxy) client.getService();
            Parcel parcel = BaseProxy.obtainData();
            int ordinal = ParcelCodec.marker;
            // The stub is written as a binder reference, so the remote service can call back into
            // `sink` rather than receive a copy.
            parcel.writeStrongBinder(stub);
            service.transact(parcel, 10);
            // `result` is completed only after `transact` returns; if anything before it throws,
            // the task is never completed here.
            result.setResult(null);
        } catch (Throwable thrown) {
            // `rethrow` always throws, so it never returns a value; the `throw` keyword only lets
            // Java treat this line as ending the method.
            throw rethrow(thrown);
        }
    }

    @Override
    public Object visitClass(ClassNode arg, Object data) {
        // Class, type-parameter, package, module, type-alias, script and value-parameter nodes
        // produce no object, so callers must expect null.
        return null;
    }

    @Override
    public Object visitTypeParameter(TypeParameterNode arg, Object data) {
        return null;
    }

    @Override
    public Object visitPackageFragment(PackageFragmentNode arg, Object data) {
        return null;
    }

    @Override
    public Object visitPackageView(PackageViewNode arg, Object data) {
        return null;
    }

    @Override
    public Object visitGetter(GetterNode arg, Object data) {
        // Getters are handled exactly like functions.
        return visitFunction(arg, data);
    }

    @Override
    public Object visitFunction(kotlin.reflect.jvm.internal.impl.descriptors.e_2 arg, Object data) {
        // `data` must be a Unit or null, otherwise the cast throws before anything is built.
        Unit value = (Unit) data;
        // `owner` must be a KDeclarationContainerImpl here; the node and the container are passed
        // together to the new object.
        return new kotlin.reflect.jvm.internal.f_2((KDeclarationContainerImpl) this.owner, arg);
    }

    @Override
    public Object get() {
        SessionFactory sessionFactory = (SessionFactory) ((InstanceSource) this.owner).get();
        return new SessionHolder(sessionFactory);
    }

    @Override
    public Object visitModule(ModuleNode arg, Object data) {
        return null;
    }

    @Override
    public Object visitTypeAlias(TypeAliasNode arg, Object data) {
        return null;
    }

    @Override
    public Object visitScript(ScriptNode arg, Object data) {
        return null;
    }

    @Override
    public Object visitProperty(PropertyNode arg, Object data) {
        Unit value = (Unit) data;
        KDeclarationContainerImpl container = (KDeclarationContainerImpl) this.owner;
        // The implementation depends on mutability and on how many receivers the property has.
        int receiverCount = (arg.dispatchReceiver != null ? 1 : 0) + (arg.extensionReceiver != null ? 1 : 0);
        if (arg.mutable) {
            if (receiverCount == 0) {
                return new kotlin.reflect.jvm.internal.g_2<>(container, arg);
            } else if (receiverCount == 1) {
                return new kotlin.reflect.jvm.internal.h_2<>(container, arg);
            } else if (receiverCount == 2) {
                return new kotlin.reflect.jvm.internal.i_2<>(container, arg);
            }
        } else {
            if (receiverCount == 0) {
                return new kotlin.reflect.jvm.internal.l_2<>(container, arg);
            } else if (receiverCount == 1) {
                return new kotlin.reflect.jvm.internal.m_2<>(container, arg);
            } else if (receiverCount == 2) {
                return new kotlin.reflect.jvm.internal.n_2<>(container, arg);
            }
        }
        throw new ReflectionError("Unsupported property: " + arg);
    }

    @Override
    public Object visitValueParameter(ValueParameterNode arg, Object data) {
        return null;
    }

    @Override
    public Object visitSetter(SetterNode arg, Object data) {
        // Setters also share the function path.
        return visitFunction(arg, data);
    }

    /**
     * The method locks on this adapter, and `owner` must be the set made by the no-argument
     * constructor; removing a listener that is absent leaves the set unchanged.
     */
    public synchronized void removeListener(ChangeListener listener) {
        java.util.LinkedHashSet<Object> set = (java.util.LinkedHashSet<Object>) this.owner;
        set.remove(listener);
    }

    @Override
    public void onFailure(HttpCall call, Throwable error) {
        SuspendedCall continuation = (SuspendedCall) this.owner;
        // A failure reaches the continuation wrapped in `Outcome.Failed`, while `onResponse`
        // passes the raw response, so the resumed side receives the two cases as different types.
        continuation.resumeWith(new Outcome.Failed(error));
    }

    @Override
    public void onResponse(HttpCall call, HttpResponse response) {
        SuspendedCall continuation = (SuspendedCall) this.owner;
        continuation.resumeWith(response);
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure this generic cast is not checked at run time, so the throwable
        // propagates as it is, checked or not.
        throw (T) thrown;
    }
}
