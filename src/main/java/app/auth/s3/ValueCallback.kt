package app.auth.s3

fun interface ValueCallback<T> {

    fun accept(value: T)
}
