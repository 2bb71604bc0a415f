/*
 * Holds display fields for one user; each property is var, so it can be reassigned.
 */
package com.jalbevo.minebiz.business.bean

data class TopBean(
    var nickname: String,
    var levelName: String,
    var level: Int,
    var photoUrl: String

)
