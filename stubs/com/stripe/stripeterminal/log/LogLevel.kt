// Stand-in for the payment-terminal SDK's public API (not served by any registry); see README.md.
package com.stripe.stripeterminal.log

enum class LogLevel { NONE, ERROR, WARNING, INFO, VERBOSE }
