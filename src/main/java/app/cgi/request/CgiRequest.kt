package app.cgi.request

import com.google.gson.JsonObject
import common.util.value.LongProvider

interface CgiRequest : LongProvider<JsonObject>
