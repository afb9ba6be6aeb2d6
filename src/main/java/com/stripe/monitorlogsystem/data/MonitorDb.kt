package com.stripe.monitorlogsystem.data

/** The monitor's own database: the metadata of the proxy spans it tracks. */
interface MonitorDb
