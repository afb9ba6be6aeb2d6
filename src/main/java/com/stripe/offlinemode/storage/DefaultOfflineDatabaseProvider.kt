package com.stripe.offlinemode.storage

import android.content.Context
import androidx.room.RoomDatabase
import com.stripe.jvmcore.logging.HealthLogger
import com.stripe.logging.terminal.contracts.Logger
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.DiscreteScope
import com.stripe.proto.terminal.clientlogger.pub.message.health.domains.offline.OfflineDomain

/**
 * This is the default implementation for providing the room database for offline mode.
 * @param context A context.
 * @param discreteLogger A discrete logger.
 * @param ext A function for extending the room DB builder process before returning it.
 */
internal class DefaultOfflineDatabaseProvider(
  context: Context,
  discreteLogger: HealthLogger<
    OfflineDomain,
    OfflineDomain.Builder,
    DiscreteScope,
    DiscreteScope.Builder>,
  logger: Logger<*, *>,
  ext: (RoomDatabase.Builder<OfflineDatabase>.() -> RoomDatabase.Builder<OfflineDatabase>) = { this }
) : OfflineDatabaseProvider {
  /**
   * Database instance.
   */
  private val database by lazy { OfflineDatabase.create(context, discreteLogger, logger, ext) }

  // The database is built lazily on the first call, and later calls return that same instance.
  override fun get(): OfflineDatabase {
    return database
  }
}
