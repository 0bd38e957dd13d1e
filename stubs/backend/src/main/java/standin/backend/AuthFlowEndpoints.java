// Stand-in for the bank's back end (test and local-run helper, not part of the app): the
// registration (RKO) and password-recovery endpoints of app/api/AuthApi that AuthEndpoints leaves
// out - rko/code, rko/confirm_code, rko/set-password, rko/promocode/check, rko/promocode/email,
// auth/email-request, request-new-password/ and reset-password/.
package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registration: rko/code (phone) sends a code by "SMS", rko/confirm_code (phone, code) gives a
 * short-lived token for a phone that is no client yet (an existing client gets already_client with
 * the token), rko/set-password (token, password, promocode) makes the client and signs it in.
 * Promo codes: rko/promocode/check tells a known code's instructions, a rejected code's holder may
 * leave an e-mail with rko/promocode/email.
 * Recovery: request-new-password/ (token) mails a link to the client's address, auth/email-request
 * (email, token) sets the address first and mails the link there; once the user opens the link
 * (Store.openRecoveryLink) session-status says password_change_eligible and reset-password/ (token,
 * password) sets the new password and signs the client in.
 * JSON names are those of OtpBody, ConfirmCodeBody, AuthBody, ResetPasswordBody, EmailRequestBody,
 * TokenBody, SetEmailBody, OtpResponse, TransientTokenResponse, AuthResponse and
 * CheckPromoCodeResponse.
 */
public final class AuthFlowEndpoints {

    private static final String V = "api/v1.38/";

    private final Store store;

    private AuthFlowEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        AuthFlowEndpoints e = new AuthFlowEndpoints(store);
        synchronized (store) {
            store.promoCodes.put("WELCOME", promo(
                    "Three months of free account service start once the account is open.",
                    "Your promo code WELCOME is accepted."));
            store.promoCodes.put("PARTNER", promo(
                    "Payments to partners are free for the first year.",
                    "Your promo code PARTNER is accepted."));
        }
        router.post(V + "rko/code", e::requestRkoCode);
        router.post(V + "rko/confirm_code", e::confirmRkoCode);
        router.post(V + "rko/set-password", e::setRkoPassword);
        router.get(V + "rko/promocode/check", e::checkPromoCode);
        router.post(V + "rko/promocode/email", e::promoCodeEmail);
        router.post(V + "auth/email-request", e::emailRequest);
        router.post(V + "request-new-password/", e::requestNewPassword);
        router.post(V + "reset-password/", e::resetPassword);
    }

    private static Map<String, String> promo(String instructions, String chatMessage) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("instructions", instructions);
        m.put("chat_message", chatMessage);
        return m;
    }

    // POST rko/code {phone_number, delivery_option, install_id, token} -> OtpResponse
    private Reply requestRkoCode(Request request) {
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
            sms.text = "Registration code: " + code.code;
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

    // POST rko/confirm_code {phone_number, code} -> TransientTokenResponse, or already_client with a token
    private Reply confirmRkoCode(Request request) {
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

            if (client != null) {
                return Reply.error(400, "already_client", "This phone is already a client of the bank",
                        "token", session.token, "email", client.email,
                        "email_change_eligible", false, "password_change_eligible", false,
                        "can_set_email", client.email == null);
            }
            return Reply.ok(Json.obj(
                    "expires_in", store.transientTokenSeconds,
                    "result_code", "success",
                    "token", session.token,
                    "email", null,
                    "email_change_eligible", false,
                    "password_change_eligible", false,
                    "can_set_email", true));
        }
    }

    // POST rko/set-password {token, password, promocode, install_id, os, ...} -> AuthResponse of the new client
    private Reply setRkoPassword(Request request) {
        String password = request.required("password");
        synchronized (store) {
            Store.TransientSession transientSession = liveTransientSession(request.str("token"));
            if (transientSession == null) {
                return Reply.error(400, "session_expired", "The sign-in session has expired");
            }
            if (transientSession.clientId != null) {
                Store.Client existing = store.clients.get(transientSession.clientId);
                return Reply.error(400, "already_client", "This phone is already a client of the bank",
                        "token", transientSession.token, "email", existing == null ? null : existing.email,
                        "email_change_eligible", false, "password_change_eligible", false,
                        "can_set_email", existing == null || existing.email == null);
            }
            if (password.length() < 8) {
                return Reply.error(400, "invalid_password", "The password is too short");
            }
            Store.Client client = new Store.Client();
            client.id = store.nextId();
            client.phone = transientSession.phone;
            client.password = password;
            // A new client has no account yet: the app offers to open one.
            client.status = "company_select";
            client.acquisition = request.str("promocode");
            client.analyticsId = "client-" + client.id;
            store.clients.put(client.id, client);
            store.transientSessions.remove(transientSession.token);
            return Reply.ok(signIn(client, request));
        }
    }

    // GET rko/promocode/check?promocode= -> CheckPromoCodeResponse, or reject
    private Reply checkPromoCode(Request request) {
        String code = request.query("promocode");
        if (code == null || code.trim().isEmpty()) {
            return Reply.error(400, "invalid_format", "promocode is required");
        }
        synchronized (store) {
            Map<String, String> promo = store.promoCodes.get(code.trim().toUpperCase());
            if (promo == null) {
                return Reply.error(400, "reject", "The promo code " + code.trim() + " is not valid. Leave an e-mail and we will write to you.");
            }
            return Reply.ok(Json.obj(
                    "result_code", "success",
                    "instructions", promo.get("instructions"),
                    "chat_message", promo.get("chat_message")));
        }
    }

    // POST rko/promocode/email {email} -> {"result_code": "success"}
    private Reply promoCodeEmail(Request request) {
        String email = request.required("email").trim();
        if (!validEmail(email)) {
            return Reply.error(400, "invalid_email", "The e-mail is not valid");
        }
        synchronized (store) {
            store.promoEmails.add(Json.obj("email", email, "at", Store.now()));
            store.mail(email, "Promo codes: we will write to you", null, null);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST auth/email-request {email, token} -> {"result_code": "success"}; the recovery link goes to the new address
    private Reply emailRequest(Request request) {
        String email = request.required("email").trim();
        if (!validEmail(email)) {
            return Reply.error(400, "invalid_email", "The e-mail is not valid");
        }
        synchronized (store) {
            Store.TransientSession session = liveTransientSession(request.str("token"));
            if (session == null) {
                return Reply.error(400, "session_expired", "The sign-in session has expired");
            }
            Store.Client client = session.clientId == null ? null : store.clients.get(session.clientId);
            if (client == null) {
                return Reply.error(400, "client_not_found", "The token belongs to no client");
            }
            client.email = email;
            client.emailVerified = false;
            store.mail(email, "Set a new password", store.newToken(), session.token);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST request-new-password/ {token} -> {"result_code": "success"}; the recovery link goes to the client's address
    private Reply requestNewPassword(Request request) {
        synchronized (store) {
            Store.TransientSession session = liveTransientSession(request.str("token"));
            if (session == null) {
                return Reply.error(400, "session_expired", "The sign-in session has expired");
            }
            Store.Client client = session.clientId == null ? null : store.clients.get(session.clientId);
            if (client == null) {
                return Reply.error(400, "client_not_found", "The token belongs to no client");
            }
            if (client.email == null) {
                return Reply.error(400, "invalid_email", "The client has no e-mail to send the link to");
            }
            store.mail(client.email, "Set a new password", store.newToken(), session.token);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }

    // POST reset-password/ {token, password, install_id, os, ...} -> AuthResponse
    private Reply resetPassword(Request request) {
        String password = request.required("password");
        synchronized (store) {
            Store.TransientSession session = liveTransientSession(request.str("token"));
            if (session == null) {
                return Reply.error(400, "session_expired", "The sign-in session has expired");
            }
            Store.Client client = session.clientId == null ? null : store.clients.get(session.clientId);
            if (client == null) {
                return Reply.error(400, "client_not_found", "The token belongs to no client");
            }
            if (!session.passwordChangeEligible) {
                return Reply.error(400, "not_eligible", "The recovery link has not been opened");
            }
            if (password.length() < 8) {
                return Reply.error(400, "invalid_password", "The password is too short");
            }
            client.password = password;
            store.transientSessions.remove(session.token);
            return Reply.ok(signIn(client, request));
        }
    }

    /** New tokens for the client and the AuthResponse the app reads. */
    private Map<String, Object> signIn(Store.Client client, Request request) {
        Store.Session session = new Store.Session();
        session.clientId = client.id;
        session.installId = request.str("install_id");
        session.accessToken = store.newToken();
        session.refreshToken = store.newToken();
        session.accessExpiresAt = Store.now() + store.sessionTimeoutSeconds * 1000L;
        store.sessions.put(session.refreshToken, session);
        String os = request.str("os");
        String appVersion = request.str("app_version");
        String min = os == null ? null : store.minAppVersion.get(os.toLowerCase());
        return Json.obj(
                "result_code", "success",
                "payload", Json.obj(
                        "access_token", session.accessToken,
                        "refresh_token", session.refreshToken,
                        "session_timeout", store.sessionTimeoutSeconds,
                        "analytics_distinct_id", client.analyticsId),
                "client_details", AuthEndpoints.clientDetails(client),
                "app_version_disabled", min != null && appVersion != null && AuthEndpoints.compareVersions(appVersion, min) < 0,
                "disabled_features", new ArrayList<>(store.disabledFeatures));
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

    private static boolean validEmail(String email) {
        int at = email.indexOf('@');
        return at > 0 && at < email.length() - 1 && email.indexOf('@', at + 1) < 0 && !email.contains(" ");
    }

    private static String digits(String phone) {
        return phone.replaceAll("[^0-9]", "");
    }
}
