/*
 * Two-byte bit field exposing its first byte to set the seventh bit, plus a static counter that
 * throttles reloading instanceCount from a_2.a().
 */
package com.sdk.flags

import androidx.room.util.a_2

import com.s.ds.BitFieldData
import com.core.model.ByteInfo

private const val REFRESH_INTERVAL = 9495293

class ByteFlags : BitFieldData(byteCount = 2) {

	@JvmField
	val firstByte = byteInfoList[0] as ByteInfo

	fun enableSeventhBit() {
		firstByte.setBit(ByteInfo.BitPosition.SEVENTH, true)
	}

	companion object {

		@JvmField
		var counter = 0

		@JvmField
		var instanceCount = 0

		// Fetches a fresh value only once every REFRESH_INTERVAL calls
		@JvmStatic
		fun refreshInstanceCount(): Int {
			// Post-increment makes call 1 fetch, then call REFRESH_INTERVAL + 1, and so on.
			if (counter++ % REFRESH_INTERVAL != 0) return instanceCount
			instanceCount = a_2.a()
			return instanceCount
		}
	}
}
