package com.s.errors

/** A job's failure that its error callback has already been told of. */
class HandledTaskException : Exception()
