/*
 * Exposes whether face recognition is available, along with its age, face and gender grants.
 */
package eu.evrolor.cerebro.setting.face

import eu.evrolor.cerebro.setting.face.grant.Grant

interface FaceRecognition {
    val isAvailable: Boolean

    val ageGrant: Grant
    val faceGrant: Grant
    val genderGrant: Grant
}
