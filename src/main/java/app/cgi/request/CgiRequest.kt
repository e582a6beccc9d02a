package app.cgi.request

import com.google.gson.JsonObject
import app.util.provider.LongProvider

interface CgiRequest : LongProvider<JsonObject>
