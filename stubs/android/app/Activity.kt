// Stand-in for Android's Activity.
package android.app

/**
 * Empty, unlike Android's Activity.
 */
open class Activity
