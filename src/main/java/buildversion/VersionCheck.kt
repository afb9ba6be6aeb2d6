package buildversion

import android.os.Build
import android.os.ext.SdkExtensions
import java.util.Locale

object VersionCheck  {
    /**
     * Runs once, on first access to the object. All four calls share the same R guard, so below R
     * none run, and on R or newer all four run.
     */
    init {
        // Calls the extension helper for these API levels when running on R or newer.
        val version = Build.VERSION.SDK_INT
        if (version >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R)
        }
        if (version >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.S)
        }
        if (version >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(Build.VERSION_CODES.TIRAMISU)
        }
        if (version >= Build.VERSION_CODES.R) {
            SdkExtensions.getExtensionVersion(1000000)
        }
    }

    /**
     * Checks if the device major version is the same as or greater than that of the devicePreview
     * Assumes that all preview major versions are the same version as the devicePreview version
     *
     * @param devicePreview The android build version codename
     * @return If the current build version is up to date with the version dictated in devicePreview
     */
    @JvmStatic
    fun isPreviewAtLeast(
        devicePreview: String
    ): Boolean {
        val currentCodename: String = Build.VERSION.CODENAME
        // Release builds report "REL" and are never treated as a preview.
        if ("REL" == currentCodename) return false

        // Map known codenames to a comparable level
        val currentAsApiLevel: Int? =
            if (currentCodename.uppercase(Locale.ROOT) == "BAKLAVA") {
                // Only BAKLAVA maps to a level. Any other codename stays null.
                PREVIEW_OFFSET
            } else {
                null
            }
        val desiredAsApiLevel: Int? =
            if (devicePreview.uppercase(Locale.ROOT) == "BAKLAVA") {
                PREVIEW_OFFSET
            } else {
                null
            }

        // Compare code if available
        if (currentAsApiLevel != null && desiredAsApiLevel != null) {
            // Both sides are BAKLAVA here, so this always returns true.
            return currentAsApiLevel >= desiredAsApiLevel
        }
        // Fallback: compare the codenames as strings
        if (currentAsApiLevel == null && desiredAsApiLevel == null) {
            // Case-insensitive string order. For example, current "VANILLA" against desired
            // "UPSIDEDOWNCAKE" returns true, because V sorts after U.
            val before: Boolean =
                currentCodename.uppercase(Locale.ROOT)
                    .compareTo(devicePreview.uppercase(Locale.ROOT)) < 0
            return !before
        }
        // One code exists, the other does not, code is always newer
        return currentAsApiLevel != null
    }
    @JvmField
    val PREVIEW_OFFSET: Int = 0
}
