/*
 * One class implements several unrelated callback and factory interfaces, and only toString reads
 * internalValue. Result codes become log lines. The clock returns system time and the logger
 * factory returns a no-op logger. The factory builds a DefaultHandle from the config fields.
 */
package profileinstaller

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.SystemClock
import android.util.Log
import com.getcapacitor.JSObject
import dbfactory.FactoryConfig
import dbfactory.Handle
import dbfactory.ProfileFactory
import dbhandle.DefaultHandle
import diagnostics.ClockSource
import diagnostics.ProfileDiagnostics
import ee.forgr.capacitor_inappbrowser.Z_2
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger
import plugin.PluginListener
import reporting.ResultReporter
import transform.ValueTransform
import java.io.Serializable

/**
 * Shared implementation of several small callback interfaces; [internalValue] selects the variant.
 */
open class ProfileInstallerCallback(@JvmField val internalValue: Int) : ResultReporter,
    ClockSource, ProfileDiagnostics, Z_2, PluginListener, ValueTransform,
        ILoggerFactory, ProfileFactory {

    companion object{
        @JvmField
        var sInstance: ProfileInstallerCallback? = null

    }

    override fun create(config: FactoryConfig): Handle {
        return DefaultHandle(
            config.context,
            config.name, config.mode,
            config.flag1, config.flag2
        )
    }

    override fun accept(t: Any?) {
    }

    /**
     * Plain cast: null passes through, and any non-Float input throws ClassCastException.
     */
    override fun apply(t: Any?): Float? {
        return t as Float?
    }

    /**
     * Codes 1 to 8, 10 and 11 get a name. Any other code, such as 9, leaves the name empty but is
     * still logged.
     */
    override fun reportResultCode(code: Int, throwable: Serializable?) {
        var name = ""
        when (code) {
            1 -> name = "RESULT_INSTALL_SUCCESS"
            2 -> name = "RESULT_ALREADY_INSTALLED"
            3 -> name = "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> name = "RESULT_NOT_WRITABLE"
            5 -> name = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> name = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> name = "RESULT_IO_EXCEPTION"
            8 -> name = "RESULT_PARSE_EXCEPTION"
            10 -> name = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> name = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }
        // Not-found, IO and parse results (6, 7, 8) go to the error log with the throwable. Every
        // other code becomes a debug line with no throwable.
        if (  code == 6 ||
            code == 7 ||
            code == 8 ) {
            Log.e("ProfileInstaller", name, throwable as Throwable?)
        } else {
            Log.d("ProfileInstaller", name)
        }
    }

    /**
     * Milliseconds since boot, including deep sleep, so the value does not jump when the wall
     * clock is changed.
     */
    override fun getElapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Every name gets the same no-op logger, so anything logged through it is discarded.
     */
    override fun getLogger(name: String): Logger? {
        return NOPLogger.NOP_LOGGER
    }

    override fun logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    fun isSpecialized(): Boolean {
        return this is FixedCornerSize
    }

    fun setAnchor(anchor: Float, xOffset: Float, yOffset: Float, item: AnchorTarget) {
        item.setPosition(anchor, 0f)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature?>? {
            return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                .signatures
    }

    fun isCompressed(charSequence: CharSequence?): Boolean {
        return false
    }

    override fun onPluginLoaded(ret: JSObject) {

    }

    override fun p(errorMessage: String) {
        Log.e("InAppBrowser", "Failed to capture screenshot from toolbar: $errorMessage")
    }

    override fun toString(): String {
        // Only internalValue 11 gets a fixed name; other values use the default Object.toString.
        return when (internalValue) {
            11 -> {
                "EmptyConsumer"
            }

            else -> super.toString()
        }
    }
}
