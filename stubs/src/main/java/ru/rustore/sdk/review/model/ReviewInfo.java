// Stand-in for ru.rustore.sdk.review.model.ReviewInfo from the RuStore review SDK
// (ru.rustore.sdk:review), which no registry serves. The project only casts to it and passes it on.
package ru.rustore.sdk.review.model;

public class ReviewInfo {
}
