/*
 * An open base class that gives result types a success flag, which subclasses override as a
 * property.
 */
package org.quavivik.domain.model.result

open class BaseResult(open val success: Boolean)
