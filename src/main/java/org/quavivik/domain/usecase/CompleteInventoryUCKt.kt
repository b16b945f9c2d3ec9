package org.quavivik.domain.usecase
