package app.analytics

/**
 * A value stored for an analytics custom dimension; SessionPreferences keeps its toString() and
 * AnalyticsTracker sends it as custom dimension 1.
 */
interface AnalyticsDimension
