/*
 * Keeps one shared, replaceable array of ConfigHolder entries behind plain get and set calls,
 * which ReportBuilder checks to decide which details to gather.
 */
package app.core.report

import app.config.ConfigHolder

object ServiceHolder {
    init {
        if (getEntries() != null) {
            setEntries(arrayOfNulls(2))
        }
    }

    private var entries: Array<ConfigHolder?>? = null

    fun cacheScreen(): CacheScreen {
        return CacheScreen.instance()
    }

    fun setEntries(entries: Array<ConfigHolder?>?) {
        this.entries = entries
    }

    fun getEntries(): Array<ConfigHolder?>? {
        return entries
    }
}
