package com.stripe.jvmcore.forms.transform

/** Turns the reader's collected-inputs results into the SDK's models. */
class CollectInputsKmpModelTransformer

/** Turns the app's collect-inputs parameters into the reader's form. */
class CollectInputsParametersTransformer
