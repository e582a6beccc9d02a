package eu.evrolor.cerebro.management

/** What a row of the camera management list shows of a camera. */
interface CameraListItem {
    val amid: String
    val alias: String
    val typeBadge: Int
    val statusBadge: Int
    val statusString: String
}
