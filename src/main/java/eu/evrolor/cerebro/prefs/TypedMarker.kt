package eu.evrolor.cerebro.prefs

interface TypedMarker<T>
