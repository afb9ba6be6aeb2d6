// Stand-in for the in-app browser plugin's internals under their R8 names (no registry serves them so); see README.md.
package ee.forgr.capacitor_inappbrowser

import android.graphics.Bitmap
import android.util.Base64
import com.getcapacitor.JSObject
import java.io.ByteArrayOutputStream

/** Encodes a captured screenshot as PNG and answers the request with it. */
class z_2(
    private val dialog: a0_2,
    private val bitmap: Bitmap,
    private val callback: Z_2,
    private val width: Int,
    private val height: Int,
) : Runnable {
    override fun run() {
        val png = ByteArrayOutputStream()
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)) {
            callback.p("Could not encode the screenshot")
            return
        }
        val result = JSObject()
        result.put("base64", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP))
        result.put("width", width)
        result.put("height", height)
        callback.m(result)
    }
}
