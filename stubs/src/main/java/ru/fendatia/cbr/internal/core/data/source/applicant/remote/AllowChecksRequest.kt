// Stand-in for a request body of an outside identity-verification SDK (package ru.fendatia.cbr; no
// registry serves it).
package ru.fendatia.cbr.internal.core.data.source.applicant.remote

/**
 * Body of the SDK's allow-checks call; its callers only pass it on to the applicant repository, so
 * it carries no members here.
 */
class AllowChecksRequest
