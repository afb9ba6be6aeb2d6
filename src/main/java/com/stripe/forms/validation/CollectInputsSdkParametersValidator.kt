package com.stripe.forms.validation

/** Checks the app's collect-inputs parameters before they reach the reader. */
class CollectInputsSdkParametersValidator
