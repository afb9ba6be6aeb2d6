package buildversion

import android.os.Build
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class VersionCheckTest {
    private fun on(codename: String) = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "CODENAME", codename)

    @Test
    fun previewsCompareByKnownLevelElseByCodename() {
        on("REL")
        assertFalse(VersionCheck.isPreviewAtLeast("BAKLAVA"))
        on("Baklava")
        assertTrue(VersionCheck.isPreviewAtLeast("baklava"))
        assertTrue("a known level is newer than an unknown codename", VersionCheck.isPreviewAtLeast("ZZZ"))
        on("VanillaIceCream")
        assertTrue(VersionCheck.isPreviewAtLeast("UPSIDEDOWNCAKE"))
        assertFalse(VersionCheck.isPreviewAtLeast("WAFFLE"))
        assertFalse(VersionCheck.isPreviewAtLeast("BAKLAVA"))
    }
}
