// Stand-in for the bank's back end (test and local-run helper, not part of the app): the start and
// sign-in endpoints of app/api/AuthApi (app-version-check, auth/code/, auth/confirm_code,
// auth/session-status, auth/password, auth/access_token, auth/logout) and the client profile.
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The sign-in runs: auth/code/ (phone) sends a code by "SMS" (Store.smsSent), auth/confirm_code
 * (phone, code) gives a short-lived token, auth/password (token, password) gives the access and
 * refresh tokens, auth/access_token renews them, auth/logout drops them. JSON names are those of the
 * app's models: OtpResponse, TransientTokenResponse, AuthResponse, AppVersionResponse, ClientResponse.
 */
public final class AuthEndpoints {

    private static final String V = "api/v1.38/";

    private final Store store;

    private AuthEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        AuthEndpoints e = new AuthEndpoints(store);
        router.get(V + "app-version-check", e::appVersionCheck);
        router.post(V + "auth/code/", e::requestCode);
        router.post(V + "auth/confirm_code", e::confirmCode);
        router.get(V + "auth/session-status", e::sessionStatus);
        router.post(V + "auth/password", e::password);
        router.post(V + "auth/access_token", e::accessToken);
        router.post(V + "auth/logout", e::logout);
        router.get(V + "client", e::client);
    }

    // GET app-version-check?os=&app_version= -> AppVersionResponse
    private Reply appVersionCheck(Request request) {
        String os = request.query("os");
        String version = request.query("app_version");
        if (os == null || version == null) {
            return Reply.error(400, "invalid_format", "os and app_version are required");
        }
        synchronized (store) {
            return Reply.ok(Json.obj(
                    "result_code", "success",
                    "app_version_disabled", versionDisabled(os, version),
                    "disabled_features", new ArrayList<>(store.disabledFeatures)));
        }
    }

    // POST auth/code/ {phone_number, delivery_option, install_id, token} -> OtpResponse
    private Reply requestCode(Request request) {
        String phone = digits(request.required("phone_number"));
        if (phone.length() != 11 || !phone.startsWith("7")) {
            return Reply.error(400, "phone_invalid", "The phone number is not valid");
        }
        synchronized (store) {
            Store.CodeRequest code = new Store.CodeRequest();
            code.phone = phone;
            code.code = store.newCode(store.codeLength);
            code.smsId = store.smsSent.size() + 1;
            code.installId = request.str("install_id");
            code.deliveryOption = request.str("delivery_option");
            code.appToken = request.str("token");
            code.expiresAt = Store.now() + store.codeLifetimeSeconds * 1000L;
            store.codeRequests.put(phone, code);

            Store.Sms sms = new Store.Sms();
            sms.phone = phone;
            sms.code = code.code;
            sms.smsId = code.smsId;
            sms.sentAt = Store.now();
            sms.text = "Sign-in code: " + code.code;
            store.smsSent.add(sms);
            System.out.println("[backend stand-in] SMS to " + phone + ": " + sms.text);

            return Reply.ok(Json.obj(
                    "result_code", "success",
                    "confirmation_data", Json.obj(
                            "sms_id", code.smsId,
                            "timer", store.codeResendSeconds,
                            "code_length", store.codeLength,
                            "code_expires_in", store.codeLifetimeSeconds,
                            "code_type", "Numeric",
                            "phone_number", phone)));
        }
    }

    // POST auth/confirm_code {phone_number, code} -> TransientTokenResponse, or new_client / reset_password with a token
    private Reply confirmCode(Request request) {
        String phone = digits(request.required("phone_number"));
        String given = request.required("code");
        synchronized (store) {
            Store.CodeRequest code = store.codeRequests.get(phone);
            if (code == null) {
                return Reply.error(400, "code_not_requested", "No code was requested for this phone");
            }
            if (code.expiresAt <= Store.now()) {
                store.codeRequests.remove(phone);
                return Reply.error(400, "code_expired", "The code has expired");
            }
            if (!code.code.equals(given.trim())) {
                code.wrongAttempts++;
                if (code.wrongAttempts >= store.maxWrongCodes) {
                    store.codeRequests.remove(phone);
                    return Reply.error(400, "wrong_code_exceeded", "Too many wrong codes; request a new one");
                }
                return Reply.error(400, "wrong_code", "The code is wrong");
            }
            store.codeRequests.remove(phone);

            Store.Client client = store.clientByPhone(phone);
            Store.TransientSession session = new Store.TransientSession();
            session.token = store.newToken();
            session.phone = phone;
            session.clientId = client == null ? null : client.id;
            session.expiresAt = Store.now() + store.transientTokenSeconds * 1000L;
            store.transientSessions.put(session.token, session);

            if (client == null) {
                return Reply.error(400, "new_client", "This phone is not a client of the bank", "token", session.token);
            }
            if (client.password == null) {
                return Reply.error(400, "reset_password", "A new password has to be set",
                        "email", client.email, "token", session.token, "can_set_email", client.email == null);
            }
            return Reply.ok(transientToken(session, client));
        }
    }

    // GET auth/session-status?token= -> TransientTokenResponse
    private Reply sessionStatus(Request request) {
        synchronized (store) {
            Store.TransientSession session = liveTransientSession(request.query("token"));
            if (session == null) {
                return Reply.error(400, "session_expired", "The sign-in session has expired");
            }
            return Reply.ok(transientToken(session, session.clientId == null ? null : store.clients.get(session.clientId)));
        }
    }

    // POST auth/password {token, password, install_id, os, app_version, ...} -> AuthResponse
    private Reply password(Request request) {
        String password = request.required("password");
        synchronized (store) {
            Store.TransientSession transientSession = liveTransientSession(request.str("token"));
            if (transientSession == null) {
                return Reply.error(400, "session_expired", "The sign-in session has expired");
            }
            Store.Client client = transientSession.clientId == null ? null : store.clients.get(transientSession.clientId);
            if (client == null) {
                return Reply.error(400, "invalid_token", "The token belongs to no client");
            }
            if (client.password != null && !client.password.equals(password) && ++client.wrongPasswords >= store.maxWrongPasswords) {
                // Too many wrong passwords: the bank blocks it and mails the client a link to set a new one.
                client.password = null;
                if (client.email != null) store.mail(client.email, "Set a new password", store.newToken(), transientSession.token);
            }
            if (client.password == null) {
                return Reply.error(400, "reset_password", "A new password has to be set",
                        "email", client.email, "token", transientSession.token, "can_set_email", client.email == null);
            }
            if (!client.password.equals(password)) {
                return Reply.error(400, "invalid_password", "The password is wrong");
            }
            client.wrongPasswords = 0;
            store.transientSessions.remove(transientSession.token);
            Store.Session session = new Store.Session();
            session.clientId = client.id;
            session.installId = request.str("install_id");
            issueTokens(session);
            return Reply.ok(authResponse(session, client, request.str("os"), request.str("app_version")));
        }
    }

    // POST auth/access_token {refresh_token, os, app_version, ...} -> AuthResponse with new tokens
    private Reply accessToken(Request request) {
        String refreshToken = request.str("refresh_token");
        synchronized (store) {
            Store.Session session = refreshToken == null ? null : store.sessions.remove(refreshToken);
            if (session == null) {
                return Reply.error(401, "invalid_token", "The refresh token is unknown");
            }
            Store.Client client = store.clients.get(session.clientId);
            issueTokens(session);
            return Reply.ok(authResponse(session, client, request.str("os"), request.str("app_version")));
        }
    }

    // POST auth/logout {refresh_token} -> {"result_code": "success"}
    private Reply logout(Request request) {
        String refreshToken = request.str("refresh_token");
        synchronized (store) {
            Store.Session session = refreshToken == null ? null : store.sessions.remove(refreshToken);
            if (session == null) {
                Store.Session byAccess = store.sessionByAccessToken(request.bearer());
                if (byAccess != null) session = store.sessions.remove(byAccess.refreshToken);
            }
            if (session == null) {
                return Reply.error(400, "invalid_token", "No session has this token");
            }
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // GET client -> ClientResponse {result_code, details}
    private Reply client(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            return Reply.ok(Json.obj("result_code", "success", "details", clientDetails(client)));
        }
    }

    private Store.TransientSession liveTransientSession(String token) {
        if (token == null) return null;
        Store.TransientSession session = store.transientSessions.get(token);
        if (session == null) return null;
        if (session.expiresAt <= Store.now()) {
            store.transientSessions.remove(token);
            return null;
        }
        return session;
    }

    private void issueTokens(Store.Session session) {
        session.accessToken = store.newToken();
        session.refreshToken = store.newToken();
        session.accessExpiresAt = Store.now() + store.sessionTimeoutSeconds * 1000L;
        store.sessions.put(session.refreshToken, session);
    }

    private Map<String, Object> transientToken(Store.TransientSession session, Store.Client client) {
        long left = Math.max(0, (session.expiresAt - Store.now()) / 1000);
        return Json.obj(
                "expires_in", left,
                "result_code", "success",
                "token", session.token,
                "email", client == null ? null : client.email,
                "email_change_eligible", client != null && !client.emailVerified,
                "password_change_eligible", session.passwordChangeEligible,
                "can_set_email", client == null || client.email == null);
    }

    private Map<String, Object> authResponse(Store.Session session, Store.Client client, String os, String appVersion) {
        return Json.obj(
                "result_code", "success",
                "payload", Json.obj(
                        "access_token", session.accessToken,
                        "refresh_token", session.refreshToken,
                        "session_timeout", store.sessionTimeoutSeconds,
                        "analytics_distinct_id", client.analyticsId),
                "client_details", clientDetails(client),
                "app_version_disabled", os != null && appVersion != null && versionDisabled(os, appVersion),
                "disabled_features", new ArrayList<>(store.disabledFeatures));
    }

    /** The client as ClientDetailsResponse reads it. */
    public static Map<String, Object> clientDetails(Store.Client client) {
        return Json.obj(
                "email", client.email,
                "client_id", client.id,
                "is_email_verified", client.emailVerified,
                "email_subscribed", client.emailSubscribed,
                "phone", client.phone,
                "push_enabled", client.pushEnabled,
                "status", client.status,
                "chat_status", client.chatStatus,
                "client_acquisition", client.acquisition,
                "review_allowed", client.reviewAllowed,
                "imsi_restrictions_payload", "imsi_blocked".equals(client.status) ? client.imsiRestrictions : null);
    }

    /** True when the app's version is below the lowest one the store serves for its os. */
    private boolean versionDisabled(String os, String version) {
        String min = store.minAppVersion.get(os.toLowerCase());
        return min != null && compareVersions(version, min) < 0;
    }

    static int compareVersions(String a, String b) {
        List<Integer> x = versionParts(a);
        List<Integer> y = versionParts(b);
        for (int i = 0; i < Math.max(x.size(), y.size()); i++) {
            int p = i < x.size() ? x.get(i) : 0;
            int q = i < y.size() ? y.get(i) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static List<Integer> versionParts(String version) {
        List<Integer> parts = new ArrayList<>();
        for (String part : version.split("[^0-9]+")) {
            if (!part.isEmpty()) parts.add(Integer.parseInt(part.length() > 9 ? part.substring(0, 9) : part));
        }
        return parts;
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }
}
