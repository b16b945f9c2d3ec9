/*
 * Stand-in for pl.droidsonroids.gif.GifImageView (android-gif-drawable). The served library decodes GIFs in a
 * native library that is built only for Android devices, so a JVM host (Robolectric) can't load it and the
 * view fails as soon as it is given a GIF. This plain ImageView shows the GIF through the platform's own decoder
 * (its first frame) and does nothing else.
 */
package pl.droidsonroids.gif

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

open class GifImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr)
