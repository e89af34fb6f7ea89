package app.submit.model

/** One of the site's tags. */
class ModelEntry(val name: String = "")
