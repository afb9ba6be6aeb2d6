package com.s.errors

/** A job failed outside its own body (in its success callback, say); [cause] tells how. */
class TaskExecutionException(cause: Throwable) : Exception(cause)
