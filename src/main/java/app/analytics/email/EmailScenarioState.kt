package app.analytics.email

/**
 * The profile e-mail scenario state a StateHolder2 carries.
 */
class EmailScenarioState
