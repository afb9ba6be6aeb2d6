package com.stripe.stripeterminal.internal.common.extensions

import com.stripe.activate.NotEmbeddedReaderActivationProvider
import com.stripe.activate.ReaderActivationInfo
import com.stripe.bbpos.bbdevice.SCPExternalUsbChannelInterface
import com.stripe.bbpos.sdk.ManualPanEntryOption
import com.stripe.core.bbpos.hardware.emv.BbposMaskedPanExtractor
import com.stripe.core.bbpos.mappers.convert
import com.stripe.core.bbpos.mappers.convertToHexString
import com.stripe.proto.api.rest.ConnectionType
import com.stripe.proto.api.sdk.CreatePaymentIntentOptions
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.PosConnectivityEvent.ConnectionMode
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.BluetoothConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.ExternalUsbChannelConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.InternetConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration.TapToPayConnectionConfiguration
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.ExternalUsbChannel
import com.stripe.stripeterminal.external.models.NetworkStatus
import com.stripe.stripeterminal.external.models.OfflineBehavior
import com.stripe.stripeterminal.external.models.TapUseCase
import com.stripe.stripeterminal.internal.common.resourcerepository.useRemoteResourceRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigurationMappersTest {
    private val tapToVerify = TapToPayConnectionConfiguration("loc", false, null, TapUseCase.Verify)
    private val bluetooth = BluetoothConnectionConfiguration("loc", true, null)
    private val usbChannel = ExternalUsbChannelConfiguration("loc", ExternalUsbChannel())

    @Test
    fun connectionConfigurationsMapToActivationAndLoggingValues() {
        assertEquals(ReaderActivationInfo.NotEmbedded(ConnectionType.tap_to_verify, false), NotEmbeddedReaderActivationProvider.getInfo(tapToVerify))
        assertEquals(ConnectionType.tap_to_pay,
            NotEmbeddedReaderActivationProvider.getInfo(TapToPayConnectionConfiguration("loc", true, null)).connectionType)
        assertEquals(ReaderActivationInfo.NotEmbedded(null, true), NotEmbeddedReaderActivationProvider.getInfo(bluetooth))

        assertEquals(listOf("bluetooth", "ip", "external_channel", null),
            listOf(bluetooth, InternetConnectionConfiguration(null, false), usbChannel, tapToVerify).map { it.connectionTypeTagValue })
        assertEquals(ConnectionMode.TAP_TO_PAY, tapToVerify.loggingConnectionMode)
        assertEquals(ConnectionMode.EXTERNAL_CHANNEL, usbChannel.loggingConnectionMode)
        assertTrue(bluetooth.supportsAutoReconnect)
        assertFalse(tapToVerify.supportsAutoReconnect)
        assertTrue(usbChannel.requiresActivation && usbChannel.requiresProcessingBeforeConnect)
        assertFalse(bluetooth.requiresProcessingBeforeConnect)
    }

    @Test
    fun statusesAndReaderValuesMapBothWays() {
        NetworkStatus.values().forEach { assertEquals(it, it.toProtoNetworkStatus().toSdkNetworkStatus()) }
        assertNull(com.stripe.proto.api.sdk.NetworkStatus.NETWORK_STATUS_INVALID.toSdkNetworkStatus())
        OfflineBehavior.values().forEach { assertEquals(it, it.toOfflineBehaviorProto().toOfflineBehavior()) }
        assertEquals(OfflineBehavior.REQUIRE_ONLINE, CreatePaymentIntentOptions.OfflineBehavior.BEHAVIOR_INVALID.toOfflineBehavior())

        assertTrue(DiscoveryConfiguration.InternetDiscoveryConfiguration(isSimulated = false).useRemoteResourceRepository)
        assertFalse(DiscoveryConfiguration.InternetDiscoveryConfiguration(isSimulated = true).useRemoteResourceRepository)
        assertTrue(DiscoveryConfiguration.AppsOnDevicesDiscoveryConfiguration().useRemoteResourceRepository)

        ExternalUsbChannel.DisconnectReason.values().forEach { assertEquals(it, it.convert().convert()) }
        assertEquals(SCPExternalUsbChannelInterface.DisconnectReason.READ_ERROR, ExternalUsbChannel.DisconnectReason.READ_ERROR.convert())
        assertEquals("5", ManualPanEntryOption(requireCvv = true, requirePan = true).convertToHexString())
        assertEquals("37", ManualPanEntryOption(true, true, true, true, true).convertToHexString())
        assertEquals("424242", BbposMaskedPanExtractor.getFirstSix(mapOf("C4" to "4242424242421234FFF")))
        assertEquals("1234", BbposMaskedPanExtractor.getLastFour(mapOf("C4" to "4242424242421234FFF")))
        assertNull(BbposMaskedPanExtractor.getFirstSix(mapOf("C4" to "4242")))
    }
}
