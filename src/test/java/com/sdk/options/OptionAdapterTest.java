package com.sdk.options;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sdk.messages.PaymentMessages;
import com.sdk.widget.SelectionItemButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OptionAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static OptionItem option(String name, int index) {
        return new OptionItem.Application(new OptionLabel.SelectionOption(name), index);
    }

    private static SelectionItemButton button(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        return (SelectionItemButton) ((FrameLayout) row).getChildAt(0);
    }

    @Test
    public void rowsShowTheResolvedLabelsAndAClickGivesTheItem() {
        List<OptionItem> clicked = new ArrayList<>();
        OptionAdapter adapter = new OptionAdapter();
        adapter.setOnItemClick(item -> {
            clicked.add(item);
            return Unit.INSTANCE;
        });
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.submitItems(List.of(option("Visa Debit", 0), option("Mastercard", 1)));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, adapter.getItemCount());
        assertEquals("Mastercard", button(list, 1).getText().toString());
        assertEquals("item_button1", button(list, 1).getContentDescription().toString());
        button(list, 1).performClick();
        assertEquals(List.of(option("Mastercard", 1)), clicked);

        // A new list replaces the rows; a click reads the position the row has now.
        adapter.submitItems(List.of(option("Mastercard", 1)));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, adapter.getItemCount());
        button(list, 0).performClick();
        assertEquals(option("Mastercard", 1), clicked.get(1));
    }

    @Test
    public void textsResolveTheirArgumentsAndTravelInAParcel() {
        assertEquals("Pay with Choose an option",
                new PaymentMessages.PayWithMessage(com.stripe.cots.R.string.message_choose_an_option).resolve(context));
        assertEquals("Amount: 12.00 EUR", new OptionLabel.CardAmount("12.00 EUR").resolve(context));
        assertEquals("Choose an option", OptionLabel.Header.INSTANCE.resolve(context));

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(option("Visa Debit", 3), 0);
        parcel.setDataPosition(0);
        OptionItem read = parcel.readParcelable(OptionItem.class.getClassLoader());
        assertEquals(option("Visa Debit", 3), read);
        assertEquals("Visa Debit", read.getLabel().resolve(context));
    }
}
