/*
 * Face recognition used when no settings apply. It is never available, and each grant getter
 * returns a new DisabledGrant, so every grant reads as disabled and not granted.
 */
package eu.evrolor.cerebro.setting.face

import eu.evrolor.cerebro.setting.face.grant.DisabledGrant
import eu.evrolor.cerebro.setting.face.grant.Grant

class FallbackFaceRecognition(private val mode: Int = 0) : FaceRecognition {
    override val ageGrant: Grant
        get() = DisabledGrant()

    override val faceGrant: Grant
        get() = DisabledGrant()

    override val genderGrant: Grant
        get() = DisabledGrant()

    override val isAvailable: Boolean = false
}
