package com.core.outcome

/** The reader's status shown with an outcome. */
enum class UiStatus {
    NOT_READY,
    READY_TO_READ,
    PROCESSING_ERROR
}
