/*
 * Runs the generic list adapter under Robolectric with a binder that prefixes each item with its
 * position. The adapter is attached to a RecyclerView and given three items, then the list is laid
 * out at a fixed size so that rows get created and bound. The test reads one row's bound text,
 * then clicks another row to check that the listener gets that row's item and position.
 */
package com.calsalio.recyclerview.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelperRecyclerViewAdapterTest {

    @Test
    public void itemsAreBoundAndAClickReportsItsItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HelperRecyclerViewAdapter<String> adapter = new HelperRecyclerViewAdapter<String>(activity, android.R.layout.simple_list_item_1) {
            @Override
            protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String item) {
                holder.setText(android.R.id.text1, position + ". " + item);
            }
        };
        final List<String> clicked = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String data, int position) {
                clicked.add(position + " " + data);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setListAll(Arrays.asList("rice", "soup", "fish"));
        // The list is not attached to a window, so nothing lays it out on its own. Measuring and
        // laying it out exactly at 480 by 800 pixels makes the layout manager create and bind the
        // three rows that getChildCount counts.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getChildCount());
        // Positions are zero-based, so the second row is bound as position 1 followed by its item.
        assertEquals("1. soup", ((TextView) list.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(2).performClick();
        assertEquals("[2 fish]", clicked.toString());
    }
}
