/*
 * Dev connects a command channel to Android NFC reader mode, so a card can be detected, exchanged
 * with and removed on request. handleDevEvent and handleDevRequest either pass each command to the
 * DevListener or handle field, detect, remove and exchange commands locally. The reader-mode
 * callback (handleTag) and the detection loop update the shared isoDep, tag and connected state.
 * Each change is signalled through one lock and condition, which wakes callers blocked in
 * detectCard or removeCard. setActivity must come before initialize, and initialize finishes
 * through the onGrant or onDeny callbacks once devGranter has answered.
 */
package ca.dalrerix.agnos.impl

import DetectionTasks.DetectionTask
import app.dispatch2.PostedTokenRunnable
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Bundle
import android.text.AndroidCharacter
import android.view.ViewConfiguration
import android.widget.Toast
import ca.dalrerix.agnos.sdk.DevListener
import ca.dalrerix.agnos.sdk.Rpc
import com.protect.cipher.CipherState
import com.protect.reflect.ReflectionCache
import java.io.IOException
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class Dev(listener: DevListener) : DevGrantable {
    var displayToast = true
    /**
     * Applied as the IsoDep transceive timeout each time handleTag connects a card.
     */
    var cardCommTimeout = 30000
    var keyIn: Boolean = false
        set(keyIn){
            field = keyIn
            CryptoBridge.a7(keyIn)
        }
    var noPlatformSounds : Boolean = false
    /**
     * When true, every event and request goes to the listener unchanged, and none of the local NFC
     * handling runs.
     */
    var fullForward : Boolean = false
    /**
     * When true, removeCard blocks until the card has actually left the field before it powers
     * off.
     */
    var performRemoval : Boolean = false
    /**
     * When false, powerOff keeps reader mode enabled and the adapter cached, so the next
     * obtainNfcAdapter returns at once.
     */
    var releaseAdapter : Boolean = false
    var listener: DevListener = listener
    private var activity: Activity? = null
    private var adapter: NfcAdapter? = null
    private var isoDep: IsoDep? = null
    private var tag: Tag? = null
    /**
     * Shared between the NFC callback thread, the detection thread and RPC callers; it is true
     * only while a card is usable for exchange.
     */
    private val connected = AtomicBoolean(false)
    private var mDetectionThread: Thread? = null
    private val mTerminationRequested = AtomicBoolean(false)
    private val devGranter = DevGranter(this)

    private val lock = ReentrantLock()
    private val condition: Condition = lock.newCondition()
    /**
     * Runs when a card leaves the field: it closes and clears the IsoDep, tells the listener,
     * clears connected and wakes every waiter on condition.
     */
    private val tagListener = NfcAdapter.OnTagRemovedListener {
        if (isoDep != null) {
            try {
                isoDep!!.close()
            } catch (ignored: Exception) {
            }
        }
        isoDep = null
        tag = null
        this.listener.cardRemoved()
        connected.set(false)
        // The signal is sent under the lock so that removeCard, which waits while connected is
        // true, sees the cleared flag.
        lock.withLock {
            condition.signalAll()
        }
    }

    fun handleDevEvent(cmdData: ByteArray) {
        // The first byte is the command id, so an empty array throws before any dispatch.
        val cmdId = cmdData[0]
        if (fullForward) {
            listener.handleDevEvent(cmdData)
        }
        else when (cmdId){
            // Only the set-field event is handled locally; all other events go to the listener.
            Rpc.Cmd.RPC_CMDID_EVT_PCD_SET_FIELD.id -> setField(cmdData[1])
            else -> listener.handleDevEvent(cmdData)
        }
    }

    @Throws(IOException::class)
    fun handleDevRequest(cmdData: ByteArray): ByteArray? {
        val cmdId = cmdData[0]
        if (fullForward)
            return listener.handleDevRequest(cmdData)
        else {
            return when (cmdId) {
                // cmdData[1] is the detect timeout, and the 0, 1 or 2 result from detectCard is
                // returned as a single byte.
                Rpc.Cmd.RPC_CMDID_REQ_PCD_DETECT.id -> byteArrayOf(detectCard(cmdData[1].toInt()).toByte())
                Rpc.Cmd.RPC_CMDID_REQ_PCD_REMOVE.id -> {
                    removeCard()
                    // A removal is answered with a single zero byte.
                    ByteArray(1)
                }
                // The leading command id is stripped, so [id, 0x00, 0xA4, …] sends the APDU [0x00,
                // 0xA4, …].
                Rpc.Cmd.RPC_CMDID_REQ_PCD_XCHNG.id -> sendApdu(cmdData.copyOfRange(1, cmdData.size))
                else -> listener.handleDevRequest(cmdData)
            }
        }
    }

    fun clearActivity() {
        activity = null
        devGranter.cleanContext()
    }

    fun dev_destr() {
        CryptoBridge.a5()
    }

    fun exportCardData(): ByteArray {
        return CryptoBridge.a2()
    }

    fun exportHashedPAN(): ByteArray {
        return CryptoBridge.a3()
    }

    fun exportKCV(): ByteArray {
        return CryptoBridge.a4()
    }

    private fun checkNfcAdapter(adapter: NfcAdapter?): Boolean {
        if (adapter == null) {
            utils_displayToast("NFC hardware not available on this device")
            return false
        }
        if (!adapter.isEnabled) {
            utils_displayToast("Please enable NFC in phone settings")
            return false
        }
        return true
    }

    private fun detectCard(timeoutInMs: Int): Int {
        var timeNow = System.currentTimeMillis()
        // The argument is scaled by 100 before use as milliseconds: a value of 50 gives a deadline
        // 5000 ms from now.
        val timeFinal = timeNow + timeoutInMs * 100L
        if (!obtainNfcAdapter()) {
            return 0
        }
        startDetectionThread()
        lock.withLock {
            // Returns 0 if termination is requested, 2 once a card is connected, or 1 when the
            // deadline passes with neither.
            while (true) {
                if (mTerminationRequested.get()) {
                    return 0
                }
                if (connected.get()) {
                    return 2
                }
                try {
                    // Waits only for the time left until the deadline; a signal from handleTag or
                    // terminate ends the wait early so the flags are checked again.
                    condition.await(timeFinal - timeNow, TimeUnit.MILLISECONDS)
                } catch (e : InterruptedException) {
                }
                timeNow = System.currentTimeMillis()

                if (timeNow >= timeFinal) break
            }
        }
        return 1
    }

    /**
     * Asks the platform to ignore the current tag for timeoutInMs and report its removal through
     * tagListener; it does nothing without an activity or a tag.
     */
    private fun forceDisconnect(timeoutInMs: Int){
        val cActivity = activity ?: return
        val kTag = tag ?: return
        val cAdapter = NfcAdapter.getDefaultAdapter(cActivity.applicationContext)
        cAdapter.ignore(kTag, timeoutInMs, tagListener, null)
    }

    @Synchronized
    private fun handleTag(tag: Tag) {
        val isoDep = IsoDep.get(tag)
        if (isoDep != null) {
            isoDep.connect()
            // Busy-waits until the connection is reported as up before the card is published.
            while(!isoDep.isConnected) {
                Thread.yield()
            }
            // tag and isoDep are stored before connected is set, so a woken detectCard caller
            // never sees connected with a null isoDep.
            this.tag = tag
            this.isoDep = isoDep
            isoDep.timeout = cardCommTimeout
            listener.cardPresent()
            connected.set(true)
            lock.withLock {
                condition.signalAll()
            }
        }
    }

    private fun initialize_Complete(){
        val initKey = CryptoBridge.a1(this, activity!!.applicationContext)
        // Any nonzero result from CryptoBridge.a1 is reported to the listener as an initialization
        // failure.
        if (initKey!=0)
            listener.initializeFailed("KML2 initialization failed")
        else
            listener.initializeCompleted()
    }

    /**
     * Fails at once without an activity. With useNfcAdapter it also requires NFC hardware that is
     * switched on; otherwise it goes on to the access request, whose answer arrives through
     * onGrant or onDeny.
     */
    fun initialize(useNfcAdapter: Boolean) {
        if (activity == null) {
            listener.initializeFailed("Activity / context not set")
            return
        }
        if (useNfcAdapter) {
            if (!checkNfcAdapter(NfcAdapter.getDefaultAdapter(activity!!.applicationContext))) {
                listener.initializeFailed("NFC Adapter Check failed")
                return
            }
        }
        devGranter.requestAccess(displayToast)
        keyIn = false
    }

    override fun onGrant() {
        initialize_Complete()
    }

    override fun onDeny() {
        listener.initializeFailed("License verification failed")
    }

    private fun obtainNfcAdapter(): Boolean {
        // The adapter is cached, so reader mode is enabled only once until releaseNfcAdapter
        // clears it.
        if (adapter != null) return true
        if (activity == null) return false
        val localAdapter = NfcAdapter.getDefaultAdapter(activity!!.applicationContext)
        if (!checkNfcAdapter(localAdapter)) return false
        val options = Bundle()
        // Polls NFC-A and NFC-B cards only, and skips the NDEF check so that raw IsoDep access is
        // possible.
        var nfcFlags = NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_NFC_B or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK
        if (noPlatformSounds) nfcFlags = nfcFlags or NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
        localAdapter.enableReaderMode(activity, { tag: Tag ->
            try {
                handleTag(tag)
            } catch (e: IOException) {
                try {
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val out = arrayOfNulls<Any>(1)
                    decodeString("", (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 12006, out)
                    IOException::class.java.getMethod(out[0] as String).invoke(e)
                } catch (e1: Throwable) {
                    throw e1.cause ?: e1
                }
            }
        }, nfcFlags, options)
        adapter = localAdapter
        return true
    }

    private fun powerOff() {
        stopDetectionThread()
        releaseNfcAdapter()
    }

    private fun releaseNfcAdapter() {
        if (adapter != null) {
            if (releaseAdapter) {
                adapter!!.disableReaderMode(activity)
                adapter = null
            }
        }
        // connected is cleared even when the adapter is kept, so sendApdu refuses exchanges until
        // a card is handled again.
        connected.set(false)
    }

    private fun removeCard() {
        if (performRemoval) {
            startDetectionThread()
            lock.withLock {
                // Wakes are signalled by tagListener (card gone) and terminate; the loop rechecks
                // both flags after each wake.
                while (connected.get() && !mTerminationRequested.get()) {
                    try {
                        condition.await()
                    } catch (e: InterruptedException) {
                    }
                }
            }
        }
        powerOff()
    }

    private fun sendApdu(req: ByteArray?): ByteArray? {
        // Returns null, with no exchange, while no card is connected.
        if (!connected.get()) {
            return null
        }
        try {
            return isoDep!!.transceive(req)
        } catch (e: Exception) {
            // Any transceive failure marks the card disconnected, so later exchanges return null
            // without touching isoDep.
            connected.set(false)
            return null
        }
    }

    fun setActivity(activity: Activity) {
        this.activity = activity
        devGranter.setContext(activity.applicationContext)
    }

    private fun setField(value: Byte) {
        // Only a zero value (field off) acts; every other value is ignored.
        if (value == 0.toByte())
            powerOff()
    }

    fun setNfcIsoDep(isoDep: IsoDep) {
        // The tag is cleared, so forceDisconnect has nothing to act on while this IsoDep is in
        // use.
        tag = null
        this.isoDep = isoDep
        connected.set(true)
    }

    fun setNfcTag(tag: Tag) {
        this.tag = tag
        isoDep = IsoDep.get(tag)
        connected.set(true)
    }

    fun technoPolling(timeoutInMs: Int): Int {
        return CryptoBridge.a6(timeoutInMs)
    }

    fun terminate() {
        // Setting the flag and signalling under the lock releases any thread blocked in detectCard
        // or removeCard.
        lock.withLock {
            mTerminationRequested.set(true)
            condition.signalAll()
        }
        try {
            // Joins the detection thread; the field is not cleared afterwards.
            if (mDetectionThread != null) mDetectionThread!!.join()
        } catch (e: InterruptedException) {
            // The interruption is handled the same way as the IOException in obtainNfcAdapter: it
            // is passed to a method looked up by the name decodeString returns.
            try {
                val maxVolume = AudioTrack.getMaxVolume()
                val out = arrayOfNulls<Any>(1)
                decodeString("", (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 12006, out)
                InterruptedException::class.java.getMethod(out[0] as String).invoke(e)
            } catch (e1: Throwable) {
                throw e1.cause ?: e1
            }
        }
        CryptoBridge.a5()
    }

    private fun startDetectionThread() {
        // Does nothing if a thread exists; the termination flag is reset just before a new thread
        // starts so that the thread does not exit at once.
        if (mDetectionThread != null) return
        mDetectionThread = Thread(DetectionTask(this, 1))
        mTerminationRequested.set(false)
        mDetectionThread!!.start()
    }

    private fun stopDetectionThread() {
        if (mDetectionThread != null) {
            // The thread is interrupted and forgotten without a join, so a later
            // startDetectionThread may start a new one while the old one is still finishing.
            mTerminationRequested.set(true)
            mDetectionThread!!.interrupt()
            mDetectionThread = null
        }
    }

    private fun utils_displayToast(message: String?) {
        // Shows a toast only when displayToast is set and an activity is attached, and posts it to
        // that activity's UI thread.
        var mine = displayToast
        if (mine) mine = activity != null
        if (mine) {
            this.activity!!.runOnUiThread(PostedTokenRunnable(3, this, message))
        }
    }

    companion object {
        private var dashboardKey: Long = 0;

        /**
         * dashboardKey is assigned before the native library loads, and decodeString depends on
         * it.
         */
        init {
            initKey()
            System.loadLibrary("agnos")
        }

        @JvmStatic
        fun initKey() {
            dashboardKey = -7927947044192625530;
        }

        // Decodes an obfuscated string with the given key through reflective helpers; the result is stored in out[0]
        @JvmStatic
        private fun decodeString(s: String, key: Int, out: Array<Any?>) {
            val chars = s.toCharArray()
            val state = CipherState()
            state.key = key
            val length = chars.size
            val values = LongArray(length)
            state.index = 0
            // The first pass turns each character into a long through a reflectively built helper,
            // which also updates the shared CipherState; a second helper then advances
            // state.index.
            while (state.index < chars.size) {
                val i = state.index
                val c = chars[i]
                val value = try {
                    var method = ReflectionCache.lookup(-748078710)
                    if (method == null) {
                        method = ReflectionCache.build(
                            (ViewConfiguration.getMinimumFlingVelocity() shr 16).toChar(),
                            Drawable.resolveOpacity(0, 0) + 14575,
                            (ViewConfiguration.getEdgeSlop() shr 16) + 59,
                            -710319641, false, "",
                            arrayOf<Class<*>>(Int::class.javaPrimitiveType!!, Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, c.code, state, state) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Each value is masked with dashboardKey combined with a fixed constant.
                values[i] = value xor (dashboardKey xor 0x537d49a1221cb134L)
                try {
                    var method = ReflectionCache.lookup(339291780)
                    if (method == null) {
                        method = ReflectionCache.build(
                            (android.os.Process.myTid() shr 22).toChar(),
                            10946 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                            76 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                            318338793, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val result = CharArray(length)
            state.index = 0
            // The second pass keeps the low 16 bits of each stored value as a char, again
            // advancing through the state.index helper.
            while (state.index < chars.size) {
                val i = state.index
                result[i] = values[i].toInt().toChar()
                try {
                    var method = ReflectionCache.lookup(339291780)
                    if (method == null) {
                        val c = (48 - AndroidCharacter.getMirror('0').code).toChar()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        method = ReflectionCache.build(
                            c,
                            (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 10945,
                            Color.argb(0, 0, 0, 0) + 76,
                            318338793, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
        }

        @JvmStatic
        fun detectionLoop(dev: Dev) {
            while (!dev.mTerminationRequested.get()) {
                if (dev.isoDep != null) {
                    var stillConnected = false
                    try {
                        stillConnected = dev.isoDep!!.isConnected
                    } catch (ignored: SecurityException) {
                    }
                    if (!stillConnected) {
                        // compareAndSet ensures that tagListener runs at most once for each loss
                        // of connection, even if another path has already cleared connected.
                        if (dev.connected.compareAndSet(true, false)) {
                            dev.tagListener.onTagRemoved()
                        }
                    }
                }
                Thread.yield()
            }
        }

        @JvmStatic
        fun showToastOnUi(mine: Dev, message: String?) {
            // Requires a non-null activity and shows the message as a long toast using the
            // application context.
            Toast.makeText(mine.activity!!.applicationContext, message, Toast.LENGTH_LONG).show()
        }
    }
}
