// Stand-in for the bank's back end (test and local-run helper, not part of the app): the profile
// settings calls of app/api/SettingsApi (notifications, push token, phone, password, e-mail check)
// and the family-office calls of app/api/SylaVelApi (managers, one manager, manager review).
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Settings change the signed-in client in the Store (push_enabled, email_subscribed, phone,
 * password, email), so the next GET client shows them. A phone change sends a code by "SMS"
 * (Store.smsSent) to the new number and takes it back in settings/change-phone. JSON names are those
 * of the app's models: TurnOnBody, OneSignalPlayserIdBody, RequestOptChangePhoneBody, ChangePhoneBody,
 * ChangePasswordBody, EmailBody, OtpResponse, ManagersResponse, ManagerInfoResponse, ReviewManagerBody.
 */
public final class ProfileEndpoints {

    private static final String V = "api/v1.38/";

    /** The subject of the letter verify-email sends; its link confirms the e-mail (openEmailConfirmation). */
    private static final String CONFIRM_SUBJECT = "Confirm your e-mail";

    /** The personal qualities a client may pick for a manager (ManagerInfoResponse.PersonalQualityTypeResponse), named in words. */
    private static final String[] QUALITIES = {
            "politeness", "fast_answer", "caring_attitude", "competent_answer", "easy_talk", "literacy"};

    private final Store store;

    private ProfileEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        ProfileEndpoints e = new ProfileEndpoints(store);
        router.post(V + "settings/email-notifications", e::emailNotifications);
        router.post(V + "settings/push-notifications", e::pushNotifications);
        router.on("PUT", V + "settings/change-token-state", e::pushToken);
        router.post(V + "settings/change-phone/code", e::changePhoneCode);
        router.post(V + "settings/change-phone", e::changePhone);
        router.post(V + "settings/change-password", e::changePassword);
        router.post(V + "rko/verify-email", e::verifyEmail);
        router.on("PATCH", V + "rko/verify-email", e::verifyEmail);
        router.get(V + "family-office/managers", e::managers);
        router.get(V + "family-office/manager", e::manager);
        router.post(V + "family-office/manager/review", e::review);
        synchronized (store) {
            if (store.familyManagers.isEmpty()) {
                store.familyManagers.put("m1", Json.obj("id", "m1", "name", "Anna Petrova",
                        "description", "Your personal manager", "image", ""));
            }
        }
    }

    // POST settings/email-notifications {turn_on}
    private Reply emailNotifications(Request request) {
        Boolean on = turnOn(request);
        synchronized (store) {
            store.requireClient(request).emailSubscribed = on;
            return success();
        }
    }

    // POST settings/push-notifications {turn_on}
    private Reply pushNotifications(Request request) {
        Boolean on = turnOn(request);
        synchronized (store) {
            store.requireClient(request).pushEnabled = on;
            return success();
        }
    }

    // PUT settings/change-token-state {player_id}
    private Reply pushToken(Request request) {
        String playerId = request.required("player_id");
        synchronized (store) {
            store.pushPlayerIds.put(store.requireClient(request).id, playerId);
            return success();
        }
    }

    // POST settings/change-phone/code {new_phone_number} -> OtpResponse; the code goes to the new phone
    private Reply changePhoneCode(Request request) {
        String phone = digits(request.required("new_phone_number"));
        if (phone.length() != 11 || !phone.startsWith("7")) {
            return Reply.error(400, "phone_invalid", "The phone number is not valid");
        }
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            Store.Client owner = store.clientByPhone(phone);
            if (owner != null) {
                return Reply.error(400, "phone_already_used", "This phone number is already in use");
            }
            String code = store.newCode(store.codeLength);
            store.phoneChanges.put(client.id, new String[]{phone, code});
            Store.Sms sms = new Store.Sms();
            sms.phone = phone;
            sms.code = code;
            sms.smsId = store.smsSent.size() + 1;
            sms.sentAt = Store.now();
            sms.text = "Phone change code: " + code;
            store.smsSent.add(sms);
            return Reply.ok(Json.obj(
                    "result_code", "success",
                    "confirmation_data", Json.obj(
                            "sms_id", sms.smsId,
                            "timer", store.codeResendSeconds,
                            "code_length", store.codeLength,
                            "code_expires_in", store.codeLifetimeSeconds,
                            "code_type", "Numeric",
                            "phone_number", phone)));
        }
    }

    // POST settings/change-phone {code, new_phone_number}
    private Reply changePhone(Request request) {
        String code = request.required("code");
        String phone = digits(request.required("new_phone_number"));
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            String[] pending = store.phoneChanges.get(client.id);
            if (pending == null || !pending[0].equals(phone)) {
                return Reply.error(400, "code_not_requested", "No code was sent to this phone number");
            }
            if (!pending[1].equals(code)) {
                return Reply.error(400, "wrong_code", "The code is wrong");
            }
            store.phoneChanges.remove(client.id);
            client.phone = phone;
            return success();
        }
    }

    // POST settings/change-password {new_password}
    private Reply changePassword(Request request) {
        String password = request.required("new_password");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            if (password.equals(client.password)) {
                return Reply.error(400, "same_password", "The new password is the current one");
            }
            client.password = password;
            return success();
        }
    }

    // POST or PATCH rko/verify-email {email, scenario}: sets the e-mail and sends a confirmation letter
    private Reply verifyEmail(Request request) {
        String email = request.required("email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.error(400, "email_invalid", "The e-mail is not valid");
        }
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            if (!email.equalsIgnoreCase(client.email)) {
                client.email = email;
                client.emailVerified = false;
            }
            Store.Mail mail = new Store.Mail();
            mail.to = email;
            mail.subject = CONFIRM_SUBJECT + " (" + request.str("scenario") + ")";
            mail.sentAt = Store.now();
            store.mailSent.add(mail);
            return success();
        }
    }

    /**
     * The user opens the link of the newest confirmation letter sent to this address: the client
     * who holds that e-mail now has it confirmed. Returns false when no such letter was sent or no
     * client holds the address any more.
     */
    public static boolean openEmailConfirmation(Store store, String email) {
        synchronized (store) {
            for (int i = store.mailSent.size() - 1; i >= 0; i--) {
                Store.Mail mail = store.mailSent.get(i);
                if (!mail.to.equalsIgnoreCase(email) || !mail.subject.startsWith(CONFIRM_SUBJECT)) continue;
                mail.opened = true;
                for (Store.Client client : store.clients.values()) {
                    if (email.equalsIgnoreCase(client.email)) {
                        client.emailVerified = true;
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    // GET family-office/managers -> ManagersResponse
    private Reply managers(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            List<Object> managers = new ArrayList<>(store.familyManagers.values());
            Map<String, Object> group = Json.obj(
                    "days", "Mon-Fri", "time", "09:00-18:00", "managers", managers,
                    "chat_enabled", "available".equals(client.chatStatus),
                    "phone", null, "whatsapp_link", null, "telegram_link", null);
            List<Object> groups = new ArrayList<>();
            if (!managers.isEmpty()) groups.add(group);
            return Reply.ok(Json.obj(
                    "can_review_managers", client.reviewAllowed,
                    "manager_groups", groups,
                    "common_questions", new ArrayList<>()));
        }
    }

    // GET family-office/manager?manager_id= -> ManagerInfoResponse
    private Reply manager(Request request) {
        String id = request.query("manager_id");
        synchronized (store) {
            store.requireClient(request);
            Map<String, Object> manager = id == null ? null : store.familyManagers.get(id);
            if (manager == null) {
                return Reply.error(404, "manager_not_found", "No such manager");
            }
            List<Object> qualities = new ArrayList<>();
            for (String q : QUALITIES) {
                qualities.add(Json.obj("name", Character.toUpperCase(q.charAt(0)) + q.substring(1).replace('_', ' '), "type", q,
                        "icon_unselected", "", "icon_selected", "", "icon_animation", ""));
            }
            return Reply.ok(Json.obj(
                    "manager", manager,
                    "proposed_personal_qualities", qualities,
                    "can_send_tips", false,
                    "proposed_tips_amount", new ArrayList<>(),
                    "default_tips_amount", 0));
        }
    }

    // POST family-office/manager/review ReviewManagerBody
    private Reply review(Request request) {
        String managerId = request.required("manager_id");
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            if (!store.familyManagers.containsKey(managerId)) {
                return Reply.error(404, "manager_not_found", "No such manager");
            }
            Map<String, Object> review = Json.obj("client_id", client.id);
            review.putAll(request.json());
            store.managerReviews.add(review);
            return success();
        }
    }

    private static Boolean turnOn(Request request) {
        Boolean on = request.bool("turn_on");
        if (on == null) {
            throw Reply.error(400, "invalid_format", "Field turn_on is required").failure();
        }
        return on;
    }

    private static Reply success() {
        return Reply.ok(Json.obj("result_code", "success"));
    }

    private static String digits(String s) {
        return s.replaceAll("[^0-9]", "");
    }
}
