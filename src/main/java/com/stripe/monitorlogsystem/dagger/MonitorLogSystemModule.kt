package com.stripe.monitorlogsystem.dagger

import dagger.Module

/** Makes the [com.stripe.monitorlogsystem.MonitorLogSystem] of a logging pipeline. */
interface MonitorLogSystemFactory

class MonitorLogSystemModule {
    @Module
    class Default
}
