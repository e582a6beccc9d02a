package app.cgi.request.defaultcfg

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.cgi.request.CgiRequest

class DefaultCfgRequest : CgiRequest {

    override fun get(): JsonObject = JsonParser().parse(
        """
                   {
  "cgiPath": "getAllCfg",
  "upgrade": "",
  "privacyMode": "",
  "alert": {
    "mask": "0x1FFFF"
  },
  "io": {
    "mask": "0xFFFFF"
  },
  "rec": {
    "start": 0,
    "num": 1
  },
  "sd": "",
  "gdu": "",
  "tracking_speed": "",
  "time": "",
  "osd": "",
  "skypeFullName": "",
  "ap": {
    "start": 0,
    "num": 4
  },
  "viewerList": "",
  "smbu": "",
  "acloud": "",
  "alert_vclip": "",
  "led_disable": "",
  "alert_file": "",
  "event": "",
  "sched": "",
  "snapshotEvt": "",
  "alert_face": "",
  "face_recognition": {
    "cmd": "info"
  },
  "formatdisk": "",
  "alert_notify": "",
  "light_sensor": "",
  "motor_activity_zones": "",
  "media_server": "",
  "alert_greeting": "",
  "motor_rotation_lock": "",
  "wled_setting": "",
  "rlamp_setting": "",
  "clock": "",
  "alarm_clock": "",
  "power_frequency": "",
  "gService": "",
  "lang": "",
  "music_download": "",
  "gateway_address": "",
  "ip_address": "",
  "greeting": "",
  "greeting_file": "",
  "alarm_audio_file": "",
  "azba_enhanced": "",
  "rtsp": "",
  "continus_take_pictures": ""
}
                """.trimIndent()
    ).asJsonObject
}
