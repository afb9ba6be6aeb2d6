package emoji.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NumberParsersTest {
    private final FloatParser parser = new FloatParser();

    private float parse(String text, int start) {
        return parser.parseFloat(start, text.length(), text);
    }

    @Test
    public void parsesSignsFractionsAndExponentsAndStopsAfterTheNumber() {
        assertEquals(12.5f, parse("12.5px", 0), 0f);
        assertEquals(4, parser.position);
        assertEquals(3.25f, parse("x=3.25;", 2), 0f);
        assertEquals(6, parser.position);
        assertEquals(-0.05f, parse("-0.05", 0), 1e-7f);
        assertEquals(1.5f, parse("+1.50", 0), 0f);
        assertEquals(300f, parse("3e2", 0), 0f);
        assertEquals(0.025f, parse("2.5E-2", 0), 1e-7f);
        assertEquals(0f, parse("000", 0), 0f);
        // An 'e' that starts no exponent is left for the unit: "2em".
        assertEquals(2f, parse("2em", 0), 0f);
        assertEquals(1, parser.position);
        // Below 1e-38 the scale is applied in two steps.
        assertEquals(5e-40f, parse("5e-40", 0), 1e-45f);
    }

    @Test
    public void malformedOrOutOfRangeInputIsNaN() {
        for (String text : new String[] {"", "-", "abc", ".", "1e", "1e+", "1e40", "1e-50", "99999999999999999999"}) {
            assertTrue(text, Float.isNaN(parse(text, 0)));
        }
    }

    @Test
    public void digitsAreReadUpToTheFirstOtherCharacterWithinIntRange() {
        NumberToken token = NumberToken.parseDigits(0, 4, "12px");
        assertEquals(12L, token.value);
        assertEquals(2, token.endIndex);
        assertEquals(2147483647L, NumberToken.parseDigits(0, 10, "2147483647").value);
        assertNull(NumberToken.parseDigits(0, 10, "2147483648"));
        assertNull(NumberToken.parseDigits(0, 2, "px"));
        assertNull(NumberToken.parseDigits(3, 3, "123"));
        assertNull("no sign is read", NumberToken.parseDigits(0, 2, "-1"));
    }
}
