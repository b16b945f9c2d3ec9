/*
 * Holds a mutable token, and file starts null until set after construction.
 */
package org.quavivik.domain.model.params

class UploadGoodPhotoParams constructor(
    var token: String
) {
    var file: Any? = null
}
