// Stand-in for the bank's back end (test and local-run helper, not part of the app): the service
// review calls of app/api/ServiceEvaluationApi (what the client may rate, and the review itself).
package standin.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * service_evaluation/info describes the bank's service (Store.serviceEvaluation) with the qualities a
 * client may pick (ServiceEvaluationInfoResponse.ServiceQualityTypeResponse); service_evaluation/review
 * keeps the review (ServiceReviewBody) in Store.serviceReviews, or refuses it with a restrictions error
 * (review_allowed false) for a client the bank does not let review (Client.reviewAllowed).
 */
public final class FeedbackEndpoints {

    private static final String V = "api/v1.38/";

    // Each quality's type and the name the client reads.
    private static final String[][] QUALITIES = {{"safety", "Safety"}, {"everything_is_free", "Everything is free"},
            {"services", "Services"}, {"support", "Support"}, {"two_banks_in_one", "Two banks in one"}};

    private final Store store;

    private FeedbackEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router router, Store store) {
        FeedbackEndpoints e = new FeedbackEndpoints(store);
        router.get(V + "service_evaluation/info", e::info);
        router.post(V + "service_evaluation/review", e::review);
    }

    // GET service_evaluation/info -> ServiceEvaluationInfoResponse
    private Reply info(Request request) {
        synchronized (store) {
            store.requireClient(request);
            List<Object> qualities = new ArrayList<>();
            for (String[] q : QUALITIES) {
                qualities.add(Json.obj("name", q[1], "type", q[0], "icon_unselected", "", "icon_selected", "", "icon_animation", ""));
            }
            Map<String, Object> service = store.serviceEvaluation;
            return Reply.ok(Json.obj("name", service.get("name"), "description", service.get("description"),
                    "image", service.get("image"), "proposed_personal_qualities", qualities,
                    "can_send_tips", false, "proposed_tips_amount", new ArrayList<>(), "default_tips_amount", 0));
        }
    }

    // POST service_evaluation/review {account_number, mark, proposed_qualities, comment, tips_amount}
    private Reply review(Request request) {
        synchronized (store) {
            Store.Client client = store.requireClient(request);
            if (!client.reviewAllowed) {
                return Reply.error(400, "restrictions", "Reviews are not available", "title", "Reviews are not available",
                        "message", "The bank does not take reviews from this account", "review_allowed", false);
            }
            Map<String, Object> review = Json.obj("client_id", client.id);
            review.putAll(request.json());
            store.serviceReviews.add(review);
            return Reply.ok(Json.obj("result_code", "success"));
        }
    }
}
