package app.kinds

/** A session with the site: each load opens its own API client. */
class SessionHolder {
    fun createEditor() = AssociationEditor()
}
