/*
 * Holds one record's uuid, byte size and timestamp.
 */
package com.stripe.monitorlogsystem.data.monitorProxySpanPb

data class AllRecordMetadataOrderedByTimestamp(
  val uuid: String,
  val size_bytes: Long,
  val timestamp: Long
)
