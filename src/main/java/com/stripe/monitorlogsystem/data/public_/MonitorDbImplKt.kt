/*
 * Extension functions on the MonitorDb class reference return MonitorDbImpl's schema or a database
 * built from a driver.
 */
@file:JvmName("MonitorDbImplKt")

package com.stripe.monitorlogsystem.data.public_

import com.stripe.monitorlogsystem.data.MonitorDb
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import kotlin.Unit
import kotlin.reflect.KClass

fun KClass<MonitorDb>.getSchema(): SqlSchema<QueryResult.Value<Unit>> {
  return MonitorDbImpl.Schema
}

/**
 * Each call builds a new MonitorDbImpl around the given driver.
 */
fun KClass<MonitorDb>.newInstance(driver: SqlDriver): MonitorDb {
  return MonitorDbImpl(driver)
}
