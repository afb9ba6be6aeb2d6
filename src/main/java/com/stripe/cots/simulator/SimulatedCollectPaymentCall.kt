/*
 * Runs a simulated contactless collect-payment request: it builds collection parameters from the
 * incoming request, starts an activity with them, suspends until that activity publishes a
 * non-null Boolean, and returns a response holding either a PROCEED_ONLINE result or a CANCELED
 * one. The strings in the PROCEED_ONLINE result, and the intent extra's name, come from the
 * companion's decode routine. decode writes its string into slot zero of a one-element array that
 * the caller passes in. Counters in the companion are shared by every instance and every call, and
 * they steer some of decode's branches.
 */
package com.stripe.cots.simulator

import android.content.Intent
import android.graphics.Color
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.room.util.a_2 as Y

import com.secure.cipher.CipherState
import com.secure.dispatch.MethodResolver
import com.stripe.cots.aidlservice.CotsContactlessResult
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodRequest
import com.stripe.cots.aidlservice.CotsSimulatedCollectPaymentMethodResponse
import com.stripe.cots.common.CotsCollectionParameters
import com.stripe.cots.common.CotsCollectionType
import com.stripe.currency.Amount
import com.stripe.stripeterminal.external.models.RoutingPriority

import java.lang.reflect.Method

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

import okio.ByteString.Companion.encodeUtf8

/**
 * The request supplies the amount, currency, optional routing priority and EMV blob, and the
 * handler supplies the Android context used to start the activity.
 */
internal class SimulatedCollectPaymentCall(
    private val request: CotsSimulatedCollectPaymentMethodRequest,
    private val handler: SimulatedCotsServiceRequestHandler,
) {
    companion object {
        /**
         * Each of these four counters is only ever assigned a value reduced modulo 128, so for
         * non-negative inputs it stays in 0..127.
         */
        private var decodeCounter = 1

        private var callCounter = 1

        private var decodeParity = 0

        private var callParity = 0

        /**
         * decode never writes cipherTable back; on each call it builds a fresh mapped copy, so the
         * stored array is left as it was.
         */
        private var cipherTable: CharArray? = charArrayOf()

        /**
         * After it is mapped through a resolved method, this key's char code becomes the row width
         * of the table, so a cell sits at row times width plus column.
         */
        private var cipherKey: Char = '\u5ba1'

        // Decodes an obfuscated string of the given length and stores it in out[0].
        private fun decode(length: Int, shift: Byte, encoded: String?, out: Array<Any?>) {
            var counter = decodeCounter
            decodeParity = (counter + 97) % 128
            val source: CharArray?
            if (encoded != null) {
                counter += 95
                decodeParity = counter % 128
                if (counter % 2 != 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                source = encoded.toCharArray()
            } else {
                source = null
            }
            // CipherState carries the current pair index, the two chars and their rows and columns
            // between this method and the reflectively resolved lookups, which read and write its
            // fields.
            val state = CipherState()
            var table = cipherTable
            val intType = Int::class.java
            val anyType = Any::class.java
            if (table != null) {
                val decodedTable = CharArray(table.size)
                for (index in table.indices) {
                    val value = table[index]
                    decodedTable[index] = try {
                        val args = arrayOf<Any?>(value.code)
                        // cached is tried first; resolve runs only when no Method is cached under
                        // the id, and its result is cast to Method and invoked statically with the
                        // char code as its single Int argument.
                        val resolved = MethodResolver.cached(-575807732) ?: run {
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            MethodResolver.resolve(
                                ((if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) - 1).toChar(),
                                (ViewConfiguration.getTapTimeout() shr 16) + 43200,
                                TextUtils.indexOf("", "") + 30,
                                -613578911,
                                false,
                                "",
                                arrayOf<Class<*>>(intType),
                            )
                        }
                        (resolved as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps failures from the invoked method, so the cause is
                        // rethrown when present, letting the callee's own exception reach the
                        // caller.
                        throw e.cause ?: e
                    }
                }
                table = decodedTable
            }
            val key = try {
                val args = arrayOf<Any?>(cipherKey.code)
                val resolved = MethodResolver.cached(-575807732)
                    ?: MethodResolver.resolve(
                        Color.blue(0).toChar(),
                        Color.rgb(0, 0, 0) + 16820416,
                        30 - ExpandableListView.getPackedPositionType(0L),
                        -613578911,
                        false,
                        "",
                        arrayOf<Class<*>>(intType),
                    )
                (resolved as Method).invoke(null, *args) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Every slot is filled by the pair loop or the tail step below and then passes through
            // the final XOR pass.
            val decoded = CharArray(length)
            val end: Int
            // For an odd length the last char is handled on its own and end stops the pair loop
            // before it; for example, length 5 gives pairs (0,1) and (2,3), with index 4 handled
            // separately.
            if (length % 2 != 0) {
                val turn = decodeCounter + 27
                decodeParity = turn % 128
                if (turn % 2 != 0) {
                    end = length + 58
                    decoded[end] = (source!![end].code * shift).toChar()
                } else {
                    end = length - 1
                    decoded[end] = (source!![end].code - shift).toChar()
                }
            } else {
                end = length
            }
            // With fewer than two chars to pair, the loop is skipped and only the XOR pass runs.
            if (end > 1) {
                state.index = 0
                while (true) {
                    var position = state.index
                    if (position >= end) {
                        break
                    }
                    val first = source!![position]
                    state.firstChar = first
                    val second = source[position + 1]
                    state.secondChar = second
                    // A pair of identical chars bypasses the table and both just drop by shift;
                    // for example, with shift 3 the pair 'd','d' becomes 'a','a'.
                    if (first == second) {
                        decodeCounter = (decodeParity + 115) % 128
                        decoded[position] = (first.code - shift).toChar()
                        position++
                        decoded[position] = (second.code - shift).toChar()
                    } else {
                        // The resolved method fills the pair's rows and columns in state and
                        // returns a value that is compared with the second char's column to pick
                        // one of three cases.
                        val lookup = try {
                            val args = arrayOf<Any?>(
                                state, state, key.code, state, state, key.code, state,
                                state, key.code, state, state, key.code, state,
                            )
                            val resolved = MethodResolver.cached(628259218)
                                ?: MethodResolver.resolve(
                                    Color.green(0).toChar(),
                                    (ViewConfiguration.getPressedStateDuration() shr 16) + 63515,
                                    KeyEvent.keyCodeFromString("") + 20,
                                    598876671,
                                    false,
                                    "",
                                    arrayOf<Class<*>>(
                                        anyType, anyType, intType, anyType, anyType, intType, anyType,
                                        anyType, intType, anyType, anyType, intType, anyType,
                                    ),
                                )
                            (resolved as Method).invoke(null, *args) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        val secondColumn = state.secondColumn
                        if (lookup == secondColumn) {
                            // In this case a second resolved method supplies the first char's
                            // table index, while the second index is computed directly below.
                            val firstIndex = try {
                                val args = arrayOf<Any?>(
                                    state, state, key.code, key.code, state, state,
                                    key.code, key.code, state, key.code, state,
                                )
                                val resolved = MethodResolver.cached(153023764) ?: run {
                                    val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                                    val signChar = (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar()
                                    val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                    val resolverArg = (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1) + 52510
                                    val resolverSize = 29 - ((Process.getThreadPriority(0) + 20) shr 6)
                                    MethodResolver.resolve(
                                        signChar,
                                        resolverArg,
                                        resolverSize,
                                        266251641,
                                        false,
                                        "",
                                        arrayOf<Class<*>>(
                                            anyType, anyType, intType, intType, anyType, anyType,
                                            intType, intType, anyType, intType, anyType,
                                        ),
                                    )
                                }
                                (resolved as Method).invoke(null, *args) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            // Cells are row-major, so with a width of 5, row 2 and column 3 give
                            // index 13.
                            val secondIndex = state.secondRow * key.code + state.secondColumn
                            val target = state.index
                            decoded[target] = table!![firstIndex]
                            decoded[target + 1] = table[secondIndex]
                        } else {
                            val firstRow = state.firstRow
                            val secondRow = state.secondRow
                            // When both chars share a row, each column is replaced by Y.c applied
                            // with the key code, and the new columns are written back to state
                            // before the table is read.
                            if (firstRow == secondRow) {
                                decodeCounter = (decodeParity + 121) % 128
                                val firstColumn = Y.c(state.firstColumn, key.code, 1, key.code)
                                state.firstColumn = firstColumn
                                val nextSecondColumn = Y.c(secondColumn, key.code, 1, key.code)
                                state.secondColumn = nextSecondColumn
                                val target = state.index
                                decoded[target] = table!![firstRow * key.code + firstColumn]
                                decoded[target + 1] = table[secondRow * key.code + nextSecondColumn]
                            } else {
                                // When the rows differ, the columns are swapped: the pair at (1,4)
                                // and (3,0) reads the cells at (1,0) and (3,4).
                                val secondIndex = secondRow * key.code + state.firstColumn
                                val target = state.index
                                decoded[target] = table!![firstRow * key.code + secondColumn]
                                decoded[target + 1] = table[secondIndex]
                            }
                        }
                    }
                    // The index moves by two because each pass fills two output slots.
                    state.index += 2
                }
            }
            // Every char, including an odd tail, is XORed with the same constant, so running this
            // pass twice would give back its input.
            for (index in 0 until length) {
                decoded[index] = (decoded[index].code xor 0x359a).toChar()
            }
            // Results go back through the caller's array instead of a return value, so each caller
            // allocates a one-slot array and casts slot zero to String.
            out[0] = String(decoded)
        }
    }

    /**
     * Suspends until the activity reports a result; one call launches exactly one activity.
     */
    suspend operator fun invoke(): CotsSimulatedCollectPaymentMethodResponse {
        // Start the simulated contactless payment activity
        val resultFlow = SimulatedContactlessPaymentActivity.paymentResultFlow()
        // Clearing the flow first means a value left over from an earlier call cannot satisfy the
        // wait below.
        resultFlow.value = null
        val parameters = CotsCollectionParameters(
            amount = Amount(request.amount, request.currency),
            type = CotsCollectionType.SALE,
            routingPriority = request.routingPriority?.let {
                // A routing priority name that matches no constant makes Enum.valueOf throw
                // IllegalArgumentException before the activity is started.
                callCounter = (callParity + 9) % 128
                RoutingPriority.valueOf(it)
            } ?: run {
                // A missing routing priority leaves the parameters' routingPriority null.
                callParity = (callCounter + 51) % 128
                null
            },
        )

        handler
            .context
            .startActivity(
                Intent(handler.context, SimulatedContactlessPaymentActivity::class.java).apply {
                    // The extra's key is produced by decode, so the activity has to read the
                    // parameters under the same decoded name.
                    val extraName = arrayOfNulls<Any>(1)
                    decode(
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 82,
                        (KeyEvent.getModifierMetaStateMask().toByte() + 127).toByte(),
                        "",
                        extraName,
                    )
                    this.putExtra((extraName[0] as String).intern(), parameters)
                    // The handler's context is not necessarily an activity, and starting an
                    // activity from outside an activity context needs FLAG_ACTIVITY_NEW_TASK.
                    this.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                },
            )
        // filterNotNull skips the null set above, and first suspends until the activity posts true
        // or false; true leads to PROCEED_ONLINE and false to CANCELED.
        val result = if (resultFlow.filterNotNull().first()) {
            val ttpaDataOut = arrayOfNulls<Any>(1)
            decode(
                TextUtils.indexOf("", "", 0, 0) + 19,
                (62 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toByte(),
                "",
                ttpaDataOut,
            )
            // Every decoded value is interned, so repeated calls share one String instance per
            // distinct value.
            val ttpaData = (ttpaDataOut[0] as String).intern()
            val applicationIdLength = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 23
            val elapsedCpuTime = Process.getElapsedCpuTime()
            val applicationIdOut = arrayOfNulls<Any>(1)
            decode(
                applicationIdLength,
                (118 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toByte(),
                "",
                applicationIdOut,
            )
            // Exactly one application id is passed to the client key.
            val applicationIds = listOf((applicationIdOut[0] as String).intern())
            val requestorIdOut = arrayOfNulls<Any>(1)
            decode(
                (ViewConfiguration.getTouchSlop() shr 8) + 19,
                (((Process.getThreadPriority(0) + 20) shr 6) + 68).toByte(),
                "",
                requestorIdOut,
            )
            val requestorId = (requestorIdOut[0] as String).intern()
            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
            val encryptionKeyOut = arrayOfNulls<Any>(1)
            decode(
                22 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                (Color.green(0) + 9).toByte(),
                "",
                encryptionKeyOut,
            )
            val encryptionKey = (encryptionKeyOut[0] as String).intern()
            // The same TtpaClientPublicKey instance is later passed to both ttpaClient and
            // ttpaClientPublicKey.
            val ttpaClient = CotsContactlessResult.TtpaClientPublicKey(
                requestorId = requestorId,
                applicationIds = applicationIds,
                encryptionKey = encryptionKey,
            )
            // The digest covers the UTF-8 bytes of ttpaData and is rendered as lowercase hex, so
            // it is consistent with the ttpaData value sent alongside it.
            val ttpaDataSha256 = ttpaData.encodeUtf8().sha256().hex()
            val terminalCountryCodeOut = arrayOfNulls<Any>(1)
            decode(
                Color.rgb(0, 0, 0) + 16777230,
                (TextUtils.lastIndexOf("", '0', 0, 0) + 120).toByte(),
                "",
                terminalCountryCodeOut,
            )
            val terminalCountryCode = (terminalCountryCodeOut[0] as String).intern()
            // The EMV data is the request's simulated blob passed through unchanged.
            CotsContactlessResult(
                CotsContactlessResult.ContactlessOutcome.PROCEED_ONLINE,
                emvData = request.simulatedEmvBlob,
                ttpaData = ttpaData,
                terminalCountryCode = terminalCountryCode,
                ttpaClient = ttpaClient,
                ttpaClientPublicKey = ttpaClient,
                ttpaDataSha256 = ttpaDataSha256,
            )
        } else {
            // A canceled result carries only the outcome, with none of the TTPA fields or EMV
            // data.
            CotsContactlessResult(CotsContactlessResult.ContactlessOutcome.CANCELED)
        }
        // Both outcomes are wrapped in the same response type, so the caller tells them apart only
        // by the result's outcome.
        return CotsSimulatedCollectPaymentMethodResponse(result)
    }
}
