// Stand-in for Tauri's Plugin.
package app.tauri.plugin

import android.app.Activity

/**
 * Empty body, unlike Tauri's Plugin.
 */
abstract class Plugin(activity: Activity)
