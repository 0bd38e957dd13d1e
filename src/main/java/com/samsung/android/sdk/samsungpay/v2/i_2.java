/*
 * Keeps one cached instance per service name, binds to that service on demand, and feeds validated
 * partner requests to a background handler thread. A request posted through n first passes o,
 * which runs ordered app, signature, version, service, service-type, API-level and parameter
 * checks and completes the request with an error when one fails. Requests that need the service
 * wait as callbacks in i until the bind result arrives through i_2$a, then join the queue n;
 * others join n at once. Each enqueue sends message 0 to a handler whose callback is s. All shared
 * state is guarded by the monitor q, and j stops the thread and fails whatever is still queued.
 */
package com.samsung.android.sdk.samsungpay.v2;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.concurrent.Semaphore;

// Binds to a Samsung Pay SDK service and sends partner requests to it on a handler thread.
public final class i_2<T extends IInterface> extends ServiceHelper {
    /**
     * Turns the bound IBinder into the typed interface; i(binder) is its only caller here.
     */
    public final d_2<T> j;
    // Instances by service name
    public static final HashMap<String, WeakReference<i_2>> t = new HashMap<>(5);
    /**
     * Handed to the base class as b in g before binding starts, so the bind outcome reaches i_2$a.
     */
    public final i_2$a r;
    /**
     * Callback of handler m, so it handles the message 0 sent by e on the handler thread.
     */
    public final PendingRequestSender s;
    /**
     * Created together with l in h and set back to null in j, so null means no running thread.
     */
    public Handler m;
    public HandlerThread l;
    /**
     * Names the service to bind and also the handler thread.
     */
    public final String k;
    /**
     * The bound interface; non-null is what l() treats as connected.
     */
    public T h;
    // Callbacks waiting for the service connection
    public final LinkedList i;
    // Requests waiting to be sent
    public final LinkedList n;
    /**
     * Starts with no permits; m() and f release it.
     */
    public final Semaphore o;
    /**
     * Starts with no permits; released after every accepted post in n and again by f.
     */
    public final Semaphore p;
    /**
     * An empty array used only as the monitor for h, i, n, l and m.
     */
    public final Object[] q;

    public interface d_2<K extends IInterface> {
        K a(IBinder binder);
    }

    public static final class c_2<T extends IInterface> {
        // Returns the cached instance for the service, creating one if there is none.
        public static i_2 a(Context context, String serviceName, d_2 converter) {
            // A cleared reference counts as absent, so a collected instance is replaced and its
            // map entry overwritten.
            i_2 stub;
            HashMap<String, WeakReference<i_2>> stubs = i_2.t;
            WeakReference<i_2> reference = stubs.get(serviceName);
            stub = reference != null ? reference.get() : null;
            if (stub == null) {
                stub = new i_2(context, serviceName, converter);
                stubs.put(serviceName, new WeakReference<>(stub));
            } else {
                Log.i("SPAYSDK:StubBase", "Found stub reference of ".concat(serviceName));
                // Only for this one service a reused instance drops leftover queued requests;
                // f(false) marks them dismissed without sending them a failure callback.
                if (TextUtils.equals(serviceName, "com.samsung.android.spay.sdk.v2.service.AppToAppService")) {
                    synchronized (stub.q) {
                        if (stub.n.size() > 0) {
                            Log.i("SPAYSDK:StubBase", "Clear pending requests of ".concat(serviceName));
                            stub.f(false);
                        }
                    }
                }
            }
            return stub;
        }
    }

    public i_2(Context context, String serviceName, d_2 converter) {
        c_4 = "";
        d = null;
        e = "";
        g = new ServiceHelper$a(this);
        // The application context is kept because the cached instance can outlive the caller's
        // component.
        a = context.getApplicationContext();
        c_4 = "com.samsung.android.spay";
        this.h = null;
        i = new LinkedList<>();
        n = new LinkedList<>();
        o = new Semaphore(0);
        p = new Semaphore(0);
        // Every lock here is on q, so keep all access to i and n inside synchronized blocks.
        q = new Object[0];
        r = new i_2$a(this);
        s = new PendingRequestSender(this);
        this.k = serviceName;
        this.j = converter;
    }

    public final boolean l() {
        boolean z;
        synchronized (this.q) {
            // Reading under q gives the same view of h that i(binder) writes.
            z = this.h != null;
        }
        return z;
    }

    /**
     * Three paths: already connected runs the callback now; if c() reports true the interface is
     * rebuilt from the binder in d; otherwise the callback waits in i and a new bind starts.
     */
    public final void g(i_2$b callback) {
        synchronized (this.q) {
            if (l()) {
                callback.a();
                return;
            }
            if (c()) {
                this.h = i(d);
                if (this.h != null) {
                    callback.a();
                    return;
                }
                // Falls through to queue the callback and bind again.
                Log.e("SPAYSDK:StubBase", "connectStub - bound stub is NULL. Retry to connect service");
            }
            this.i.add(callback);
            // Sets the listener, service name and helper before a() starts the bind, so they must
            // stay ahead of that call.
            b = this.r;
            e = this.k;
            f = new g_2(this);
            ServiceHelper.BindingResult result = a();
            b(b, result);
        }
    }

    /**
     * Order matters: j fails queued requests and stops the thread before h is cleared and d()
     * runs.
     */
    public final void k() {
        Log.d("SPAYSDK:StubBase", "disConnectStub - service: " + this.k);
        j();
        synchronized (this.q) {
            this.h = null;
        }
        d();
    }

    /**
     * o completes a rejected request itself, so a false result just returns. Requests with e set
     * go through g and reach the queue only once connected; the rest are queued now.
     */
    public final void n(PartnerRequest request, SpaySdk.SdkApiLevel level) {
        synchronized (this.q) {
            Log.d("SPAYSDK:StubBase", "postRequest - ".concat(request.f));
            if (!o(request, level)) {
                return;
            }
            if (request.e) {
                g(new i_2$b(request, this));
            } else {
                e(request);
            }
            // One permit per accepted request, including those whose callback is still waiting for
            // the bind.
            this.p.release();
        }
    }

    /**
     * Requests can arrive while no thread runs, for example after j, so h() is called to start one
     * before sending message 0.
     */
    public final void e(PartnerRequest request) {
        synchronized (this.q) {
            Log.d("SPAYSDK:StubBase", "addRequestToList - request: ".concat(request.f));
            this.n.add(request);
            if (this.m == null) {
                h();
            }
            this.m.sendEmptyMessage(0);
        }
    }

    // Runs the Samsung Pay validity checks; a failing request is completed with an error.
    public final boolean o(PartnerRequest request, SpaySdk.SdkApiLevel level) {
        // The returned boolean only says whether to continue; on false the request has already
        // been completed with an error.
        Context context = this.a;
        boolean gear = request.g;
        h_2 validity = new h_2();
        validity.f = false;
        validity.g = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN;
        validity.h = new PackageInfo();
        validity.f = gear;
        validity.a = context;
        validity.b = Build.BRAND;
        validity.c = Build.MANUFACTURER;
        // The manifest level is read once and cached in the static h_2.i, so later requests skip
        // the package lookup.
        SpaySdk.SdkApiLevel manifestLevel = h_2.i;
        if (manifestLevel == SpaySdk.SdkApiLevel.LEVEL_UNKNOWN) {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            try {
                // Flag 128 is PackageManager.GET_META_DATA; a missing meta-data bundle shows up as
                // the NullPointerException caught below and becomes an IllegalStateException.
                manifestLevel = SpaySdk.SdkApiLevel.findSdkApiLevel(String.valueOf(packageManager.getApplicationInfo(packageName,
                        128).metaData.getFloat("spay_sdk_api_level")));
                h_2.i = manifestLevel;
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                throw new IllegalStateException("Failed to load SDK API Level in Application Manifest" + e.toString());
            }
        }
        validity.g = manifestLevel;
        a_2.b().c = validity.g;
        Log.i("SPAYSDK:SpayValidity", "Partner defined SDK API Level : " + validity.g);
        // The g flag selects which app package and SDK service every later check targets.
        validity.d = gear ? "com.samsung.android.samsungpay.gear" : "com.samsung.android.spay";
        validity.e = gear ? "com.samsung.android.samsungpay.gear.sdk.v2.service.SPaySDKV2Service"
                : "com.samsung.android.spay.sdk.v2.service.SPaySDKV2Service";
        PartnerInfo partnerInfo = request.h.b;
        String countryIso;
        try {
            // The country is read from a hidden system property through reflection; any failure
            // gives an empty string, which matches no row of the version table below.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            countryIso = (String) systemProperties.getMethod("get", String.class).invoke(systemProperties,
                    "ro.csc.countryiso_code");
        } catch (Exception e) {
            e.printStackTrace();
            countryIso = "";
        }
        String country = countryIso.toUpperCase(Locale.US);
        int reason;
        // Checks run in order and the first failure sets reason and leaves the block; only a run
        // through every check ends with reason -999.
        check:
        {
            // Anything but 999 from validity.b() is used as the failure reason as it stands.
            if (validity.b() != 999) {
                Log.i("SPAYSDK:SpayValidity", "[FAIL] Spay Local validity check");
                reason = validity.b();
                break check;
            }
            Log.i("SPAYSDK:SpayValidity", "[PASS] Spay Local validity check");
            if (gear) {
                boolean supportedCa;
                if (validity.h != null) {
                    Log.d("SPAYSDK:SpayValidity", "CA versionCode = " + validity.h.versionCode);
                    // Only for g requests: a missing package info or a version code below this
                    // threshold fails with -357.
                    supportedCa = validity.h.versionCode >= 203710006;
                } else {
                    supportedCa = false;
                }
                Log.d("SPAYSDK:SpayValidity", "isSupportedCA = " + supportedCa);
                if (!supportedCa) {
                    Log.i("SPAYSDK:SpayValidity", "[FAIL] CA version validity check");
                    reason = -357;
                    break check;
                }
            }
            Log.i("SPAYSDK:SpayValidity", "[PASS] CA version validity check");
            boolean integrity;
            if (gear) {
                try {
                    String signature;
                    try {
                        // Flag 64 is PackageManager.GET_SIGNATURES; the first signature is
                        // digested by h_2.a, and a lookup or digest failure gives null, which can
                        // never match.
                        signature = h_2.a(validity.a.getPackageManager()
                                .getPackageInfo("com.samsung.android.samsungpay.gear", 64).signatures[0]
                                .toByteArray());
                    } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
                        Log.e("SPAYSDK:SpayValidity", e.toString());
                        signature = null;
                    }
                    if (TextUtils.equals("34df0e7a9f1cf1892e45c056b4973cd81ccf148a4050d11aea4ac5a65f900a42", signature)) {
                        integrity = true;
                    } else {
                        Log.e("SPAYSDK:SpayValidity", "Signature of Samsung Pay(Watch Plugin) is not matched");
                        integrity = false;
                    }
                } catch (Exception e) {
                    Log.e("SPAYSDK:SpayValidity", e.toString());
                    integrity = false;
                }
            } else {
                // checkSignatures returns 0 (SIGNATURE_MATCH) only when the app is signed with the
                // same key as the android platform package.
                integrity = validity.a.getPackageManager().checkSignatures("android", "com.samsung.android.spay") == 0;
                if (!integrity) {
                    Log.e("SPAYSDK:SpayValidity", "Spay has no integrity.");
                }
            }
            if (!integrity) {
                Log.i("SPAYSDK:SpayValidity", "[FAIL] Spay integrity check");
                reason = -360;
                break check;
            }
            Log.i("SPAYSDK:SpayValidity", "[PASS] Spay integrity check");
            int versionCode = validity.h.versionCode;
            // Integer division keeps the leading digits, e.g. versionCode 230012345 gives 2300,
            // which meets the US minimum because only a larger minimum fails.
            int majorVersion = versionCode / 100000;
            boolean updateRequired;
            if (!gear) {
                // Minimum app version per country
                String[][] minimumVersions = {{"US", "2300"}, {"PR", "2300"}, {"KR", "2250"}, {"BR", "2400"},
                        {"ES", "2400"}, {"AU", "2400"}, {"SG", "2400"}, {"CN", "2800"}};
                updateRequired = false;
                // A country not in the table, including an empty one, never requires an update.
                for (String[] minimumVersion : minimumVersions) {
                    if (minimumVersion[0].equalsIgnoreCase(country)) {
                        if (Integer.parseInt(minimumVersion[1]) > majorVersion) {
                            Log.w("SPAYSDK:SpayValidity",
                                    "SamsungPay App is old version. SamsungPay App needs to be updated.");
                            updateRequired = true;
                        }
                        break;
                    }
                }
            } else if (173000006 < versionCode) {
                updateRequired = false;
            } else {
                Log.w("SPAYSDK:SpayValidity", "SamsungPay App is old version. SamsungPay App needs to be updated.");
                updateRequired = true;
            }
            if (updateRequired) {
                Log.i("SPAYSDK:SpayValidity", "[FAIL] Minimum Spay app version check");
                reason = -357;
                break check;
            }
            Log.i("SPAYSDK:SpayValidity", "[PASS] Minimum Spay app version check");
            String servicePackage = validity.d;
            String serviceClass = validity.e;
            boolean serviceFound;
            try {
                // Flag 4 is PackageManager.GET_SERVICES; the lookup only proves the service
                // component exists, and failing it gives -356.
                validity.a.getPackageManager().getServiceInfo(new ComponentName(servicePackage, serviceClass), 4);
                serviceFound = true;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("SPAYSDK:SpayValidity", "can not find spay app or service");
                serviceFound = false;
            } catch (NullPointerException e) {
                serviceFound = false;
            }
            if (!serviceFound) {
                Log.i("SPAYSDK:SpayValidity", "[FAIL] Spay SDK service check");
                reason = -356;
                break check;
            }
            Log.i("SPAYSDK:SpayValidity", "[PASS] Spay SDK service check");
            BaseBundle partnerBundle = partnerInfo.b;
            boolean validServiceType = false;
            try {
                // A missing key reads as an empty string, which matches no ServiceType name and
                // fails with -11.
                String serviceType = partnerBundle.getString("PartnerServiceType", "");
                Log.i("SPAYSDK:SpayValidity", "Partner defined Service Type : " + serviceType);
                for (SpaySdk.ServiceType type : SpaySdk.ServiceType.values()) {
                    if (serviceType.equals(type.toString())) {
                        validServiceType = true;
                        break;
                    }
                }
                if (!validServiceType) {
                    Log.e("SPAYSDK:SpayValidity", "Partner service type is not valid. Refer SpaySdk.ServiceType enum.");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e("SPAYSDK:SpayValidity", "Fail to validate Partner service type.");
                validServiceType = false;
            }
            if (!validServiceType) {
                Log.i("SPAYSDK:SpayValidity", "[FAIL] Defined Service Type check");
                reason = -11;
                break check;
            }
            Log.i("SPAYSDK:SpayValidity", "[PASS] Defined Service Type check");
            BaseBundle platformBundle = partnerInfo.b;
            int platformLevel = Build.VERSION.SDK_INT;
            String serviceType = platformBundle.getString("PartnerServiceType", "");
            Log.d("SPAYSDK:SpayValidity", "[isAndroidPlaformAvailable] Device country code : " + country);
            Log.d("SPAYSDK:SpayValidity", "[isAndroidPlaformAvailable] Android Platform API Level : " + platformLevel);
            Log.d("SPAYSDK:SpayValidity", "[isAndroidPlaformAvailable] Partner Service Type : " + serviceType);
            // The country has no effect on the platform check
            if (!"KR".equalsIgnoreCase(country)) {
                "CN".equalsIgnoreCase(country);
            }
            Log.i("SPAYSDK:SpayValidity", "[PASS] Minimum Android Platform version check");
            SpaySdk.SdkApiLevel unknownLevel = SpaySdk.SdkApiLevel.LEVEL_UNKNOWN;
            boolean definedLevelValid;
            try {
                SpaySdk.SdkApiLevel definedLevel = validity.g;
                // The manifest level may not exceed this level; an unknown or null level on either
                // side fails too.
                SpaySdk.SdkApiLevel sdkLevel = SpaySdk.SdkApiLevel.findSdkApiLevel("2.14");
                if (definedLevel == null || definedLevel == unknownLevel || sdkLevel == null || sdkLevel == unknownLevel) {
                    Log.e("SPAYSDK:VersionChecker", "SDK API Level was not defined.");
                    definedLevelValid = false;
                } else if (definedLevel.compareTo(sdkLevel) > 0) {
                    Log.e("SPAYSDK:VersionChecker", "API level defined in manifest(" + definedLevel
                            + ") must lower than(or same with) SDK api level(" + sdkLevel
                            + "). You should change your api level in the AndroidManifest");
                    definedLevelValid = false;
                } else {
                    definedLevelValid = true;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e("SPAYSDK:SpayValidity", "Fail to validate SDK API Level.");
                definedLevelValid = false;
            }
            if (!definedLevelValid) {
                Log.i("SPAYSDK:SpayValidity", "[FAIL] Defined SDK API Level check");
                reason = -10;
                break check;
            }
            Log.i("SPAYSDK:SpayValidity", "[PASS] Defined SDK API Level check");
            boolean usingLevelValid;
            try {
                SpaySdk.SdkApiLevel definedLevel = validity.g;
                // The level passed by the caller may not exceed the manifest level, e.g. a caller
                // at 2.14 with a manifest at 2.10 fails with -10.
                if (level == null || level == unknownLevel || definedLevel == null || definedLevel == unknownLevel) {
                    Log.e("SPAYSDK:VersionChecker", "SDK API Level was not defined.");
                    usingLevelValid = false;
                } else if (level.compareTo(definedLevel) > 0) {
                    Log.e("SPAYSDK:VersionChecker", "API level defined in manifest(" + level
                            + ") must lower than(or same with) SDK api level(" + definedLevel
                            + "). You should change your api level in the AndroidManifest");
                    usingLevelValid = false;
                } else {
                    usingLevelValid = true;
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
                Log.e("SPAYSDK:SpayValidity", "Fail to validate SDK API Level.");
                usingLevelValid = false;
            }
            if (!usingLevelValid) {
                Log.i("SPAYSDK:SpayValidity", "[FAIL] Using SDK API Level check");
                reason = -10;
                break check;
            }
            Log.i("SPAYSDK:SpayValidity", "[PASS] Using SDK API Level check");
            boolean invalidParameter = false;
            // A null parameter array passes; a null entry is skipped, and any other entry for
            // which h_2.c returns true fails with -10.
            Object[] parameters = request.d;
            if (parameters != null) {
                for (Object parameter : parameters) {
                    if (parameter != null && h_2.c(parameter)) {
                        invalidParameter = true;
                        break;
                    }
                }
            }
            if (!invalidParameter) {
                Log.i("SPAYSDK:SpayValidity", "[PASS] Using parameters Level check");
                reason = -999;
            } else {
                Log.i("SPAYSDK:SpayValidity", "[FAIL] Using parameters Level check");
                reason = -10;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putInt("errorReason", reason);
        int resultCode;
        // Reasons are grouped into codes: -999 gives 2, partner setup errors give -99, update or
        // missing-service errors give 1, and every other reason gives 0.
        switch (reason) {
            case -999:
                resultCode = 2;
                break;
            case -361:
            case -360:
                resultCode = 0;
                break;
            case -358:
            case -11:
            case -10:
                resultCode = -99;
                break;
            case -357:
            case -356:
                resultCode = 1;
                break;
            case -352:
            case -351:
            case -350:
                resultCode = 0;
                break;
            default:
                Log.e("SPAYSDK:SpayValidity", "sdk can not catch spay status. " + validity.b());
                resultCode = 0;
                break;
        }
        boolean needsConnect = request.e;
        // A request that needs the service fails on any code but 2, while any other request fails
        // only on code 0; e.g. reason -357 with e unset gives code 1 and the request still goes
        // on.
        boolean connectFailed = needsConnect && resultCode != 2;
        boolean requestFailed = !needsConnect && resultCode == 0;
        // Code -99 fails the request whether or not it needs the service.
        if (resultCode == -99) {
            Log.w("SPAYSDK:StubBase", "postRequest - partnerInfoInvalid");
            request.a(ErrorType.PARTNER_INFO_INVALID, resultCode, bundle);
            return false;
        } else if (connectFailed || requestFailed) {
            Log.w("SPAYSDK:StubBase", "postRequest - init error " + resultCode + " -  reason: " + reason);
            request.a(ErrorType.SPAY_VALIDITY_FAIL, resultCode, bundle);
            return false;
        } else {
            // The request runs at the manifest level unless a web payment type names a higher web
            // checkout level.
            request.i = validity.g;
            BaseBundle requestBundle = request.h.b.b;
            String serviceType = requestBundle.getString("PartnerServiceType");
            if (SpaySdk.ServiceType.WEB_PAYMENT.toString().equals(serviceType)
                    || SpaySdk.ServiceType.MOBILEWEB_PAYMENT.toString().equals(serviceType)) {
                SpaySdk.SdkApiLevel webCheckoutLevel = SpaySdk.SdkApiLevel.findSdkApiLevel(
                        requestBundle.getString("WEB_CHECKOUT_API_LEVEL", ""));
                if (request.i.compareTo(webCheckoutLevel) < 0) {
                    Log.d("SPAYSDK:StubBase", "web checkout api level is higher than manifest.");
                    request.i = webCheckoutLevel;
                }
            }
            return true;
        }
    }

    public final void m() {
        Log.d("SPAYSDK:StubBase", "nextRequest is called");
        // Gives one permit on o.
        this.o.release();
    }

    public final void h() {
        synchronized (this.q) {
            // Idempotent: a second call while the thread exists changes nothing.
            if (this.l == null) {
                this.l = new HandlerThread(this.k);
                this.l.start();
                this.m = new Handler(this.l.getLooper(), this.s);
                Log.i("SPAYSDK:StubBase", "createStub HandlerThread - " + this.l.getName());
            }
        }
    }

    public final void j() {
        synchronized (this.q) {
            if (this.l != null) {
                Log.d("SPAYSDK:StubBase", "destroy HandlerThread - " + this.l.getName());
                // Drops the pending message 0 so the handler does not run again for the queued
                // requests being failed below.
                this.m.removeMessages(0);
                f(true);
                try {
                    this.l.quit();
                } catch (Exception e) {
                    Log.e("SPAYSDK:StubBase", "destroyHandlerThread - " + e.toString());
                }
                // Clearing both lets the next h() start a fresh thread.
                this.m = null;
                this.l = null;
            }
        }
    }

    /**
     * notifyFailure chooses whether each dismissed request also gets a SERVICE_DISCONNECTED
     * callback; every one is marked dismissed through j = true either way.
     */
    public final void f(boolean notifyFailure) {
        synchronized (this.q) {
            if (this.n.size() > 0) {
                Log.d("SPAYSDK:StubBase", "Dismiss " + this.n.size() + " pending request");
                while (!this.n.isEmpty()) {
                    PartnerRequest request = (PartnerRequest) this.n.poll();
                    request.j = true;
                    if (notifyFailure) {
                        request.a(ErrorType.SERVICE_DISCONNECTED, -1, null);
                    }
                }
                this.n.clear();
            }
            // Both semaphores are released even when nothing was queued.
            this.o.release();
            this.p.release();
        }
    }

    public final T i(IBinder binder) {
        T stub;
        synchronized (this.q) {
            // A null binder returns null and leaves the current interface in h as it was.
            if (binder == null) {
                stub = null;
            } else {
                this.h = this.j.a(binder);
                stub = this.h;
            }
        }
        return stub;
    }
}
