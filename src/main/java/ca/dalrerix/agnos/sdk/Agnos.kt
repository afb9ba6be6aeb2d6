/*
 * Gives an app one object that passes every call straight on, with arguments and results
 * unchanged. Settings, NFC, activity, export and polling calls go to a Dev built from the
 * listener. Key calls go to a single OlaPublicKey owned by this object. Start-up, contactless and
 * EMV calls go to Ola, OlaContactless and OlaEmv by type name. Status comes back as the callee's
 * OlaError, and other values are passed in Holders.SingleObjectHolder arguments.
 */
package ca.dalrerix.agnos.sdk

import android.app.Activity
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.SystemClock

import ca.dalrerix.agnos.impl.Dev
import ca.dalrerix.agnos.impl.ola.Ola
import ca.dalrerix.agnos.impl.ola.OlaContactless
import ca.dalrerix.agnos.impl.ola.OlaEmv
import ca.dalrerix.agnos.sdk.ola.OlaPublicKey
import ca.dalrerix.agnos.sdk.ola.types.AID
import ca.dalrerix.agnos.sdk.ola.types.BCD
import ca.dalrerix.agnos.sdk.ola.types.OlaCvmEmv
import ca.dalrerix.agnos.sdk.ola.types.OlaError
import ca.dalrerix.agnos.sdk.ola.types.OlaErrorIndicator
import ca.dalrerix.agnos.sdk.ola.types.OlaOutcomeParameter
import ca.dalrerix.agnos.sdk.ola.types.OlaUiRequest
import ca.dalrerix.agnos.sdk.ola.types.PublicKeyData
import ca.dalrerix.agnos.sdk.ola.utils.Holders

import kotlin.jvm.JvmOverloads

class Agnos(listener: DevListener) {
    /**
     * All five public-key calls below act on this one instance.
     */
    private val publicKey: OlaPublicKey = OlaPublicKey()
    /**
     * Every set call writes straight into this Dev. setListener replaces the listener that was
     * passed to the constructor.
     */
    private var dev: Dev = Dev(listener)
    /**
     * Starts at 0 and is overwritten with Ola.system by the init block and again after
     * olaArkosAsysInit. It is not re-read anywhere else.
     */
    private var system: Long = 0

    /**
     * These three are read from Ola once, when the instance is built, and keep those values
     * afterwards.
     */
    val olaApiVersion = Ola.apiVersion
    val olaImplementationVersion = Ola.implementationVersion
    val olaAgnosVersions = Ola.agnosVersions

    @JvmOverloads
    fun initialize(toast3DS: Boolean = true) {
        dev.initialize(toast3DS)
    }

    fun setKeyIn(keyIn: Boolean) {
        dev.keyIn = keyIn
    }

    fun setCardCommTimeout(timeout: Int) {
        dev.cardCommTimeout = timeout
    }

    fun setDisplayToast(displayToast: Boolean) {
        dev.displayToast = displayToast
    }

    fun setNoPlatformSounds(noPlatformSounds: Boolean) {
        dev.noPlatformSounds = noPlatformSounds
    }

    fun setFullForward(fullForward: Boolean) {
        dev.fullForward = fullForward
    }

    fun setPerformRemoval(performRemoval: Boolean) {
        dev.performRemoval = performRemoval
    }

    fun setReleaseAdapter(releaseAdapter: Boolean) {
        dev.releaseAdapter = releaseAdapter
    }

    fun setListener(devListener: DevListener) {
        dev.listener = devListener
    }

    fun setNfcTag(tag: Tag) {
        dev.setNfcTag(tag)
    }

    fun setNfcIsoDep(isoDep: IsoDep) {
        dev.setNfcIsoDep(isoDep)
    }

    fun setActivity(activity: Activity) {
        dev.setActivity(activity)
    }

    fun clearActivity() {
        dev.clearActivity()
    }

    /**
     * The three export calls return whatever array Dev produces, with no copy made here.
     */
    fun exportHashedPAN(): ByteArray {
        return dev.exportHashedPAN()
    }

    fun exportCardData(): ByteArray {
        return dev.exportCardData()
    }

    fun exportKCV(): ByteArray {
        return dev.exportKCV()
    }

    fun terminate() {
        dev.terminate()
    }

    fun destr() {
        dev.dev_destr()
    }

    fun technoPolling(timeout: Int): Int {
        return dev.technoPolling(timeout)
    }

    /**
     * The init call runs first so that the copy of Ola.system taken next reflects any change it
     * makes.
     */
    fun olaArkosAsysInit(cnt: Any, appName: String) {
        Ola.arkosAsysInit(cnt, appName)
        system = Ola.system
    }

    fun olaInitializeAtStartUp(startupdata: ByteArray): OlaError {
        return Ola.initializeAtStartUp(startupdata)
    }

    /** Public Key  */
    fun olaPublicKeyFlush() {
        publicKey.flush()
    }

    /**
     * CAId may be null and is handed on unchanged, as is the status holder.
     */
    fun olaPublicKeyAdd(
        keyData: PublicKeyData,
        CAId: ByteArray?,
        status: Holders.SingleObjectHolder<Boolean?>
    ): OlaError {
        return publicKey.add(keyData, CAId, status)
    }

    fun olaPublicKeyCommit(): OlaError {
        return publicKey.commit()
    }

    /**
     * Searches through this object's own publicKey, with the argument as the key being sought.
     */
    fun olaPublicKeyFind(publicKeyToSearchFor: OlaPublicKey, candidateList: ByteArray): OlaError {
        return publicKey.find(publicKeyToSearchFor, candidateList)
    }

    fun olaPublicKeyGetNextID(
        candidateListFlag: Boolean,
        inputID: Holders.SingleObjectHolder<Byte?>,
        outputID: Holders.SingleObjectHolder<Byte?>
    ): OlaError {
        return publicKey.getNextID(candidateListFlag, inputID, outputID)
    }

    /** Contactless  */
    fun olaContactlessClean() {
        OlaContactless.clean()
    }

    fun olaContactlessFlushAIDSupported() {
        OlaContactless.flushAIDSupported()
    }

    fun olaContactlessAddAIDSupported(
        AID: AID,
        isPartialAIDAllowed: Boolean,
        priority: Byte,
        ASI: ByteArray
    ): OlaError {
        return OlaContactless.addAIDSupported(AID, isPartialAIDAllowed, priority, ASI)
    }

    fun olaContactlessAddDRLSupported(
        ACL: ByteArray,
        floorLimit: BCD?,
        cvmLimit: BCD?,
        trxNoCVM: BCD?,
        kernel1email: Boolean,
        protectedData: Boolean,
        senseTA: Int
    ): OlaError {
        return OlaContactless.addDRLSupported(
            ACL,
            floorLimit,
            cvmLimit,
            trxNoCVM,
            kernel1email,
            protectedData,
            senseTA
        )
    }

    fun olaContactlessCommitSupportedAIDs() {
        OlaContactless.commitSupportedAIDs()
    }

    fun olaContactlessPreprocess(): OlaError {
        return OlaContactless.preprocess()
    }

    fun olaContactlessBuildCandidateList(numberOfCandidates: Holders.SingleObjectHolder<Int?>): OlaError {
        return OlaContactless.buildCandidateList(numberOfCandidates)
    }

    fun olaContactlessGetTagFromCandidate(
        tag: Int,
        indexOfCandidate: Int,
        tagValue: Holders.SingleObjectHolder<ByteArray?>
    ): OlaError {
        return OlaContactless.getTagFromCandidate(tag, indexOfCandidate, tagValue)
    }

    fun olaContactlessGetCardPreferredLanguage(language: Holders.SingleObjectHolder<CharArray?>): OlaError {
        return OlaContactless.getCardPreferredLanguage(language)
    }

    fun olaContactlessFinalSelectCandidate(
        indexOfCandidate: Int,
        FCI: Holders.SingleObjectHolder<Byte?>
    ): OlaError {
        return OlaContactless.finalSelectCandidate(indexOfCandidate, FCI)
    }

    fun olaContactlessDoTransaction(): OlaError {
        return OlaContactless.doTransaction()
    }

    fun olaContactlessGetOutcome(outcomeParameter: Holders.SingleObjectHolder<OlaOutcomeParameter?>): OlaError {
        return OlaContactless.getOutcome(outcomeParameter)
    }

    fun olaContactlessGetUIRequestUponOutcome(UIrequestUponOutcome: Holders.SingleObjectHolder<OlaUiRequest?>): OlaError {
        return OlaContactless.getUIRequestUponOutcome(UIrequestUponOutcome)
    }

    fun olaContactlessGetUIRequestRestart(UIRequestRestart: Holders.SingleObjectHolder<OlaUiRequest?>): OlaError {
        return OlaContactless.getUIRequestRestart(UIRequestRestart)
    }

    fun olaContactlessGetErrorIndicator(eError: Holders.SingleObjectHolder<OlaErrorIndicator?>): OlaError {
        return OlaContactless.getErrorIndicator(eError)
    }

    fun olaEmvGetTag(TagID: Int, TagValue: Holders.SingleObjectHolder<ByteArray?>): OlaError {
        return OlaEmv.getTag(TagID, TagValue)
    }

    fun olaEmvSetTag(TagID: Int, TagValue: ByteArray): OlaError {
        return OlaEmv.setTag(TagID, TagValue)
    }

    fun olaEmvGetCVMResults(CVMUsed: Holders.SingleObjectHolder<OlaCvmEmv?>): OlaError {
        return OlaEmv.getCVMResults(CVMUsed)
    }

    companion object {
        @JvmField
        var elapsedMillis = 0
        /**
         * Lives in the companion, so this counter and elapsedMillis are shared by all Agnos
         * instances.
         */
        @JvmField
        var callCount = 0

        // Only samples the clock once every 7181038 calls
        @JvmStatic
        fun sampleElapsedMillis(): Int {
            // callCount starts at 0, so the first call samples the clock and the next 7181037
            // calls return the stored value. toInt keeps only the low 32 bits of the milliseconds
            // since boot, so after about 24.8 days of uptime the stored value turns negative.
            return if (callCount++ % 7181038 != 0) elapsedMillis else {
                elapsedMillis = SystemClock.elapsedRealtime().toInt()
                elapsedMillis
            }
        }
    }

    /**
     * Property initializers and init blocks run in body order, so this runs last and replaces
     * system's 0 with Ola.system.
     */
    init {
        system = Ola.system
    }
}
