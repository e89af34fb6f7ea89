package app.core.report

/** What an error report tells the tracker. */
data class ReportData(
    val kindName: String,
    val actionListInfo: String?,
    val productCode: String,
    val ideBuild: String,
    val osName: String,
    val osVersion: String,
    val javaVendor: String,
    val lastAction: String?,
    val utilitiesClass: String,
    val factoryClass: String,
    val extraInfo: String?,
    val pluginVersion: String?,
)
