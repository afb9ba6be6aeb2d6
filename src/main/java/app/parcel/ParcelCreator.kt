/*
 * Builds many different Parcelable types from one Parcelable.Creator, picking the type with the
 * integer kind given at construction. Kinds 0 to 17 each map to one class, and any other value
 * falls through to ParcelableInt. newArray and createFromParcel switch on the same kind, so one
 * instance always makes arrays and objects of the same type. Some branches pass the whole parcel
 * to a constructor. Others create the object and then read each field in a fixed order, which must
 * match the order the writer used, because Parcel reads are positional.
 */
package app.parcel

import range.FloatTrack
import state.IntHolder

import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.FragmentManagerState
import androidx.fragment.app.a0_2
import androidx.fragment.app.b_2
import androidx.fragment.app.c_2
import androidx.fragment.app.j0_2
import androidx.recyclerview.widget.F_2
import androidx.recyclerview.widget.r0_2
import androidx.recyclerview.widget.s0_2
import androidx.versionedparcelable.ParcelImpl

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.d_2
import com.google.android.material.datepicker.o_2

import result.ActivityResult
import result.IntentSenderRequest

import widget.ParcelableFlag

import badge.BadgeParams

import boxed.ParcelableInt

import java.util.ArrayList
import java.util.Locale

/**
 * Every call to newArray or createFromParcel switches on kind. Any kind outside 0 to 17, including
 * negative values, selects the ParcelableInt branch in both methods rather than failing.
 */
class ParcelCreator(val kind: Int): Parcelable.Creator<Any?> {

    /**
     * Returns a null-filled array whose element type is the class for kind. For example, kind 6
     * with size 3 gives three null FragmentManagerState slots.
     */
    override fun newArray(size: Int): Array<out Any?> =
        when (kind) {
            0 -> arrayOfNulls<ParcelImpl>(size)
            1 -> arrayOfNulls<FloatTrack>(size)
            2 -> arrayOfNulls<IntHolder>(size)
            3 -> arrayOfNulls<b_2>(size)
            4 -> arrayOfNulls<c_2>(size)
            5 -> arrayOfNulls<a0_2>(size)
            6 -> arrayOfNulls<FragmentManagerState>(size)
            7 -> arrayOfNulls<j0_2>(size)
            8 -> arrayOfNulls<F_2>(size)
            9 -> arrayOfNulls<r0_2>(size)
            10 -> arrayOfNulls<s0_2>(size)
            11 -> arrayOfNulls<CalendarConstraints>(size)
            12 -> arrayOfNulls<d_2>(size)
            13 -> arrayOfNulls<o_2>(size)
            14 -> arrayOfNulls<ActivityResult>(size)
            15 -> arrayOfNulls<IntentSenderRequest>(size)
            16 -> arrayOfNulls<ParcelableFlag>(size)
            17 -> arrayOfNulls<BadgeParams>(size)

            else -> arrayOfNulls<ParcelableInt>(size)
        }

    override fun createFromParcel(source: Parcel): Any? =
        when (kind) {
            0 -> ParcelImpl(source)
            // After the constructor runs, these reads go on from the parcel's current position:
            // two floats, a Float list, the step float, then a boolean array. Only element 0 of
            // that array is used, and a null array throws at !!.
            1 -> FloatTrack(source).apply {
                valueFrom = source.readFloat()
                valueTo = source.readFloat()
                values = ArrayList()
                // readList appends into the list assigned on the line above, so values must be set
                // before this call.
                source.readList(values, Float::class.java.classLoader)
                stepSize = source.readFloat()
                hasFocus = source.createBooleanArray()!![0]
            }
            2 -> IntHolder(source).apply {
                value = source.readInt()
            }
            3 -> b_2(source)
            4 -> c_2(source)
            // Reads a string and then an int, in that order, into a and b.
            5 -> a0_2().apply {
                a = source.readString()
                b = source.readInt()
            }
            // e, f and g get defaults first, and later reads in the same block overwrite them. The
            // parcel order is two string lists, a typed array read with b_2.CREATOR, an int, a
            // string, a string list, then typed lists read with c_2.CREATOR and a0_2.CREATOR.
            6 -> FragmentManagerState().apply {
                e = null
                f = ArrayList()
                g = ArrayList()
                a = source.createStringArrayList()
                b = source.createStringArrayList()
                c = source.createTypedArray(b_2.CREATOR)
                d = source.readInt()
                e = source.readString()
                f = source.createStringArrayList()
                g = source.createTypedArrayList(c_2.CREATOR)
                h = source.createTypedArrayList(a0_2.CREATOR)
            }
            7 -> j0_2(source)
            8 -> F_2().apply {
                a = source.readInt()
                b = source.readInt()
                // Booleans travel as ints, and only exactly 1 reads as true, so a stored 2 gives
                // false.
                c = source.readInt() == 1
            }
            9 -> r0_2().apply {
                a = source.readInt()
                b = source.readInt()
                d = source.readInt() == 1
                // The count is read separately, and then readIntArray reads the array's own length
                // prefix and throws if it differs from the allocated size. When the count is 0 or
                // less, nothing more is read and c is left as it was. For example, a count of 3
                // allocates IntArray(3) and fills it.
                val capacity = source.readInt()
                if (capacity > 0) {
                    c = IntArray(capacity)
                    source.readIntArray(c)
                }
            }
            10 -> s0_2().apply {
                a = source.readInt()
                b = source.readInt()
                val segCapacity = source.readInt()
                // c and e keep the raw counts even when they are zero or negative, while d and f
                // are only allocated and read for positive counts.
                c = segCapacity
                if (segCapacity > 0) {
                    d = IntArray(segCapacity)
                    source.readIntArray(d)
                }
                val idSegCapacity = source.readInt()
                e = idSegCapacity
                if (idSegCapacity > 0) {
                    f = IntArray(idSegCapacity)
                    source.readIntArray(f)
                }
                h = source.readInt() == 1
                i = source.readInt() == 1
                j = source.readInt() == 1
                // Passing the class loader of r0_2 lets readArrayList resolve parcelable elements
                // of that class.
                g = source.readArrayList(r0_2::class.java.classLoader)
            }
            // The parcel order is start, end, open, then validator, but the constructor takes the
            // validator before open, so the locals are reordered at the call.
            11 -> {
                val start: o_2? = source.readParcelable(o_2::class.java.classLoader)
                val end: o_2? = source.readParcelable(o_2::class.java.classLoader)
                val open: o_2? = source.readParcelable(o_2::class.java.classLoader)
                val dateValidator: d_2? = source.readParcelable(d_2::class.java.classLoader)
                val firstDayOfWeek = source.readInt()
                CalendarConstraints(start, end, dateValidator, open, firstDayOfWeek)
            }
            12 -> {
                val timeInMillis = source.readLong()
                d_2(timeInMillis)
            }
            // Kotlin evaluates arguments left to right, so the first int read becomes the first
            // argument of o_2.a.
            13 -> o_2.a(source.readInt(), source.readInt())
            14 -> {
                val resultCode2 = source.readInt()
                // Any non-zero marker means an Intent follows inline without a class name, so
                // Intent.CREATOR reads it directly. A zero marker leaves data null.
                val hasIntentNot0 = source.readInt() != 0
                val data2 = if (hasIntentNot0) Intent.CREATOR.createFromParcel(source) else null
                ActivityResult(resultCode2, data2)
            }
            15 -> {
                val intentSender: IntentSender? = source.readParcelable(IntentSender::class.java.classLoader)
                val intent: Intent? = source.readParcelable(Intent::class.java.classLoader)
                val flagsMask = source.readInt()
                val flagsValues = source.readInt()
                // The IntentSender must be present, because a null from readParcelable throws at
                // !!. The Intent may be null.
                IntentSenderRequest(intentSender!!, intent, flagsMask, flagsValues)
            }
            16 -> ParcelableFlag(source).apply {
                // The flag is one byte, and any non-zero value reads as true.
                flag = source.readByte().toInt() != 0
            }
            // Defaults are set first, and alpha, number, maxCharacterCount, maxNumber and
            // isVisible are overwritten by later reads. The nullable fields come through
            // readSerializable, so a null that was written reads back as null.
            17 -> BadgeParams(0).apply {
                alpha = 255
                number = -2
                maxCharacterCount = -2
                maxNumber = -2
                isVisible = true
                badgeResId = source.readInt()
                // Each as Int? cast accepts null but throws ClassCastException if a different
                // serialized type sits at that position.
                backgroundColor = source.readSerializable() as Int?
                badgeTextColor = source.readSerializable() as Int?
                badgeTextAppearanceResId = source.readSerializable() as Int?
                badgeShapeAppearanceResId = source.readSerializable() as Int?
                badgeShapeAppearanceOverlayResId = source.readSerializable() as Int?
                badgeWithTextShapeAppearanceResId = source.readSerializable() as Int?
                badgeWithTextShapeAppearanceOverlayResId = source.readSerializable() as Int?
                alpha = source.readInt()
                // readString can return null, so text and both content-description strings may be
                // null.
                text = source.readString()
                number = source.readInt()
                maxCharacterCount = source.readInt()
                maxNumber = source.readInt()
                contentDescriptionForText = source.readString()
                contentDescriptionNumberless = source.readString()
                contentDescriptionQuantityStrings = source.readInt()
                badgeGravity = source.readSerializable() as Int?
                badgeHorizontalPadding = source.readSerializable() as Int?
                badgeVerticalPadding = source.readSerializable() as Int?
                horizontalOffsetWithoutText = source.readSerializable() as Int?
                verticalOffsetWithoutText = source.readSerializable() as Int?
                horizontalOffsetWithText = source.readSerializable() as Int?
                verticalOffsetWithText = source.readSerializable() as Int?
                largeFontVerticalOffsetAdjustment = source.readSerializable() as Int?
                additionalHorizontalOffset = source.readSerializable() as Int?
                additionalVerticalOffset = source.readSerializable() as Int?
                isVisible = source.readSerializable() as Boolean?
                numberLocale = source.readSerializable() as Locale?
                autoAdjustToWithinGrandparentBounds = source.readSerializable() as Boolean?
                badgeFixedEdge = source.readSerializable() as Int?
            }
            else -> ParcelableInt(source).apply {
                // readValue reads a type tag and then the value. The cast accepts an Int or null
                // and throws for anything else.
                value = source.readValue(ParcelableInt::class.java.classLoader) as Int?
            }
        }

}
