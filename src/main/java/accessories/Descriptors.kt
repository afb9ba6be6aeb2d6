package accessories

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import com.s.gl.TextSource
import kotlinx.parcelize.Parcelize

/** A text given as a string resource. */
@Parcelize
data class ResourceDescriptor(@StringRes private val id: Int) : TextSource, Parcelable {
    override fun resolve(context: Context): String = context.getString(id)
}

/** A text given as it is shown. */
@Parcelize
data class LabelDescriptor(private val text: String) : TextSource, Parcelable {
    override fun resolve(context: Context): String = text
}

/** A payment method's name from a string resource. */
typealias NameResDescriptor = ResourceDescriptor

/** A payment method's name as it is shown. */
typealias NameDescriptor = LabelDescriptor

/** A section header's text, from a string resource. */
typealias HeaderDescriptor = ResourceDescriptor
