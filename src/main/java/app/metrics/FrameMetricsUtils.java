package app.metrics;

import android.view.FrameMetrics;

import java.util.StringJoiner;

public final class FrameMetricsUtils {

    /**
     * Returns the draw duration recorded in the given FrameMetrics object.
     */
    public static long getDrawDuration(FrameMetrics metrics) {
        // FrameMetrics durations are reported in nanoseconds.
        return metrics.getMetric(FrameMetrics.DRAW_DURATION);
    }

    /**
     * Creates a joiner that lists conversion categories.
     */
    public static StringJoiner createCategoryJoiner() {
        // Gives text like " conversion category (one of: A, B)". With no entries added, it yields
        // only the prefix and suffix.
        StringJoiner stringJoiner = new StringJoiner(", ", " conversion category (one of: ", ")");
        return stringJoiner;
    }
}
