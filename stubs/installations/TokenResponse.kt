// Stand-in for Firebase installations' token result under the name the builder uses (an R8-renamed library internal); see README.md.
package installations

import com.google.firebase.installations.remote.TokenResult

/** An auth token, its lifetime in seconds, and the server's response code. */
class TokenResponse(@JvmField val token: String?, @JvmField val expiresIn: Long?, @JvmField val responseCode: TokenResult.ResponseCode?)
