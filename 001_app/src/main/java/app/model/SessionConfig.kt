package app.model

/** The user's standing on the site, as its config answers (each site kind has its own). */
class SessionConfig(val userName: String? = null, val signedIn: Boolean = false)
