/*
 * Holds a caller's package name, pid and uid as a value: equals compares all three in turn,
 * hashCode feeds them in order through a 31 multiplier and ToStringFormatter.combineInt, and
 * toString prints each one.
 */
package com.s.ek

import format.ToStringFormatter

class AidlCallerIdentity(
	private val packageName: String?,
	private val pid: Int,
	private val uid: Int,
) {

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is AidlCallerIdentity) {
			return false
		}
		if (packageName != other.packageName) {
			return false
		}
		if (pid != other.pid) {
			return false
		}
		return uid == other.uid
	}

	override fun hashCode(): Int {
		// A null package name hashes as 0.
		val result = (packageName?.hashCode() ?: 0) * 31
		val withPid = ToStringFormatter.combineInt(pid, result, 31)
		return uid.hashCode() + withPid
	}

	override fun toString(): String {
		return ToStringFormatter.appendLast(
			StringBuilder("AidlCallerIdentity(packageName=").append(packageName).append(", pid=").append(pid)
				.append(", uid="),
			uid,
			')'
		)
	}
}
