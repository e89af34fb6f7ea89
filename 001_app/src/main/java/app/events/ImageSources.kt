package app.events

/** Where the images of a description come from. */
object ImageSources {
    fun fromUrl(url: String) = Source(url)

    class Source(val url: String) {
        fun htmlUrl() = url
    }
}
