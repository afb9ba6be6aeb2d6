package com.s.ea

import com.s.du.HexCodec
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class DataObjectListTest {

    @Test
    fun kernelFillsFindsCopiesAndWipesTheObjectsAListAsksFor() {
        // A PDOL: amount authorised (6), unpredictable number (4), a three-byte tag (1), currency (2).
        val dol = DataObjectList(HexCodec.decode("9F02069F3704DF8117015F2A02"))
        assertEquals(listOf("9F02", "9F37", "DF8117", "5F2A"), dol.entries.map { it.descriptor.tag })

        // The unpredictable-number step: the object is found by tag and its asked length checked.
        val un = dol.find("9f37")!!
        assertEquals(4, un.format.length)
        un.value = HexCodec.decode("01020304")
        assertEquals("9F370401020304", un.toString())
        assertNull(dol.find("9F1A"))

        // The tearing log fills another list with copies of what it stored, null where it holds none.
        val asked = DataObjectList(HexCodec.decode("9F37049F1A02"))
        asked.forEachObject { it.value = dol.find(it.descriptor.tag)?.value?.copyOf() }
        val copy = asked.find("9F37")!!.value!!
        assertArrayEquals(un.value, copy)
        assertNull(asked.find("9F1A")!!.value)

        // Clearing wipes in place: the arrays stay, zeroed, and the copy is untouched.
        val stored = un.value
        dol.clear()
        assertSame(stored, un.value)
        assertArrayEquals(ByteArray(4), un.value)
        assertArrayEquals(HexCodec.decode("01020304"), copy)
    }

    @Test
    fun noListOrACutShortPairHoldsNothingForIt() {
        assertTrue(DataObjectList(null).entries.isEmpty())
        // The last tag has no length byte; a multi-byte tag cut inside is dropped too.
        assertEquals(listOf("9F02"), DataObjectList(HexCodec.decode("9F02065F2A")).entries.map { it.descriptor.tag })
        assertEquals(listOf("95"), DataObjectList(HexCodec.decode("95059F")).entries.map { it.descriptor.tag })
    }
}
