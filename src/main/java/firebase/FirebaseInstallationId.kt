package firebase

/**
 * @property fid [String] of the Firebase Installation ID
 * @property authToken [String] of the auth token belonging to the installation
 */
data class FirebaseInstallationId(val fid: String?, val authToken: String?)
