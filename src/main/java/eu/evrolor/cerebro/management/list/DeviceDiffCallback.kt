package eu.evrolor.cerebro.management.list

import androidx.recyclerview.widget.o
import eu.evrolor.cerebro.management.CameraListItem

class DeviceDiffCallback : o<CameraListItem>() {



}
