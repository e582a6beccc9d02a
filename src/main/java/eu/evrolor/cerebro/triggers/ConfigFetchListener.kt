/*
 * Completion listener for a Remote Config fetch that activates the fetched values only on success;
 * a failed fetch leaves the active values unchanged.
 */
package eu.evrolor.cerebro.triggers

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ConfigFetchListener<TResult>(private val target: FirebaseRemoteConfig) : OnCompleteListener<Void> {
    override fun onComplete(it: Task<Void>) {
        if (it.isSuccessful) {
            target.activate()
        }
    }
}
